/*
 * Lists the user's driver orders page by page and lets the user select several and delete them.
 * myLoadData posts a page number and appends the returned rows to mList. For each new row it adds
 * a matching {id, isSelected} entry to list, and both lists go to DriverOrderAdapter. delete,
 * cancel, selectAll and unSelectAll each set an adapter option code and call notifyDataSetChanged.
 * deleteItem joins the selected ids and asks for confirmation, then deleteDingDanAll posts them.
 * On success it sets the shared DaiJiaInfo.isReflesh flag so that refresh reloads page one, and
 * the host reacts through noDeleteButton and deleteOk.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DriverFragment extends Fragment {
	/**
	 * Last value passed to onHiddenChanged; onResume refreshes only while this is false.
	 */
	private boolean hidden;
	private Context mContext = null;
	private ListView mListView = null;
	private DriverOrderAdapter driverOrderAdapter = null;
	/**
	 * Last page requested; it is set only when the request is actually sent.
	 */
	private int mIntPage = 1;
	/**
	 * Raw order rows accumulated across pages; the adapter renders them after mySetList.
	 */
	private ArrayList<Map<String, Object>> mList = null;
	/**
	 * Selection entries {id, isSelected}, kept index-aligned with mList so that entry i belongs to
	 * order row i.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * True while the checkbox edit mode is on; after each load it decides what noDeleteButton
	 * receives.
	 */
	private boolean isShowDelete = false;

	// “无数据相关”
	private RelativeLayout mRyDriverEmptyShowView = null;
	private ImageView mIvDriverEmptyShowImg = null;
	private TextView mTvDriverEmptyShowText = null;
	// 网络是否可用
	private boolean isNetWorkOk = true;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		return inflater.inflate( R.layout.ordertab_driver, container, false );
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		// mContext must be set before initView and initData, and initView must run first because
		// initData attaches the adapter to mListView.
		super.onActivityCreated( savedInstanceState );
		mContext = getActivity();
		// 初始化数据
		initView();
		initData();
	}

	public void refresh() {
		// Reloads only when some other step raised the shared flag, and clears the flag first so a
		// second call does nothing.
		if ( DaiJiaInfo.isReflesh ) {
			DaiJiaInfo.isReflesh = false;
			mList.clear();
			myLoadData( 1 );// 刷新
		}
	}

	@Override
	public void onHiddenChanged( boolean hidden ) {
		super.onHiddenChanged( hidden );
		this.hidden = hidden;
		// Unlike refresh, becoming visible always reloads page one, whatever the flag says.
		if ( !hidden ) {
			mList.clear();
			myLoadData( 1 );// 刷新
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if ( !hidden ) {
			refresh();
		}
	}

	/**
	 * 创建view
	 */
	private void initView() {
		// The views are looked up through the activity, which works because the fragment layout is
		// attached by the time onActivityCreated runs.
		mListView = (ListView) getActivity().findViewById(
				R.id.order_tab_driver_list_view );

		mRyDriverEmptyShowView = (RelativeLayout) getActivity().findViewById(
				R.id.order_tab_driver_empty_show );
		mIvDriverEmptyShowImg = (ImageView) mRyDriverEmptyShowView
				.findViewById( R.id.activity_empty_default_iv_img );
		mTvDriverEmptyShowText = (TextView) mRyDriverEmptyShowView
				.findViewById( R.id.activity_empty_default_tv_text );
	}

	/**
	 * 创建数据
	 */
	private void initData() {
		mList = new ArrayList<Map<String, Object>>();
		driverOrderAdapter = new DriverOrderAdapter( getActivity(),
				getActivity() ) {

			@Override
			public void myAddListData( int pages ) {
				// Skips the request when the page asked for equals the last requested page, so the
				// same page is not fetched twice.
				if ( mIntPage != pages ) {
					myLoadData( pages );
				}
			}
		};
		driverOrderAdapter.mySetShengYuJiaZaiShu( 0 );
		mListView.setAdapter( driverOrderAdapter );
	}

	/**
	 * 删除
	 */
	public void delete() {
		// Enters edit mode by rebuilding list from mList with every order unselected; option 1
		// makes the adapter show the checkboxes.
		isShowDelete = true;
		list.clear();
		if ( mList != null && mList.size() > 0 ) {
			for ( int i = 0; i < mList.size(); i++ ) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put( "id", mList.get( i ).get( "oid" ).toString() );
				map.put( "isSelected", false );
				list.add( map );
			}
		}
		driverOrderAdapter.setList( list );
		driverOrderAdapter.setOptions( 1 );
		driverOrderAdapter.notifyDataSetChanged();
	}

	public abstract void noDeleteButton( boolean isShow );

	public void cancel() {
		// Option 2 hides the checkboxes and returns clicks to the detail page; the selection
		// entries are left as they are.
		isShowDelete = false;
		driverOrderAdapter.setOptions( 2 );
		driverOrderAdapter.notifyDataSetChanged();
	}

	/**
	 * 全选
	 */
	public void selectAll() {
		for ( int i = 0; i < list.size(); i++ ) {
			Map<String, Object> map = list.get( i );
			// Each entry is replaced by a new map instead of being changed in place, keeping the
			// id and forcing the flag.
			Map<String, Object> temMap = new HashMap<String, Object>();
			temMap.put( "id", map.get( "id" ) );
			temMap.put( "isSelected", true );
			list.set( i, temMap );
		}
		driverOrderAdapter.setList( list );
		driverOrderAdapter.setOptions( 3 );
		driverOrderAdapter.notifyDataSetChanged();
	}

	/**
	 * 取消全选
	 */
	public void unSelectAll() {
		for ( int i = 0; i < list.size(); i++ ) {
			Map<String, Object> map = list.get( i );
			Map<String, Object> temMap = new HashMap<String, Object>();
			temMap.put( "id", map.get( "id" ) );
			temMap.put( "isSelected", false );
			list.set( i, temMap );
		}
		driverOrderAdapter.setList( list );
		driverOrderAdapter.setOptions( 4 );
		driverOrderAdapter.notifyDataSetChanged();
	}

	/**
	 * 删除选中的项
	 */
	public void deleteItem() {
		// Collects the selected ids as a comma-separated string; for example, with ids 7, 8 and 9
		// and only 7 and 9 selected, "7,9," is trimmed to "7,9".
		String ids = "";
		if ( netWorkRequestToShow() ) {

			List<Map<String, Object>> lists = driverOrderAdapter.getList();
			if ( !lists.isEmpty() ) {
				for ( int i = 0; i < lists.size(); i++ ) {
					Map<String, Object> map = lists.get( i );
					if ( map.containsKey( "isSelected" ) || map.containsKey( "id" ) ) {
						boolean isSelected = (Boolean) map.get( "isSelected" );
						if ( isSelected ) {
							ids = ids + map.get( "id" ) + ",";
						}
					}
				}
				if ( ids.length() > 0 ) {
					ids = ids.substring( 0, ids.length() - 1 );
				}
			}

			// Copied into a final variable so that the dialog listener can capture it.
			final String idsString = ids;
			if ( idsString.isEmpty() ) {
				// 订单列表不能为空
				ToastUtils.showToast("请选择要删除的订单" );
			} else {
				// 选择是否删除订单
				ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder( mContext );
				builder.setTitle( "" );
				builder.setMessage( "确定删除所选订单？" );
				builder.setPositiveButton( "确定删除", new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int which ) {

						deleteDingDanAll( idsString );
					}
				} );

				builder.setNegativeButton( "取消", null );
				// 显示窗口
				builder.create().show();
			}
		}
	}

	/**
	 * 删除所选的订单
	 * 
	 * @param ids
	 */
	public void deleteDingDanAll( String ids ) {
		if ( netWorkRequestToShow() ) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			// All selected ids travel in one "oid" parameter as the comma-joined string.
			tempMap.put( "oid", ids );

			// 构造网络连接
			String myStrUrl = MyNewServletUtils.DaiJia + MyNewServletUtils.Owner_Ordermore_Remove;
			new MyBaseNewJieKouAsyncTask( mContext, myStrUrl, tempMap, true ) {
				@Override
				protected void result( String result ) {
					if ( MyString.isEmptyServerData( result ) ) {
						// 服務器沒有返回數據
						noNetShowTiShi( R.string.str_request_network_failed, true );
					} else {
						try {
							JSONObject myJsonResult = new JSONObject( result );
							// A missing code stays at -1 and falls to the default branch, so the
							// response is ignored without any prompt.
							int code = -1;
							if ( myJsonResult.has( "code" ) ) {
								code = myJsonResult.getInt( "code" );
							}
							switch ( code ) {
							case 888:// 网络大哥不好使
								LogUtils.logDebugFor( this, "code 888" );
								// 提示用户没网络
								noNetShowTiShi( R.string.str_request_network_failed, true );
								break;
							case 0:
								ToastUtils.showToast("订单删除成功" );
								// Order matters here: the flag is raised before refresh so that
								// refresh actually reloads page one, after edit mode is closed and
								// the host is told.
								DaiJiaInfo.isReflesh = true;
								DriverFragment.this.cancel();// 取消所有编辑状态
								deleteOk();// 在主页面取消按钮变为编辑
								refresh();// 刷新页面
								break;
							default:
								break;
							}
						} catch ( JSONException e ) {
							e.printStackTrace();
						}

					}

				}
			}.execute( "" );
		}
	}

	/**
	 * 加载数据
	 * 
	 * @param page
	 */
	private void myLoadData( int page ) {
		if ( netWorkRequestToShow() ) {
			// mIntPage changes only once the network check passes, so a failed check lets the same
			// page be requested again.
			mIntPage = page;
			String url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_GETORDERS;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put( "page", mIntPage );
			// Page one starts a fresh list, so both the order rows and the selection entries are
			// emptied before the request.
			if ( mIntPage == 1 ) {
				mList.clear();
				list.clear();
			}
			new MyBaseNewJieKouAsyncTask( mContext, url, map, true ) {
				@Override
				protected void result( String result ) {
					LogUtils.logDebugFor( this, "DriverOrder——result" + result + ";" );
					if ( MyString.isEmptyServerData( result ) ) {
						// Rebinds whatever rows are already held so that the adapter stays
						// consistent even when the response is empty.
						driverOrderAdapter.mySetList( mList );
						// 服務器沒有返回數據
						noNetShowTiShi( R.string.str_request_network_failed, true );
					} else {
						try {
							JSONObject resultJson = new JSONObject( result );
							if ( resultJson.has( "code" ) ) {
								switch ( resultJson.getInt( "code" ) ) {
								case 0:
									ArrayList<Map<String, Object>> List1 = new ArrayList<Map<String, Object>>();
									if ( resultJson.has( "data" ) ) {
										mList = JsonUtils.appendJsonArray(
												resultJson.getJSONArray( "data" ).toString(), mList );
										// The same array is also parsed into a fresh List1, so
										// that only this page's rows receive new selection entries
										// and the two lists stay aligned.
										List1 = JsonUtils.appendJsonArray(
												resultJson.getJSONArray( "data" ).toString(), List1 );
									}
									LogUtils.logDebugFor( this, "mList.size() = " + mList.size() + ";" );
									// An empty mList after a successful load shows the empty-list
									// prompt with the non-network image and tells the host true.
									if ( mList != null && mList.size() != 0 ) {
										for ( int i = 0; i < List1.size(); i++ ) {
											Map<String, Object> map = new HashMap<String, Object>();
											map.put( "id", List1.get( i ).get( "oid" ).toString() );
											map.put( "isSelected", false );
											list.add( map );
										}
										List1.clear();
										LogUtils.logDebugFor( this, "list.size() = " + list.size() + ";" );
										driverOrderAdapter.setList( list );
										driverOrderAdapter.mySetList( mList );
										// With rows present, the host gets the current edit-mode
										// state; new entries start unselected even in edit mode.
										if ( isShowDelete ) {
											noDeleteButton( true );
										} else {
											noDeleteButton( false );
										}
									} else {
										noNetShowTiShi( R.string.str_dingdan_request_list_empty, false );
										noDeleteButton( true );
									}

									break;

								default:
									break;
								}
							}
						} catch ( Exception e ) {
							// 加载数据失败
							noNetShowTiShi( R.string.str_request_network_failed, true );
							e.printStackTrace();
						}
					}

				}
			}.execute( "" );
		}
	}

	/**
	 * 提示用户网络的错误信息
	 */
	public boolean netWorkRequestToShow() {
		// Called before every request: on success it hides the empty view and shows the list, and
		// otherwise it shows the network-failure prompt; the result decides whether the request
		// goes ahead.
		if ( NetWorkUtil.isNetworkAvailable( mContext ) ) {
			isNetWorkOk = true;
			// 如果网络好的好使，就让它显示网络好的

			mRyDriverEmptyShowView.setVisibility( View.GONE );
			mListView.setVisibility( View.VISIBLE );

		} else {
			// 没网络，显示无网络提示
			isNetWorkOk = false;
			noNetShowTiShi( R.string.str_request_network_failed, true );
		}
		return isNetWorkOk;
	}

	/**
	 * 显示无网络时的提示
	 * 
	 * @param mStr
	 */
	public void noNetShowTiShi( int mStr, boolean isNetOrOhter ) {
		// Swaps the list for the empty view; mStr is a string resource id, and isNetOrOhter picks
		// image 1 for network failures and image 2 for other cases such as an empty list.
		mRyDriverEmptyShowView.setVisibility( View.VISIBLE );
		mListView.setVisibility( View.GONE );

		if ( isNetOrOhter ) {// 显示网络时的图片
			mIvDriverEmptyShowImg.setImageResource( R.drawable.empty_default_iv_img1 );
		} else {
			// 显示不是网络时的图片
			mIvDriverEmptyShowImg.setImageResource( R.drawable.empty_default_iv_img2 );
		}

		mTvDriverEmptyShowText.setText( mStr );
	}

	public abstract void deleteOk();

}
