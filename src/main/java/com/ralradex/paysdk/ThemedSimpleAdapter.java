/*
 * Binds list rows like SimpleAdapter, but inflates each new row through
 * ViewResourceHelper.inflateView and fills its TextViews itself in getView. The constructor keeps
 * the arguments it also hands to super because getView reads them.
 */
package com.ralradex.paysdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose rows are inflated from the SDK's resources (ViewResourceHelper), with each
 * key's text put in its TextView.
 */
public class ThemedSimpleAdapter extends SimpleAdapter {

	private final Context context;
	private final List<? extends Map<String, ?>> data;
	private final int resource;
	private final String[] from;
	private final int[] to;

	public ThemedSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
		this.resource = resource;
		this.from = from;
		this.to = to;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is, and only a missing one is inflated, so all rows share
		// the one layout.
		if (v == null) {
			v = ViewResourceHelper.inflateView(context, resource);
		}
		final Map<String, ?> row = data.get(position);
		// Pairs from[i] with to[i] up to the shorter array, so three keys and two ids bind two
		// fields. Ids not found, or not TextViews, are skipped, and a null value shows as empty
		// text.
		for (int i = 0; i < from.length && i < to.length; i++) {
			final View field = v.findViewById(to[i]);
			if (field instanceof TextView) {
				final Object value = row.get(from[i]);
				((TextView) field).setText(value == null ? "" : value.toString());
			}
		}
		return v;
	}
}
