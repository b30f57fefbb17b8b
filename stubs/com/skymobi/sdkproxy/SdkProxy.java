package com.skymobi.sdkproxy;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

// Stand-in for the skymobi pay SDK: there is no billing service here. It contacts nothing, finds no update, logs
// each call under the tag "SdkProxy" and answers every payment unpaid. Only a test's own call to setPaying(true)
// makes pay() succeed; nothing else calls it.
public class SdkProxy
{
	private static final int ERROR_NOT_PAID = 1;

	private static boolean paying = false;

	public static void setPaying(boolean pays)
	{
		paying = pays;
	}

	public static void init(Activity activity)
	{
		Log.i("SdkProxy", "init");
	}

	public static void onCreate(Activity activity)
	{
		Log.i("SdkProxy", "onCreate");
	}

	public static void checkUpdate(Activity activity)
	{
		Log.i("SdkProxy", "checkUpdate: no update");
	}

	public static void onResume(Activity activity)
	{
		Log.i("SdkProxy", "onResume");
	}

	public static void onPause(Activity activity)
	{
		Log.i("SdkProxy", "onPause");
	}

	public static void release(Activity activity)
	{
		Log.i("SdkProxy", "release");
	}

	public static void onConfigurationChanged(Configuration newConfig)
	{
		Log.i("SdkProxy", "onConfigurationChanged");
	}

	public static void pay(Activity activity, PayOrder order, OnPayListener listener)
	{
		Log.i("SdkProxy", "pay " + order.price);
		if(paying)
		{
			listener.onPaySuccess(order);
		}
		else
		{
			listener.onPayFailure(ERROR_NOT_PAID, "没有支付服务，未付款");
		}
	}
}
