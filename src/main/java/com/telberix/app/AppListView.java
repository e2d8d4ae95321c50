/*
 * Shows one app list, with a center spinner for the first page and a bottom spinner for later
 * ones. Each load passes a page number to TaskStartRunnable. onListLoaded is a
 * ListRequest.Listener callback and may run on the request thread, so it only stores results and
 * posts UI work to the view's thread.
 */
package com.telberix.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppListView extends FrameLayout implements ListRequest.Listener {
	Context context;
	int listType, mode;
	CoverInfo cover;
	/**
	 * Rows from every loaded page; newItems holds the latest page's apps for ListRefreshRunnable.
	 */
	List items = new ArrayList();
	List newItems;
	PullListView list;
	View loadingView, progressView;

	public AppListView(Context context, int listType, int mode, CoverInfo cover) {
		super(context);
		this.context = context;
		this.listType = listType;
		this.mode = mode;
		this.cover = cover;
		list = new PullListView(context, this);
		addView(list);
		progressView = new ProgressBar(context);
		progressView.setVisibility(GONE);
		addView(progressView, new LayoutParams(-2, -2, Gravity.BOTTOM));
		loadingView = new ProgressBar(context);
		addView(loadingView, new LayoutParams(-2, -2, Gravity.CENTER));
		list.loading = true;
		new TaskStartRunnable(this, 1).run();
	}

	void load(int page) {
		list.loading = true;
		progressView.setVisibility(VISIBLE);
		new TaskStartRunnable(this, page).run();
	}

	/**
	 * Rows are cleared and the adapter rebuilt before reloading, so old rows disappear at once
	 * rather than when page 1 arrives.
	 */
	void refresh() {
		items.clear();
		list.notifyDataChanged();
		load(1);
	}

	/**
	 * A null apps array means the request failed; then the pager keeps its previous counts and
	 * only the null check and spinner hiding are posted.
	 */
	public void onListLoaded(AppInfo[] apps, CountInfo count, int page) {
		if (apps != null) {
			newItems = Arrays.asList(apps);
			list.pager = count;
			post(new ListRefreshRunnable(this));
		}
		post(new NullCheckRunnable(this, apps, page));
		post(new HideProgressRunnable(this));
	}

	void onLoadFailed(int page) {
		list.loading = false;
		list.footerView.setText(Constants.FAILED_TEXT);
		list.footerView.setVisibility(VISIBLE);
	}
}
