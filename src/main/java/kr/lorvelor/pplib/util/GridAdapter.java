/*
 * Adapter for a grid whose cells are views built beforehand; the list is held as given, so later
 * changes to it show after the grid redraws.
 */
package kr.lorvelor.pplib.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over views that are already built: cell i is views.get(i).
 */
public class GridAdapter extends BaseAdapter {
	private ArrayList<View> views;

	public GridAdapter(Context context, ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is ignored and the stored view returned, so each position always shows the same
	 * View object.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return views.get(position);
	}
}
