/*
 * Converts a latitude/longitude pair through a Baidu coordinate-conversion web call, hands the
 * converted point to AddressByBaiduGpsPoint, and relays its result to a CallbackAddressGoogle. A
 * caller takes the singleton from getInstance and calls setCallbackAddressGoogle, which stores the
 * callback and context and then runs getAddress. getAddress starts the MyAddressByBaiduGpsPoint
 * task, whose onPostExecute either reports notAddress or calls myGetAddressBaidu. When the Baidu
 * callback reports success, its address map is copied into mDataMap and hasAddress fires, and the
 * caller then reads the map through getMyAddress, which also releases the singleton. On no
 * network, an empty reply, a non-"0" error, a JSON parse error or a Baidu notAddress, the code
 * calls notAddress and then removedInstance.
 */
package com.quadevik.location;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Base64;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前位置的详细地址
 *
 */
public class AddressByGoogleGpsPoint {
    private static String PAGETAG = "AddressByGoogleGpsPoint";
    private Context mContext = null;// 上下文
    /**
     * Starts as an empty HashMap and is replaced in the Baidu hasAddress callback by the map
     * AddressByBaiduGpsPoint returns, so reading it before that success gives an empty map.
     */
    private Map<String, Object> mDataMap = null;
    private CallbackAddressGoogle mCallbackAddressGoogle;// 回调

    /**
     * Created lazily by getInstance and set back to null by removedInstance, so the next
     * getInstance after a release builds a fresh object with an empty mDataMap.
     */
    private static AddressByGoogleGpsPoint mInstance;// 单例

    /**
     * Message code sent to handlerSafe; being final with a literal value makes it a constant that
     * can serve as the case label there.
     */
    private final int mIntNetworkException = 0;// 异常---网络异常

    /**
     *
     * @Description 构造方法
     */
    private AddressByGoogleGpsPoint() {
        mDataMap = new HashMap<String, Object>();
    }

    public interface CallbackAddressGoogle {
        void hasAddress();// 获取地址

        void notAddress();// 没获取到地址
    }

    /**
     * Description 设置回调
     *
     * @param callbackAddressGoogle
     */
    public void setCallbackAddressGoogle(CallbackAddressGoogle callbackAddressGoogle, Context context, String mStrLatitude, String mStrLongitude) {
        // The callback and context must be stored before getAddress runs, since getAddress reads
        // mContext for the network check and its failure branch reads the callback.
        this.mCallbackAddressGoogle = callbackAddressGoogle;
        this.mContext = context;
        getAddress(mStrLatitude, mStrLongitude);// 获取地址
    }

    /**
     * Description 获取单例
     *
     * @return
     */
    public static AddressByGoogleGpsPoint getInstance() {
        if (mInstance == null) {
            mInstance = new AddressByGoogleGpsPoint();
        }
        return mInstance;
    }

    /**
     * Description 获取地址
     */
    private void getAddress(String mStrLatitude, String mStrLongitude) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // With no network, a toast is shown, notAddress is reported and the instance is released.
        if (NetWorkUtil.isNetworkAvailable(mContext)) {
            MyAddressByBaiduGpsPoint myAddressCity = new MyAddressByBaiduGpsPoint();
            // Parameters are passed as {latitude, longitude}; doInBackground reads index 1 as x
            // and index 0 as y.
            myAddressCity.execute(new String[]{mStrLatitude, mStrLongitude});
        } else {
            handlerSafe.sendEmptyMessage(mIntNetworkException);
            if (mCallbackAddressGoogle != null) {
                mCallbackAddressGoogle.notAddress();
            }
            removedInstance();
        }

    }

    /**
     * Description 调用该方法，获取地址还要删除该实例
     */
    public Map<String, Object> getMyAddress() {
        // The release clears only mContext, the callback and the static mInstance, not mDataMap,
        // so the map filled by hasAddress is still returned; after this call getInstance yields a
        // new, empty instance.
        removedInstance();
        return mDataMap;
    }

    /**
     * Description 删除该实例
     */
    public void removedInstance() {
        LogUtils.logDebug(PAGETAG, "removedInstance()");
        this.mContext = null;
        this.mCallbackAddressGoogle = null;
        // Clearing the static singleton makes later getInstance calls create a new object instead
        // of reusing this one with its old state.
        this.mInstance = null;
        System.gc();
    }

    /**
     *
     * @Description 利用百度坐标系获取当前位置
     */
    private class MyAddressByBaiduGpsPoint extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String mStrReturnJson = "";
            BufferedReader mBufferedReader = null;
            try {
                // 初始化网络连接超时定义
                BasicHttpParams mHttpParameters = new BasicHttpParams();
                // Both limits are in milliseconds: 30000 ms gives the connection 30 seconds to
                // open and each socket read 30 seconds to return data.
                int timeoutConnection = 30000;
                HttpConnectionParams.setConnectionTimeout(mHttpParameters, timeoutConnection);
                int timeoutSocket = 30000;
                HttpConnectionParams.setSoTimeout(mHttpParameters, timeoutSocket);
                HttpClient mHttpClient = new DefaultHttpClient(mHttpParameters);
                // Longitude (strings[1]) is sent as x and latitude (strings[0]) as y, the reverse
                // of the array order.
                HttpGet mHttpGet = new HttpGet(
                        "http://api.map.baidu.com/ag/coord/convert?from=2&to=4&x=" + strings[1] + "&y=" + strings[0] + "&callback=BMap.Convertor.cbk_7594");
                HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
                mBufferedReader = new BufferedReader(new InputStreamReader(mHttpResponse.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String line = "";
                String NL = System.getProperty("line.separator");
                // Lines are rejoined with the platform line separator; the separators play no part
                // in the extraction that follows.
                while ((line = mBufferedReader.readLine()) != null) {
                    stringBuffer.append(line + NL);
                }
                mBufferedReader.close();
                String string = stringBuffer.toString();
                // 取出回调括号中的JSON
                if (string.indexOf("(") > 0 && string.indexOf(")") > 0) {
                    // The JSON is the text between the first "(" and the first ")", and a "(" at
                    // index 0 fails the > 0 test, leaving "". For example, in f({"error":0}) "("
                    // is at 1 and ")" at 13, so substring(2, 13) yields {"error":0}.
                    mStrReturnJson = string.substring(string.indexOf("(") + 1, string.indexOf(")"));
                }
            } catch (Exception e) {
                // Any exception (timeout, I/O, bad URL) is only printed, so a failed request
                // returns "" to onPostExecute.
                e.printStackTrace();
            } finally {
                // Closes the reader when an exception skipped the close inside the try.
                if (mBufferedReader != null) {
                    try {
                        mBufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return mStrReturnJson;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so every callback below is invoked there.
            super.onPostExecute(result);
            if (MyString.isEmptyServerData(result)) {
                if (mCallbackAddressGoogle != null) {
                    mCallbackAddressGoogle.notAddress();
                }
                removedInstance();
            } else {
                try {
                    JSONObject mJSONObject = new JSONObject(result);
                    // getString throws JSONException if "error" is absent, which lands in the
                    // catch and reports notAddress.
                    String error = mJSONObject.getString("error");
                    String mStrLong = "";
                    String mStrLat = "";
                    // Only error "0" continues; any other error, or a reply that fails to parse,
                    // reports notAddress. x and y arrive Base64-encoded and are decoded with
                    // flag 0 (Base64.DEFAULT) before being parsed as doubles.
                    if ("0".equals(error)) {
                        mStrLong = new String(android.util.Base64.decode(mJSONObject.getString("x").getBytes(), 0));
                        mStrLat = new String(android.util.Base64.decode(mJSONObject.getString("y").getBytes(), 0));
                        // Double.valueOf parses the decoded text, e.g. "31.2304" becomes 31.2304,
                        // and myGetAddressBaidu turns it back into a string with Lat + "".
                        myGetAddressBaidu(Double.valueOf(mStrLat), Double.valueOf(mStrLong));
                    } else {
                        if (mCallbackAddressGoogle != null) {
                            mCallbackAddressGoogle.notAddress();
                        }
                        removedInstance();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallbackAddressGoogle != null) {
                        mCallbackAddressGoogle.notAddress();
                    }
                    removedInstance();
                }
            }
        }

        /** 根据百度获取当前位置start **/
        private void myGetAddressBaidu(double Lat, double Long) {
            // Passes this task's mCallbackAddressBaidu and the stored mContext, so from here
            // AddressByBaiduGpsPoint drives the outcome and answers through the anonymous callback
            // below.
            com.quadevik.location.AddressByBaiduGpsPoint.getInstance().setCallbackAddressBaidu(mCallbackAddressBaidu, mContext, Lat + "", Long + "");
        }

        /**
         * Description 百度地图的回调
         */
        private AddressByBaiduGpsPoint.CallbackAddressBaidu mCallbackAddressBaidu = new AddressByBaiduGpsPoint.CallbackAddressBaidu() {
            @Override
            public void hasAddress() {
                // The Baidu instance's getMyAddress result becomes this object's mDataMap; this
                // instance is not released here, only when the caller then calls this class's
                // getMyAddress.
                mDataMap = com.quadevik.location.AddressByBaiduGpsPoint.getInstance().getMyAddress();
                if (mCallbackAddressGoogle != null) {
                    mCallbackAddressGoogle.hasAddress();
                }
            }

            @Override
            public void notAddress() {
                if (mCallbackAddressGoogle != null) {
                    mCallbackAddressGoogle.notAddress();
                }
                // Releases this singleton after forwarding the failure.
                removedInstance();
            }

        };
    }

    /**
     * handlerSafe的处理
     */
    private BaseHandler handlerSafe = new BaseHandler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the network-error toast from the handler rather than inline in getAddress.
                case mIntNetworkException:
                    ToastUtils.showToastResId(R.string.NetWorkException);
                    break;
            }
        }

        ;
    };
}
