package com.skymobi.sdkproxy;

// Stand-in for the skymobi pay SDK's answer to a payment.
public interface OnPayListener
{
	void onPayFailure(int errorCode, String msg);

	void onPaySuccess(PayOrder order);
}
