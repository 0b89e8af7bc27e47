/*
 * Supplies the rows of a navigation list from a list of DrawerItem objects: each row shows the
 * item's icon and title, plus a counter that is shown or collapsed per item. Rows are inflated
 * only when the list view offers no recycled row, and every field is rebound on each call, so a
 * reused row never keeps the previous item's state.
 */
package pt.torreno.bmiweightcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pt.torreno.bmiweightcontrol.R;
import pt.torreno.bmiweightcontrol.model.DrawerItem;

public class DrawerListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Untyped list whose elements are cast to DrawerItem in getView; any other element type fails
	 * there with a ClassCastException.
	 */
	private ArrayList items;

	public DrawerListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.drawer_list_item, null);
		}

		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		TextView txtCount = (TextView) convertView.findViewById(R.id.counter);

		imgIcon.setImageResource(((DrawerItem) items.get(position)).getIcon());
		txtTitle.setText(((DrawerItem) items.get(position)).getTitle());

		// displaying count
		// check whether it set visible or not
		if (((DrawerItem) items.get(position)).isCounterVisible()) {
			txtCount.setText(((DrawerItem) items.get(position)).getCount());
			txtCount.setVisibility(View.VISIBLE);
		} else {
			// hide the counter view
			txtCount.setVisibility(View.GONE);
		}

		return convertView;
	}

}
