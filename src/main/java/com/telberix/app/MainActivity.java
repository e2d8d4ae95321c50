/*
 * Builds the store screen: banner strip, tab panel, then one list filling the rest. A tab or
 * banner click swaps in a new list, and onLoaded hides the strip when no banners arrived.
 */
package com.telberix.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class MainActivity extends Activity implements ItemPanel.Callback, BannerView.Callback {
	/**
	 * Tab index to list type: Home 0, Top 5, New 7.
	 */
	static final int[] LIST_TYPES = { 0, 5, 7 };

	LinearLayout layout;
	BannerView bannerView;
	AppListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		bannerView = new BannerView(this, this, this);
		layout.addView(bannerView, -1, 120);
		layout.addView(new ItemPanel(this, new String[] { "Home", "Top", "New" }, this));
		onItemClick(0);
		setContentView(layout);
	}

	public void onItemClick(int position) {
		show(new AppListView(this, LIST_TYPES[position], 0, null));
	}

	public void onBannerClick(CoverInfo cover) {
		// Banner lists use type 6 and mode 6 and keep the banner as their cover.
		show(new AppListView(this, 6, 6, cover));
	}

	void show(AppListView view) {
		layout.removeView(listView);
		listView = view;
		layout.addView(view, new LinearLayout.LayoutParams(-1, 0, 1));
	}

	public void onLoaded(BannerView view) {
		if (view.banners == null || view.banners.length == 0) {
			view.setVisibility(BannerView.GONE);
		}
	}
}
