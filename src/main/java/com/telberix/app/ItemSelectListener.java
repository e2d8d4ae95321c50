/*
 * Item-click listener for BannerView. Its onItemClick is empty, so item clicks cause no action.
 */
package com.telberix.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ItemSelectListener implements OnItemClickListener {
    final BannerView owner;

    ItemSelectListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {}
}
