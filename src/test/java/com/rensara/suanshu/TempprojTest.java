/*
 * Robolectric tests of tempproj's lifecycle, ad commands and ad-removal purchase, run against the
 * stub SDKs. The pay stub logs each call under "SdkProxy", and sdkCalls() reads those logs back.
 * Its static paying flag decides whether pay() succeeds, and a purchase is kept in the "data"
 * preferences. Later launches read it back from there.
 */
package com.rensara.suanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.skymobi.sdkproxy.SdkProxy;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TempprojTest
{
	/**
	 * The paying flag is static and outlives a test, so it is reset here to keep a paid purchase
	 * from leaking into later tests.
	 */
	@After
	public void unpaid()
	{
		SdkProxy.setPaying(false);
	}

	@Test
	public void launchBeforePurchaseStartsThePaySdkJoinsTheGlViewAndHidesTheBanner()
	{
		tempproj activity = Start.launch().get();

		// At launch the SDK must be called as init, onCreate, checkUpdate, onResume, in that
		// order.
		assertEquals(List.of("init", "onCreate", "checkUpdate: no update", "onResume"), sdkCalls());
		// The content's first child is the frame that Cocos2dxActivity builds, with the GL view at
		// index 0.
		ViewGroup engineFrame = (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(engineFrame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Before purchase the banner exists but starts INVISIBLE, and hasBuyAd answers 0.
		assertEquals(View.INVISIBLE, Start.banner(activity).getVisibility());
		assertEquals(0, tempproj.hasBuyAdCommand());
	}

	@Test
	public void showAndHideBannerCommands()
	{
		tempproj activity = Start.launch().get();

		tempproj.showAdViewCommand();
		idle();
		assertEquals(View.VISIBLE, Start.banner(activity).getVisibility());

		tempproj.hideAdViewCommand();
		idle();
		assertEquals(View.INVISIBLE, Start.banner(activity).getVisibility());
	}

	@Test
	public void showFullAdCommandShowsTheReadyFullScreenAd()
	{
		Start.launch();

		tempproj.showFullAdCommand();
		idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(ad instanceof AlertDialog);
	}

	@Test
	public void unpaidPurchaseToastsTheErrorAndStoresNothing()
	{
		tempproj activity = Start.launch().get();

		tempproj.buyAdCommand();
		idle();
		// The toast joins the stub's error code 1 with its message.
		assertEquals("支付失败，错误码：1，错误信息没有支付服务，未付款", ShadowToast.getTextOfLatestToast());
		// A failed payment must leave the "payed" key absent.
		assertNull(data(activity).getString("payed", null));
		assertEquals(0, tempproj.hasBuyAdCommand());
	}

	@Test
	public void paidPurchaseStoresItHidesTheBannerAndTheNextStartHasNoAds()
	{
		ActivityController<tempproj> controller = Start.launch();
		tempproj.showAdViewCommand();
		// The banner is shown before paying, so the later INVISIBLE check proves the purchase hid
		// it.
		SdkProxy.setPaying(true);

		tempproj.buyAdCommand();
		idle();
		// Success stores "1" under "payed" in the "data" preferences.
		assertEquals("1", data(controller.get()).getString("payed", null));
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您已成功购买去除广告功能！", shadowOf(dialog).getTitle());
		assertEquals(View.INVISIBLE, Start.banner(controller.get()).getVisibility());
		controller.pause().stop().destroy();

		// The next launch reads "payed": no banner is added, and showFullAd shows nothing, so the
		// latest dialog is still the purchase dialog.
		tempproj next = Start.launch().get();
		tempproj.showAdViewCommand();
		tempproj.showFullAdCommand();
		idle();
		assertNull(Start.banner(next));
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals(1, tempproj.hasBuyAdCommand());
	}

	@Test
	public void lifecycleReachesThePaySdkAndAnalyticsAndCommandsEndAtDestroy() throws InterruptedException
	{
		ActivityController<tempproj> controller = Start.launch();
		tempproj activity = controller.get();
		// Clears the launch-time logs so sdkCalls() sees only the calls made from here on.
		ShadowLog.reset();

		controller.pause().resume();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// The configuration change keeps the same activity instance, and the change still reaches
		// the SDK as onConfigurationChanged.
		assertSame(activity, controller.get());
		controller.pause();
		SharedPreferences umeng = activity.getSharedPreferences("umeng_general_config", Activity.MODE_PRIVATE);
		// The analytics data is written off the main thread, so this polls for the "activities"
		// key for up to 200 × 50 ms = 10 s.
		for(int i = 0; i < 200 && !umeng.contains("activities"); i++)
			Thread.sleep(50);
		assertTrue(umeng.getString("activities", "").contains("com.rensara.suanshu.tempproj"));
		// These commands are issued while the activity is only paused, and their queued work runs
		// after destroy.
		tempproj.showFullAdCommand();
		tempproj.buyAdCommand();
		controller.stop().destroy();
		idle();

		// No "pay" entry means buyAd never reached SdkProxy.pay. Stop logs nothing, and release
		// comes at destroy.
		assertEquals(List.of("onPause", "onResume", "onConfigurationChanged", "onPause", "release"), sdkCalls());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the messages logged under the "SdkProxy" tag, in the order they were logged.
	 */
	private static List<String> sdkCalls()
	{
		List<String> calls = new ArrayList<>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkProxy"))
			calls.add(item.msg);
		return calls;
	}

	private static SharedPreferences data(Activity activity)
	{
		return activity.getSharedPreferences("data", Activity.MODE_PRIVATE);
	}

	/**
	 * Runs the tasks queued on the main looper, such as those the commands post.
	 */
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
