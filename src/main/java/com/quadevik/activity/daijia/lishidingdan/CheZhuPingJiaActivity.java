/*
 * Lets the user rate an order and its driver at one of three levels and, at the lowest level, tick
 * up to nine complaint categories plus free text, then submits it all to the server. onCreate
 * binds the views in myFindView and only then reads the order and driver ids in myInit. The
 * onClick handler keeps the shared state (level code, level text, comma-joined category list and
 * nine selection flags) in step with the check icons. Confirm sends the rating through
 * LoadPingJiaData; when that succeeds at level "1", its callback chains LoadTouSuData, and only
 * the last successful request sets RESULT_OK and closes the screen.
 */
package com.quadevik.activity.daijia.lishidingdan;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.common.keyboard.KeyboardUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles every tap on the screen through one onClick switch keyed by view id, so each clickable
 * view registered in myFindView needs a matching case.
 */
public class CheZhuPingJiaActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext = this;
	
	private Button mBtnBack = null;
	private Button mBtnQueDing = null;
	
	private TextView mTvPingJia1 = null,mTvPingJia2 = null,mTvPingJia3 = null;
	private TextView mTvTouSu1 = null,mTvTouSu2 = null,mTvTouSu3 = null;
	private TextView mTvTouSu4 = null,mTvTouSu5 = null,mTvTouSu6 = null;
	private TextView mTvTouSu7 = null,mTvTouSu8 = null,mTvTouSu9 = null;
	private EditText mEtAssess = null;

	private String mStrOrderId 		= "";
	private String mStrDriverId 	= "";
	
	/**
	 * The level code sent as assessType; it starts at "3" because myInit draws the first option as
	 * checked, and onClick keeps the code, the text in mStrAssess and the three icons matching.
	 */
	private String mStrAssessType 	= "3";		// 1：差评，2：一般，3：满意【默认值】
	/**
	 * The bare level text; confirm appends categories and free text to it for one request and then
	 * restores it, so it never grows across repeated taps.
	 */
	private String mStrAssess 		= "非常满意";
	
	/**
	 * Each chosen category label is appended followed by a comma, so a non-empty list always ends
	 * in ",", e.g. "A,C,"; LoadTouSuData and the confirm case strip that last comma before
	 * sending.
	 */
	private String mStrComplainChoose = "";     // 投诉分类，以","分隔
	/**
	 * Scratch position of a label inside mStrComplainChoose, reused by all nine deselect branches;
	 * -1 means the label is not in the list.
	 */
	private int index = -1;

	/**
	 * One flag per complaint label, true while that label is ticked; each flag decides whether the
	 * next tap on its label adds or removes the label text.
	 */
	private boolean isSelected1 = false;
	private boolean isSelected2 = false;
	private boolean isSelected3 = false;
	private boolean isSelected4 = false;
	private boolean isSelected5 = false;
	private boolean isSelected6 = false;
	private boolean isSelected7 = false;
	private boolean isSelected8 = false;
	private boolean isSelected9 = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Views must be bound before myInit runs, since myInit sets an icon on the first rating
		// option.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_dai_jia_ping_jia);
		
		myFindView();
		
		myInit();
	}
	
	private void myFindView( )
	{
		mBtnBack                  = (Button) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_btn_back);
		mBtnQueDing               = (Button) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_btn_queding);
		
		mTvPingJia1               = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_r1);
		mTvPingJia2               = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_r2);
		mTvPingJia3               = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_r3);
		mTvTouSu1                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text1);
		mTvTouSu2                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text2);
		mTvTouSu3                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text3);
		mTvTouSu4                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text4);
		mTvTouSu5                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text5);
		mTvTouSu6                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text6);
		mTvTouSu7                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text7);
		mTvTouSu8                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text8);
		mTvTouSu9                 = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text9);
		mEtAssess                 = (EditText) findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_et_assess);
		
		// Moves the cursor to the end of whatever text the layout puts in the description field.
		Selection.setSelection(mEtAssess.getText(), mEtAssess.getText().length());
		
		mBtnBack .setOnClickListener(this);
		mBtnQueDing .setOnClickListener(this);
		
		mTvPingJia1 .setOnClickListener(this);
		mTvPingJia2 .setOnClickListener(this);
		mTvPingJia3 .setOnClickListener(this);
		
		mTvTouSu1.setOnClickListener(this);
		mTvTouSu2.setOnClickListener(this);
		mTvTouSu3.setOnClickListener(this);
		mTvTouSu4.setOnClickListener(this);
		mTvTouSu5.setOnClickListener(this);
		mTvTouSu6.setOnClickListener(this);
		mTvTouSu7.setOnClickListener(this);
		mTvTouSu8.setOnClickListener(this);
		mTvTouSu9.setOnClickListener(this);
	}
	
	/**
	 * Reads the order and driver ids from the launching intent under the keys "oid" and "did";
	 * both are null if the caller leaves them out, and they go into both requests unchanged.
	 */
	private void myInit( )
	{
		mStrOrderId = getIntent( ).getStringExtra("oid");
		mStrDriverId = getIntent( ).getStringExtra("did");
		
		// Marks the first option as chosen so the screen matches the default level "3".
		mTvPingJia1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);

		LogUtils.logDebugFor(this, "订单ID：" + mStrOrderId + "，司机ID：" + mStrDriverId);
	}
	
	/**
	 * Sends the rating as a form of oid, did, phone, assessType and assess; it returns with no
	 * message when there is no network, so a tap on confirm can then do nothing visible.
	 */
	private void LoadPingJiaData()
	{
		if (!NetWorkUtil.isNetworkAvailable(this))
		{
			return ;
		}
		
    		LogUtils.logDebugFor(this, "评价：" + mStrAssessType + "，描述：" + mStrAssess);
    		
	    	// The endpoint is the shared service base joined with the rating path, both taken from
	    	// MyNewServletUtils.
	    	String url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_ADDASSESS;
	    	
	    	Map<String, Object> map = new HashMap<String, Object>( );
			map.put("oid", mStrOrderId);
			map.put("did", mStrDriverId);
			map.put("phone", DaiJiaInfo.mStrUserPhone);
			map.put("assessType", mStrAssessType);
			// The map is filled before this method returns, so the confirm case may restore
			// mStrAssess right after the call without changing what is sent.
			map.put("assess", mStrAssess);
    		
    		new MyBaseNewJieKouAsyncTask(this, url, map, true)
    		{
				@Override
				protected void result(String result)
				{
					// An empty reply, a reply that is not JSON and an exception thrown while
					// handling the reply all show the same network error message.
					if(MyString.isEmptyServerData(result))
					{
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
					else
					{
						try
						{
							JSONObject resultjson = new JSONObject(result);
							// A reply without a "code" key is ignored: no message is shown and the
							// screen stays open.
							if (resultjson.has("code"))
							{
								switch (resultjson.getInt("code"))
								{
								case 0:
									// At level "1" the rating alone does not finish the screen;
									// the complaint request runs next and its own success closes
									// the activity.
									if (mStrAssessType.equals("1"))
									{
										// 差评时继续提交投诉
										LoadTouSuData();
									}
									else
									{
										LogUtils.logDebugFor(this, "评价成功");
										// Sets the shared refresh flag in DaiJiaInfo before
										// finishing, and RESULT_OK tells the caller that the
										// rating was stored.
										DaiJiaInfo.isReflesh = true;
										ToastUtils.showToast("评价成功");
										setResult(RESULT_OK);
										finish();
									}
									break;
								// Codes 888, 106 and 306 are only logged; no message is shown and
								// the screen stays open.
								case 888:
									LogUtils.logDebugFor(this, "sql error");
								case 106:
									LogUtils.logDebugFor(this, "check认证失败");
								case 306:
									LogUtils.logDebugFor(this, "该订单已经被评价");
									break;
								}
							}
						}
						catch(Exception e)
						{
							ToastUtils.showToastResId(R.string.NetWorkException);
							e.printStackTrace();
						}
					}
				}
				
			}.execute("");
	}
	
	/**
	 * Sends the complaint after a successful lowest-level rating. It uses the raw text of the
	 * description field as complainContent, not the combined rating text, and like the rating
	 * request it returns with no message when offline.
	 */
	private void LoadTouSuData()
	{
		if (!NetWorkUtil.isNetworkAvailable(this))
		{
			return ;
		}
		
			//删除最后一个","
			String complainChoose = mStrComplainChoose;
			// Drops the trailing comma, e.g. "A,C," becomes "A,C"; an empty list is sent as an
			// empty string.
			if(complainChoose.length()>0){
				complainChoose=complainChoose.substring(0, complainChoose.length()-1);
			}
			LogUtils.logDebugFor(this, "投诉："+complainChoose+ "，描述：" + mStrAssess);
	    		
		    	String url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_ADDCOMPLAIN;
		    	
		    	Map<String, Object> map = new HashMap<String, Object>( );
				map.put("oid", mStrOrderId);
				map.put("did", mStrDriverId);
				map.put("phone", DaiJiaInfo.mStrUserPhone);
				map.put("soundContent", "");                   // 语音投诉内容，传空
				map.put("complainContent", mEtAssess.getText().toString());
				map.put("complainChoose", complainChoose);
	    		
	    		new MyBaseNewJieKouAsyncTask(this, url, map, true)
	    		{
					@Override
					protected void result(String result)
					{
						if(MyString.isEmptyServerData(result))
						{
							ToastUtils.showToastResId(R.string.NetWorkException);
						}
						else
						{
							try
							{
								JSONObject resultjson = new JSONObject(result);
								if (resultjson.has("code"))
								{
									switch (resultjson.getInt("code"))
									{
									// Success of the complaint finishes the whole flow, so the
									// message covers both the rating and the complaint.
									case 0:
										DaiJiaInfo.isReflesh = true;
										LogUtils.logDebugFor(this, "投诉成功");
										ToastUtils.showToast("评价/投诉成功");
										setResult(RESULT_OK);
										finish();
										break;
									// Codes 307 and 888 are logged only, which leaves the user on
									// the screen even though the rating itself was already
									// accepted.
									case 307:
										LogUtils.logDebugFor(this, "该订单已经被投诉");
										break;
									case 888:
										LogUtils.logDebugFor(this, "sql error");
										LogUtils.logDebugFor(this, "该订单已经被投诉");
										break;
									}
								}
							}
							catch(Exception e)
							{
								ToastUtils.showToastResId(R.string.NetWorkException);
								e.printStackTrace();
							}
						}
					}
					
				}.execute("");
		}

	@Override
	public void onClick(View v)
	{
		// Each case compares against a resource id, so a view missing from this switch gets no
		// behaviour even though myFindView registers it.
		switch(v.getId())
		{
			// Back closes without calling setResult, so the caller sees no RESULT_OK.
			case R.id.activity_dai_jia_ding_dan_ping_jia_btn_back:
				KeyboardUtil.hideKeyboard(this);
				finish( );
				break;
			// Choosing level "3" or "2" hides the complaint panel but leaves any ticked labels in
			// memory; they are only sent while the level code is "1".
			case R.id.activity_dai_jia_ding_dan_ping_jia_r1:
				KeyboardUtil.hideKeyboard(this);
				mTvPingJia1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
				mTvPingJia2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
				mTvPingJia3.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
				
				findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu).setVisibility(View.GONE);
				
				mStrAssessType = "3";
				mStrAssess = "非常满意";
				break;
			case R.id.activity_dai_jia_ding_dan_ping_jia_r2:
				KeyboardUtil.hideKeyboard(this);
				mTvPingJia2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
				mTvPingJia1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
				mTvPingJia3.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
				
				findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu).setVisibility(View.GONE);
				
				mStrAssessType = "2";
				mStrAssess = "一般";
				break;
			case R.id.activity_dai_jia_ding_dan_ping_jia_r3:
				KeyboardUtil.hideKeyboard(this);
				mTvPingJia3.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
				mTvPingJia1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
				mTvPingJia2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
				
				findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu).setVisibility(View.VISIBLE);
				
				clear();
				isSelected1 = true;
				mStrAssessType = "1";
				mStrAssess = "不满意";
			
				
			// Every label case toggles in the same way. Ticking appends "label,"; unticking cuts
			// out the label and the one character after it. For example, removing "B" from
			// "A,B,C," finds index 2, keeps "A," and takes the text from 2+1+1=4, "C,", giving
			// "A,C,".
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text1:
				
				if(isSelected1){
					mTvTouSu1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected1 = false;
					
					// indexOf returns the first match, so removal takes out the earliest
					// occurrence of the label text in the list.
					index=mStrComplainChoose.indexOf(mTvTouSu1.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu1.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected1 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu1.getText().toString()+",";
				}
				
				// Logs the running list after each toggle.
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
			
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text2:
				if(isSelected2){
					mTvTouSu2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected2 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu2.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu2.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected2 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu2.getText().toString()+",";
				}
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
				
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text3:
				if(isSelected3){
					mTvTouSu3.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected3 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu3.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu3.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}
				else
				{
					mTvTouSu3.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected3 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu3.getText().toString()+",";
				}
				
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
				
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text4:
				if(isSelected4){
					mTvTouSu4.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected4 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu4.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu4.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu4.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected4 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu4.getText().toString()+",";
				}
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
				
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text5:
				if(isSelected5){
					mTvTouSu5.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected5 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu5.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu5.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu5.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected5 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu5.getText().toString()+",";
				}
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
				
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text6:
				if(isSelected6){
					mTvTouSu6.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected6 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu6.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu6.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu6.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected6 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu6.getText().toString()+",";
				}
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
				
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text7:
				if(isSelected7){
					mTvTouSu7.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected7 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu7.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu7.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu7.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected7 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu7.getText().toString()+",";
				}
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
				
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text8:
				if(isSelected8){
					mTvTouSu8.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected8 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu8.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu8.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu8.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected8 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu8.getText().toString()+",";
				}
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
				
			case R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text9:
				if(isSelected9){
					mTvTouSu9.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
					isSelected9 = false;
					
					index=mStrComplainChoose.indexOf(mTvTouSu9.getText().toString());
					if(index!=-1){
						String before=mStrComplainChoose.substring(0, index);
						mStrComplainChoose=mStrComplainChoose.substring(index+mTvTouSu9.getText().length()+1, mStrComplainChoose.length());
						mStrComplainChoose=before+mStrComplainChoose;
					}

				}else{
					mTvTouSu9.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure), null);
					isSelected9 = true;
					
					mStrComplainChoose=mStrComplainChoose+mTvTouSu9.getText().toString()+",";
				}
				LogUtils.logDebugFor(this, ""+mStrComplainChoose);
				break;
			// Builds the full rating text for this one submission. For example, "不满意" with "A,C,"
			// and an empty description becomes "不满意：A,C," and then "不满意：A,C" after the last comma
			// is cut. With description "late" it becomes "不满意：A,C,late", and the comma before the
			// description stays.
			case R.id.activity_dai_jia_ding_dan_ping_jia_btn_queding:
				KeyboardUtil.hideKeyboard(this);
				//添加投诉原因。
				String assessBase = mStrAssess;
				// Categories are only added at level "1" and only when at least one label is
				// ticked; at other levels the text is the level text plus the description.
				if("1".equals(mStrAssessType)&&!TextUtils.isEmpty(mStrAssess)&&!TextUtils.isEmpty(mStrComplainChoose))
				{
					mStrAssess=mStrAssess+"："+mStrComplainChoose;
				}
				
				String desc = mEtAssess.getText().toString();
				if(!TextUtils.isEmpty(desc))
				{
					mStrAssess=mStrAssess+desc;
				}
				//删除最后一个","
				if(mStrAssess.endsWith(","))
				{
					mStrAssess=mStrAssess.substring(0, mStrAssess.length()-1);
				}
				LogUtils.logDebugFor(this, "mStrAssess="+mStrAssess);
				
				LoadPingJiaData( );
				// Restores the bare level text so that a second tap on confirm, for example after
				// a failed reply, starts from the level text again instead of adding the same
				// parts twice.
				mStrAssess = assessBase;
				break;
		}
	}
	
	/**
	 * Resets all nine flags, empties the category list and redraws every label unchecked, so the
	 * flags, the list and the icons agree again.
	 */
	public void clear(){
		isSelected1 = false;
		isSelected2 = false;
		isSelected3 = false;
		isSelected4 = false;
		isSelected5 = false;
		isSelected6 = false;
		isSelected7 = false;
		isSelected8 = false;
		isSelected9 = false;
		
		// Emptying the list together with the flags keeps the rule that a label is in the list
		// exactly when its flag is true.
		mStrComplainChoose = "";

		// Icons are reset explicitly because the flags alone do not redraw the views.
		mTvTouSu1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu3.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu4.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu5.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu6.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu7.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu8.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
		mTvTouSu9.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources( ).getDrawable(R.drawable.sure_0), null);
	}
}
