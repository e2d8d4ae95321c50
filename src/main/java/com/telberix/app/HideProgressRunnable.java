package com.telberix.app;

class HideProgressRunnable implements Runnable {
    final AppListView owner;

    HideProgressRunnable(AppListView listView) {
        this.owner = listView;
    }

    public void run() {
        // GONE.
        this.owner.progressView.setVisibility(8);
    }
}
