/*
 * Binds a list of string maps to list_row views for a ListView. getView reuses or inflates a row,
 * writes the map's title through the overridable title() hook and sets the body line. Subclasses
 * change only that hook.
 */
package com.brivobex.tafseeraibnkatheer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows each row's "title", and its "Body" under it where the row has one. The other list
 * adapters are this one under the names their screens use.
 */
public class LazyAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<HashMap<String, String>> data;

	/**
	 * The list is kept, not copied, so the caller's later changes to it reach the rows.
	 */
	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row can be reused because both texts and the body's visibility are set again
		// below on every call.
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		HashMap<String, String> item = data.get(position);
		((TextView) row.findViewById(R.id.title)).setText(title(item.get("title")));
		TextView body = row.findViewById(R.id.body);
		body.setText(item.get("Body"));
		// Decided by the key, not the value: a "Body" key mapped to null still shows an empty,
		// visible line.
		body.setVisibility(item.containsKey("Body") ? View.VISIBLE : View.GONE);
		return row;
	}

	/** The title as it is shown. */
	CharSequence title(String title) {
		return title;
	}
}
