/*
 * Passes a click on a row's button to the adapter with the row position fixed when the listener
 * was made.
 */
package com.telberix.app;

import android.view.View;
import android.view.View.OnClickListener;

class ItemActionListener implements OnClickListener {
	final AppListAdapter owner;
	final int position;

	ItemActionListener(AppListAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		owner.handleItemAction(position);
	}
}
