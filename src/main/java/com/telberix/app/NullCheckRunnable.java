package com.telberix.app;

class NullCheckRunnable implements Runnable {
    final AppListView owner;
    final AppInfo[] items;
    final int page;

    NullCheckRunnable(AppListView listView, AppInfo[] items, int page) {
        this.owner = listView;
        this.items = items;
        this.page = page;
    }

    /**
     * Only a null result is reported, as a failure for this page; a non-null result does nothing
     * here.
     */
    public void run() {
        if(this.items == null) {
            this.owner.onLoadFailed(this.page);
        }

    }
}
