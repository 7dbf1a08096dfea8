/*
 * Runs a form that requests an annual-inspection agency service for a car. The form takes the car
 * model, the plate's leading character and the rest of the plate, and the frame number. The form
 * can be filled from three places: the launching intent's extras, the logged-in user's stored car
 * (loaded in onResume), and the car picker's result. Login identity comes from UserInfoStore or a
 * database fallback in onCreate, and is reloaded in onResume. submitDaiBanRequest sends the
 * collected field values as a form POST through the inner NianJianRequest task, with a
 * DaiBanResultCallback receiving the response.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.location.LocationStore;
import com.quadevik.model.CarInfoModel;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.activity.WeiZhangChaXun.ParamsBuilder;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NianJianDaiBanActivity extends BaseActivity {

    private final String logTag = "NianJianDaiBanActivity";

    UserInfo sessionManager;
    Context context = this;

    private ImageView addCarImage;//添加车型
    private TextView carTypeText;
    private RelativeLayout carTypeLayout;
    private LinearLayout districtLayout;
    TextView districtText;
    EditText plateEdit;
    EditText frameEdit;
    private Button submitButton;
    private TextView ruleLink;
    String carId;

    /**
     * onResume only loads a stored car when userId differs from this initial "12345".
     */
    String userId = "12345";
    String uuid = "12345";
    /**
     * Shared by every toUpperCleaned call and never reset, so its content accumulates.
     */
    StringBuffer charBuffer = new StringBuffer();
    String plateNumber = "";//车牌号码
    String frameNumber = "";//车架号
    String engineNumber = "";
    private boolean isDetail = false;

    String brand = null;
    String carModel = null;
    String brandName = null;//车的品牌
    String modelName = null;//车的款式
    String city = null;//保存定位返回的城市


    /**
     * initViews must run before fillFormFromIntent and bindListeners, because both use the
     * views it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nian_jian_dai_ban);
        loadLoginUser();
        initViews();
        fillFormFromIntent();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This local variable hides the field of the same name. The last login user is reloaded on
        // each resume and copied into QuadevikApplication's static login fields.
        UserInfo sessionManager = new UserInfo();
        sessionManager.loadLastLoginUser();
        uuid = sessionManager.uuid;
        userId = sessionManager.userId;
        QuadevikApplication.loginUserId = userId;
        QuadevikApplication.loginUuid = uuid;
        sessionManager.clear();
        if (!"12345".equals(userId)) {
            CarInfoDao carInfoDao = new CarInfoDao();
            CarInfoModel mCarInfoModel = carInfoDao.loadCar(userId);

            carId = mCarInfoModel.getCarId();
            // The stored car fills the form only when brand, model, plate and frame are all null
            // or a placeholder. Values that are already set are never overwritten by the stored
            // car.
            if (StringUtils2.isNullOrPlaceholder(brandName) && StringUtils2.isNullOrPlaceholder(modelName) && StringUtils2.isNullOrPlaceholder(plateNumber) && StringUtils2.isNullOrPlaceholder(frameNumber)) {

                brandName = mCarInfoModel.getPingPai();
                modelName = mCarInfoModel.getKuangShi();
                plateNumber = mCarInfoModel.getChePaiHao();//车牌号码
                frameNumber = mCarInfoModel.getCheJiaHao();
                LogUtils.logDebugFor(this, "mStrPinPai==" + brandName);
                LogUtils.logDebugFor(this, "mStrKuanShi==" + modelName);
                LogUtils.logDebugFor(this, "mStrCheJiaHao==" + frameNumber);
                // Refills the form. When the launching intent carries extras, the non-empty
                // values they hold replace those just loaded from the stored car.
                fillFormFromIntent();
            }
            if (!StringUtils2.isNullOrPlaceholder(plateNumber)) {
                // Drops the plate's first character, which belongs in districtText, and puts the
                // remaining characters in the edit box. For example, a 7-character plate leaves 6
                // characters there.
                plateEdit.setText(plateNumber.substring(1, plateNumber.length()));
                // Moves the cursor to the end of the restored plate text.
                Selection.setSelection(plateEdit.getText(), plateEdit.getText().length());
            }
            if (!StringUtils2.isNullOrPlaceholder(frameNumber)) {
                frameEdit.setText(frameNumber);
            }
            if (!StringUtils2.isNullOrPlaceholder(brandName) && !StringUtils2.isNullOrPlaceholder(modelName)) {
                carTypeText.setText(brandName + "-" + modelName);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选车页面返回的结果代码为11
        if (11 == resultCode) {
            brandName = data.getExtras().getString("carBrand");
            modelName = data.getExtras().getString("carType");
            carTypeText.setText(brandName + "-" + modelName);
        }
    }

    /**
     * A present bundle overwrites carId, plate, frame, brand and model. A key that is missing or
     * empty (the launch for a user without a car) keeps a value already loaded.
     */
    private void fillFormFromIntent() {
        Bundle data = this.getIntent().getExtras();
        if (data != null) {
            carId = extra(data, "carId", carId);
            plateNumber = extra(data, "chepai", plateNumber);
            frameNumber = extra(data, "CheJiaHao", frameNumber);
            brandName = extra(data, "pinpai", brandName);
            modelName = extra(data, "kuanshi", modelName);
            // isDetail changes only when the key is present. When it is true, the add-car image is
            // hidden.
            if (data.containsKey("isXiangQing")) {
                isDetail = data.getBoolean("isXiangQing");
                if (isDetail) {
                    addCarImage.setVisibility(View.GONE);
                }
            }
            LogUtils.logDebug(logTag, "mStrChePai：" + plateNumber + ",mStrPinPai：" + brandName + ",mStrKuanShi:" + modelName + ";");
            LogUtils.logDebug(logTag, "车辆Id:" + carId + ", isXiangQing=" + isDetail);
        }
        // city is set only when the location map holds a city value.
        Map<String, String> locationMap = LocationStore.getLocationMap();
        if (locationMap.containsKey("City")) {
            city = locationMap.get(LocationStore.CITY_KEY).toString();
        }
        // The form fields are filled only when both plate and frame are present. Otherwise the
        // fields get hints marking them as required.
        if (!StringUtils2.isNullOrPlaceholder(plateNumber) && !StringUtils2.isNullOrPlaceholder(frameNumber)) {
            // Only a 7-character plate is split: its first character goes to districtText and the
            // next six go to plateEdit. For any other length, both plate fields stay unchanged.
            if (plateNumber.length() == 7) {
                plateEdit.setText(plateNumber.substring(1, plateNumber.length()));
                Selection.setSelection(plateEdit.getText(), plateEdit.getText().length());
                districtText.setText(plateNumber.substring(0, 1));
            }
            frameEdit.setText(frameNumber);
            carTypeText.setText(brandName + "-" + modelName);
            LogUtils.logDebug(logTag, "车辆Id:" + carId);
        } else {
            carTypeText.setHint("请选择");
            plateEdit.setHint("(必填项)");
            frameEdit.setHint("(必填项)");
        }
    }

    /**
     * Returns current when it is non-null and the bundle value is null or a placeholder; otherwise
     * it returns the bundle value. For example, current "A1" with a missing key keeps "A1".
     * Current null with a missing key gives null.
     */
    private static String extra(Bundle data, String key, String current) {
        String value = data.getString(key);
        return current != null && StringUtils2.isNullOrPlaceholder(value) ? current : value;
    }

    /**
     * Reads the user through two separate loadUserInfo calls. If either value is null, both are
     * replaced from the first USER row marked as the last login.
     */
    private void loadLoginUser() {
        UserInfoStore userInfoStore = new UserInfoStore();
        uuid = userInfoStore.loadUserInfo().getUuId();
        userId = userInfoStore.loadUserInfo().getUserId();
        LogUtils.logDebug(logTag, "帐号存在:UuId = " + uuid + ",UserId" + userId);

        if (uuid == null || userId == null) {
            try {
                DBAdapter dataBase = new DBAdapter();
                dataBase.open();
                // 查询最后登录的用户
                String sql = "select user_uuid ,user_id from USER where user_lastLogin = 1";
                Cursor cur = dataBase.rawQuery(sql, null);
                //检查Cursor是否有数据
                if (cur != null && cur.getCount() > 0) {
                    cur.moveToFirst();
                    uuid = cur.getString(0);
                    userId = cur.getString(1);
                }
                // The cursor and database are closed after the read, whether or not a row was
                // found.
                cur.close();
                dataBase.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        LogUtils.logDebug(logTag, "帐号不存在UuId = " + uuid + ",UserId" + userId);
    }

    private void initViews() {
        // 用户信息
        sessionManager = new UserInfo();
        // 车辆信息
        addCarImage = (ImageView) findViewById(R.id.activity_nian_jian_dai_ban_add_carImageView);
        carTypeText = (TextView) findViewById(R.id.activity_nian_jian_dai_ban_che_xing_textView);
        carTypeLayout = (RelativeLayout) findViewById(R.id.activity_nian_jian_dai_ban_che_xing_che_hao_rl_title);
        districtLayout = (LinearLayout) findViewById(R.id.activity_nian_jian_dai_ban_ll_diqu);
        districtText = (TextView) findViewById(R.id.activity_nian_jian_dai_ban_tv_diqu);
        plateEdit = (EditText) findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chepai);
        // As a TransformationMethod, this changes how the plate text is displayed. The text stored
        // in the EditText is not changed.
        plateEdit.setTransformationMethod(new UpperCaseTransformation());
        frameEdit = (EditText) findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chejiahao);
        submitButton = (Button) findViewById(R.id.activity_nian_jian_dai_ban_que_ding_button);
        ruleLink = (TextView) findViewById(R.id.activity_nian_jian_dai_ban_nian_jian_gui_ze);
        frameEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
        plateEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
        carTypeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
    }

    /**
     * Each listener receives this activity. initViews must already have run, or these views would
     * still be null.
     */
    private void bindListeners() {
        addCarImage.setOnClickListener(new CarInfoClickListener(this));

        ruleLink.setOnClickListener(new NianJianRuleClickListener(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));

        carTypeLayout.setOnClickListener(new SelectCarClickListener(this));

        districtLayout.setOnClickListener(new DatePickClickListener(this));
    }

    /**
     * 1.车牌判断
     *
     * @param pai 车牌对象
     * @return boolean
     */
    public boolean checkPlate(String pai) {
        String reg = "^[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(pai);
        LogUtils.logInfo(matcher.matches() + "---", "m.matches()        " + matcher.matches());
        // matches() is evaluated again here. Each call re-runs the match over the whole input, so
        // the result is the same as the logged one.
        return matcher.matches();
    }

    /**
     * 大小写转换
     *
     * @param s 过滤 新建 新输入之后的文字
     * @return String
     */
    final String toUpperCleaned(String s) {
        // Letters a to z become uppercase by subtracting 32. Other ASCII punctuation becomes a
        // space and is removed at the end. Digits, uppercase letters and characters above 126 are
        // kept. Because charBuffer is never cleared, the result includes text from earlier calls.
        // For example, "ab-1" returns "AB1", and a following call with "c" returns "AB1C".
        char[] str = s.toCharArray();
        for (int i = 0; i < str.length; i++) {
            int ch = str[i];
            //如果是小写的a-z
            if (ch > 96 && ch < 123) ch -= 32;
            else if ((ch >= 0 && ch <= 47) || (ch >= 58 && ch <= 64) || (ch >= 91 && ch <= 96) || (ch >= 123 && ch <= 126)) {
                ch = ' ';
            }
            str[i] = (char) ch;
            charBuffer.append(str[i]);
        }
        return charBuffer.toString().replaceAll(" ", "");
    }

    /**
     * The argument order matters. createPost reads index 0 as the license, 1 as the VIN, 2 as the
     * brand, 3 as the car type, 4 as the phone, 5 as the version and 6 as the URL. Nothing is sent
     * when the network is unavailable.
     */
    final void submitDaiBanRequest() {
        LogUtils.logDebug(logTag, "车牌号码：" + plateNumber + "，品牌：" + brandName + "，款式：" + modelName + "，车架号：" + frameNumber + ";");
        if (NetWorkUtil.isNetworkAvailable()) {
            NianJianRequest task = new NianJianRequest(context, plateNumber, frameNumber, brandName, modelName,
                    engineNumber, RequestParams2.apiVersion, UrlConfig.mobileUrl + UrlConstants.carinfoAddInspectAgencyPath);
            task.setTag(logTag);
            task.setCallback(new DaiBanResultCallback(this));
            task.execute("");
        }
    }

    /**
     * An inner class, so createPost reads the enclosing activity's current userId and uuid when
     * the post is built.
     */
    public class NianJianRequest extends HttpAsyncTask {
        private ResultCallback callback = null;
        private String tag = "NianJianDaiBan";
        private Context taskContext = null;
        private String taskName = "NianJianDaiBan";
        private String[] args = null;

        public NianJianRequest(Context mContext, String... params) {
            super(mContext, params);
            taskContext = mContext;
            args = params;
        }

        public void setCallback(ResultCallback callback) {
            this.callback = callback;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        protected String getTag() {
            return tag;
        }

        @Override
        protected ProgressDialog createProgressDialog() {
            return new ProgressDialog(taskContext);
        }

        @Override
        protected HttpPost createPost() {
            HttpPost httpPost = new HttpPost(args[6]);
            // 这里的是请求的json参数列表
            try {
                // The car object is URL-encoded into the "car" field. UrlEncodedFormEntity then
                // encodes the whole form again, so that value reaches the wire encoded twice.
                JSONObject carObj = new JSONObject();
                carObj.put("carLicense", args[0]);
                carObj.put("carVin", args[1]);
                carObj.put("carBrand", args[2]);
                carObj.put("carType", args[3]);
                carObj.put("phone", args[4]);
                ParamsBuilder requestParams = new ParamsBuilder(taskContext);
                List<NameValuePair> params = requestParams.buildParams(userId, uuid);
                params.add(new BasicNameValuePair("version", args[5]));
                params.add(new BasicNameValuePair("car", URLEncoder.encode(carObj.toString(), "utf-8")));
                LogUtils.logDebug(tag, "年检代办参数：params" + "a " + params + ";");
                //UrlEncodedFormEntity   把封装好的数据添加到请求实体
                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            } catch (Exception e) {
                LogUtils.logDebug(tag, taskName + "连接异常;");
                e.printStackTrace();
            }
            LogUtils.logDebug(tag, "HttpPost = " + httpPost.getURI() + ";");
            return httpPost;
        }

        @Override
        protected void onResult(String result) {
            // setCallback has to be called before execution; submitDaiBanRequest does so.
            callback.onResult(result);
        }

    }
}
