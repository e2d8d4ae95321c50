/*
 * Feeds BannerView's prebuilt image views to the gallery by position; getView returns the view
 * held for that position and ignores convertView.
 */
package com.telberix.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class BannerAdapter extends BaseAdapter {
	final BannerView owner;

	BannerAdapter(BannerView bannerView) {
		owner = bannerView;
	}

	public int getCount() {
		return owner.imageViews.size();
	}

	public Object getItem(int position) {
		return owner.imageViews.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) getItem(position);
	}
}
