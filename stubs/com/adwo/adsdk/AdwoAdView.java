package com.adwo.adsdk;

// Stand-in for the Adwo ad SDK's banner: there is no ad network here; it keeps the banner width setting.
public class AdwoAdView
{
	static boolean bannerMatchScreenWidth = false;

	public static void setBannerMatchScreenWidth(boolean matchScreenWidth)
	{
		bannerMatchScreenWidth = matchScreenWidth;
	}
}
