package com.adsmogo.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

// Stand-in for the AdsMogo ad SDK's full-screen ad: there is no ad network here, so a blank ad, white text on
// dark green, is ready as soon as it is made and shows as a plain full-screen dialog; it has no ad events to report.
public class AdsMogoInterstitial
{
	private final Activity activity;

	public AdsMogoInterstitial(Activity activity, String appId, boolean manualRefresh)
	{
		this.activity = activity;
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener)
	{
	}

	public boolean getInterstitialAdStart()
	{
		return true;
	}

	public void showInterstitialAD()
	{
		TextView ad = new TextView(activity);
		ad.setText("广告");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(0, 100, 50));
		ad.setGravity(Gravity.CENTER);

		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.show();
	}
}
