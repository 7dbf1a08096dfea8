package com.quadevik.shopstmp;

import android.app.Activity;
import com.quadevik.stubserver.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenAllTmpTest {
	@Test
	public void openAll() throws Exception {
		StubServer.start();
		String[] names = {
"com.quadevik.activity.XianShiTeHui.LieBiao.QiCheGaiZhuangShangJiaLieBiaoActivity",
"com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi.HuoDongDiTuMoShiActivity",
"com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity",
"com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaActivity",
"com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity",
"com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.CarProductDetailActivity",
"com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopServiceContentActivity",
"com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.EnterQuadeVikActivity",
"com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingActivity",
"com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingMapActivity",
"com.quadevik.activity.XianShiTeHui.SouSuo.SouSuoFuWuActivity",
"com.quadevik.activity.XianShiTeHui.Pay.HuoDongPayActivity",
"com.quadevik.activity.DingDan.QuanBuDingDanActivity",
"com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity",
"com.quadevik.activity.DingDanPingJia.DingDanPingJiaActivity",
"com.quadevik.activity.paonanxiche.OrderActivity",
"com.quadevik.activity.paonanxiche.LocationActivity",
"com.quadevik.activity.paonanxiche.OrderDetailActivity",
"com.quadevik.activity.attention.ShopAttentionListActivity",
"com.quadevik.activity.comment.DocCommentActivtity",
"com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity",
"com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu.FaBuDongTaiActivity",
"com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu.WeiBoFaBuActivity",
"com.quadevik.activity.TuiGuangYe.TuiGuangYeActivity",
		};
		for (String n : names) {
			try {
				Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n)).setup();
				System.out.println("OPENTMP ok " + n);
			} catch (Throwable t) {
				Throwable c = t;
				while (c.getCause() != null) c = c.getCause();
				StackTraceElement at = null;
				for (StackTraceElement e : c.getStackTrace()) { if (e.getClassName().startsWith("com.quadevik")) { at = e; break; } }
				System.out.println("OPENTMP FAIL " + n + " : " + c + " @ " + at);
			}
		}
	}
}
