/*
 * Robolectric tests that run the app against a test server started on port 8080 before each test.
 * They build MainActivity, step the main looper while background threads fetch lists and files,
 * then check rows, footers, spinners, saved files, started intents and the request bodies the
 * server recorded. Saved files live under external storage, so tests create or wait for them
 * there.
 */
package com.telberix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.sun.net.httpserver.*;
import com.telberix.app.download.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	HttpServer server;
	MainActivity activity;

	/**
	 * Serves the APK path but holds each request until open is counted down, so a test can see the
	 * Waiting state first; the reply then has an empty body.
	 */
	class GatedApk implements HttpHandler {
		final CountDownLatch open = new CountDownLatch(1);

		GatedApk() {
			server.createContext("/files/app.apk", this);
		}

		public void handle(HttpExchange exchange) {
			try {
				open.await();
				exchange.sendResponseHeaders(200, 0);
			} catch (Exception e) {
			}
			exchange.close();
		}
	}

	@Before
	public void startServer() throws Exception {
		// Clears bodies recorded during earlier tests.
		StoreServer.posts.clear();
		server = StoreServer.start(8080);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	AppListView start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return waitFor(activity.listView);
	}

	void step() {
		// Sleeps 10 ms so worker threads advance, then runs main-looper work due within 20 ms of
		// fake time.
		LockSupport.parkNanos(10000000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	AppListView waitFor(AppListView view) {
		// At most 500 steps, about five seconds; one more step always follows so work posted after
		// loading also runs.
		for (int i = 0; i < 500 && view.list.loading; i++) {
			step();
		}
		step();
		return view;
	}

	void waitForFile(File file) {
		for (int i = 0; i < 500 && !file.exists(); i++) {
			step();
		}
		step();
	}

	static File saved(String path) {
		return new File(Environment.getExternalStorageDirectory(), Constants.ROOT_DIR + path);
	}

	static AppItemView row(AppListView view, int position) {
		// getChildAt counts only views on screen, so the position is shifted by the first visible
		// one.
		return (AppItemView) view.list.getChildAt(position - view.list.getFirstVisiblePosition());
	}

	static int pixel(Object view) {
		// Reads pixel (1,1) of the image view's bitmap to tell which test image is shown.
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(1, 1);
	}

	/**
	 * Sends a down at fromY, ten moves 10 ms apart sliding linearly to toY, then an up at toY, all
	 * at x 100; action codes 0, 2 and 1 are down, move and up.
	 */
	static void drag(View view, int fromY, int toY) {
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i <= 11; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, i == 0 ? 0 : i == 11 ? 1 : 2, 100,
					fromY + (toY - fromY) * Math.min(i, 10) / 10, 0));
		}
	}

	/** Row 0 is this app, so installed; row 1's APK is saved. */
	AppListView startWithWeatherSaved() throws Exception {
		// Folder 2 is app id 2's folder, so this empty file makes row 1 read as downloaded.
		saved("2").mkdirs();
		saved("2/ex.weather.apk").createNewFile();
		return start();
	}

	@Test
	public void firstPageShowsItsRows() {
		AppListView view = start();
		AppItemView row = row(view, 0);
		assertEquals("Store New Tools Good store", row.title.getText() + " " + row.titleBadge.getText() + " "
				+ row.subtitle.getText() + " " + row.summary.getText());
		// After page 1 the center spinner is removed and the bottom one hidden.
		assertNull(view.loadingView.getParent());
		assertEquals(View.GONE, view.progressView.getVisibility());
	}

	@Test
	public void footerAndScrollAppendPagesUntilTheLast() {
		AppListView view = start();
		// A footer click must show the bottom spinner at once.
		view.list.footerView.performClick();
		assertEquals(View.VISIBLE, view.progressView.getVisibility());
		waitFor(view);
		// Drags up until a scroll starts another load, at most 20 tries.
		for (int i = 0; i < 20 && !view.list.loading; i++) {
			drag(view.list, 200, 20);
			step();
		}
		waitFor(view);
		assertEquals(View.GONE, view.list.footerView.getVisibility());
		drag(view.list, 200, 20);
		assertFalse(view.list.loading);
	}

	@Test
	public void pullDownAtTheTopReloadsPageOne() {
		AppListView view = start();
		view.list.footerView.performClick();
		waitFor(view);
		// Dragging down from the top must clear the rows at once; page 1 then brings back 2 rows.
		drag(view.list, 20, 200);
		assertEquals(0, view.items.size());
		assertEquals(2, waitFor(view).items.size());
	}

	@Test
	public void failedLoadSaysSoAndRetriesOnClick() throws Exception {
		// With the server down the first load fails and the footer shows the failure text; after a
		// restart, clicking it reloads.
		server.stop(0);
		AppListView view = start();
		assertEquals(Constants.FAILED_TEXT, view.list.footerView.getText());
		server = StoreServer.start(8080);
		view.list.footerView.performClick();
		assertEquals(2, waitFor(view).items.size());
	}

	@Test
	public void eachTabShowsItsList() {
		start();
		String[] titles = { "Store", "Puzzle", "Podcasts" };
		// Goes from the last tab to the first so each click replaces a list, ending on Home.
		for (int tab = 2; tab >= 0; tab--) {
			((ItemPanel) activity.layout.getChildAt(1)).getChildAt(tab).performClick();
			waitFor(activity.listView);
			assertEquals(titles[tab], row(activity.listView, 0).title.getText());
		}
	}

	@Test
	public void iconLoadsOncePerKeyThenShowsFromItsFile() throws Exception {
		AppListView view = start();
		waitForFile(saved("1/icon.png.dat"));
		assertEquals(0xFF1976D2, pixel(row(view, 0).icon));
		view.list.footerView.performClick();
		waitFor(view);
		server.stop(0);
		// With the server stopped, positions 3, 0, 3 scroll row 3 away and back; its icon must not
		// be requested again, so key k4 is in loadedKeys once.
		for (int i = 0; i < 3; i++) {
			view.list.setSelection(3 - i % 2 * 3);
			step();
		}
		assertEquals(0xFF9E9E9E, pixel(row(view, 3).icon));
		assertEquals(1, Collections.frequency(AppListAdapter.instance.loadedKeys, "k4"));

		server = StoreServer.start(8080);
		// A fresh start has a new adapter whose loadedKeys lacks k1, yet the icon shows from the
		// saved file.
		view = start();
		assertFalse(AppListAdapter.instance.loadedKeys.contains("k1"));
		assertEquals(0xFF1976D2, pixel(row(view, 0).icon));
	}

	@Test
	public void bannerListLoadsItsCoverOnce() {
		start();
		File cover = saved("101/banner1.png.dat");
		waitForFile(cover);
		// Deleting the saved cover makes the banner list download it again.
		cover.delete();
		((View) activity.bannerView.imageViews.get(0)).performClick();
		AppListView view = activity.listView;
		waitFor(view);
		waitForFile(cover);
		assertEquals(0xFFD32F2F, pixel(row(view, 0).cover));
		assertEquals(1, Collections.frequency(AppListAdapter.instance.loadedKeys, view.cover.url));

		// Refresh builds a new adapter with empty loadedKeys, and the cover shows from its file.
		view.refresh();
		waitFor(view);
		assertEquals(0xFFD32F2F, pixel(row(view, 0).cover));
		assertTrue(AppListAdapter.instance.loadedKeys.isEmpty());
	}

	@Test
	public void scanShowsInstalledSavedAndQueuedApps() throws Exception {
		// A task already in the shared list for folder 3 makes app 3 read as queued during the
		// scan; it is removed after page 2 loads.
		DownloadManager.init(null);
		DownloadTask queued = new DownloadTask("x", saved("3/x.apk").getPath(), 2);
		DownloadManager.getInstance().getTasks().add(queued);
		AppListView view = startWithWeatherSaved();
		view.list.footerView.performClick();
		waitFor(view);
		DownloadManager.getInstance().getTasks().remove(queued);
		String shown = "";
		for (int i = 0; i < 4; i++) {
			view.list.setSelection(i);
			step();
			shown += row(view, i).action.getText() + " ";
		}
		assertEquals("Open Install Waiting Download ", shown);
	}

	@Test
	public void downloadClickQueuesRecordsAndSavesTheApk() {
		GatedApk gate = new GatedApk();
		AppListView view = start();
		row(view, 1).action.performClick();
		File apk = saved("2/ex.weather.apk");
		DownloadTask task = (DownloadTask) DownloadManager.getInstance().getTasks().get(0);
		assertEquals(2 + " " + apk, task.getType() + " " + task.getFile());
		step();
		// Waiting shows the start event reached the row; Install shows the finish.
		assertEquals("Waiting", row(view, 1).action.getText());
		gate.open.countDown();
		waitForFile(apk);
		assertEquals("Install", row(view, 1).action.getText());
		// Action body: device id null in this test, app id 2, action 3, flag true, type 0.
		assertEquals("action d=null&i=2&a=3&f=true&t=0&", StoreServer.posts.get(0));
	}

	@Test
	public void installAndOpenClicksStartTheirIntents() throws Exception {
		AppListView view = startWithWeatherSaved();
		row(view, 0).action.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		row(view, 1).action.performClick();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.intent.action.VIEW application/vnd.android.package-archive " + saved("2/ex.weather.apk"),
				install.getAction() + " " + install.getType() + " " + install.getData().getPath());
	}

	@Test
	public void everyAdapterHearsTheDownloadOnItsOwnThread() {
		GatedApk gate = new GatedApk();
		AppListView first = start();
		// A second Home list has its own AppInfo for app 2; the first list's copy must follow the
		// download too.
		activity.onItemClick(0);
		waitFor(activity.listView);
		AppInfo other = (AppInfo) first.items.get(1);
		row(activity.listView, 1).action.performClick();
		// State moves only when a step runs the posted action: 0, then queued 1, then downloaded
		// 2.
		assertEquals(0, other.state);
		step();
		assertEquals(1, other.state);
		gate.open.countDown();
		waitForFile(saved("2/ex.weather.apk"));
		assertEquals(2, other.state);
	}

	@Test
	public void stripShowsEachBannerThenReadsTheCache() {
		start();
		waitForFile(saved("102/banner2.png.dat"));
		assertEquals(2, activity.bannerView.getAdapter().getCount());
		assertEquals(0xFFD32F2F, pixel(activity.bannerView.imageViews.get(0)));
		// With the server down, a restart must still show the strip, using cached banners and
		// saved images.
		server.stop(0);
		start();
		assertEquals(View.VISIBLE, activity.bannerView.getVisibility());
		assertEquals(0xFFF9A825, pixel(activity.bannerView.imageViews.get(1)));
	}

	@Test
	public void noBannersHideTheStrip() {
		server.stop(0);
		start();
		assertEquals(View.GONE, activity.bannerView.getVisibility());
	}

	@Test
	public void bannerClickOpensItsListAndRecordsIt() {
		start();
		waitForFile(saved("102/banner2.png.dat"));
		((View) activity.bannerView.imageViews.get(1)).performClick();
		assertSame(activity.bannerView.banners[1], activity.listView.cover);
		waitFor(activity.listView);
		assertEquals(6, AppListAdapter.instance.getMode());
		assertEquals("Drawing", row(activity.listView, 0).title.getText());
		assertTrue(StoreServer.posts.contains("stat d=null&i=102&a=0&"));
		assertTrue(StoreServer.posts.contains("report d=null&r=102,0;&t=2&"));
	}

	static String pages(String json) throws Exception {
		CountInfo count = new CountInfo();
		count.parseJson(new JSONObject(json));
		return count.getPage() + " " + count.getPageCount();
	}

	@Test
	public void jsonPagesAndMissingKeys() throws Exception {
		assertEquals("3 3", pages("{a:9,b:8,c:4}"));
		assertEquals("2 2", pages("{a:8,b:4,c:4}"));
		assertEquals("0 0", pages("{a:7,b:null}"));
		new CountInfo().parseJson(null);
		ItemInfo item = new ItemInfo();
		item.parseJson(new JSONObject("{b:null}"));
		assertEquals(-1 + " null", item.id + " " + item.packageName);
	}

	@Test
	public void formBodyAppendsPairsToTheDefaults() {
		// FormParams from null has no body; add appends name=value& after the defaults.
		assertNull(new FormParams(null).toBytes());
		FormParams params = new FormParams("v=1&");
		params.add("r", "7,0;");
		assertEquals("v=1&r=7,0;&", new String(params.toBytes()));
	}
}
