/*
 * Fetches the service-type tree over HTTP into the shared AppConstants.serviceType and maps a
 * three-level name path onto a numeric id from that tree. initXiCheCode posts the request and, on
 * success, stores the response and calls the registered XiCheCodeBack. getXiCheCode reads the
 * stored tree, and while the tree is still null it starts that load and returns 0. Callers should
 * therefore register the callback first and repeat the lookup after resultOK.
 */
package com.quadevik.activity.XiCheMeiRong;

import android.content.Context;

import com.quadevik.Application.AppConstants;
import com.quadevik.dto.newactivity.javabean.ServiceTypeListOne;
import com.quadevik.dto.newactivity.javabean.ServiceTypeListOneOfListOne;
import com.quadevik.dto.newactivity.requestDto.ServiceTypeRequestDto;
import com.quadevik.dto.newactivity.responseDto.ServiceTypeResponseDto;
import com.quadevik.module.asynctask.MyHttpObjectRequest;

import java.util.ArrayList;

/**
 * Loads the car-wash and beauty service-type tree into AppConstants.serviceType and turns
 * level names into a numeric code.
 */
public class MyXiCheMeiRongCode {

	/**
	 * Context used when getXiCheCode has to start the load itself.
	 */
	private Context mContext = null;

	public MyXiCheMeiRongCode(Context context) {
		this.mContext = context;
	}

	// 回调
	private XiCheCodeBack xiCheCodeBack = null;

	// 回调接口
	public interface XiCheCodeBack {
		public void resultOK();
	}

	// 回调
	public void setXiCheCodeBack(XiCheCodeBack xiCheCodeBack) {
		this.xiCheCodeBack = xiCheCodeBack;
	}

	/**
	 * @Description: 初始化洗车美容需要的code值
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	public void initXiCheCode(Context context) {

		MyHttpObjectRequest<ServiceTypeResponseDto> myHttpClientObjectRequest = new MyHttpObjectRequest<ServiceTypeResponseDto>() {

			@Override
			protected void result(int resultCode, ServiceTypeResponseDto result) {

				if (result != null && resultCode == 0) {
					AppConstants.serviceType = result;
					// resultOK is called without a null check, so setXiCheCodeBack must be called
					// before the response arrives.
					xiCheCodeBack.resultOK();
				}
			}
		};

		myHttpClientObjectRequest.doPostRequest(context,
				new ServiceTypeRequestDto());
	}

	/**
	 * 
	 * @Description: 获取洗车code值
	 * @param firstLevel
	 *            顶级
	 * @param secondLevel
	 *            下级
	 * @param thridLevel
	 *            末级
	 * @return
	 */
	public int getXiCheCode(String firstLevel, String secondLevel,
			String thridLevel) {

		int code = 0;

		// The tree is not loaded yet, and the request is only started here, so this call always
		// returns 0 and a later lookup is needed.
		if (AppConstants.serviceType == null) {
			initXiCheCode(mContext);
			return code;
		}

		if (AppConstants.serviceType.getList() != null) {
			for (int i = 0; i < AppConstants.serviceType.getList().size(); i++) {
				// The id of the deepest matching level wins, and the loops never break, so a later
				// entry with the same name overrides an earlier one. For example, a first-level
				// match with id 5 and a second-level match with id 12, but no third-level match,
				// gives 12.
				if (firstLevel.equals(AppConstants.serviceType
						.getList().get(i).getName())) {

					code = (int) AppConstants.serviceType
							.getList().get(i).getId();

					ArrayList<ServiceTypeListOne> listOneList = AppConstants.serviceType
							.getList().get(i).getListOne();
					if (listOneList != null) {

						for (int j = 0; j < listOneList.size(); j++) {

							if (secondLevel.equals(listOneList.get(j).getName())) {

								code = (int) listOneList.get(j).getId();

								ArrayList<ServiceTypeListOneOfListOne> listTwoList = listOneList
										.get(j).getListOne();
								if (listTwoList != null) {

									for (int k = 0; k < listTwoList.size(); k++) {

										if (thridLevel.equals(listTwoList
												.get(k).getName())) {
											code = (int) listTwoList.get(k)
													.getId();
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return code;
	}
}
