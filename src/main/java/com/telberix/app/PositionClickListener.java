/*
 * Forwards a click to the panel callback's onItemClick, using the clicked view's Integer tag as
 * the position.
 */
package com.telberix.app;

import android.view.View;
import android.view.View.OnClickListener;

class PositionClickListener implements OnClickListener {
    final ItemPanel owner;

    PositionClickListener(ItemPanel panel) {
        this.owner = panel;
    }

    public void onClick(View view) {
        this.owner.callback.onItemClick(((Integer)view.getTag()).intValue());
    }
}
