/*
 * Lets the user cancel an order and give one of four preset reasons. myInit reads the driver id,
 * order id and list position from the launching intent. Tapping the reason label opens a list
 * dialog that stores the choice and shows it in the label. Submitting constructs TuiDanAT with the
 * order id, driver id and reason. Codes 0, 358 and 359 from orderIsBack finish the screen with
 * RESULT_OK and the same position, and the cancel button finishes it with no result set.
 */
package com.quadevik.activity.daijia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;

public class TuiDianDialogActivity extends BaseActivity implements View.OnClickListener
{
	private Context mContext = this;
	
	private TextView mTvLiYou = null;
	private String mStrDriverId = "";
	private String mStrOrderId = "";
	/**
	 * Equals the first dialog item, so submitting without opening the dialog sends that reason.
	 */
	private String mStrTuiDianLiYou = "没有理由";
	private int position = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dai_jia_tui_dan);
		
		myFindView();
		
		myInit();
	}
	
	private void myFindView()
	{
		mTvLiYou = (TextView) findViewById(R.id.activity_dai_jia_tui_dan_tv_liyou);
		mTvLiYou.setOnClickListener(this);
		findViewById(R.id.activity_dai_jia_tui_dan_btn_tui_dan).setOnClickListener(this);
		findViewById(R.id.activity_dai_jia_tui_dan_btn_cancel).setOnClickListener(this);
	}
	
	private void myInit()
	{
		// getStringExtra returns null when an extra is absent, which replaces the empty-string
		// defaults; a missing position falls back to 0.
		mStrDriverId = getIntent().getStringExtra("did");
		mStrOrderId = getIntent().getStringExtra("oid");
		position = getIntent().getIntExtra("position", 0);
		LogUtils.logDebugFor(this, "did = " + mStrDriverId + "，oid = " + mStrOrderId);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.activity_dai_jia_tui_dan_tv_liyou:
		    	String[] items ={"没有理由", "不想代驾了", "司机反应迟钝", "司机态度恶劣"} ;
		    	AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
		    	builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped item's index in items, so each case copies
						// items[which]; the cases must follow the array's order.
						switch (which) {
						case 0:
							mStrTuiDianLiYou = "没有理由";
							break;
						case 1:
							mStrTuiDianLiYou = "不想代驾了";
							break;
						case 2:
							mStrTuiDianLiYou = "司机反应迟钝";
							break;
						case 3:
							mStrTuiDianLiYou = "司机态度恶劣";
							break;
						}
						mTvLiYou.setText(mStrTuiDianLiYou);
					}}) ;
		    	
		    	builder.create().show() ;
		    	
				break;
			case R.id.activity_dai_jia_tui_dan_btn_tui_dan:
				new TuiDanAT(mContext, mStrOrderId, mStrDriverId, mStrTuiDianLiYou){

					@Override
					public void orderIsBack(int code) {
						// Any other code leaves the activity open with its reason unchanged, so
						// the user can submit again.
						switch (code) {
						case 0:
						case 358:
						case 359:
							Intent intent = new Intent();
							intent.putExtra("position", TuiDianDialogActivity.this.position);
							TuiDianDialogActivity.this.setResult(RESULT_OK, intent);
							TuiDianDialogActivity.this.finish();
							break;
						default:
							break;
						}
					}};
				break;
			case R.id.activity_dai_jia_tui_dan_btn_cancel:
				finish();
				break;
		}
	}
}
