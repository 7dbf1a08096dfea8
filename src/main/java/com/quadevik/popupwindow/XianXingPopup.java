/*
 * Full-screen dimmed dialog that shows a rule entry for a plate number and may offer a button to
 * edit the plate. The constructor inflates home_xian_xing_dialog, finds the views, configures the
 * window, and binds XianXingCloseClick to the close image and XianXingEditClick to the edit
 * button. showAtLocation3 stores the model and plate, fills the views in fillData and centers the
 * window. Taps on the full-screen root go to XianXingTouch, which reads xianXingDialogRl to tell
 * inside from outside. context and activity stay package-private for XianXingEditClick.
 */
package com.quadevik.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.model.SimpleInfoModel;

/**
 * 查看限行规则，并提示是否进行车牌号编辑的弹窗
 */
public class XianXingPopup extends PopupWindow {

	/**
	 * Used to inflate the layout and, through XianXingEditClick, to start activities.
	 */
	Context context;

	/**
	 * fillData's login check uses this, and XianXingEditClick passes it to createLoginIntent.
	 */
	Activity activity;

	/**
	 * May be null. fillData then skips every rule view, and those views keep what the previous
	 * show set.
	 */
	private SimpleInfoModel simpleInfo;

	/**
	 * Used only in the title, where a null value shows as the text null.
	 */
	private String carNum;

	// 用于触摸off popupwindow时判断坐标
	private View dialogRootView;
	/**
	 * XianXingTouch treats this view's rectangle as inside the dialog.
	 */
	View xianXingDialogRl;//包含内容的矩形框布局

	// element init
	private TextView xianXingShiDuanTv;	//限制范围:
	private TextView xianXingQuYuTv;	//实际显示在限制范围后方，输入实际值显示
	private TextView xianXingCheLiangTv;//实际显示在限制车辆范围后方，输入实际值显示
	private TextView xianXingGuiZeTv;	//	规则文本内容

	private TextView carEditBtn;		//编辑车牌号按钮
	/**
	 * Shown and hidden together with carEditBtn.
	 */
	private View btnLine;	//修改车牌号和知道了按钮间隔线
	private ImageView closeImg;

	private TextView xianXingQuYuLableTv;	//   限制区域：此文字
	private TextView xianXingCheLiangLableTv;
	private TextView titleTv;	//弹窗标题，显示车牌号

    /**
     *构造函数，进行基本的初始化
     */
	public XianXingPopup(Context context, Activity activity) {
		super(context);
		this.context = context;
		this.activity = activity;
		// bindListeners uses closeImg and carEditBtn, which initViews finds, so initViews must run
		// first.
		initViews();
		bindListeners();
	}

    /**
     * 点击事件的监听
     */
	private void bindListeners() {

		closeImg.setOnClickListener(new XianXingCloseClick(this));

		carEditBtn.setOnClickListener(new XianXingEditClick(this));
	}

	final void dismissPopup() {
		this.dismiss();
	}

    /**
     * 初始化控件对象
     */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this.context);

		//          1.pop的rootview
		View popupWindow_view = inflater.inflate(R.layout.home_xian_xing_dialog, null);
		// This root fills the window and receives the outside-touch listener, while
		// xianXingDialogRl supplies the bounds.
		dialogRootView = popupWindow_view.findViewById(R.id.dialog_rootview);

		//          2.真正显示内容的rl
		this.xianXingDialogRl = popupWindow_view.findViewById(R.id.xian_xing_dialog_rl);
		this.setContentView(popupWindow_view);

		//7.填充界面数据

		this.xianXingShiDuanTv = (TextView) popupWindow_view.findViewById(R.id.xian_xing_shi_duan_tv);

		this.xianXingQuYuLableTv = (TextView) popupWindow_view.findViewById(R.id.xian_xing_qu_yu_lable_tv);
		this.xianXingQuYuTv = (TextView) popupWindow_view.findViewById(R.id.xian_xing_qu_yu_tv);

		this.xianXingCheLiangLableTv = (TextView) popupWindow_view.findViewById(R.id.xian_xing_che_liang_lable_tv);
		this.xianXingCheLiangTv = (TextView) popupWindow_view.findViewById(R.id.xian_xing_che_liang_tv);

		this.xianXingGuiZeTv = (TextView) popupWindow_view.findViewById(R.id.xian_xing_gui_ze_tv);

		//3.编辑车牌号的按钮
		this.titleTv = (TextView) popupWindow_view.findViewById(R.id.xian_xing_title);
		this.carEditBtn = (TextView) popupWindow_view.findViewById(R.id.car_edit_btn);
		this.closeImg = (ImageView) popupWindow_view.findViewById(R.id.colse_img);
		this.btnLine = popupWindow_view.findViewById(R.id.btn_line);

		//          1.设置屏宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.popWindowStyle);

		//          4.设置半透明黑
		this.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
		// A focusable window takes key input away from the activity while it is shown.
		this.setFocusable(true);

		//          3.触摸自身外的监听
		dialogRootView.setOnTouchListener(new XianXingTouch(this));

	}

    /**
     * 于屏幕中间位置弹出限行信息
     * @param parent
     * @param simpleInfo
     * @param carNum
     */
	public void showAtLocation3(View parent, SimpleInfoModel simpleInfo,
			String carNum) {
		// These are kept in fields because fillData reads them instead of taking parameters.
		this.simpleInfo = simpleInfo;
		this.carNum = carNum;
		// 为显示data 数据赋值
		fillData();
		LogUtils.logInfo("date", "--show--chooseCity--" + carNum);
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

    /**
     * 填充限行信息
     */
	private void fillData() {
		//1.设置弹窗标题
		titleTv.setText(carNum + "\u9650\u884c\u89c4\u5219");
		//2.设置弹窗内容
		if (simpleInfo != null) {
			// This branch is reached only with a non-null model. The time text is set without an
			// emptiness check, unlike area and vehicles.
			xianXingShiDuanTv.setText(simpleInfo.getShiDuan());
			// The label and the value are hidden as a pair when the area text is empty, so a label
			// never shows without its value. The vehicle pair below follows the same rule.
			if (StringUtils2.isEmpty(simpleInfo.getQuYu())) {
				xianXingQuYuLableTv.setVisibility(View.GONE);
				xianXingQuYuTv.setVisibility(View.GONE);
			} else {
				xianXingQuYuLableTv.setVisibility(View.VISIBLE);
				xianXingQuYuTv.setVisibility(View.VISIBLE);
				xianXingQuYuTv.setText(simpleInfo.getQuYu());
			}
			if (StringUtils2.isEmpty(simpleInfo.getCheLiang())) {
				xianXingCheLiangLableTv.setVisibility(View.GONE);
				xianXingCheLiangTv.setVisibility(View.GONE);
			} else {
				xianXingCheLiangLableTv.setVisibility(View.VISIBLE);
				xianXingCheLiangTv.setVisibility(View.VISIBLE);
				xianXingCheLiangTv.setText(simpleInfo.getCheLiang());
			}
			// This is set with no emptiness check, so an empty rule shows as blank text.
			xianXingGuiZeTv.setText(simpleInfo.getGuiZe());
		}
		//3.修改车牌号按钮显示逻辑
		UserInfo user = new UserInfo();
		// The user record is loaded here only to get userId for the car lookup below, and it is
		// cleared at the end.
		user.loadLastLoginUser();
		// Button rule: a logged-out user sees the button, and a logged-in user sees it only when
		// the saved car's plate is empty. For example, a car with no plate entered shows the
		// button.
		if (UserInfoUpdater.hasUserLoggedIn(activity)) {
			if (StringUtils2.isEmpty(new CarInfoDao().loadCar(user.userId)
					.getChePaiHao())) {
				carEditBtn.setVisibility(View.VISIBLE);
				btnLine.setVisibility(View.VISIBLE);
			} else {
				carEditBtn.setVisibility(View.GONE);
				btnLine.setVisibility(View.GONE);
			}
		} else {
			carEditBtn.setVisibility(View.VISIBLE);
			btnLine.setVisibility(View.VISIBLE);
		}

		// clear runs on every path once the button state has been set.
		user.clear();
	}

}
