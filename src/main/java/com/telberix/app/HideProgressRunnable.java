/*
 * Runnable that hides the AppListView's progress view by setting it to GONE.
 */
package com.telberix.app;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final AppListView owner;

    HideProgressRunnable(AppListView listView) {
        this.owner = listView;
    }

    public void run() {
        this.owner.progressView.setVisibility(View.GONE);
    }
}
