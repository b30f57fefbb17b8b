/*
 * Runs a scripted session against the tempproj activity. launch() brings the activity up. Each
 * name in the "commands" property is then sent to a static command of tempproj, and the main
 * looper is drained. After that, one line reports the banner, the latest toast, the latest dialog
 * and any hasBuyAd answer. TempprojTest reuses launch() and banner().
 */
package com.rensara.suanshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.adsmogo.adview.AdsMogoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The start: Android launches tempproj from its launcher entry, then the native game calls its commands,
// named in the system property "commands", e.g. -Dcommands=showAdView,showFullAd,buyAd,hasBuyAd,hideAdView
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		ActivityController<tempproj> controller = launch();
		// With no property set, the default "" splits into one empty name, which falls to default
		// and prints ": no such command".
		for(String command : System.getProperty("commands", "").split(","))
		{
			String answer = "";
			switch(command)
			{
				case "showAdView": tempproj.showAdViewCommand(); break;
				case "hideAdView": tempproj.hideAdViewCommand(); break;
				case "showFullAd": tempproj.showFullAdCommand(); break;
				case "buyAd": tempproj.buyAdCommand(); break;
				case "hasBuyAd": answer = " | hasBuyAd: " + tempproj.hasBuyAdCommand(); break;
				default:
					System.out.println(command + ": no such command");
					continue;
			}
			// Drains the main looper so work the command queued there is done before the report
			// reads the views, toast and dialog.
			shadowOf(Looper.getMainLooper()).idle();

			AdsMogoLayout banner = banner(controller.get());
			// The latest dialog may come from an earlier command, since it stays the latest until
			// another is shown.
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A dialog that is not an AlertDialog is reported as the full-screen ad; "none" means
			// no banner was added to the content at all.
			System.out.println(command
					+ ": banner " + (banner == null ? "none" : banner.isShown() ? "shown" : "hidden")
					+ " | toast: " + ShadowToast.getTextOfLatestToast()
					+ " | dialog: " + (dialog instanceof AlertDialog
							? shadowOf((AlertDialog)dialog).getTitle() + " " + shadowOf((AlertDialog)dialog).getMessage()
							: dialog == null ? "null" : "full-screen ad")
					+ answer);
		}
		controller.pause().stop().destroy();
	}

	static ActivityController<tempproj> launch()
	{
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent for this package makes the activity start as it would from the home
		// screen.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Driving it through create, start, resume and visible attaches its views, so banner() and
		// isShown() see a real hierarchy.
		return Robolectric.buildActivity(tempproj.class, intent).create().start().resume().visible();
	}

	/**
	 * Searches only the direct children of the content view and returns the first AdsMogoLayout,
	 * or null when there is none.
	 */
	static AdsMogoLayout banner(tempproj activity)
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		for(int i = 0; i < content.getChildCount(); i++)
		{
			if(content.getChildAt(i) instanceof AdsMogoLayout)
				return (AdsMogoLayout)content.getChildAt(i);
		}
		return null;
	}
}
