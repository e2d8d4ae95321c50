/*
 * Row of tab labels built from an array; each label's tag is its index, so PositionClickListener
 * can report which tab was clicked to the callback.
 */
package com.telberix.app;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemPanel extends LinearLayout {
	public interface Callback {
		void onItemClick(int position);
	}

	Callback callback;

	public ItemPanel(Context context, String[] labels, Callback callback) {
		super(context);
		this.callback = callback;
		for (int i = 0; i < labels.length; i++) {
			TextView label = new TextView(context);
			label.setText(labels[i]);
			label.setTag(i);
			label.setOnClickListener(new PositionClickListener(this));
			addView(label);
		}
	}
}
