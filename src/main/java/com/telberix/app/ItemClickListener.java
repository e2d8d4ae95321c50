/*
 * Handles a click on a banner: the view's Integer tag indexes banners. It notifies the listener,
 * records a stat and reports "id,0;" with type 2.
 */
package com.telberix.app;

import android.view.View;
import android.view.View.OnClickListener;

class ItemClickListener implements OnClickListener {
    final BannerView owner;

    ItemClickListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    public void onClick(View view) {
        // The tag must be an Integer within the banners array, or this line or the next throws.
        int index = ((Integer)view.getTag()).intValue();
        this.owner.listener.onBannerClick(this.owner.banners[index]);
        StatsRecorder.record(AppUtils.getDeviceId(this.owner.context), this.owner.banners[index].id, 0);
        new Reporter(this.owner.context).report(this.owner.banners[index].id + ",0;", 2);
    }
}
