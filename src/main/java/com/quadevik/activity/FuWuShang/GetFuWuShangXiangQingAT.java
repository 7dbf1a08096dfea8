/*
 * Fetches one company's details by posting its id, a version and the shared common fields to a
 * URL. The reply string goes, unparsed, to the callback set by setCallBack. The form is built
 * exactly as in AddAndDelFuWuShang, and only the default log tag differs.
 */
package com.quadevik.activity.FuWuShang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 从后台获取某一个商家的详细信息
 * 
 */
public class GetFuWuShangXiangQingAT extends MyBaseNewAsyncTask 
{
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "FuWuShangActivity";
	private Context mContext = null;
	private String TAG = "GetFuWuShangXiangQingAT";
	/**
	 * Arguments by position: version at 0, companyId at 1, URL at 2, and the two getCommonZiDuan
	 * inputs at 3 and 4.
	 */
	private String[] mParams = null;
	
	public GetFuWuShangXiangQingAT(Context context, String... params) {
		super(context,params);
		mContext = context;
		mParams = params;
	}

	public void setCallBack(MyBaseCallBack callBack) {
		this.mBaseCallBack = callBack;
	}

	public void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}

	@Override
	protected String getPAGETAG()
	{
		return PAGETAG;
	}
	
	@Override
	protected ProgressDialog getProgressDialog()
	{
		return new ProgressDialog(mContext);
	}
	
	@Override
	protected HttpPost getHp() 
	{
		// The URL comes from index 2 outside the try, so fewer than three arguments throws here
		// and nothing is logged.
		HttpPost myHttpPost = new HttpPost(mParams[2]);
		
		// A failure inside this block, such as a missing version, company id or common-field
		// input, is only logged, and the post then goes out with no entity.
		try 
		{
			YouKeErQiCommon myYouKeErQiCommon = new YouKeErQiCommon(mContext);
			List<NameValuePair> paramsa = myYouKeErQiCommon
					.getCommonZiDuan(mParams[3], mParams[4]);

			paramsa.add(new BasicNameValuePair("version", mParams[0]));
			paramsa.add(new BasicNameValuePair("companyId", mParams[1]));
			LogUtils.logDebug(PAGETAG, TAG+"mParams = " + mParams + ";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		}
		catch (Exception e)
		{
			LogUtils.logDebug(PAGETAG, TAG+"连接异常;");
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, TAG+"HttpPost = " + myHttpPost.getURI() + ";");

		return myHttpPost;
	}

	@Override
	protected void getResult(String resultString) 
	{
		// mBaseCallBack is null until setCallBack runs, so the callback must be registered before
		// the reply comes back.
		mBaseCallBack.callBack(resultString);
	}

}
