package com.adsmogo.adapters;

// Stand-in for the AdsMogo ad SDK's custom ad platforms: there are none here.
public enum AdsMogoCustomEventPlatformEnum
{
}
