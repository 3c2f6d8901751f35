/*
 * Robolectric tests that drive MainActivity against an HTTP server reached through the
 * http.proxyPort setting, and compare the list with the lines of stubs/videos.txt. Each test
 * starts from a list of five rows, feeds drags to XListView as touch events, and uses later() and
 * await() to run the main looper so delayed and posted work reaches the views. Rows sit at child
 * indices 1 to 5 because the header is child 0.
 */
package com.obrania.shipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrania.shipin.view.XListView;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private List<String> titles;
	private XListView list;

	@Before
	public void start() throws Exception {
		titles = Files.readAllLines(Paths.get("stubs/videos.txt"));
		// Waits until the port in http.proxyPort accepts a connection. If the property is unset,
		// the unboxing throws, which counts as not ready until await times out.
		await(() -> {
			try {
				new Socket("127.0.0.1", Integer.getInteger("http.proxyPort")).close();
				return true;
			} catch (Exception e) {
				return false;
			}
		});
		list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.list_view);
		await(() -> rows() == 5);
	}

	@Test
	public void showsPageOneWithPictures() throws Exception {
		for (int i = 1; i <= 5; i++) {
			assertEquals(titles.get(i - 1), text(list.getChildAt(i), R.id.item_bt));
			ImageView image = list.getChildAt(i).findViewById(R.id.item_image);
			await(() -> image.getDrawable() instanceof BitmapDrawable);
			assertEquals(64, image.getDrawable().getIntrinsicWidth()); // not the placeholder
		}
	}

	@Test
	public void tapOnRowOpensItsVideo() {
		// Position 2 is the second data row, since the header holds position 0, so the expected
		// page is video/2.html.
		list.performItemClick(null, 2, 2);
		WedActivity wed = Robolectric.buildActivity(WedActivity.class, shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get();
		assertEquals("http://www.video-site.example/video/2.html", shadowOf((WebView) wed.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void pullDownReadsPageOneAgain() throws Exception {
		drag(400, 100);
		later();
		await(() -> rows() == 10);
		list.setSelection(0);
		// A 50 px pull is expected to stay within the header's full height, so the release only
		// closes it and the list keeps ten rows.
		drag(100, 150);
		later();
		assertEquals(10, rows());
		// A 300 px pull passes full height, so the loading hint shows at once, before the 2 s
		// delay.
		drag(100, 400);
		assertEquals("正在加载...", text(list, R.id.xlistview_header_hint_textview));
		later();
		await(() -> rows() == 5 && list.getChildAt(0).getHeight() == 0);
		assertEquals(titles.get(0), text(list.getChildAt(1), R.id.item_bt));
		assertEquals("刚刚", text(list, R.id.xlistview_header_time));
		assertEquals("下拉刷新", text(list, R.id.xlistview_header_hint_textview));
	}

	@Test
	public void loadsMoreUntilTheLastPage() throws Exception {
		// Port 1 is expected to refuse connections, so this load fails; setProperty returns the
		// old port so it can be restored.
		String port = System.setProperty("http.proxyPort", "1");
		drag(400, 100);
		later();
		await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		System.setProperty("http.proxyPort", port);
		// This pull only loads if the failure cleared XListView's loading flag, which
		// startLoadMore checks.
		drag(400, 100);
		later();
		await(() -> rows() == 10);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		later();
		await(() -> rows() == 13);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		later();
		assertEquals("已经加载到最后啦", ShadowToast.getTextOfLatestToast());
		assertEquals(13, rows());
	}

	private void drag(float fromY, float toY) {
		// Idles first so pending layout and posts run before the gesture. With one MOVE, dy is toY
		// - fromY, so a drag from 400 to 100 pulls the footer 300 px.
		shadowOf(Looper.getMainLooper()).idle();
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	// MainPage's 2 s delay
	private static void later() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private int rows() {
		return list.getCount() - 2; // the header and footer aside
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Runs the main looper between polls so work posted to the main thread reaches the views,
		// and fails once 10 s have passed.
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
