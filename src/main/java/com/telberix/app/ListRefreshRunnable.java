/*
 * Appends the view's newItems to its items and removes the loading view. It then tells the list
 * the data changed and ends its loading state.
 */
package com.telberix.app;

import java.util.Iterator;

class ListRefreshRunnable implements Runnable {
    final AppListView owner;

    ListRefreshRunnable(AppListView listView) {
        this.owner = listView;
    }

    public void run() {
        Iterator itr = this.owner.newItems.iterator();

        while(itr.hasNext()) {
            AppInfo app = (AppInfo)itr.next();
            this.owner.items.add(app);
        }

        this.owner.removeView(this.owner.loadingView);
        this.owner.list.notifyDataChanged();
        this.owner.list.stopLoading();
    }
}
