package com.telberix.app;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LoadMoreScrollListener implements OnScrollListener {
    final PullListView owner;

    LoadMoreScrollListener(PullListView listView) {
        this.owner = listView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.owner.scrollState = scrollState;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only while the user is scrolling, nothing is loading, and the
        // last item is visible.
        if(!this.owner.loading && this.owner.scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount - 1 == totalItemCount - 1) {
            // The footer is hidden, and more is loaded only while pages remain.
            this.owner.footerView.setVisibility(View.GONE);
            if(this.owner.pager.getPage() < this.owner.pager.getPageCount()) {
                this.owner.loadMore();
            }
        }

    }
}
