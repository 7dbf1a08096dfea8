/*
 * Phone-call helpers that open the dialer with ACTION_DIAL, which fills in the number and leaves
 * the user to press call. makeCallAllPhone splits a comma-separated list and either goes straight
 * to makeCallOnePhone or lets the user pick a number in toCallAlertDialog, which then calls
 * makeCallOnePhone. makeCallOnePhone asks for confirmation, opens the dialer and then sends the
 * car id, mStrFourSId, number and page tag to the server through myAddTempTransaction and
 * GetCallPhoneAT. makeCallFuWuPhone confirms without sending a report, and
 * myWebViewMakeCallOnePhone does neither.
 */
package com.quadevik.DaDianHua;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

public class MyCallUtils {
	
	/***一个电话号码时的直接拨号时替换电话时使用-向服务器发送***/
	public static void makeCallOnePhone(final Context mContext,final String mStrPhone,final String mStrCarId,final String mStrFourSId,String PAGETAG){
		// An empty number only shows a toast: no dialog and no report.
		if(MyString.isEmptyServerData(mStrPhone)){
			ToastUtils.showToastResId(R.string.TelePhoneNotNull);
		}
		else{
			new AlertDialog.Builder(mContext)
			.setTitle("")
			.setMessage("您确定要拨打"+mStrPhone+"电话吗？")
			.setPositiveButton("确定",new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					LogUtils.logDebug(PAGETAG, "参数：" + mStrFourSId);
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + mStrPhone));
					mContext.startActivity(intent);
					
					// Runs after the dialer is launched, so the report goes out whether or not the
					// user places the call. The page tag becomes the transType.
					myAddTempTransaction(mContext,mStrCarId,mStrFourSId,mStrPhone,PAGETAG);//PAGETAG 用于区分页面
				}
			})
			.setNegativeButton("取消",null)
			.create().show();
		}
	}

	/***多个电话号码时的直接拨号时替换电话时使用-向服务器发送***/
    public static void makeCallAllPhone(final Context context,String mStrPhoneS,final String mStrCarId,final String mStrFourSId,String PAGETAG){
		// If the list, car id or mStrFourSId is empty, nothing happens at all, not even the
		// empty-number toast.
		if (!MyString.isEmptyServerData(mStrPhoneS)&&
				!MyString.isEmptyServerData(mStrCarId)&&
				!MyString.isEmptyServerData(mStrFourSId)) {
			String phoneNumStr = mStrPhoneS;
			if (phoneNumStr.contains(",")){//首先进行截取
				//弹出对话框--选择拨打电话
				final String mStrPhone = phoneNumStr;
				// split drops trailing empty parts. "111,222" gives 2 parts and a three-item
				// dialog ending in 取消. "111," gives 1 part, which goes to the confirm dialog. A
				// string of only commas gives 0 parts, no branch matches, and nothing is shown.
				String strings[] = mStrPhone.split(",");
				
				CharSequence[] items = null;
				
				// A list of one entry goes to the confirm dialog; longer lists get 取消 as their last item.
				if (strings.length == 2) {
					items = new CharSequence[] { strings[0], strings[1],"取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				} else if (strings.length == 3) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				} else if (strings.length == 4) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], strings[3], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				} else if (strings.length == 5) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], strings[3], strings[4], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				}
				else if (strings.length == 6) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], strings[3], strings[4], strings[5], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				}
				else if (strings.length == 7) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], strings[3], strings[4], strings[5], strings[6], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				}
				else if (strings.length == 8) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				}
				else if (strings.length == 9) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				}
				else if (strings.length == 10) {
					items = new CharSequence[] { strings[0], strings[1],
							strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], "取消" };
					
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				}
				else if (strings.length == 1) {
					makeCallOnePhone(context, strings[0], mStrCarId, mStrFourSId,PAGETAG);
				}
				else if (strings.length > 10) {
					// Gives the same layout as the fixed branches for any longer list: 12 numbers
					// make 13 items, the last being 取消.
					items = new CharSequence[strings.length + 1];
					System.arraycopy(strings, 0, items, 0, strings.length);
					items[strings.length] = "取消";
					toCallAlertDialog(items, context, mStrCarId, mStrFourSId,PAGETAG);
				}
				
			}else {//不含，则直接调用接口
				// A single number with no commas skips the choice dialog.
				makeCallOnePhone(context, mStrPhoneS, mStrCarId, mStrFourSId,PAGETAG);
			}
		}
	}
	/**
	 * Every multi-number branch uses this dialog. items must end with 取消, which the click handler
	 * treats as cancel.
	 */
	private static void toCallAlertDialog(CharSequence[] items,final Context context,final String mStrCarId,final String mStrFourSId,final String PAGETAG) {
		CharSequence[] mItems = items;
		AlertDialog dlg = new AlertDialog.Builder(context).setTitle("电话号码")
				.setItems(mItems,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int item) {
								
								// Choosing 取消 does nothing more; the list dialog closes on any
								// tap.
								if(!mItems[item].equals("取消")){
									// Appending "" turns the CharSequence item into the String
									// that makeCallOnePhone takes. The chosen number then goes
									// through the confirm dialog.
									makeCallOnePhone(context,mItems[item]+"",mStrCarId,mStrFourSId,PAGETAG);
								}
							}
						}).create();
		dlg.show();
	}
	
	/**
	 * @param context
	 * @param strings (carId,companyId,phone,transType)
	 */
	private static void myAddTempTransaction(Context context,String... strings){
		// With no network the call is not reported, and nothing tries to send it later.
		if(NetWorkUtil.isNetworkAvailable(context)){
			LogUtils.logDebug("myAddTempTransaction", "strings.length = "+strings.length+";");
			for(int i=0;i<strings.length;i++){
				LogUtils.logDebug("myAddTempTransaction", "strings["+i+"] = "+strings[i]+";");
			}
			
			Map<String, Object> map = new HashMap<String, Object>();
			// The order follows the call in makeCallOnePhone: carId, then mStrFourSId as
			// companyId, then the phone, then the page tag as transType. A null becomes "". At
			// least four arguments are needed, or the array index fails.
			map.put("carId", (strings[0] == null)?"":strings[0]);
			map.put("companyId", (strings[1] == null)?"":strings[1]);
			map.put("phone", (strings[2] == null)?"":strings[2]);
			map.put("transType", (strings[3] == null)?"":strings[3]);
			
			new GetCallPhoneAT(context,map) {
				
				@Override
				protected void resultCode(int returnCode) {
					// Only code 0 counts as recorded. The -1 from an unreadable reply and any
					// other code both log the failure text.
					switch (returnCode) {
					case 0:
						LogUtils.logDebugFor(this, "已经向服务器发送了本次通话记录！");
						break;

					default:
						LogUtils.logDebugFor(this,"网络访问异常，请确保网络可用后重试！");
						break;
					}
				}
				
				@Override
				protected void myDataToDbOK(String... strings) {
				}
				
				@Override
				protected void myDataToDbException() {
				}
			};
		}
	}
	
	/***一个电话号码时的直接拨号时替换电话时使用-不向服务器发送***/
	public static void myWebViewMakeCallOnePhone(Context mContext,String mStrPhone,String PAGETAG){
		// Opens the dialer directly, with no confirmation dialog and no server report.
		if(MyString.isEmptyServerData(mStrPhone)){
			ToastUtils.showToastResId(R.string.TelePhoneNotNull);
		}
		else{
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + mStrPhone));
			mContext.startActivity(intent);
		}
	}
	
	/**
	 * Confirms the same way makeCallOnePhone does, but sends no report to the server.
	 */
	public static void makeCallFuWuPhone(final Context mContext,final String mStrPhone){
		if(MyString.isEmptyServerData(mStrPhone)){
			ToastUtils.showToastResId(R.string.TelePhoneNotNull);
		}
		else{
			new AlertDialog.Builder(mContext)
			.setTitle("")
			.setMessage("您确定要拨打"+mStrPhone+"电话吗？")
			.setPositiveButton("确定",new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + mStrPhone));
					mContext.startActivity(intent);
				}
			})
			.setNegativeButton("取消",null)
			.create().show();
		}
	}
}
