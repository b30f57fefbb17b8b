package com.adsmogo.adview;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adsmogo.controller.listener.AdsMogoListener;

// Stand-in for the AdsMogo ad SDK's banner: there is no ad network here, so it shows a plain placeholder banner,
// white text on blue, and has no ad events to report and no refresh thread to stop.
public class AdsMogoLayout extends FrameLayout
{
	public AdsMogoLayout(Activity activity, String appId)
	{
		super(activity);

		TextView ad = new TextView(activity);
		ad.setText("广告");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(0, 70, 160));
		ad.setPadding(40, 10, 40, 10);
		addView(ad);
	}

	public void setAdsMogoListener(AdsMogoListener listener)
	{
	}

	public static void clear()
	{
	}

	public void clearThread()
	{
	}
}
