package com.skymobi.sdkproxy;

// Stand-in for the skymobi pay SDK's order: what is bought, its price, its id, its description and where the payment is told.
public class PayOrder
{
	public final String name;
	public final int price;
	public final String orderId;
	public final String description;
	public final String notifyUrl;

	public PayOrder(String name, int price, String orderId, String description, String notifyUrl)
	{
		this.name = name;
		this.price = price;
		this.orderId = orderId;
		this.description = description;
		this.notifyUrl = notifyUrl;
	}
}
