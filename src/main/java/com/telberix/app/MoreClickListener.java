/*
 * Click handler for the "more" text. Unless the list is already loading, it shows the loading text
 * and calls loadMore, so taps during a load do nothing.
 */
package com.telberix.app;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class MoreClickListener implements OnClickListener {
    final PullListView owner;

    MoreClickListener(PullListView listView) {
        this.owner = listView;
    }

    public void onClick(View view) {
        if(!this.owner.loading) {
            ((TextView)view).setText(Constants.LOADING_TEXT);
            this.owner.loadMore();
        }

    }
}
