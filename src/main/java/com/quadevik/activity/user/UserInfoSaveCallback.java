/*
 * Applies the server reply to a user info save. On code 0, each non-empty value that was sent is
 * shown on the info screen; otherwise the failure toast depends on whether a photo path was given.
 */
package com.quadevik.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2 ;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoSaveCallback implements ResultCallback {

    final UserInfoActivity activity;
    /**
     * Arguments are stored under different field names: carType becomes phoneNumber and email
     * becomes sex. Empty values are skipped when the reply succeeds.
     */
    UserInfoSaveCallback(UserInfoActivity activity,String picturePath,String nickName,String carType,String birthday,String email)
    {
        this.activity =activity;
        this.photoPath = picturePath;
        this.nickName = nickName;
        this.phoneNumber = carType;
        this.birthday = birthday;
        this.sex = email;
    }
    private final String sex;	private final String birthday;	private final String nickName;	private final String photoPath;	private final String phoneNumber;
    @Override
    public void onResult(String result) {
        // An empty or placeholder reply counts as a network failure.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
        } else {
            try {
                JSONObject jobj = new JSONObject(result);
                int code = jobj.getInt("code");
                // Any code other than 0 is treated as failure. For example, code 1 with only a
                // nickName shows NotUpData.
                switch (code) {
                    case 0:
                        // The image is decoded from the screen's picturePath field, while
                        // photoPath only decides whether this block runs.
                        if(!StringUtils2.isEmpty(photoPath)){
                            ToastUtils.showToastResId(R.string.PhotoUploadedOK);
                            Bitmap bp = BitmapFactory.decodeFile(activity.picturePath);
                            activity.headImage.setImageBitmap(bp);
                        }
                        if(!StringUtils2.isEmpty(nickName)){
                            activity.nickNameText.setText(nickName);
                        }
                        // Each label takes the stored value as it stands: phoneNumber goes to
                        // sexText, birthday to cityText and sex to signText.
                        if(!StringUtils2.isEmpty(phoneNumber)){
                            activity.sexText.setText(phoneNumber);
                        }
                        if(!StringUtils2.isEmpty(birthday)){
                            activity.cityText.setText(birthday);
                        }
                        if(!StringUtils2.isEmpty(sex)){
                            activity.signText.setText(sex);
                        }

                        break;
                    default:
                        // A non-empty photoPath selects the photo upload error; otherwise the
                        // NotUpData message is shown.
                        if(!StringUtils2.isEmpty(photoPath)){
                            ToastUtils.showToastResId(R.string.PhotoUploadedException);
                        }else{
                            ToastUtils.showToastResId(R.string.NotUpData);
                        }
                        break;
                }
            } catch (JSONException e) {
                // A reply without a numeric code prints the trace and shows the network error toast.
                e.printStackTrace();
                ToastUtils.showToastResId(R.string.NetWorkException);
            }
        }
    }
}
