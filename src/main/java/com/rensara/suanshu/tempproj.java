/*
 * Runs a game activity that shows a banner and an interstitial ad unless a purchase is on record,
 * and offers that purchase through a payment SDK. The public static *Command methods post numbered
 * messages to one shared Handler, which does the ad or purchase work on the thread that created
 * it. A successful payment writes "payed"="1" into the "data" preferences and posts message 505.
 * onCreate reads that flag into isAdClosed, so ads are skipped only from the next launch, while
 * the running session just hides the banner. mContext, the ad views and the handler are static,
 * shared by the commands, the handler and the listeners.
 */
package com.rensara.suanshu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoInterstitial;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adwo.adsdk.AdwoAdView;
import com.skymobi.sdkproxy.OnPayListener;
import com.skymobi.sdkproxy.PayOrder;
import com.skymobi.sdkproxy.SdkProxy;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class tempproj extends Cocos2dxActivity implements AdsMogoListener{
	
	/**
	 * True once a purchase is on record; it gates every ad action and is what hasBuyAdCommand
	 * reports as 1 or 0.
	 */
	static boolean isAdClosed = false;
	private static AdsMogoLayout adsMogoLayoutCode = null;
	private static FrameLayout.LayoutParams params;
	
	static AdsMogoInterstitial adsmogoFull;
	
	static OnPayListener paylistener = new OnPayListener()
	{

		@Override
		public void onPayFailure(int errorCode, String msg) 
		{

			Toast.makeText(mContext, 
					String.format("支付失败，错误码：%d，错误信息%s",
							errorCode,
							msg),Toast.LENGTH_SHORT).show();
			
			Log.i("payed", "支付失败!!!");
		}

		@Override
		public void onPaySuccess(PayOrder order) 
		{
			// Persists the purchase so that onCreate of a later launch sets isAdClosed; isAdClosed
			// itself is not changed here.
			SharedPreferences sp = mContext.getSharedPreferences("data", Activity.MODE_PRIVATE);
			SharedPreferences.Editor sharedata = sp.edit();
			
			sharedata.putString("payed", "1");
			sharedata.commit();
			
			// Passes the confirmation dialog to the handler instead of building it in the
			// callback; a delay of 0 just queues it.
			mHandler.sendEmptyMessageDelayed(505, 0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SdkProxy.init(this);
		SdkProxy.onCreate(this);
		
		SdkProxy.checkUpdate(this);
		AdwoAdView.setBannerMatchScreenWidth(true);

		// Must be set before any handler message runs, since the handler returns early on a null
		// mContext and pay() casts it to Activity.
		mContext = this;
		
		SharedPreferences sp = getSharedPreferences("data", Activity.MODE_PRIVATE);
		String payed = sp.getString("payed", null);
		// A missing key gives null and counts as not purchased; only the exact string "1" turns
		// ads off.
		isAdClosed = payed != null && payed.equals("1");
		if(!isAdClosed)
		{
			// The banner is added and then hidden at once, so it appears only when message 202
			// arrives.
			addAds();
			hideAds();
			
			adsmogoFull = new AdsMogoInterstitial(this, "YOUR_ADSMOGO_APP_ID", true);
			adsmogoFull.setAdsMogoInterstitialListener(adsmogoFullListener);
		}
	}
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// tempproj should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }

    static {
         // Loads the native game library when the class loads, before any instance exists.
         System.loadLibrary("game");
    }
    
	private static Context mContext;
	/**
	 * Does nothing once a purchase is on record or before addAds has created the banner; INVISIBLE
	 * keeps the banner's layout space.
	 */
	private static void hideAds()
	{	
		if(!isAdClosed)
		{
			if(adsMogoLayoutCode != null)
			{
				adsMogoLayoutCode.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private static void buyAd()
	{
		if(!isAdClosed)
			pay();
	}
	
	private void show(String msg)
	{
		Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void pay()
    {
		// The order ID is the current time in milliseconds, so two orders made in the same
		// millisecond share an ID.
		PayOrder payOrder = new PayOrder("心算口算购买去广告", 600, 
				String.valueOf(System.currentTimeMillis()), 
				"心算口算购买去广告购买",
				"http://callback.test");
		
		// The cast holds because mContext is only ever assigned the activity itself.
		SdkProxy.pay((Activity)mContext,
				payOrder, 
				paylistener);
    }
	
	private static void showFullAd()
	{
		if(!isAdClosed)
		{
			// Shows the interstitial only if the SDK reports it ready; otherwise it only logs and
			// does not retry.
			if(adsmogoFull.getInterstitialAdStart())
			{
				Log.i("showFullAd", "showFullAd");
				adsmogoFull.showInterstitialAD();
			}
			else
			{
				Log.i("showFullAd", "showFullAd failed");
			}
		}
	}

	/**
	 * Dispatches 101 to hide the banner, 202 to show it, 303 to show the interstitial, 404 to
	 * start a purchase and 505 to confirm one. Any message that arrives after onDestroy has
	 * cleared mContext is dropped.
	 */
	private static Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{		
			if(mContext == null)
				return;
			
			switch (msg.what)
			{
				case 101:
				{
					hideAds();
				}
				break;
				
				case 202:
				{
					if(!isAdClosed)
					{
						if(adsMogoLayoutCode != null)
						{
							adsMogoLayoutCode.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
				
				case 303:
				{
					showFullAd();
				}
				break;
				
				case 404:
				{
					buyAd();
				}
				break;
				
				case 505:
				{
					Log.i("payed", "成功支付!!!");
					AlertDialog.Builder alertBox = new AlertDialog.Builder(mContext);
					
					alertBox.setTitle("您已成功购买去除广告功能！");
					alertBox.setMessage("下次打开app已经不显示广告了哦，谢谢！");
					alertBox.setPositiveButton("确定", null);
					
					alertBox.show();
					
					// Hides the banner for the rest of this session; ads are skipped at launch
					// only from the next start.
					hideAds();
				}
				break;
			}
		}
	};
	
	private void addAds()
	{
		if(!isAdClosed)
		{
			adsMogoLayoutCode = new AdsMogoLayout(this, "YOUR_ADSMOGO_APP_ID");
			// The banner wraps its content and sits at the top right over the game view.
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 0;
			params.topMargin = 0;
			adsMogoLayoutCode.setAdsMogoListener(this);
			params.gravity = Gravity.TOP | Gravity.RIGHT;
			
			addContentView(adsMogoLayoutCode, params);
		}
	}
	
	public static void showAdViewCommand()
	{
		// A delay of 0 queues the work on the handler's thread instead of running it on the
		// caller's thread.
		mHandler.sendEmptyMessageDelayed(202, 0);
    }
	
	public static void buyAdCommand()
	{
		Log.i("java", "buyAdCommand");
		mHandler.sendEmptyMessageDelayed(404, 0);
    }
	
    public static void hideAdViewCommand()
    {
    	Log.i("java", "hideAdViewCommand");
    	mHandler.sendEmptyMessageDelayed(101, 0);
    }
    
    public static int hasBuyAdCommand()
    {
    	Log.i("java", "hasBuyAdCommand");
    	// Reports the purchase as an int, 1 or 0, rather than a boolean.
    	return isAdClosed ? 1 : 0;
    }
    
    public static void showFullAdCommand()
    {
    	Log.i("java", "showFullAdCommand");
    	mHandler.sendEmptyMessageDelayed(303, 0);
    }

	@Override
	protected void onResume() {
		super.onResume();

		SdkProxy.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		SdkProxy.onPause(this);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		if(adsMogoLayoutCode != null)
		{
			AdsMogoLayout.clear();
			adsMogoLayoutCode.clearThread();
		}
		
		SdkProxy.release(this);
		
		// Clears the shared statics only if this instance is still the registered one, so
		// destroying an older instance after a newer one has started leaves the newer one's state
		// alone.
		if(mContext == this)
		{
			mContext = null;
			adsMogoLayoutCode = null;
			adsmogoFull = null;
		}
		
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
        SdkProxy.onConfigurationChanged(newConfig);
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum paramAdsMogoCustomEventPlatformEnum) {
		
		// Returning null supplies no custom adapter class.
		return null;
	}

	@Override
	public void onClickAd(String paramString) {
		
	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onCloseMogoDialog() {
		
	}

	@Override
	public void onFailedReceiveAd() {
		
	}

	@Override
	public void onRealClickAd() {
		
	}

	@Override
	public void onReceiveAd(ViewGroup paramViewGroup, String paramString) {
		
	}

	@Override
	public void onRequestAd(String paramString) {
		
	}
	
	AdsMogoInterstitialListener adsmogoFullListener = new AdsMogoInterstitialListener() {
		
		@Override
		public void onInterstitialStartReady(String paramString) {
			
		}
		
		@Override
		public void onInterstitialRealClickAd(String paramString) {
			
		}
		
		@Override
		public void onInterstitialReadyed(String paramString) {
			
		}
		
		@Override
		public boolean onInterstitialCloseAd() {
			
			return false;
		}
		
		@Override
		public void onInterstitialClickAd(String paramString) {
			
		}
		
		@Override
		public View onInterstitialGetView() {
			// Returns the banner layout as the interstitial's view; this is null before addAds has
			// run or after onDestroy.
			return adsMogoLayoutCode;
		}
		
		@Override
		public int onInterstitialFailed() {
			Log.i("AdsMoGo", "=====onInterstitialFailed=====");
			return 15;
		}
		
		@Override
		public int onInterstitialSucceed(String paramString) {
			return 15;
		}
	};
}
