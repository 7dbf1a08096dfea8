/*
 * Lets a user edit one stored car: on creation it looks up the user id and uuid, reads the car id
 * from the intent, fetches the car's details from the server and fills the plate, frame, engine,
 * model, date and maintenance-interval views. Each date row opens a picker that checks the choice
 * against the current time and the purchase date, keeping a label in yyyy年MM月dd日 form plus
 * yyyy-MM-dd text and millisecond fields. The confirm button validates the form, works out whether
 * plate or model changed, and posts the car as JSON through myEditCarInfo. Only after a code 0
 * reply does it write the same values into the local CAR and USER tables and finish. A model
 * chosen in another screen arrives through static DataTemper fields, which onResume reads.
 */
package com.quadevik.activity.CheLiang.Edit;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.Temper.DataTemper;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLiang.MyProvincePopupWindow;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.activity.XuanZeCheLiang.XuanZeCheLiangActivity;
import com.quadevik.activity.ZhuYe.MyInfoChangeTag;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.common.ServletUtils;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.utils.MyTimeUtils.JiSuanXiaCiShiJian;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:编辑车辆信息
 * <p/>
 * 类名:CheLiangEditActivity
 */
public class CheLiangEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Activity context handed to dialogs, database helpers, network checks and both inner tasks.
     */
    private Context mContext = CheLiangEditActivity.this;
    private String PAGETAG = "CheLiangEditActivity";
    private RelativeLayout mRLGouCheShiJian = null;
    private RelativeLayout mRLShangCiNianJian = null;
    private RelativeLayout mRLShangCiBaoXian = null;
    private RelativeLayout mRLShangCiBaoYang = null;
    private RelativeLayout mRLBaoYangZhouQi = null;
    private Button mBtnBack = null;
    private LinearLayout mLlXuanZheDiQu = null;
    private TextView mTvDiQu = null;
    private EditText mEditChePai = null;
    private EditText mEditCheJiaHao = null;
    private EditText mEditFaDongJiHao = null;
    private TextView mTvCheXing = null;
    private TextView mTvGouCheShiJiang = null;
    private TextView mTvShangCiNianJian = null;
    private TextView mTvShangCiBaoXian = null;
    private TextView mTvShangCiBaoYang = null;
    private TextView mTvBaoYangZhouQi = null;
    private Button mBtnQueDing = null;
    private DatePickDialog datePickWheelDialog = null;
    /**
     * sendToDBAdapter adds this to each last/next instant it derives from a date string, so those
     * stored values sit 12 hours after the parsed date rather than at the parsed instant itself.
     */
    private long mLongBanTian = 43200000L;//12个小时
    /**
     * These six last/next fields use -1 to mean not yet computed. sendToDBAdapter derives a value
     * only while a field still holds -1, so anything a picker or the confirm button writes first
     * is stored unchanged, without the 12-hour offset.
     */
    private long mLongLastNianJianHaoMiao = -1;//上次年检
    private long mLongLastBaoXianHaoMiao = -1;//上次保险
    private long mLongLastBaoYangHaoMiao = -1;//上次保养
    private long mLongNextBaoXianHaoMiao = -1;//下次保险
    private long mLongNextNianJianHaoMiao = -1;//下次年检
    private long mLongNextBaoYangHaoMiao = -1;//下次保养

    /**
     * Stays -1 until a server date or a picker fills it; the confirm button re-parses it from the
     * purchase label whenever that label shows a date, so the label is what counts at submit time.
     */
    private long mLongBuyCarTime = -1;//购车时间
    /**
     * Purchase date as yyyy-MM-dd text from the server or the picker. myUpData sends its first 10
     * characters with " 00:00:00" appended, and the next-inspection calculations receive it as
     * their second argument.
     */
    private String mStrBuyCarDate = "";//
    /**
     * Plate as entered, rebuilt by isChange from the province label plus the plate field and
     * normalised by xiaoXieZhuanDaXie; checkCarNo, the edit request and the CAR row all use this
     * value.
     */
    private String mStrChePai = "";
    /**
     * mSetData splits this into its first character for the province label and the rest for the
     * plate field, and isChange compares the rebuilt plate against it.
     */
    private String mStrDaChePai = "";//从后台获取的车牌号
    private String mStrCheJiaHao = "";//从后台获取的车架号
    private String mStrFaDongJiHao = "";//从后台获取的发动机号
    /**
     * Frame and engine numbers read from the edit fields when confirm is pressed; empty text is
     * allowed and is sent and stored as is.
     */
    private String mStrNewCheJiaHao = "";
    private String mStrNewFaDongJiHao = "";
    /**
     * Last inspection, insurance and maintenance dates as yyyy-MM-dd text, empty when unknown;
     * they feed the labels in mSetData, the dates sent by myUpData and the derivations in
     * sendToDBAdapter.
     */
    private String mStrLastNianJianRiQi = "";
    private String mStrLastBaoXianRiQi = "";
    private String mStrLastBaoYangRiQi = "";
    /**
     * Kept as text. A dialog pick sets 3, 6 or 12, but it may also hold whatever the server
     * returned, including an empty string.
     */
    private String mIntervalMonth = "6";//保养周期（个月）
    /**
     * Car id from the intent's CarID extra, null when the extra is missing; it keys the detail
     * request, the JSON car object and the CAR row update.
     */
    private String mStrCarId = null;
    /**
     * Starts at 2. isChange sets it to 1 when the plate or model differs, and it is sent as
     * changeStatus; nothing in this activity sets it back to 2.
     */
    private int mIntChangeStaus = 2;//是否更换了车牌或车型
    /**
     * Brand, model and their icon names, first from the server and later replaced by selectCar;
     * they are sent to the server and written to the CAR and USER tables.
     */
    private String mStrPinPai = null;
    private String mStrPinPaiIcon = null;
    private String mStrKuanShi = null;
    private String mStrKuanShiIcon = null;
    /**
     * Credentials passed to YouKeErQiCommon.getCommonZiDuan for the common fields of every
     * request; filled once in onCreate.
     */
    private String mStrUserId = "";
    private String mStrUuId = "";
    /**
     * Instants parsed from the insurance and inspection labels, used only to compare a candidate
     * date against the purchase date and the current time.
     */
    private long mLongShangCiBaoXianMills = -1;//上次保险时间
    private long mLongShangCiNianJianMills = -1;//上次年检时间
    /**
     * Value of the intent's status extra, 0 when absent. Only 1 and 2 make the confirm button ask
     * before submitting a plate or model change.
     */
    private int mIntCarMarkStatus = 0;
    /**
     * Brand and model as loaded from the server, captured by mSetData so isChange can tell whether
     * selectCar later replaced them.
     */
    private String mStrOldPinPai = "";
    private String mStrOldKuanShi = "";

    /**
     * Order matters: the ids must be loaded before mGetData, whose request reads mStrUserId and
     * mStrUuId. myFindView must bind the views before a reply reaches mSetData or a click reaches
     * a listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_che_liang_edit);
        getUserIdUuId();
        getIntentBundle();
        myFindView();
        mGetData();
        myOnClick();
    }

    /**
     * Runs on first start and on every return, including from the model picker, so a model chosen
     * there replaces the current one through selectCar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectCar();
    }

    // 获取userId/uuId
    private void getUserIdUuId() {
        // Asks MyUserDbInfo first. Only if either value comes back empty does it query the USER
        // table for the row flagged as last login, taking uuid from column 0 and user id from
        // column 1 of the first row; with no row both keep what MyUserDbInfo returned.
        MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
        myUserDbInfo.myGetUserInfoLast();
        mStrUserId = myUserDbInfo.mStrUserId;
        mStrUuId = myUserDbInfo.mStrUserUuId;
        myUserDbInfo.myHuiShou();
        if (MyString.isEmptyServerData(mStrUuId) || MyString.isEmptyServerData(mStrUserId)) {
            try {
                DBAdapter db = new DBAdapter(this);
                db.open();
                String sql = "select user_uuid ,user_id " + "from USER where user_lastLogin = 1";
                Cursor cursor = db.search(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mStrUuId = cursor.getString(0);
                    mStrUserId = cursor.getString(1);
                }
                cursor.close();
                db.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void getIntentBundle() {
        // Both extras are optional: without CarID the car id stays null, and without status the
        // mark status stays 0.
        Intent intentReceiver = getIntent();
        if (intentReceiver.hasExtra("CarID")) {
            mStrCarId = intentReceiver.getStringExtra("CarID");
        }
        if (intentReceiver.hasExtra("status")) {
            mIntCarMarkStatus = intentReceiver.getIntExtra("status", 0);
        }
        LogUtils.logDebug(PAGETAG, "车辆Id:" + mStrCarId);
    }

    //更新本地数据库
    private boolean sendToDBAdapter() {
        // Returns true only when both table updates ran without an exception. myUpData calls this
        // after the server accepts the edit, and on false the activity stays open.
        boolean isOk = false;
        // Derived values are filled in only for fields a picker has not already set. Each "last"
        // instant gets the 12-hour offset. Each derived value is guarded by its own field.
        if (mLongBuyCarTime == -1 && !MyString.isEmptyServerData(mStrBuyCarDate)) {
            // The purchase instant gets no 12-hour offset, unlike the last/next values below.
            mLongBuyCarTime = MyTimeUtil.getMillisFromDate(mStrBuyCarDate, "yyyy-MM-dd");
        }
        if (mLongLastNianJianHaoMiao == -1 && !MyString.isEmptyServerData(mStrLastNianJianRiQi)) {
            mLongLastNianJianHaoMiao = MyTimeUtil.getMillisFromDate(mStrLastNianJianRiQi, "yyyy-MM-dd") + mLongBanTian;
        }
        if (mLongNextNianJianHaoMiao == -1 && !MyString.isEmptyServerData(mStrLastNianJianRiQi)) {
            // The next inspection depends on both the last inspection and the purchase date.
            // JiSuanXiaCiShiJian returns it as text, which is then parsed and shifted by 12 hours.
            String strNextNianJian = JiSuanXiaCiShiJian.getXiaCiNianJianShiJian(mStrLastNianJianRiQi, mStrBuyCarDate);
            mLongNextNianJianHaoMiao = JiSuanXiaCiShiJian.getLongFromStrDate(strNextNianJian) + mLongBanTian;
        }
        if (mLongLastBaoXianHaoMiao == -1 && !MyString.isEmptyServerData(mStrLastBaoXianRiQi)) {
            mLongLastBaoXianHaoMiao = MyTimeUtil.getMillisFromDate(mStrLastBaoXianRiQi, "yyyy-MM-dd") + mLongBanTian;
        }
        if (mLongNextBaoXianHaoMiao == -1 && !MyString.isEmptyServerData(mStrLastBaoXianRiQi)) {
            String strNextBaoXian = JiSuanXiaCiShiJian.getXiaCiBaoXianShiJian(mStrLastBaoXianRiQi);
            LogUtils.logDebug(PAGETAG, "下次保险日期 = " + strNextBaoXian + ";");
            mLongNextBaoXianHaoMiao = JiSuanXiaCiShiJian.getLongFromStrDate(strNextBaoXian) + mLongBanTian;
        }
        if (mLongLastBaoYangHaoMiao == -1 && !MyString.isEmptyServerData(mStrLastBaoYangRiQi)) {
            mLongLastBaoYangHaoMiao = MyTimeUtil.getMillisFromDate(mStrLastBaoYangRiQi, "yyyy-MM-dd") + mLongBanTian;
        }
        if (mLongNextBaoYangHaoMiao == -1 && !MyString.isEmptyServerData(mStrLastBaoYangRiQi)) {
            // Integer.valueOf needs mIntervalMonth to hold digits; myUpData turns "0" into "6"
            // beforehand. The next maintenance is assigned only here, so it always comes from the
            // last maintenance date and the interval.
            String strNextBaoYang = JiSuanXiaCiShiJian.getXiaCiBaoYangShiJian(mStrLastBaoYangRiQi, Integer.valueOf(mIntervalMonth));
            mLongNextBaoYangHaoMiao = JiSuanXiaCiShiJian.getLongFromStrDate(strNextBaoYang) + mLongBanTian;
        }
        DBAdapter dbAdapter = new DBAdapter(mContext);
        try {
            dbAdapter.open();
            // One ContentValues serves both updates; the clear() before the USER columns keeps the
            // CAR columns out of the second update.
            ContentValues args = new ContentValues();
            args.put("car_brand", mStrPinPai);
            args.put("car_model", mStrKuanShi);
            args.put("car_license", mStrChePai);
            args.put("car_frame", mStrNewCheJiaHao);
            args.put("fourSADVcount", mStrNewFaDongJiHao);
            args.put("car_brandIcon", mStrPinPaiIcon);
            args.put("car_modelIcon", mStrKuanShiIcon);
            args.put("car_buycartime", mLongBuyCarTime);
            args.put("car_ShangCiNianJianRiQi", mLongLastNianJianHaoMiao);
            args.put("car_ShangCiBaoXianRiQi", mLongLastBaoXianHaoMiao);
            args.put("car_ShangCiBaoYangRiQi", mLongLastBaoYangHaoMiao);
            args.put("car_XiaCiNianJianRiQi", mLongNextNianJianHaoMiao);
            args.put("car_XiaCiBaoXianRiQi", mLongNextBaoXianHaoMiao);
            args.put("car_XiaCiBaoYangRiQi", mLongNextBaoYangHaoMiao);
            args.put("car_BaoYangZhouQi", mIntervalMonth);
            args.put("car_click", 1);
            LogUtils.logDebug(PAGETAG, "sendToDBAdapter() : args====" + args);
            // sqlEscapeString wraps the id in quotes and escapes embedded quotes, so the update
            // touches only the row whose car_id equals that text.
            dbAdapter.update("CAR", args, "car_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(mStrCarId)));
            args.clear();
            QuadevikApplication.sessionKey = "1";
            args.put("car_logo", mStrPinPaiIcon);
            // The user row records this car as selected: its brand icon as car_logo and brand and
            // model joined by a space, unlike the hyphen used in the model label.
            args.put("user_selectedCar", mStrPinPai + " " + mStrKuanShi);
            dbAdapter.update("USER", args, "user_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(mStrUserId)));
            args.clear();
            dbAdapter.close();
            isOk = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug(PAGETAG, "    数据库关闭异常数据库关闭异常");
        } finally {
            if (dbAdapter != null) {
                dbAdapter.close();
            }
        }
        return isOk;
    }
    
    /**
     * Without a network this does nothing, and the views keep their layout defaults. The task
     * parameters go in the order URL, version, car id, matching mParams[0..2] in
     * GetCheLiangXiangQing.getHp. A reply with no code, an unhandled code or malformed JSON leaves
     * the form untouched.
     */
    private void mGetData() {
        if (NetWorkUtil.isNetworkAvailable(mContext)) {
            GetCheLiangXiangQing cheliangxiangqing = new GetCheLiangXiangQing(mContext, MyNewServletUtils.DataAddress + ServletUtils.GetCarInfo, MyNewGongGongZiDuan.Version,mStrCarId);
            cheliangxiangqing.setPAGETAG(PAGETAG);
            cheliangxiangqing.setCallBack(new MyBaseCallBack() {
                @Override
                public void callBack(String result) {
                    LogUtils.logDebug(PAGETAG, "车辆详情：" + result);
                    if (!MyString.isEmptyServerData(result)) {
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.has("code")) {
                                int code = json.getInt("code");
                                switch (code) {
                                    case 0:
                                        // Each key is copied only if present. A present but empty
                                        // value becomes an empty string, while an absent key
                                        // leaves the field's initial value, for example null for
                                        // brand and model.
                                        JSONObject data = json.optJSONObject("data");
                                        if (data.has("carLicense")) {
                                            mStrDaChePai = (data.getString("carLicense") != null && !MyString.isEmptyServerData(data.getString("carLicense"))) ? data.getString("carLicense") : "";
                                        }
                                        if (data.has("carVin")) {
                                            mStrCheJiaHao = (data.getString("carVin") != null && !MyString.isEmptyServerData(data.getString("carVin"))) ? data.getString("carVin") : "";
                                        }
                                        if (data.has("engineId")) {
                                            mStrFaDongJiHao = (data.getString("engineId") != null && !MyString.isEmptyServerData(data.getString("engineId"))) ? data.getString("engineId") : "";
                                        }
                                        if (data.has("carBrand")) {
                                            mStrPinPai = (data.getString("carBrand") != null && !MyString.isEmptyServerData(data.getString("carBrand"))) ? data.getString("carBrand") : "";
                                        }
                                        if (data.has("carTypeIcon")) {
                                            mStrKuanShiIcon = (data.getString("carTypeIcon") != null && !MyString.isEmptyServerData(data.getString("carTypeIcon"))) ? data.getString("carTypeIcon") : "";
                                        }
                                        if (data.has("carBrandIcon")) {
                                            mStrPinPaiIcon = (data.getString("carBrandIcon") != null && !MyString.isEmptyServerData(data.getString("carBrandIcon"))) ? data.getString("carBrandIcon") : "";
                                        }
                                        if (data.has("carType")) {
                                            mStrKuanShi = (data.getString("carType") != null && !MyString.isEmptyServerData(data.getString("carType"))) ? data.getString("carType") : "";
                                        }
                                        if (data.has("carCreateDate")) {
                                            mStrBuyCarDate = (data.getString("carCreateDate") != null && !MyString.isEmptyServerData(data.getString("carCreateDate"))) ? data.getString("carCreateDate") : "";
                                            // Parsing happens only while the instant is still -1,
                                            // so an instant that is already set is left untouched.
                                            if (mLongBuyCarTime == -1 && !MyString.isEmptyServerData(mStrBuyCarDate)) {
                                                mLongBuyCarTime = MyTimeUtil.getMillisFromDate(mStrBuyCarDate, "yyyy-MM-dd");
                                            }
                                        }
                                        if (data.has("lastInspcDate")) {
                                            mStrLastNianJianRiQi = (data.getString("lastInspcDate") != null && !MyString.isEmptyServerData(data.getString("lastInspcDate"))) ? data.getString("lastInspcDate") : "";
                                        }
                                        if (data.has("lastInsureDate")) {
                                            mStrLastBaoXianRiQi = (data.getString("lastInsureDate") != null && !MyString.isEmptyServerData(data.getString("lastInsureDate"))) ? data.getString("lastInsureDate") : "";
                                        }
                                        if (data.has("lastMaintainDate")) {
                                            mStrLastBaoYangRiQi = (data.getString("lastMaintainDate") != null && !MyString.isEmptyServerData(data.getString("lastMaintainDate"))) ? data.getString("lastMaintainDate") : "";
                                        }
                                        if (data.has("intervalMonth")) {
                                            // An empty intervalMonth makes mSetData show the
                                            // default label.
                                            mIntervalMonth = (data.getString("intervalMonth") != null && !MyString.isEmptyServerData(data.getString("intervalMonth"))) ? data.getString("intervalMonth") : "";
                                        }
                                        // The form is filled only for code 0, after every field
                                        // above has been copied.
                                        mSetData();
                                        break;
                                    case 106:
                                        // Code 106 is passed on as MyHandlerSafeInfo.Is101; the
                                        // edit reply in myUpData maps it the same way.
                                        handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
                                        break;
                                    case 314:
                                        ToastUtils.showToast("未找到该车辆！");
                                        LogUtils.logDebug(PAGETAG, "code = " + code + ",The car is not found");
                                        break;
                                    case 888:
                                        ToastUtils.showToast("获取数失败！");
                                        LogUtils.logDebug(PAGETAG, "code = " + code + ",后台数据异常");
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtils.logDebug(PAGETAG, "未返回数据 ；" );
                    }
                }
            });
            cheliangxiangqing.execute("");
        }
    }

    /**
     * Binds every view used by the listeners and by mSetData, and gives the editable values colour
     * C6.
     */
    private void myFindView() {
        mBtnBack = (Button) findViewById(R.id.activity_che_liang_edit_btn_back);
        mLlXuanZheDiQu = (LinearLayout) findViewById(R.id.activity_che_liang_edit_ll_diqu);
        mTvDiQu = (TextView) findViewById(R.id.activity_che_liang_edit_tv_diqu);
        mEditChePai = (EditText) findViewById(R.id.activity_che_liang_edit_edit_cotext_chepai);
        mEditCheJiaHao = (EditText) findViewById(R.id.activity_che_liang_edit_edit_cotext_chejiahao);
        mEditFaDongJiHao = (EditText) findViewById(R.id.activity_che_liang_edit_edit_cotext_fadongjihao);
        mTvCheXing = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_xinghao);
        mRLGouCheShiJian = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_goucheshijian);
        mTvGouCheShiJiang = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_goucheshijian);
        mRLShangCiNianJian = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_shangcinianjian);
        mTvShangCiNianJian = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_shangcinianjian);
        mRLShangCiBaoXian = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_shangcibaoxian);
        mTvShangCiBaoXian = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_shangcibaoxian);
        mRLShangCiBaoYang = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_shangcibaoyang);
        mTvShangCiBaoYang = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_shangcibaoyang);
        mRLBaoYangZhouQi = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_baoyangzhouqi);
        mTvBaoYangZhouQi = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_baoyangzhouqi);
        mBtnQueDing = (Button) findViewById(R.id.activity_che_liang_edit_btn_queding);
        mTvCheXing.setTextColor(getResources().getColor(R.color.C6));
        // The transformation set below changes only how the plate is drawn; the text that isChange
        // reads is uppercased separately by xiaoXieZhuanDaXie.
        mEditChePai.setTextColor(getResources().getColor(R.color.C6));
        // 车牌输入大写字母
        mEditChePai.setTransformationMethod(new UpperCaseTransformation());
        mEditCheJiaHao.setTextColor(getResources().getColor(R.color.C6));
        mEditFaDongJiHao.setTextColor(getResources().getColor(R.color.C6));
        mTvGouCheShiJiang.setTextColor(getResources().getColor(R.color.C6));
        mTvShangCiNianJian.setTextColor(getResources().getColor(R.color.C6));
        mTvShangCiBaoXian.setTextColor(getResources().getColor(R.color.C6));
        mTvShangCiBaoYang.setTextColor(getResources().getColor(R.color.C6));
        mTvBaoYangZhouQi.setTextColor(getResources().getColor(R.color.C6));
    }

    //设置数据
    private void mSetData() {
        // Fills the form from the server fields and snapshots brand and model for isChange. Dates
        // are shown as yyyy年MM月dd日, the format every click handler parses back from the labels,
        // and an unset date shows the placeholder text those handlers compare against.
        String province = "", chePaiHao = "";
        mStrOldPinPai = mStrPinPai;
        mStrOldKuanShi = mStrKuanShi;
        if (!MyString.isEmptyServerData(mStrDaChePai)) {
            // Splits off the first character as the province: a server plate 浙ABC123 gives 浙 for
            // the province label and ABC123 for the plate field. Without a server plate the
            // province defaults to 浙 and the plate field is empty.
            province = mStrDaChePai.substring(0, 1);
            chePaiHao = mStrDaChePai.substring(1, mStrDaChePai.length());
        }
        mTvDiQu.setText(MyString.isEmptyServerData(province) ? "浙" : province);
        mEditChePai.setText(chePaiHao);
        // 光标始终在最后
        Selection.setSelection(mEditChePai.getText(), mEditChePai.getText().length());
        if (!MyString.isEmptyServerData(mStrCheJiaHao)) {
            mEditCheJiaHao.setText(mStrCheJiaHao);
        } else {
            // An empty frame or engine number leaves the field empty with an optional-field hint,
            // so confirm reads it as an empty string.
            mEditCheJiaHao.setHint("(选填项)");
        }
        if (!MyString.isEmptyServerData(mStrFaDongJiHao)) {
            mEditFaDongJiHao.setText(mStrFaDongJiHao);
        } else {
            mEditFaDongJiHao.setHint("(选填项)");
        }
        // Shown as brand-model with a hyphen; confirm only checks that this label is non-empty.
        mTvCheXing.setText(mStrPinPai + "-" + mStrKuanShi);
        if (!MyString.isEmptyServerData(mStrBuyCarDate)) {
            String data = MyTimeUtil.getFormatTiem(mStrBuyCarDate, "yyyy-MM-dd", "yyyy年MM月dd日");
            mTvGouCheShiJiang.setText(data);
        } else {
            mTvGouCheShiJiang.setText("(选填项，请选择)");
        }
        if (!MyString.isEmptyServerData(mStrLastNianJianRiQi)) {
            String date = MyTimeUtil.getFormatTiem(mStrLastNianJianRiQi, "yyyy-MM-dd", "yyyy年MM月dd日");
            mTvShangCiNianJian.setText(date);
        } else {
            mTvShangCiNianJian.setText("(选填项，请选择)");
        }
        if (!MyString.isEmptyServerData(mStrLastBaoXianRiQi)) {
            String date = MyTimeUtil.getFormatTiem(mStrLastBaoXianRiQi, "yyyy-MM-dd", "yyyy年MM月dd日");
            mTvShangCiBaoXian.setText(date);
        } else {
            mTvShangCiBaoXian.setText("(选填项，请选择)");
        }
        if (!MyString.isEmptyServerData(mStrLastBaoYangRiQi)) {
            String date = MyTimeUtil.getFormatTiem(mStrLastBaoYangRiQi, "yyyy-MM-dd", "yyyy年MM月dd日");
            mTvShangCiBaoYang.setText(date);
        } else {
            mTvShangCiBaoYang.setText("(选填项，请选择)");
        }
        // "-1" and "0" count as no interval, as does empty text; the label then shows the 6-month
        // default, and mIntervalMonth itself is left unchanged here.
        if (!MyString.isEmptyServerData(mIntervalMonth) && !"-1".equals(mIntervalMonth) && !"0".equals(mIntervalMonth)) {
            mTvBaoYangZhouQi.setText(mIntervalMonth + "个月");
        } else {
            mTvBaoYangZhouQi.setText("(选填项，默认：6个月)");
        }
    }

    // 点击事件设置
    private void myOnClick() {
        // Wires every listener. A date pick is kept in two places: the label, which later
        // validation parses, and a yyyy-MM-dd text field, which myUpData and sendToDBAdapter use.
        // A pick rejected by a check shows a toast and leaves the dialog open without changing
        // either.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before finishing if any view has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });
        //选择地区
        mLlXuanZheDiQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // mTvDiQu is passed to the popup; isChange reads the province from that label's
                // text.
                MyProvincePopupWindow provincemenu = new MyProvincePopupWindow();
                provincemenu.openPopupwin(CheLiangEditActivity.this, mContext, R.id.activity_che_liang_edit, mTvDiQu);
            }
        });
        // 选择车型
        mTvCheXing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0. This class reads the chosen model back in onResume through
                // selectCar and the DataTemper fields.
                Intent intent = new Intent(mContext, XuanZeCheLiangActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        //购车时间
        mRLGouCheShiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickWheelDialog = new DatePickDialog.Builder(mContext).setSureButton("确   定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mLongBuyCarTime is assigned before the checks, so a rejected pick still
                        // leaves the new instant in the field. Confirm re-parses it from the
                        // label, which a rejected pick does not change.
                        Calendar c = datePickWheelDialog.getDate();
                        try {
                            mLongBuyCarTime = MyTimeUtil.getMillisFromDate(CommMethod.getFormatTime(c), "yyyy-MM-dd");
                            // The purchase may not be in the future, nor later than any last
                            // inspection, insurance or maintenance date already on its label. A
                            // purchase a month after the shown last inspection, for instance, is
                            // rejected with a toast.
                            long mLongNowMills = System.currentTimeMillis();
                            if (mLongNowMills < mLongBuyCarTime) {
                                ToastUtils.showToast("购车时间不得比当前时间晚");
                                return;
                            }
                            if (!("(选填项，请选择)").equals(mTvShangCiNianJian.getText().toString().trim())) {
                                mLongShangCiNianJianMills = MyTimeUtil.getMillisFromDate(mTvShangCiNianJian.getText().toString().trim(), "yyyy年MM月dd日");
                                if (mLongBuyCarTime > mLongShangCiNianJianMills) {
                                    ToastUtils.showToast("购车时间不得比上次年检时间晚");
                                    return;
                                }
                            }
                            if (!("(选填项，请选择)").equals(mTvShangCiBaoXian.getText().toString().trim())) {
                                mLongShangCiBaoXianMills = MyTimeUtil.getMillisFromDate(mTvShangCiBaoXian.getText().toString().trim(), "yyyy年MM月dd日");
                                if (mLongBuyCarTime > mLongShangCiBaoXianMills) {
                                    ToastUtils.showToast("购车时间不得比上次保险时间晚");
                                    return;
                                }
                            }
                            if (!("(选填项，请选择)").equals(mTvShangCiBaoYang.getText().toString().trim())) {
                                // Unlike the two checks above, this writes mLongLastBaoYangHaoMiao
                                // itself, which then keeps sendToDBAdapter from deriving the
                                // offset maintenance instant.
                                mLongLastBaoYangHaoMiao = MyTimeUtil.getMillisFromDate(mTvShangCiBaoYang.getText().toString().trim(), "yyyy年MM月dd日");
                                if (mLongBuyCarTime > mLongLastBaoYangHaoMiao) {
                                    ToastUtils.showToast("购车时间不得比上次保养时间晚");
                                    return;
                                }
                            }
                            // The label and mStrBuyCarDate change only after every check passes; a
                            // parse exception skips them but still dismisses the dialog.
                            mTvGouCheShiJiang.setText(MyTimeUtil.getFormatTiem(CommMethod.getFormatTime(c), "yyyy-MM-dd", "yyyy年MM月dd日"));
                            mStrBuyCarDate = CommMethod.getFormatTime(c);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        datePickWheelDialog.dismiss();
                    }
                }).setTitle("请选择日期").setCancelButton("取   消", null).create();
                datePickWheelDialog.show();
            }
        });
        //上次年检
        mRLShangCiNianJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickWheelDialog = new DatePickDialog.Builder(mContext).setSureButton("确   定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here the purchase check runs before the future check. The purchase
                        // instant is re-read from its label, and the pick must be neither earlier
                        // than that nor later than now.
                        Calendar c = datePickWheelDialog.getDate();
                        String date = CommMethod.getFormatTime(c);
                        mLongShangCiNianJianMills = MyTimeUtil.getMillisFromDate(date, "yyyy-MM-dd");
                        long mLongNowMills = System.currentTimeMillis();
                        if (!("(选填项，请选择)").equals(mTvGouCheShiJiang.getText().toString())) {
                            mLongBuyCarTime = MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString(), "yyyy年MM月dd日");
                            if (mLongShangCiNianJianMills < mLongBuyCarTime && mLongBuyCarTime != -1) {
                                ToastUtils.showToast("上次年检时间不能早比购车时间早！");
                                return;
                            }
                        }
                        if (mLongNowMills < mLongShangCiNianJianMills) {
                            ToastUtils.showToast("上次年检时间不得比当前时间晚");
                        } else {
                            LogUtils.logDebug(PAGETAG, "上次年检：l = " + mLongShangCiNianJianMills + " ,购车：mLongBuyCarTime = " + mLongBuyCarTime);
                            mTvShangCiNianJian.setText(CommMethod.getFormatTemi(c));
                            datePickWheelDialog.dismiss();
                            // CommMethod.myGetXiaCiNianJianDate computes the next inspection from
                            // the picked yyyy-MM-dd text and the purchase date string, and it is
                            // stored without the 12-hour offset. Setting it here stops
                            // sendToDBAdapter from deriving its own value, though the last
                            // inspection is still derived there.
                            if (date.contains("-")) {
                                date = CommMethod.myGetXiaCiNianJianDate(date, mStrBuyCarDate);
                                try {
                                    mLongNextNianJianHaoMiao = MyTimeUtil.getMillisFromDate(date, "yyyy-MM-dd");
                                    mStrLastNianJianRiQi = CommMethod.getFormatTime(c);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            datePickWheelDialog.dismiss();
                        }
                    }
                }).setTitle("请选择日期").setCancelButton("取   消", null).create();
                datePickWheelDialog.show();
            }
        });
        //上次保险
        mRLShangCiBaoXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickWheelDialog = new DatePickDialog.Builder(mContext).setSureButton("确   定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checks run in the other order here: future first, then not before
                        // the purchase date from its label.
                        Calendar c = datePickWheelDialog.getDate();
                        String date = CommMethod.getFormatTime(c);
                        mLongShangCiBaoXianMills = MyTimeUtil.getMillisFromDate(date, "yyyy-MM-dd");
                        long mLongNowMills = System.currentTimeMillis();
                        if (mLongNowMills < mLongShangCiBaoXianMills) {
                            ToastUtils.showToast("上次保险时间不得比当前时间晚");
                            return;
                        }
                        if (!"(选填项，请选择)".equals(mTvGouCheShiJiang.getText().toString())) {
                            mLongBuyCarTime = MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString(), "yyyy年MM月dd日");
                            if (mLongShangCiBaoXianMills < mLongBuyCarTime && mLongBuyCarTime != -1) {
                                ToastUtils.showToast("上次保险时间不能比购车时间早！");
                                return;
                            }
                        }
                        mTvShangCiBaoXian.setText(CommMethod.getFormatTemi(c));
                        datePickWheelDialog.dismiss();
                        // The next insurance is the pick one year on. The first four characters
                        // are the year, and replacing that text with year+1 gives the same month
                        // and day of the following year; it is stored without the offset, so
                        // sendToDBAdapter keeps it.
                        if (date.contains("-")) {
                            String nian = date.substring(0, 4);
                            LogUtils.logDebug(PAGETAG, "保险时间: " + nian + ";  " + date);

                            int mIntNian = Integer.valueOf(nian);
                            date = date.replace(nian, String.valueOf(mIntNian + 1));
                            LogUtils.logDebug(PAGETAG, "下一年:" + String.valueOf(mIntNian + 1) + "; " + date);
                            try {
                                //此处可得下次保险毫秒值
                                mLongNextBaoXianHaoMiao = MyTimeUtil.getMillisFromDate(date, "yyyy-MM-dd");
                                mStrLastBaoXianRiQi = CommMethod.getFormatTime(c);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        datePickWheelDialog.dismiss();
                    }
                }).setTitle("请选择日期").setCancelButton("取   消", null).create();
                datePickWheelDialog.show();
            }
        });
        //上次保养
        mRLShangCiBaoYang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickWheelDialog = new DatePickDialog.Builder(mContext).setSureButton("确   定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar c = datePickWheelDialog.getDate();
                        String date = CommMethod.getFormatTime(c);
                        // baoYangMills is local, so a rejected pick changes only mLongBuyCarTime,
                        // which is re-read from the purchase label.
                        long baoYangMills = MyTimeUtil.getMillisFromDate(date, "yyyy-MM-dd");
                        if (!("(选填项，请选择)").equals(mTvGouCheShiJiang.getText().toString())) {
                            mLongBuyCarTime = MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString(), "yyyy年MM月dd日");
                            if (baoYangMills < mLongBuyCarTime && mLongBuyCarTime != -1) {
                                ToastUtils.showToast("上次保养时间不能比购车时间早！");
                                return;
                            }
                        }
                        long mLongNowMills = System.currentTimeMillis();
                        if (mLongNowMills < baoYangMills) {
                            ToastUtils.showToast("上次保养时间不得比当前时间晚");
                            return;
                        }
                        mTvShangCiBaoYang.setText(CommMethod.getFormatTemi(c));
                        datePickWheelDialog.dismiss();
                        try {
                            // Only the last maintenance is set; the next one is left for
                            // sendToDBAdapter to derive from mStrLastBaoYangRiQi and the interval.
                            // If parsing throws, the current time is stored and
                            // mStrLastBaoYangRiQi keeps its old text, though the label already
                            // shows the pick.
                            mLongLastBaoYangHaoMiao = MyTimeUtil.getMillisFromDate(date, "yyyy-MM-dd");
                            mStrLastBaoYangRiQi = CommMethod.getFormatTime(c);
                        } catch (Exception e) {
                            mLongLastBaoYangHaoMiao = System.currentTimeMillis();
                            e.printStackTrace();
                        }
                        datePickWheelDialog.dismiss();
                    }
                }).setTitle("请选择日期").setCancelButton("取   消", null).create();
                datePickWheelDialog.show();
            }
        });
        //保养周期
        mRLBaoYangZhouQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item indices 0, 1 and 2 map to 3, 6 and 12 months; cancelling keeps the previous
                // value.
                new AlertDialog.Builder(mContext).setTitle("保养周期").setIcon(android.R.drawable.ic_dialog_info).setItems(new String[]{"3个月", "6个月", "12个月"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mIntervalMonth = "3";
                                mTvBaoYangZhouQi.setText("3个月");
                                break;
                            case 1:
                                mIntervalMonth = "6";
                                mTvBaoYangZhouQi.setText("6个月");
                                break;
                            case 2:
                                mIntervalMonth = "12";
                                mTvBaoYangZhouQi.setText("12个月");
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
        //确定修改
        mBtnQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: plate text and model label non-empty, the purchase
                // instant taken from its label, each last date against the purchase date, then the
                // change check. The first failure shows a message and stops.
                String chepai = mEditChePai.getText().toString().trim();
                mStrNewCheJiaHao = mEditCheJiaHao.getText().toString().trim();
                mStrNewFaDongJiHao = mEditFaDongJiHao.getText().toString().trim();
                String cheXing = mTvCheXing.getText().toString();
                if (MyString.isEmptyServerData(chepai) || MyString.isEmptyServerData(cheXing)) {
                    MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("请填完车辆信息");
                    builder.setPositiveButton("确定", null);
                    builder.create().show();
                    return;
                } else if (!("(选填项，请选择)").equals(mTvGouCheShiJiang.getText().toString()) || mLongBuyCarTime != -1) {
                    mLongBuyCarTime = MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString().trim(), "yyyy年MM月dd日");
                }
                // 验证上次年检
                if (!("(选填项，请选择)").equals(mTvShangCiNianJian.getText().toString().trim())) {
                    // Each last date is parsed from its label, not from the yyyy-MM-dd fields, so
                    // the checks use exactly what the user sees.
                    mLongShangCiNianJianMills = MyTimeUtil.getMillisFromDate(mTvShangCiNianJian.getText().toString().trim(), "yyyy年MM月dd日");
                    if (mLongBuyCarTime > mLongShangCiNianJianMills) {
                        ToastUtils.showToast("上次年检时间不能比购车时间早");
                        return;
                    }
                }
                if (!("(选填项，请选择)").equals(mTvShangCiBaoXian.getText().toString().trim())) {
                    // 验证上次保险
                    mLongShangCiBaoXianMills = MyTimeUtil.getMillisFromDate(mTvShangCiBaoXian.getText().toString().trim(), "yyyy年MM月dd日");
                    if (mLongBuyCarTime > mLongShangCiBaoXianMills) {
                        ToastUtils.showToast("上次保险时间不能比购车时间早");
                        return;
                    }
                }
                if (!("(选填项，请选择)").equals(mTvShangCiBaoYang.getText().toString().trim())) {
                    // 验证上次保养
                    mLongLastBaoYangHaoMiao = MyTimeUtil.getMillisFromDate(mTvShangCiBaoYang.getText().toString().trim(), "yyyy年MM月dd日");
                    if (mLongBuyCarTime > mLongLastBaoYangHaoMiao) {
                        ToastUtils.showToast("上次保养时间不能比购车时间早");
                        return;
                    }
                }
                //判断车型和车牌是否被改变
                if (isChange() && (mIntCarMarkStatus == 2 || mIntCarMarkStatus == 1)) {
                    ConfirmDialog.ConfirmDialogBuilder builder0 = new ConfirmDialog.ConfirmDialogBuilder(mContext);
                    builder0.setTitle("提示");
                    builder0.setMessage("您正在对车辆车牌、车型进行更改，会导致当前认证失效，是否继续？");
                    // Cancelling only closes the dialog; mStrChePai and mIntChangeStaus keep what
                    // isChange set, and pressing confirm again rebuilds them.
                    builder0.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder0.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            myUpData();
                        }
                    });
                    builder0.create().show();
                } else {
                    myUpData();
                }
            }
        });
    }

    /**
     * Returns false only when the rebuilt plate equals the server plate and brand and model both
     * equal the mSetData snapshot. For example, province 浙 with plate text abc123 becomes 浙ABC123
     * and matches a server plate 浙ABC123. A different plate or a newly selected model sets
     * mIntChangeStaus to 1 and returns true.
     */
    private boolean isChange() {
        boolean changed = true;
        LogUtils.logDebug(PAGETAG, "车牌1111mStrChePai:" + mStrChePai + ";");
        mStrChePai = mTvDiQu.getText().toString().trim() + mEditChePai.getText().toString().trim();
        mStrChePai = xiaoXieZhuanDaXie(mStrChePai);
        LogUtils.logDebug(PAGETAG, "车牌222mStrChePai:" + mStrChePai + ";");
        if (!mStrDaChePai.equals(mStrChePai)) {
            // 替换车牌号车号
            mIntChangeStaus = 1;
            LogUtils.logDebug(PAGETAG, "车牌状态改变:" + mIntChangeStaus);
        } else if (mStrPinPai.equals(mStrOldPinPai) && mStrKuanShi.equals(mStrOldKuanShi)) {
            // 没有改变
            changed = false;
        } else {
            // 替换车型
            mIntChangeStaus = 1;
            LogUtils.logDebug(PAGETAG, "车型状态改变:" + mIntChangeStaus);
        }
        return changed;
    }

    //确定修改提交修改资料
    private void myUpData() {
        // Checks the plate format first, then sends the edit if a network is available; without
        // one nothing happens and no message is shown. Only a code 0 reply followed by a
        // successful local write finishes the activity.
        if (checkCarNo(mStrChePai)) {
            LogUtils.logDebug(PAGETAG, "mStrDaChePai = " + mStrDaChePai);
            if (NetWorkUtil.isNetworkAvailable(mContext)) {
                LogUtils.logDebug(PAGETAG, "mBtnQueDingClick() : mStrLastInspcDate = " + mStrLastNianJianRiQi + " ,mStrLastInsureDate = " + mStrLastBaoXianRiQi + " ,mStrLastMaintainDate = " + mStrLastBaoYangRiQi);
                String myStrLastInspcDate = "",
                        myStrLastInsureDate = "",
                        myStrLastMaintainDate = "",
                        myStrBuyCarDate = "";
                // Keeps the first 10 characters, the yyyy-MM-dd part, so a value carrying a time
                // of day is cut back to its date; shorter strings are sent as empty strings.
                if (mStrLastNianJianRiQi.length() >= 10) {
                    myStrLastInspcDate = mStrLastNianJianRiQi.substring(0, 10);
                }
                if (mStrLastBaoXianRiQi.length() >= 10) {
                    myStrLastInsureDate = mStrLastBaoXianRiQi.substring(0, 10);
                }
                if (mStrLastBaoYangRiQi.length() >= 10) {
                    myStrLastMaintainDate = mStrLastBaoYangRiQi.substring(0, 10);
                }
                if (mStrBuyCarDate.length() >= 10) {
                    myStrBuyCarDate = mStrBuyCarDate.substring(0, 10);
                }
                // The interval is forced to 6 when there is no last maintenance date, and "0" also
                // becomes 6. The normalised value is sent and later stored in car_BaoYangZhouQi.
                if (MyString.isEmptyServerData(mStrLastBaoYangRiQi)) {
                    mIntervalMonth = "6";
                } else {
                    if (mIntervalMonth.equals("0")) {
                        mIntervalMonth = "6";
                    }
                }
                // Non-empty dates are sent as yyyy-MM-dd 00:00:00; empty ones stay empty.
                if (!MyString.isEmptyServerData(myStrLastInspcDate)) {
                    myStrLastInspcDate = myStrLastInspcDate + " 00:00:00";
                }
                if (!MyString.isEmptyServerData(myStrLastInsureDate)) {
                    myStrLastInsureDate = myStrLastInsureDate + " 00:00:00";
                }
                if (!MyString.isEmptyServerData(myStrLastMaintainDate)) {
                    myStrLastMaintainDate = myStrLastMaintainDate + " 00:00:00";
                }
                if (!MyString.isEmptyServerData(myStrBuyCarDate)) {
                    myStrBuyCarDate = myStrBuyCarDate + " 00:00:00";
                }
                // Argument order defines mParams in myEditCarInfo: 0 URL, 1 version, 2 user id, 3
                // brand, 4 model, 5 plate, 6 brand icon, 7 model icon, 8 charset, 9 to 11
                // inspection, insurance and maintenance dates, 12 interval, 13 purchase date, 14
                // change status, 15 engine number, 16 frame number.
                myEditCarInfo myEditCar = new myEditCarInfo(mContext, MyNewServletUtils.DataAddress + ServletUtils.EditCarInfo, MyNewGongGongZiDuan.Version, mStrUserId, mStrPinPai, mStrKuanShi, mStrChePai, mStrPinPaiIcon,
                        mStrKuanShiIcon, "utf-8", myStrLastInspcDate, myStrLastInsureDate, myStrLastMaintainDate, mIntervalMonth, myStrBuyCarDate,
                        mIntChangeStaus + "",
                        mStrNewFaDongJiHao,
                        mStrNewCheJiaHao);
                LogUtils.logDebug(PAGETAG, "mStrBuyCarDate:" + mStrBuyCarDate);
                LogUtils.logDebug(PAGETAG, "mIntervalMonth:" + mIntervalMonth);
                myEditCar.setCallBack(new MyBaseCallBack() {
                    @Override
                    public void callBack(String result) {
                        LogUtils.logDebug(PAGETAG, "修改车辆结果：" + result);
                        if (!MyString.isEmptyServerData(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                if (json.has("message")) {
                                    String message = json.getString("message");
                                    LogUtils.logDebug(PAGETAG, "message = " + message + ";");
                                }
                                if (json.has("code")) {
                                    int code = json.getInt("code");
                                    switch (code) {
                                        case 0:
                                            // The local tables are written only after the server
                                            // accepts. If the write throws, no toast appears and
                                            // the activity stays open, so confirm can be pressed
                                            // again.
                                            if (sendToDBAdapter()) {
                                                MyInfoChangeTag.mIsChangeMyCarInfo = true;
                                                ToastUtils.showToast("车辆修改成功");
                                                finish();
                                            }
                                            break;
                                        case 106:
                                            handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
                                            break;
                                        // 888 and any other code show the same network-exception
                                        // string; a reply without a code shows nothing.
                                        case 888:
                                            LogUtils.logDebug(PAGETAG, "");
                                            ToastUtils.showToastResId(R.string.NetWorkException);
                                            break;
                                        default:
                                            ToastUtils.showToastResId(R.string.NetWorkException);
                                    }
                                }
                            } catch (JSONException e) {
                                LogUtils.logDebug(PAGETAG, "JSON解析出错！");
                                e.printStackTrace();
                            }
                        } else {
                            // An empty reply is the only case that asks the user to retry.
                            ToastUtils.showToast("操作失败,请重试!");
                        }
                    }
                });
                myEditCar.execute("");
            }
        } else {
            ToastUtils.showToast("输入车牌号不规范，请确认后再重试！");
        }
    }

    //正则验证车牌
    private boolean checkCarNo(String carNos) {
        // Accepts exactly seven characters: one character in U+4E00–U+9FA5, one ASCII letter or
        // underscore, then five letters, digits or underscores. 浙ABC123 passes, but an
        // eight-character plate fails, as does one whose second character is a digit. No
        // underscore arrives from isChange, since xiaoXieZhuanDaXie removes them.
        String regex = "^[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(carNos);
        LogUtils.logDebug(PAGETAG, m.matches() + "---m.matches()" + "        " + m.matches());
        return m.matches();
    }

    //小写转大写
    private String xiaoXieZhuanDaXie(String carNos) {
        // Works on raw char codes. 97–122 (a–z) become A–Z by subtracting 32; ASCII control codes,
        // space, punctuation and symbols become spaces, which are all removed at the end. Digits,
        // capitals and any code of 127 or above, Chinese characters included, pass through, so "浙
        // a-b1" becomes 浙AB1.
        StringBuffer buffer = new StringBuffer();
        LogUtils.logDebug(PAGETAG, "车牌xiaoXieZhuanDaXie111111111111:" + carNos + ";");
        char[] chars = carNos.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int no = chars[i];
            if (no > 96 && no < 123) {
                // 小写字母
                chars[i] = (char) (no - 32);
            } else if (no >= 0 && no <= 47 || no >= 58 && no <= 64 || no >= 91 && no <= 96 || no >= 123 && no <= 126) {
                // 标点字符
                chars[i] = (char) (' ');
            }
            buffer.append(chars[i]);
            LogUtils.logDebug(PAGETAG, "车牌xiaoXieZhuanDaXie222222222:" + buffer + ";");
        }
        LogUtils.logDebug(PAGETAG, "车牌xiaoXieZhuanDaXie:buffer = " + buffer + ";");
        LogUtils.logDebug(PAGETAG, "车牌xiaoXieZhuanDaXie:buffer.toString().replaceAll('', '') = " + buffer.toString().replaceAll(" ", "") + ";");
        return buffer.toString().replaceAll(" ", "");
    }

    ////获取选择后的车型
    private void selectCar() {
        // Acts only when all four DataTemper fields are non-null, and clears each one after
        // reading so a selection is applied once. selectCarImageName becomes the model icon and
        // selectTypeImageName the brand icon even if brand or model is empty; brand, model and the
        // label change only when both are non-empty.
        if (DataTemper.mStrSelectCarBrand != null && DataTemper.mStrSelectCarType != null && DataTemper.selectCarImageName != null && DataTemper.selectTypeImageName != null) {
            mStrKuanShiIcon = DataTemper.selectCarImageName;
            DataTemper.selectCarImageName = null;
            mStrPinPaiIcon = DataTemper.selectTypeImageName;
            DataTemper.selectTypeImageName = null;
            String selectCarproductor = DataTemper.mStrSelectCarBrand;
            DataTemper.mStrSelectCarBrand = null;
            String selectCarModle = DataTemper.mStrSelectCarType;
            DataTemper.mStrSelectCarType = null;
            if (!MyString.isEmptyServerData(selectCarproductor) && !MyString.isEmptyServerData(selectCarModle)) {
                mTvCheXing.setText(selectCarproductor + "-" + selectCarModle);
                mStrPinPai = selectCarproductor;
                mStrKuanShi = selectCarModle;
            }
        }
    }

    /**
     * Required by View.OnClickListener; the anonymous listeners set in myOnClick handle every
     * click.
     */
    @Override
    public void onClick(View v) {
    }

    //获取车辆详情
    public class GetCheLiangXiangQing extends MyBaseNewAsyncTask {
        /**
         * Posts the detail request built in getHp and hands the raw reply string to the callback.
         * As an inner class it reads the outer mStrUserId and mStrUuId for the common fields.
         * setCallBack must come before execute, since getResult calls the callback with no null
         * check.
         */
        private MyBaseCallBack mBaseCallBack = null;
        private String PAGETAG = "GetBaoXianXiangQing";
        private Context mContext = null;
        private String TAG = "GetBaoXianXiangQing";
        private String[] mParams = null;

        /**
         * params holds the URL, the version and the car id, in that order.
         */
        public GetCheLiangXiangQing(Context context, String... params) {
            super(context, params);
            this.mContext = context;
            this.mParams = params;
        }

        public void setCallBack(MyBaseCallBack mBaseCallBack) {
            this.mBaseCallBack = mBaseCallBack;
        }

        public void setPAGETAG(String pAGETAG) {
            this.PAGETAG = pAGETAG;
        }

        @Override
        protected String getPAGETAG() {
            return PAGETAG;
        }

        @Override
        protected ProgressDialog getProgressDialog() {
            return new ProgressDialog(mContext);
        }

        @Override
        protected HttpPost getHp() {
            // If building the form throws, the post carries the URL only and no form body.
            HttpPost myHttpPost = new HttpPost(mParams[0]);
            try {
                YouKeErQiCommon common = new YouKeErQiCommon(mContext);
                List<NameValuePair> paramsa = common.getCommonZiDuan(mStrUserId, mStrUuId);
                paramsa.add(new BasicNameValuePair("version", mParams[1]));
                paramsa.add(new BasicNameValuePair("carId", mParams[2]));
                LogUtils.logDebug(PAGETAG, "获取保险详情：mParams " + mParams + ";");
                myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
            } catch (Exception e) {
                LogUtils.logDebug(PAGETAG, TAG + "连接异常;");
                e.printStackTrace();
            }
            LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
            return myHttpPost;
        }

        @Override
        protected void getResult(String result) {
            mBaseCallBack.callBack(result);
        }
    }

    /**
     * Sends the edited car as one JSON string in a form field named car, alongside the common
     * fields and version. Brand, model, plate, frame and engine are URL-encoded inside the JSON
     * with the charset in mParams[8], and the whole form is then encoded again as UTF-8; icons,
     * dates, interval and change status go into the JSON unencoded.
     */
    private class myEditCarInfo extends MyBaseNewAsyncTask {
        private MyBaseCallBack mBaseCallBack = null;
        private String TAG = "myEditCarInfo";
        private String PAGETAG = "myEditCarInfo";
        private Context mContext = null;
        private String[] mParams = null;

        public myEditCarInfo(Context context, String... params) {
            super(context, params);
            this.mContext = context;
            mParams = params;
        }

        public void setCallBack(MyBaseCallBack mBaseCallBack) {
            this.mBaseCallBack = mBaseCallBack;
        }

        @Override
        protected String getPAGETAG() {
            return PAGETAG;
        }

        @Override
        protected ProgressDialog getProgressDialog() {
            return new ProgressDialog(mContext);
        }

        @Override
        protected HttpPost getHp() {
            HttpPost myHttpPost = new HttpPost(mParams[0]);
            try {
                JSONObject myJsonCar = new JSONObject();
                // The car id comes from the outer activity rather than from params.
                myJsonCar.put("carId", mStrCarId);
                myJsonCar.put("carBrand", URLEncoder.encode(mParams[3], mParams[8]));
                myJsonCar.put("carType", URLEncoder.encode(mParams[4], mParams[8]));
                myJsonCar.put("carLicense", URLEncoder.encode(mParams[5], mParams[8]));
                // The frame number is mParams[16] and the engine number mParams[15], the last two
                // arguments myUpData passes.
                myJsonCar.put("carVin", URLEncoder.encode(mParams[16], mParams[8]));//车架号
                myJsonCar.put("engineId", URLEncoder.encode(mParams[15], mParams[8]));//发动机号
                myJsonCar.put("carBrandIcon", mParams[6]);
                myJsonCar.put("carTypeIcon", mParams[7]);
                myJsonCar.put("lastInspcDate", mParams[9]);
                myJsonCar.put("lastInsureDate", mParams[10]);
                myJsonCar.put("lastMaintainDate", mParams[11]);
                myJsonCar.put("intervalMonth", mParams[12]);
                myJsonCar.put("carCreateDate", mParams[13]);
                myJsonCar.put("changeStatus", mParams[14]);

                YouKeErQiCommon common = new YouKeErQiCommon(mContext);
                List<NameValuePair> paramsa = common.getCommonZiDuan(mStrUserId, mStrUuId);
                paramsa.add(new BasicNameValuePair("version", mParams[1]));
                paramsa.add(new BasicNameValuePair("car", myJsonCar.toString()));
                myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
                LogUtils.logDebug(PAGETAG, TAG + "paramsa = " + mParams + ";");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logDebug(PAGETAG, TAG + "myHttpPost = " + myHttpPost.getURI() + ";");
            return myHttpPost;
        }

        /**
         * Forwards the raw reply to the callback set by myUpData, which parses it and decides
         * whether to write the local tables.
         */
        @Override
        protected void getResult(String result) {
            mBaseCallBack.callBack(result);
        }
    }

}
