package com.quadevik.activity.XiaoXiZhongXin;

import com.quadevik.activity.LiaoTianGuanZhu.GuanZhuMsgActivity;

/**
 * 消息中心：关注消息和系统通知（NOTICE 表，含到期提醒和官方消息）的列表，
 * 通知栏消息点开后进入此页。列表与点击处理就是 GuanZhuMsgActivity 的。
 */
public class XiaoXiZhongXinActivity extends GuanZhuMsgActivity {
}
