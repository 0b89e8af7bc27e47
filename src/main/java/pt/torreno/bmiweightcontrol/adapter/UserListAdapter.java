/*
 * Shows users as a list of checkboxes and writes each checkbox's state back into the matching
 * UserData. getView keeps the checkbox in a ViewHolder stored as the row's tag, so a recycled row
 * skips findViewById. It also stores the current UserData as the checkbox's own tag, which the
 * listener attached at inflation reads on click, so a click always updates the user the row shows
 * now.
 */
package pt.torreno.bmiweightcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.ArrayList;

import pt.torreno.bmiweightcontrol.R;
import pt.torreno.bmiweightcontrol.data.UserData;

public class UserListAdapter extends BaseAdapter {

	Context context;
	private ArrayList items;

	public UserListAdapter(Context context, int textViewResourceId,
			ArrayList objects) {
		this.context = context;
		items = new ArrayList();
		// Copies the element references, so flags set through the checkboxes change the same
		// UserData objects the caller passed in.
		this.items.addAll(objects);
	}

	class ViewHolder {
		CheckBox checkBox;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.user_listview_item, null);

			holder = new ViewHolder();
			holder.checkBox = (CheckBox) row.findViewById(R.id.checkBox1);
			row.setTag(holder);

			holder.checkBox.setOnClickListener(new CheckBoxClickListener());
		} else {
			holder = (ViewHolder) row.getTag();
		}

		UserData state = (UserData) items.get(position);
		holder.checkBox.setText(state.getName());
		holder.checkBox.setChecked(state.isFlagged());
		holder.checkBox.setTag(state);

		return row;
	}

	class CheckBoxClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			UserData state = (UserData) cb.getTag();

			// Announces the user's name and new checked state in a long toast before the flag is
			// stored.
			Toast.makeText(
					context.getApplicationContext(),
					context.getString(R.string.as_click_check) + cb.getText()
							+ context.getString(R.string.as_click_checkis)
							+ cb.isChecked(), Toast.LENGTH_LONG).show();
			state.setFlagged(cb.isChecked());

		}

	}
}
