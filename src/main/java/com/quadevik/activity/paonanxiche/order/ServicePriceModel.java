/*
 * Bean that ties priceId, marketId and serviceId to one price. Unlike the double amounts in
 * OrderGiftModel, this price is a whole int.
 */
package com.quadevik.activity.paonanxiche.order;

/**
 * 所选地区的服务价格
 */
public class ServicePriceModel {

	private String priceId;
	private String marketId;
	private String serviceId;
	private int price;

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
