/*
 * Horizontal banner strip: the constructor starts a DataLoaderThread, and refresh builds one
 * tagged image view per entry in banners. A saved image shows at once; otherwise its download is
 * queued, and ImageLoadHandler receives the result tagged with the banner index.
 */
package com.telberix.app;

import android.content.Context;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telberix.app.download.DownloadTask;
import com.telberix.app.image.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends Gallery {
	public interface Callback {
		void onLoaded(BannerView view);

		void onBannerClick(CoverInfo cover);
	}

	Context context;
	Handler handler = new Handler();
	Callback callback;
	Callback listener;
	List imageViews = new ArrayList();
	CoverInfo[] banners;

	public BannerView(Context context, Callback callback, Callback listener) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.listener = listener;
		setOnItemClickListener(new ItemSelectListener(this));
		new DataLoaderThread(this).start();
	}

	void refresh() {
		imageViews.clear();
		for (int i = 0; banners != null && i < banners.length; i++) {
			ImageView view = new ImageView(context);
			view.setTag(i);
			view.setOnClickListener(new ItemClickListener(this));
			imageViews.add(view);
			// With type 2 the path is root, id, then file name plus IMAGE_SUFFIX, e.g. a url
			// ending banner1.png with id 101 gives telberix/101/banner1.png.dat.
			String path = AppUtils.buildDownloadUrl(context, AppUtils.getFileName(banners[i].url)
					+ Constants.IMAGE_SUFFIX, banners[i].id, 2);
			if (new File(path).exists()) {
				view.setImageDrawable(ImageUtils.loadDrawable(context, path));
			} else {
				DownloadTask task = new DownloadTask(banners[i].url, path, 0);
				task.setTag(i);
				DownloadHelper.enqueue(context, task, new DownloadCallback(context, null, new ImageLoadHandler(this)));
			}
		}
		// The adapter is set only after the loop, so the gallery sees the whole rebuilt list of
		// views.
		setAdapter(new BannerAdapter(this));
	}
}
