/*
 * Holds the analytics event IDs used across the app and wraps the Umeng MobclickAgent calls that
 * report them. Screens call onResume and onPause from their own lifecycle with the same page tag,
 * so the agent can pair each page start with its end. They call onEvent with one of the constants
 * when the user takes the matching action. The class keeps no state of its own, and every method
 * forwards straight to the static agent.
 */
package com.quadevik.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Static helpers only. The constants are event IDs passed unchanged to onEvent, and each is a
 * distinct string whose trailing digits rise by one per constant in declaration order, so a new
 * event should take the next unused suffix. Two entries carry the same consultant-lookup label but
 * sit in different sections, and they keep separate IDs so the agent counts them apart.
 */
public class MyUmengUtils {
	
	// 新登录
	public static final String mStrXinDengLu = "20130701100001";
	// 用户默认登录
	public static final String mStrYongHuMoRenDengLu = "20130701100002";
	// 新注册
	public static final String mStrXinZhuCe = "20130701100003";
	// 新密码找回
	public static final String mStrXinMiMaZhaoHui = "20130701100004";
	// 新申述
	public static final String mStrXinShenShu = "20130701100005";
	// 二维码扫描
	public static final String mStrCheLeXiXiErWeiMaShaoMiao = "20130701100006";
	// 品牌车系选择
	public static final String mStrCheLeXiXiPu_JingXiXuanZe = "20130701100007";
	// 距离排序
	public static final String mStrCheLeXiXiJuLiPaiXu = "20130701100008";
	// 价格排序
	public static final String mStrCheLeXiXiJiaGePaiXu = "20130701100009";
	// 人气排序
	public static final String mStrCheLeXiXiRenQiPaiXu = "20130701100010";
	// 优惠券领取
	public static final String mStrCheLeXiXiYouHuiQuanLingQu = "20130701100011";
	// 商家详情
	public static final String mStrCheLeXiXiShangJiaXiangQing = "20130701100012";
	// 地图模式
	public static final String mStrCheLeXiXiDiTuMoShi = "20130701100013";
	// 领用记录
	public static final String mStrCheLeXiXiLingYongJiLu = "20130701100014";
	// 评价记录
	public static final String mStrCheLeXiXiPingJiaJiLu = "20130701100015";
	// 账户管理
	public static final String mStrCheLeXiXiZhangHaoGuanLi = "20130701100016";
	// 添加车辆
	public static final String mStrWeiZhangChaXunTianJiaCheLiang = "20130701100017";
	// 修改车辆
	public static final String mStrWeiZhangChaXunXiuGaiCheLiang = "20130701100018";
	// 历史查询记录
	public static final String mStrWeiZhangChaXunLiShiChaXuJiLu = "20130701100019";
	// 新增城市
	public static final String mStrWeiZhangChaXunTianJiaChaXuChengShi = "20130701100020";
	// 删除城市
	public static final String mStrWeiZhangChaXunShanChuChengShi = "20130701100021";
	// 事故记录
	public static final String mStrShiGuBaoAnShiGuJiLu = "20130701100022";
	// 事故地点地图
	public static final String mStrShiGuBaoAnShiGuoDiDianDiTu = "20130701100023";
	// 查看该公司顾问
	public static final String mStrShiGuBaoAnChaKanGaiGongSiGuWen = "20130701100024";
	// 查看保险公司电话
	public static final String mStrShiGuBaoAnChaKanBaoXianGongSiDianHua = "20130701100025";
	// 故障救援记录
	public static final String mStrGuZhangJiuYuanJiLu = "20130701100026";
	// 故障地点地图
	public static final String mStrGuZhangJiuYuanDiDianDiTu = "20130701100027";
	// 查看该公司顾问
	public static final String mStrGuZhangJiuYuanChaKanGaiGongSiGuWen = "20130701100028";
	// 位置地图
	public static final String mStrWoDeFuWuShangWeiZiDiTu = "20130701100029";
	// 地图导航
	public static final String mStrWoDeFuWuShangDiTuDaoHang = "20130701100030";
	// 我的SA
	public static final String mStrWoDeFuWuShangWoDeSA = "20130701100031";
	// 维修询价记录
	public static final String mStrWoDeFuWuShangWeiXiuXunJiaJiLu = "20130701100032";
	// 维修询价发送
	public static final String mStrWoDeFuWuShangWeiXiuXunJiaFaSong = "20130701100033";
	// 维修预约记录
	public static final String mStrWoDeFuWuShangWeiXiuYuYueJiLu = "20130701100034";
	// 维修预约发送
	public static final String mStrWoDeFuWuShangWeiXiuYuYueFaSong = "20130701100035";
	// 意见反馈
	public static final String mStrWoDeFuWuShangYiJianFanKui = "20130701100036";
	// 广告活动
	public static final String mStrWoDeFuWuShangGuangGaoHuoDong = "20130701100037";
	// 车名片车的资料
	public static final String mStrCheMingPianCheDeZiLiao = "20130701100038";
	// 保养提醒列表
	public static final String mStrCheMingPianBaoYangTiXingLieBiao = "20130701100039";
	// 设置保养到期
	public static final String mStrCheMingPianBaoYangTiXingSheZhiBaoYangDaoQi = "20130701100040";
	// 保险提醒设置保险到期
	public static final String mStrCheMingPianBaoXianTiXingSheZhiBaoXianDaoQi = "20130701100041";
	// 保险提醒重新设定保险时间
	public static final String mStrCheMingPianBaoXianTiXingChongXinSheDingBaoXianShiJian = "20130701100042";
	// 保险提醒询问保险价格
	public static final String mStrCheMingPianBaoXianTiXingXunWenBaoXianJiaGe = "20130701100043";
	// 年检提醒设置年检到期编辑
	public static final String mStrCheMingPianNianJianTiXingSheZhiNianJianDaoQiBianJi = "20130701100044";
	// 年检提醒重新设定年检时间
	public static final String mStrCheMingPianNianJianTiXingChongXinSheDingNianJianShiJian = "20130701100045";
	// 年检提醒年检待办
	public static final String mStrCheMingPianNianJianTiXingNianJianDaiBan = "20130701100046";
	// 我的私人顾问
	public static final String mStrCheYouGuangChangWoDeSiRenGuWen = "20130701100047";
	// 我的车友
	public static final String mStrCheYouGuangChangWoDeCheYou = "20130701100048";
	// 附近车友
	public static final String mStrCheYouGuangChangFuJinCheYou = "20130701100049";
	// 车友查找
	public static final String mStrCheYouGuangChangChaZhao = "20130701100050";
	// 周边信息即时
	public static final String mStrCheYouGuangChangZhouBianXinXiJiShi = "20130701100051";
	// 周边信息筛选
	public static final String mStrCheYouGuangChangZhouBianXinXiShaiXuan = "20130701100052";
	// 车友信息
	public static final String mStrCheYouGuangChangCheYouXinXi = "20130701100053";
	// 服务信息
	public static final String mStrCheYouGuangChangFuWuXinXi = "20130701100054";
	// 设置我的账户管理更换密码
	public static final String mStrSheZhiWoDeZhangHaoGuangLiGengHuanMiMa = "20130701100055";
	// 设置我的账户管理更换手机号
	public static final String mStrSheZhiWoDeZhangHaoGuangLiGengHuanShouJiHao = "20130701100056";
	// 设置交友主页管理
	public static final String mStrSheZhiJiaoYouZhuYeGuangLi = "20130701100057";
	// 设置检测版本更新
	public static final String mStrSheZhiJianCeBanBenGengXin = "20130701100058";
	// 设置清除缓存
	public static final String mStrSheZhiQingChuHuanCun = "20130701100059";
	// 设置意见反馈
	public static final String mStrSheZhiYiJianFanKui = "20130701100060";
	// 设置评分
	public static final String mStrSheZhiPinFen = "20130701100061";
	// 设置退出登录
	public static final String mStrSheZhiTuiChuDengLu = "20130701100062";
	
	/**
	 * Call from a screen's resume callback. The session hook runs first, then the page start named
	 * by PAGETAG; the same tag has to reach onPause later, or that page visit is left unclosed.
	 */
	public static void onResume(Context mContext, String PAGETAG){
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart(PAGETAG);
	}
	
	/**
	 * Mirror of onResume for the pause callback: it closes the session hook for this context and
	 * ends the page started under the same PAGETAG.
	 */
	public static void onPause(Context mContext, String PAGETAG){
		MobclickAgent.onPause(mContext);
		MobclickAgent.onPageEnd(PAGETAG);
	}
	
	/**
	 * Records one occurrence of an event. Nothing here checks that onEventId is one of the
	 * constants above, so any string is forwarded as given.
	 */
	public static void onEvent(Context mContext, String onEventId){
		MobclickAgent.onEvent(mContext, onEventId);
	}
}
