/*
 * Feeds a ListView with one row per AppInfo, taking each row's icon, optional cover, texts and
 * action button from image files on external storage and from the item's state. The constructor
 * sets up the download manager, posts an InstalledScanTask to the handler and registers the
 * adapter for download task callbacks. Those callbacks are also posted to the handler, so they run
 * one at a time on that handler's thread. Missing icons and covers are fetched in the background,
 * at most once per key, as tracked by loadedKeys. A row's action launches the app, installs it or
 * starts its download, depending on the item's state.
 */
package com.telberix.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telberix.app.download.DownloadManager;
import com.telberix.app.download.DownloadTask;
import com.telberix.app.image.BuiltinImages;
import com.telberix.app.image.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppListAdapter extends BaseAdapter implements
		TaskStateListener {

	List items;

	Context context;
	/**
	 * Static reference that each constructor call overwrites with the newest adapter.
	 */
	public static AppListAdapter instance = null;

	/**
	 * Only the value 6 changes rendering: it turns on the cover image in getView.
	 */
	private int mode = 0;

	private CoverInfo coverInfo;

	ListView listView;

	/**
	 * Created on the constructing thread, so the posted scan and task callbacks run on that
	 * thread's looper.
	 */
	private Handler handler = new Handler();
	private Handler coverHandler = new CoverLoadHandler(this);

	DownloadCallback loader;
	
	/**
	 * Icon keys and cover URLs whose download has already been started. Entries are only ever
	 * added, so binding the same row again does not start a second load.
	 */
	ArrayList<String> loadedKeys = new ArrayList<String>();

	public AppListAdapter(Context context, List items,
			int position, ListView listView, int mode, CoverInfo coverInfo) {
		this.context = context;
		this.mode = mode;
		this.coverInfo = coverInfo;
		this.items = items;
		
		DownloadManager.init(context);
		
		// The scan is posted rather than run here, so it runs after the constructor has returned,
		// once listView is set and the adapter is registered.
		postInit();

		this.listView = listView;
		DownloadRegistry.register(this);
		instance = this;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An index past the end returns null instead of throwing.
		if (position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AppItemView v;

		// New views get a pressed/enabled background. StateListDrawable uses the first state that
		// matches, and a pressed row is also enabled, so the pressed entry must come first or its
		// color would never show.
		if (convertView == null) {
			v = new AppItemView(context);
			StateListDrawable states = new StateListDrawable();

			states.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(0xFFD6E9C3));
			states.addState(new int[] { android.R.attr.state_enabled },
					new ColorDrawable(0xFFFFFFFF));

			v.setBackgroundDrawable(states);
		} else {
			v = (AppItemView) convertView;
		}

		AppInfo app = (AppInfo) items.get(position);
		int id = app.id;
		v.setItemId(id);
		v.setTag(id);

		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.FILL_PARENT));

		// The file name is the URL's last segment plus IMAGE_SUFFIX. For example, ".../icons/abc"
		// with id 42 gives typeDir + "42/abc" + suffix under external storage.
		String fileName = app.iconUrl.substring(app.iconUrl.lastIndexOf("/") + 1);
		fileName += Constants.IMAGE_SUFFIX;

		String dirName = AppUtils.getTypeDir(app.type);
		File imgFile = new File(Environment.getExternalStorageDirectory(),
				dirName + id + "/" + fileName);
		if (imgFile.exists()) {
			Drawable d = ImageUtils.loadDrawable(context, imgFile.getAbsolutePath());
			if (d != null) {
				v.setIcon(d);
			}
		} else {
			
			// Built-in drawable 16 is shown until the background load delivers the real icon to
			// IconLoadHandler.
			v.setIcon(BuiltinImages.getDrawable(context, 16));
			
			if(!isLoaded(app.key)){
				loadedKeys.add(app.key);
				loadAsync(app, new IconLoadHandler(this, v));
			}

		}

		v.setTitle(app.title);

		v.setTitleBadge(app.titleBadge);

		v.setSubtitle(app.subtitle);

		v.setSubtitleBadge(app.subtitleBadge);

		v.setSummary(app.summary);

		v.setSummaryBadge(app.summaryBadge);

		// A cover is drawn only in mode 6 and when coverInfo exists. Its file lives under ROOT_DIR
		// + coverInfo.id.
		if (mode == 6 && coverInfo != null) {

			String coverName = AppUtils.getFileName(coverInfo.url);
			if (coverName != null && !"".equals(coverName)) {
				File cover = new File(Environment.getExternalStorageDirectory()
						+ "/" + Constants.ROOT_DIR + coverInfo.id + "/"
						+ coverName + Constants.IMAGE_SUFFIX);
				if (cover.exists()) {
					Drawable d = ImageUtils.loadDrawable(context,
							cover.getAbsolutePath());
					if (d != null) {
						v.setCover(d);
					}
				} else {
					
					// The cover download is tagged with this row's id, and its result is delivered
					// to coverHandler.
					if(!isLoaded(coverInfo.url)){
						loadedKeys.add(coverInfo.url);
						DownloadCallback loader = new DownloadCallback(context, null, coverHandler);

						String coverUrl = AppUtils.buildDownloadUrl(context,
								coverName + Constants.IMAGE_SUFFIX,
								coverInfo.id, 2);
						DownloadTask item = new DownloadTask(coverInfo.url, coverUrl, 0);
						item.setTag(Integer.valueOf(id));

						DownloadHelper.enqueue(context, item, loader);
					}
					
				}
			}
		}

		// State 4 shows finished, 2 ongoing, 1 waiting, and any other value the default look.
		if (app.state == 4) {
			v.showFinished();
		} else if (app.state == 2) {
			v.showOngoing();
		} else if (app.state == 1) {
			v.showWaiting();
		} else {
			v.showDefault();
		}

		// A fresh listener is bound on each call, so the action always uses the position currently
		// shown.
		v.setActionListener(new ItemActionListener(this, position));

		return v;
	}

	/**
	 * State 4 launches the installed package and state 2 installs the saved APK. Any other state
	 * queues a download, marks the item queued, redraws, records action 3 and adds the item to
	 * DownloadRegistry.
	 */
	void handleItemAction(int position) {

		AppInfo item = (AppInfo) items.get(position);

		if (item.state == 4) {
			AppUtils.launchApp(context, item.packageName);
		} else if (item.state == 2) {
			File saveFile = AppUtils.getSaveFile(context, AppUtils.getApkFileName(item), item.id,
					item.type);
			AppUtils.installApk(context, saveFile.getPath(), item.packageName);
		} else {
			DownloadHelper.downloadApp(context, item);

			item.queued = true;
			notifyDataSetChanged();

			AppUtils.recordAction(AppUtils.getDeviceId(context), item.id,
					3, true, item.type);
			DownloadRegistry.add(item);
		}
	}

	/**
	 * Linear search over loadedKeys, so its cost grows with every load started.
	 */
	public boolean isLoaded(String key){
		if(loadedKeys.size() > 0){
			for(int i=0;i<loadedKeys.size();i++){
				if(key.equals(loadedKeys.get(i))){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int getMode() {
		return mode;
	}

	/**
	 * Each icon load runs on its own new thread, and the result comes back through the given
	 * handler.
	 */
	private void loadAsync(AppInfo app, Handler handler) {
		new Thread(new IconLoadTask(this, app, handler)).start();
	}

	private void postInit() {
		handler.post(new InstalledScanTask(this));
	}

	/**
	 * For each item, it marks queued downloads and saved files, then compares the item's
	 * packageName against every installed package. The flags are only ever set to true here, never
	 * cleared.
	 */
	void scanInstalled(List list) {
		List appList = context.getPackageManager()
				.getInstalledPackages(0);
		Iterator itr = list.iterator();
		while (itr.hasNext()) {
			AppInfo info = (AppInfo) itr.next();
			// check if in download queue
			checkInstalled(info);
			checkFileExists(info);
			for (Iterator ite = appList.iterator(); ite.hasNext();) {
				PackageInfo sInfo = (PackageInfo) ite.next();
				if (info.packageName.equals(sInfo.packageName)) {
					info.installed = true;
				}
			}
		}
	}

	/**
	 * Despite the name, this looks at the download queue. A type-2 task whose file path ends in
	 * "apk" marks the app as queued when the id parsed from the task's folder equals app.id.
	 */
	private void checkInstalled(AppInfo app) {
		DownloadManager manager = DownloadManager.getInstance();
		if (manager != null) {
			// check if in download queue
			List items = manager.getTasks();
			Iterator itr = items.iterator();
			while (itr.hasNext()) {
				DownloadTask item = (DownloadTask) itr.next();
				if (item.getType() == 2) {
					if (item.getFile().getAbsolutePath().endsWith("apk")) {
						int id = parseFolderId(item);
						if (app.id == id) {
							app.queued = true;
						}
					}
				}
			}
		}
	}

	/**
	 * The id is taken from the parent folder name: "/sdcard/x/42/app.apk" splits to parts ending
	 * "42", "app.apk", which gives 42. A non-numeric folder leaves -1.
	 */
	private int parseFolderId(DownloadTask item) {
		int id = -1;
		String path = item.getFile().getAbsolutePath();
		String[] parts = path.split("/");
		try {
			id = Integer.valueOf(parts[parts.length - 2]);
		} catch (Exception e) {
		}
		return id;
	}

	/**
	 * Sets downloaded only when the expected APK file exists; otherwise the flag is left
	 * unchanged.
	 */
	private void checkFileExists(AppInfo app) {
		File saveFile = AppUtils.getSaveFile(context, AppUtils.getApkFileName(app),
				app.id, app.type);
		// check if already downloaded
		if (saveFile != null && saveFile.exists()) {
			app.downloaded = true;
		}
	}

	/**
	 * Posting runs the update on the handler's thread in the order the callbacks arrive; start and
	 * finish are posted the same way.
	 */
	@Override
	public void onTaskUpdate(final AppInfo item) {

		handler.post(new TaskUpdatedAction(this, item));
	}

	@Override
	public void onTaskFinish(final AppInfo item) {

		handler.post(new TaskFinishedAction(this, item));
	}

	@Override
	public void onTaskStart(final AppInfo item) {

		handler.post(new TaskStartedAction(this, item));
	}
}
