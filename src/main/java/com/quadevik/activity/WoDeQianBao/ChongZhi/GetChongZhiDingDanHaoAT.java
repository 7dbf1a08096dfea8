/*
 * Requests a recharge order from the payment server and hands the parsed order to a subclass.
 * Construction triggers the whole flow: addParams, then getNetworkDataAT, which posts mParasMap to
 * the payment address joined with the pay-order path. The response callback parses the JSON and
 * calls exactly one of myResult (on code 0) or myDataToDbException (on anything else). A subclass
 * therefore only needs to implement myResult and react to the failure hook.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetChongZhiDingDanHaoAT extends MyBaseGetNetworkDataAT
{

    public GetChongZhiDingDanHaoAT(Context BaseContext, Map<String, Object> BaseMap)
    {
        super(BaseContext, BaseMap);
        // addParams and getNetworkDataAT run from the constructor, so a subclass override of
        // either runs before that subclass's own field initializers.
        addParams();
        getNetworkDataAT();
    }

    @Override
    protected void getNetworkDataAT()
    {
        String URL_POST = MyNewServletUtils.DataAddressZhiFu + MyNewServletUtils.Payorder_Pay;

        new MyBaseNewJieKouAsyncTask(mContext, URL_POST, mParasMap, false)
        {

            @Override
            protected void result(String _ReturnDataJson)
            {
                // Stays false unless a code 0 reply is parsed without an exception; it alone
                // decides which callback fires below.
                boolean			ThisValue		= false;
                ChongZhiDingDanHao myChongZhiDingDanHao	= null;

                // A body that isEmptyServerData rejects skips parsing, leaving ThisValue false so
                // the failure callback fires.
                if (!MyString.isEmptyServerData(_ReturnDataJson))
                {
                    try
                    {
                        JSONObject jsonObjectMyResult = new JSONObject(_ReturnDataJson);

                        //-- 结果
                        int zResultCode = -1;

                        // A missing code keeps -1, which falls to the default branch and reports
                        // failure; a non-integer code throws JSONException, also a failure.
                        if (jsonObjectMyResult.has("code")) zResultCode = jsonObjectMyResult.getInt("code");

                        switch (zResultCode)
                        {
                            case 0     :

                                //===========================================================================================
                                //-- 赋值
                                myChongZhiDingDanHao	= new ChongZhiDingDanHao();
                                // Starts empty so a reply without data still succeeds, delivering
                                // an order whose fields all stay unset; e.g.
                                // {"code":0,"data":{"runningId":"A1","price":12.5}} yields an
                                // order with only runningId and price set.
                                JSONObject jsonObjectMyData = new JSONObject();
                                if (jsonObjectMyResult.has("data")) jsonObjectMyData = jsonObjectMyResult.getJSONObject("data");

                                //-- id
                                if (jsonObjectMyData.has("id")) myChongZhiDingDanHao.setId(jsonObjectMyData.getLong("id"));
                                //-- 用户id
                                if (jsonObjectMyData.has("userId")) myChongZhiDingDanHao.setUserId(jsonObjectMyData.getLong("userId"));
                                //-- 订单号
                                if (jsonObjectMyData.has("runningId")) myChongZhiDingDanHao.setRunningId(jsonObjectMyData.getString("runningId"));
                                //-- 价格
                                if (jsonObjectMyData.has("price")) myChongZhiDingDanHao.setPrice(jsonObjectMyData.getDouble("price"));
                                //-- 渠道类型
                                if (jsonObjectMyData.has("accountName")) myChongZhiDingDanHao.setAccountName(jsonObjectMyData.getString("accountName"));
                                //-- 创建时间
                                if (jsonObjectMyData.has("createdAt")) myChongZhiDingDanHao.setCreatedAt(jsonObjectMyData.getString("createdAt"));
                                //-- 订单名称
                                if (jsonObjectMyData.has("orderName")) myChongZhiDingDanHao.setOrderName(jsonObjectMyData.getString("orderName"));
                                //-- 交易类型
                                if (jsonObjectMyData.has("type")) myChongZhiDingDanHao.setType(jsonObjectMyData.getInt("type"));
                                //-- 支付状态
                                if (jsonObjectMyData.has("status")) myChongZhiDingDanHao.setStatus(jsonObjectMyData.getInt("status"));
                                //-- APP 支付后服务器回调地址
                                if (jsonObjectMyData.has("appCallBackUrl")) myChongZhiDingDanHao.setAppCallBackUrl(jsonObjectMyData.getString("appCallBackUrl"));
                                //-- 网页支付，跳转地址
                                if (jsonObjectMyData.has("webCallBackUrl")) myChongZhiDingDanHao.setWebCallBackUrl(jsonObjectMyData.getString("webCallBackUrl"));
                                //===========================================================================================

                                ThisValue = true;
                                break;

                            // Any nonzero code, e.g. {"code":1}, discards the reply and reports
                            // failure.
                            default    :
                                ThisValue = false;
                                break;
                        }

                    }
                    catch (JSONException e)
                    {
                        // A wrongly typed field midway, such as a string for status, aborts the
                        // parse, so a partly filled order is never delivered.
                        ThisValue = false;
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        ThisValue = false;
                        e.printStackTrace();
                    }
                }

                //-- 数据反馈部分
                if (ThisValue) GetChongZhiDingDanHaoAT.this.myResult(myChongZhiDingDanHao);
                else GetChongZhiDingDanHaoAT.this.myDataToDbException();
            }
        }.execute("");

    }

    /**
     * Always returns false; parsing happens in the anonymous task's result instead.
     */
    @Override
    protected boolean upNewDataDB(String _ReturnDataJson)
    {

        return false;
    }

    @Override
    protected void myDataToDbOK(String... result)
    {

    }

    /**
     * No-op; the code value is handled inline by the switch in result.
     */
    @Override
    protected void resultCode(int zResultCode)
    {

    }

    @Override
    protected void addParams()
    {

    }

    /**
     * Receives a non-null order only when the reply has code 0 and parses cleanly.
     */
    protected abstract void myResult(ChongZhiDingDanHao mChongZhiDingDanHao);

}
