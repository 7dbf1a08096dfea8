/*
 * One response class for two replies: a price reply fills price, and a discounts reply fills
 * userGifts, userLetongs and userEvpList. Nothing here initialises the fields, so each getter
 * returns null until its setter has been called.
 */
package com.quadevik.activity.paonanxiche.order;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;
import com.quadevik.activity.paonanxiche.xicheuser.LetongquanModel;
import com.quadevik.activity.paonanxiche.xicheuser.UserGiftModel;

import java.util.List;

/**
 * 服务价格（query_serviceinfo_url）或用户优惠（query_preferential_url）的返回
 */
public class ServicePriceRespBean extends BaseRespBean {

	private ServicePriceModel price;
	private List<UserGiftModel> userGifts;
	private List<LetongquanModel> userLetongs;
	private List<ExperienceModel> userEvpList;

	public ServicePriceModel getPrice() {
		return price;
	}

	public void setPrice(ServicePriceModel price) {
		this.price = price;
	}

	public List<UserGiftModel> getUserGifts() {
		return userGifts;
	}

	public void setUserGifts(List<UserGiftModel> userGifts) {
		this.userGifts = userGifts;
	}

	public List<LetongquanModel> getUserLetongs() {
		return userLetongs;
	}

	public void setUserLetongs(List<LetongquanModel> userLetongs) {
		this.userLetongs = userLetongs;
	}

	public List<ExperienceModel> getUserEvpList() {
		return userEvpList;
	}

	public void setUserEvpList(List<ExperienceModel> userEvpList) {
		this.userEvpList = userEvpList;
	}
}
