package com.quadevik.activity.DengLu;

/** 
  * 提供：登录后 加载用户信息
  * 加载数据 保存数据库
  */

public abstract class MyDengLuUtils {

	/**
	 * 根据用户名密码获取最新用户ID
	 */
	protected abstract void getLoginUserIdToDB();
	/**
	 * 加载用户 个人信息保存数据库
	 */
	protected abstract void getMySelfDataToDB();
	/**
	 * 加载用户 车友信息保存数据库
	 */
	protected abstract void getMyFriendsDataToDB();
	/**
	 * 加载用户 车辆信息保存数据库
	 */
	protected abstract void getMyCarDataToDB();

	/**
	 * 加载用户 钱包信息保存数据库
	 */
	protected abstract void getMyQianBaoDataToDB();
	/**
	 * 加载 最近登录的用户信息
	 */
	protected abstract void getHasLastLoginUser();
	
}
