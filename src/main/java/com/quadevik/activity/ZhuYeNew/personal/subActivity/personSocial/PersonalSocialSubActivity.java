/*
 * Wires the social row of the personal page (own posts, followed users, fans) inside the
 * fragment's view. The constructor finds the three views, starts a count request, sets the follow
 * and fan views' visibility from the login state, and then registers this object as their click
 * listener. Every click first checks login. A logged-out user is sent to login, and a logged-in
 * user gets the matching screen. refresh swaps in new activity and fragment references and reruns
 * only the data step.
 */
package com.quadevik.activity.ZhuYeNew.personal.subActivity.personSocial;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadevik.R;
import com.quadevik.activity.GeRenWeiBo.GeRenWeiBoActivity;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.activity.ZhuYeNew.personal.subActivity.personInfo.UserUtils;

public class PersonalSocialSubActivity implements View.OnClickListener{
	
	// 界面控件
	private RelativeLayout tvTrends;
	private LinearLayout tvCares;
	private LinearLayout tvFans;
	
	//数据处理变量
	private Activity activity;
	private Fragment fragment;
	private PersonalSocialSubRequestData request;
	
	/**
	 * The fragment's view must already exist, because initWidget reads it. The order matters:
	 * initData uses tvCares and tvFans, so the views must be found first, and listeners are
	 * attached last.
	 */
	public PersonalSocialSubActivity(Activity activity,Fragment fragment){
		this.activity = activity;
		this.fragment = fragment;
		
		initWidget();
		initData();
		initListener();
	}
	
	//--------------------------------------------------初始化控件
	private void initWidget(){
		tvTrends = (RelativeLayout)fragment.getView().findViewById(R.id.personal_trends);
		tvCares = (LinearLayout)fragment.getView().findViewById(R.id.personal_cares);
		tvFans = (LinearLayout)fragment.getView().findViewById(R.id.personal_fans);
	}
	
	// ---------------------------------------------------初始化数据变量
	private void initData() {
		// A new request object is made on each call, and the counts reach the text views later,
		// when the asynchronous result arrives.
		request = new PersonalSocialSubRequestData();
		request.getAllCount(activity, fragment);
		// Only the follow and fan entries and their parent container depend on login; the posts
		// entry stays visible either way.
		if (UserUtils.isUserLogin(activity)) {
			tvCares.setVisibility(View.VISIBLE);
			tvFans.setVisibility(View.VISIBLE);
			fragment.getView().findViewById(R.id.activity_view_ll_care_parent).setVisibility(View.VISIBLE);
		} else {
			tvCares.setVisibility(View.GONE);
			tvFans.setVisibility(View.GONE);
			fragment.getView().findViewById(R.id.activity_view_ll_care_parent).setVisibility(View.GONE);
		}
	}
	
	// --------------------------------------------------初始化监听事件
	private void initListener(){
		tvTrends.setOnClickListener(this);
		tvCares.setOnClickListener(this);
		tvFans.setOnClickListener(this);
	}
	
	//--------------------------------------------------控件监听事件
	@Override
	public void onClick(View v) {
		// Login is checked on every click, so a logged-out user goes to login whichever of the
		// three views was tapped.
		if(!UserUtils.isUserLogin(activity))
		{
			UserUtils.intentToLogin(activity, fragment);
		}
		else
		{
			// Any other view id falls through and does nothing.
			switch(v.getId()){
			case R.id.personal_trends: intentToTrends();break;
			case R.id.personal_cares:intentToCares();break;
			case R.id.personal_fans:intentToFans();break;
			}	
		}
		
	}
	
	//----------------------------------------------------刷新
	public void refresh(Activity activity,Fragment fragment){
		// Views are not found again and listeners are not re-registered, so the views bound at
		// construction stay in use; only visibility and counts are redone.
		this.activity = activity;
		this.fragment = fragment;
		
		initData();
	}
	
	//--------------------------------------------------点击event：跳转到“个人动态”
	private void intentToTrends(){
		Intent intent = new Intent(activity,GeRenWeiBoActivity.class);
		// The request code 123 is used so that the result comes back to the fragment's
		// onActivityResult.
		fragment.startActivityForResult(intent, 123);
	}
	
	//--------------------------------------------------点击event：跳转到“关注”
	private void intentToCares(){
		Intent intent = new Intent(activity,FriendsAndFansActivity.class);
		// The follow and fan entries open the same screen; this extra is 1 here and 2 in
		// intentToFans, which tells the two apart.
		intent.putExtra("intent_signal", 1);
		fragment.startActivity(intent);
	}
	
	//--------------------------------------------------点击event：跳转到“粉丝”
	private void intentToFans(){
		Intent intent = new Intent(activity,FriendsAndFansActivity.class);
		intent.putExtra("intent_signal", 2);
		fragment.startActivity(intent);
	}
}
