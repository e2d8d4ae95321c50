/*
 * List with a More footer, paging and pull-down refresh. pager holds the last page counts, loading
 * marks a request in flight, and a gesture detector starts a pull that ends on finger up.
 */
package com.telberix.app;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

public class PullListView extends ListView {
	AppListView owner;
	int scrollState, startY, pullDistance;
	boolean loading, pulling;
	TextView footerView;
	CountInfo pager = new CountInfo();
	private GestureDetector detector;

	public PullListView(Context context, AppListView owner) {
		super(context);
		this.owner = owner;
		footerView = new TextView(context);
		footerView.setText(Constants.MORE_TEXT);
		footerView.setVisibility(GONE);
		footerView.setOnClickListener(new MoreClickListener(this));
		addFooterView(footerView);
		setOnScrollListener(new LoadMoreScrollListener(this));
		detector = new GestureDetector(context, new PullScrollGestureListener(this));
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (detector.onTouchEvent(event)) {
			pulling = true;
			return true;
		}
		if (pulling && event.getAction() == MotionEvent.ACTION_UP) {
			pulling = false;
			scrollTo(0, 0);
			// A negative pullDistance, as after dragging down at the top, reloads from page 1.
			if (pullDistance < 0) {
				owner.refresh();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	void loadMore() {
		owner.load(pager.getPage() + 1);
	}

	void stopLoading() {
		loading = false;
		footerView.setText(Constants.MORE_TEXT);
		// The footer stays only while pages remain, e.g. page 2 of 3 shows it and page 3 of 3
		// hides it.
		footerView.setVisibility(pager.getPage() < pager.getPageCount() ? VISIBLE : GONE);
	}

	void notifyDataChanged() {
		int position = getFirstVisiblePosition();
		// A new adapter is made over the shared rows, and the old first visible position is
		// restored so the list does not jump to the top.
		setAdapter(new AppListAdapter(getContext(), owner.items, position, this, owner.mode, owner.cover));
		setSelection(position);
	}
}
