package com.telberix.app;

class NullCheckRunnable implements Runnable {
    final AppListView owner;
    final AppInfo[] items;
    final int index;

    NullCheckRunnable(AppListView listView, AppInfo[] items, int index) {
        this.owner = listView;
        this.items = items;
        this.index = index;
    }

    /**
     * Only a null result is reported, as a failure for this index; a non-null result does nothing
     * here.
     */
    public void run() {
        if(this.items == null) {
            this.owner.onLoadFailed(this.index);
        }

    }
}
