/*
 * Handler that reads an image file path and a tag index from a message bundle, decodes the image
 * and sets it on the banner ImageView at that index.
 */
package com.telberix.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.telberix.app.image.ImageUtils;

class ImageLoadHandler extends Handler {
    final BannerView owner;

    ImageLoadHandler(BannerView bannerView) {
        this.owner = bannerView;
    }

    public void handleMessage(Message message) {
        Bundle data = message.getData();
        int tag = data.getInt("tag");
        String filePath = data.getString("filePath");
        if(filePath != null) {
            Drawable drawable = ImageUtils.loadDrawable(this.owner.context, filePath);
            if(drawable != null) {
                // The loop ends up at imageViews index tag. A tag outside 0..size-1 matches
                // nothing, so the image is dropped. A bundle without "tag" reads 0 and targets the
                // first view.
                for(int index = 0; index < this.owner.imageViews.size(); ++index) {
                    if(tag == index) {
                        ((ImageView)this.owner.imageViews.get(index)).setImageDrawable(drawable);
                        break;
                    }
                }

            }
        }
    }
}
