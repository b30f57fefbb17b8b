package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

// Stand-in for the AdsMogo ad SDK's banner listener.
public interface AdsMogoListener
{
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum paramAdsMogoCustomEventPlatformEnum);

	void onClickAd(String paramString);

	boolean onCloseAd();

	void onCloseMogoDialog();

	void onFailedReceiveAd();

	void onRealClickAd();

	void onReceiveAd(ViewGroup paramViewGroup, String paramString);

	void onRequestAd(String paramString);
}
