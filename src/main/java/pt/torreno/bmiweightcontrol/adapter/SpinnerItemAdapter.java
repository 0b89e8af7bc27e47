/*
 * Feeds a spinner of users: each entry, in both the closed spinner and its drop-down, is built by
 * createView from login_spinner_item with the user's name and icon. The adapter holds its own list
 * filled from the one given to the constructor, so adding or removing entries in that list later
 * doesn't change the spinner.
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
import pt.torreno.bmiweightcontrol.data.UserData;

public class SpinnerItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public SpinnerItemAdapter(Context context, int textViewResourceId,
			ArrayList objects) {
		this.context = context;
		items = new ArrayList();
		this.items.addAll(objects);
	}

	/**
	 * Inflates a fresh row on every call; convertView and parent are not consulted.
	 */
	public View createView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View templateView = inflater.inflate(R.layout.login_spinner_item, null);
		TextView txtView = (TextView) templateView
				.findViewById(R.id.ls_textview);
		txtView.setText(((UserData) items.get(position)).getName());
		ImageView imageViewIcon = (ImageView) templateView
				.findViewById(R.id.ls_imageView1);
		imageViewIcon.setImageResource(((UserData) items.get(position)).getIcon());
		return templateView;
	}

	/**
	 * Gives the user's name at a position without building a view.
	 */
	public String getLabel(int position) {
		return ((UserData) items.get(position)).getName();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns the stored user id rather than the position, so selection callbacks receive the
	 * user's id.
	 */
	@Override
	public long getItemId(int position) {
		return ((UserData) items.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

}
