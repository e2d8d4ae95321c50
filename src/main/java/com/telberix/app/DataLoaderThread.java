/*
 * Background thread that fills BannerView.banners from the cache, falling back to DataSource and
 * caching that result. It then posts LoadFinishedRunnable to the banner view's handler.
 */
package com.telberix.app;

class DataLoaderThread extends Thread {
    final BannerView owner;

    DataLoaderThread(BannerView bannerView) {
        this.owner = bannerView;
    }

    public void run() {
        this.owner.banners = AppUtils.loadCachedBanners(this.owner.context);
        if(this.owner.banners == null) {
            this.owner.banners = DataSource.getInstance(this.owner.context).loadBanners();
            AppUtils.saveCachedBanners(this.owner.context, this.owner.banners);
        }

        this.owner.handler.post(new LoadFinishedRunnable(this));
    }
}
