/*
 * Runs after DataLoaderThread finishes: refreshes the BannerView, then passes it to the callback's
 * onLoaded.
 */
package com.telberix.app;

class LoadFinishedRunnable implements Runnable {
    final DataLoaderThread owner;

    LoadFinishedRunnable(DataLoaderThread thread) {
        this.owner = thread;
    }

    public void run() {
        this.owner.owner.refresh();
        this.owner.owner.callback.onLoaded(this.owner.owner);
    }
}
