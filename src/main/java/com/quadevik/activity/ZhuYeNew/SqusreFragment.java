/*
 * Shows a discovery tab with three entries and two red-dot indicators. onActivityCreated finds the
 * views and sets their click listeners. The dots follow the shared flag
 * MyHandlerSafeInfo.mIsShowMsgCheLeDian, which is reread each time the tab resumes or is shown
 * while not hidden. Opening the first entry clears that flag. The second entry opens the friend
 * list only for a logged-in user, and otherwise opens a guest login screen.
 */
package com.quadevik.activity.ZhuYeNew;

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
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.activity.NearFriend.NearFriendActivity;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.activity.ZhuYeNew.personal.subActivity.personInfo.UserUtils;

public class SqusreFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener {
	private TextView mTxCheYouQuan = null;
	private TextView mTxCheYouLu = null;
	private TextView mTxNearPeople = null;
	private Intent intent = null;
	/**
	 * Mirrors onHiddenChanged so onResume skips the red-dot refresh while the tab is hidden.
	 */
	private boolean hidden = false;
	private ImageView mTitlePoint;
	private ImageView mNewCheYouQuanPoint;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.maintab_square, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The root view consumes every touch, because onTouch returns true, so touches on its
		// empty area are not passed on to views underneath.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	private void initView() {

		mTxCheYouQuan = (TextView) getView().findViewById(
				R.id.activity_maintab_square_che_you_quan_tx);// 车友圈
		mTxCheYouLu = (TextView) getView().findViewById(
				R.id.activity_maintab_square_che_you_lu_tx);// 车友录
		mTxNearPeople = (TextView) getView().findViewById(
				R.id.activity_maintab_square_near_people_tx);//附近的人
		
		mTitlePoint = (ImageView)getView().findViewById(R.id.activity_maintab_square_faxian_title_newinfo_point);
		mNewCheYouQuanPoint = (ImageView)getView().findViewById(R.id.activity_maintab_square_cheyouquan_newinfo_point);
		
		
		mTxCheYouQuan.setOnClickListener(this);
		mTxCheYouLu.setOnClickListener(this);
		mTxNearPeople.setOnClickListener(this);
	}

	private void refresh() {
		myIsShowHongDian();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (!hidden) {
			refresh();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hidden) {
			refresh();
		}
	}
	
	/**
	 * 是否需要显示红点
	 */
	public void myIsShowHongDian(){
		// INVISIBLE hides the dots but keeps their layout space.
		if(MyHandlerSafeInfo.mIsShowMsgCheLeDian){
			mTitlePoint.setVisibility(View.VISIBLE);
			mNewCheYouQuanPoint.setVisibility(View.VISIBLE);
		}else{
			mTitlePoint.setVisibility(View.INVISIBLE);
			mNewCheYouQuanPoint.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_maintab_square_che_you_quan_tx:// 车友圈
			// The flag is cleared before the screen opens, so the dots are hidden on the next
			// refresh after returning.
			MyHandlerSafeInfo.mIsShowMsgCheLeDian = false;
			intent = new Intent(getActivity(),
					NearbyInfoListActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_maintab_square_che_you_lu_tx:// 车友录
			
			if (UserUtils.isUserLogin(getActivity())) {//已登录
				
				intent = new Intent(getActivity(),
						FriendsAndFansActivity.class);
			} else {
				// This activity is stored in static fields of YouKeInfoUtils before the guest
				// login screen starts.
				YouKeInfoUtils.mContext = getActivity();
				YouKeInfoUtils.mActivityLast = getActivity();
				intent = new Intent(getActivity(), YouKeDengLuActivity.class);
				
			}

			startActivity(intent);
			break;
		case R.id.activity_maintab_square_near_people_tx:// 附近的人
			intent = new Intent(getActivity(),
					NearFriendActivity.class);
			startActivity(intent);
			break;
		}
	}
}
