/*
 * Square tab fragment with three entries: cheYouQuanText clears AppState.loadFlag and opens the
 * nearby info list, cheYouLuText opens friends and fans when logged in or the login screen
 * otherwise, and nearPeopleText opens nearby friends. Two red dots mirror AppState.loadFlag and
 * are refreshed on resume or on becoming visible, while not hidden. The root view consumes every
 * touch.
 */
package com.quadevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.activity.NearFriend.NearFriendActivity;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.common.AppState;

public class SqusreFragment extends Fragment implements View.OnClickListener,View.OnTouchListener{
	/**
	 * Last value passed to onHiddenChanged; it starts false, so onResume refreshes the dots until
	 * the fragment is first hidden.
	 */
	private boolean hidden;
	private ImageView newInfoFaxianPoint;
	private ImageView newInfoCheyouquanPoint;
	private TextView cheYouQuanText;		// 车友圈
	private TextView cheYouLuText;			// 车友路
	private TextView nearPeopleText;		// 附近的人
	private Intent intent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.maintab_square, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Views are looked up here, after onCreateView, because initViews reads them through
		// getView().
		initViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);	// 拦截事件
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes each touch on the root view so it is not passed on to parent
		// views.
		return true;
	}

	
	private void initViews(){
		
		cheYouQuanText = (TextView) getView().findViewById(R.id.activity_maintab_square_che_you_quan_tx);
		cheYouLuText = (TextView) getView().findViewById(R.id.activity_maintab_square_che_you_lu_tx);
		nearPeopleText = (TextView) getView().findViewById(R.id.activity_maintab_square_near_people_tx);
		
		
		newInfoFaxianPoint = (ImageView) getView().findViewById(R.id.activity_maintab_square_faxian_title_newinfo_point);
		newInfoCheyouquanPoint = (ImageView) getView().findViewById(R.id.activity_maintab_square_cheyouquan_newinfo_point);
		
		cheYouQuanText.setOnClickListener(this);
		cheYouLuText.setOnClickListener(this);
		nearPeopleText.setOnClickListener(this);
	}
	
	private void refreshNewInfo() {
		updateNewInfoPoints();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (false == hidden) {
			refreshNewInfo();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (false == hidden) {
			// A hidden fragment is refreshed later, by onHiddenChanged(false).
			refreshNewInfo();
		}
	}
	
	/**
	 * 更新新资讯小红点
	 */
	public void updateNewInfoPoints() {	
		// One flag drives both dots, so they are always shown or hidden together.
		if (AppState.loadFlag) {//有新资讯
			newInfoFaxianPoint.setVisibility(View.VISIBLE);
			newInfoCheyouquanPoint.setVisibility(View.VISIBLE);
		}else {
			newInfoFaxianPoint.setVisibility(View.INVISIBLE);
			newInfoCheyouquanPoint.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_maintab_square_che_you_quan_tx:	// 车友圈
			// The dots are not updated here; they hide at the next refresh.
			AppState.loadFlag = false;
			intent = new Intent(getActivity(), NearbyInfoListActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_maintab_square_che_you_lu_tx:	// 车友路
			
			if (UserInfoUpdater.hasUserLoggedIn(getActivity())) {//点击时验证是否登录
				intent = new Intent(getActivity(), FriendsAndFansActivity.class);
			} else {				
				// Before the login screen opens, the current activity is stored in the p package's
				// AppState as both appContext and currentActivity.
				com.quadevik.p.AppState.appContext = getActivity();
				com.quadevik.p.AppState.currentActivity = getActivity();
				intent = new Intent(getActivity(), UserLoginActivity.class);
				
			}
			// intent is a field reused across clicks; each branch sets it before this call.
			startActivity(intent);
			break;
		case R.id.activity_maintab_square_near_people_tx:	// 附近
			intent = new Intent(getActivity(),NearFriendActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	
	
	
}
