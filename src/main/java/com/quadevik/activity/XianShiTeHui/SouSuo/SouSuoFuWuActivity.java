package com.quadevik.activity.XianShiTeHui.SouSuo;

import com.quadevik.activity.Base.BaseActivity;

/**
 * 搜索服务
 */

public class SouSuoFuWuActivity extends BaseActivity {

}
