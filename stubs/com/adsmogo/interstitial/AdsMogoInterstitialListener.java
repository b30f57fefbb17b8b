package com.adsmogo.interstitial;

import android.view.View;

// Stand-in for the AdsMogo ad SDK's full-screen ad listener.
public interface AdsMogoInterstitialListener
{
	void onInterstitialStartReady(String paramString);

	void onInterstitialRealClickAd(String paramString);

	void onInterstitialReadyed(String paramString);

	boolean onInterstitialCloseAd();

	void onInterstitialClickAd(String paramString);

	View onInterstitialGetView();

	int onInterstitialFailed();

	int onInterstitialSucceed(String paramString);
}
