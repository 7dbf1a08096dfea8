/*
 * Fetches one recharge order's details from the payment server and hands them to a subclass. The
 * constructor runs addParams and then getNetworkDataAT, which posts mParasMap to the payment
 * address joined with the order-info path. The result callback reads code, fills a
 * ChongZhiXiangQing from data on code 0, and calls exactly one of myResult or myDataToDbException.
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

public abstract class GetChongZhiXiangQingAT extends MyBaseGetNetworkDataAT
{

    public GetChongZhiXiangQingAT(Context BaseContext, Map<String, Object> BaseMap)
    {
        super(BaseContext, BaseMap);
        // Both calls run inside the constructor, so subclass overrides execute before the
        // subclass's fields are initialized.
        addParams();
        getNetworkDataAT();
    }

    @Override
    protected void getNetworkDataAT()
    {
        String URL_POST = MyNewServletUtils.DataAddressZhiFu + MyNewServletUtils.Payorder_Info;

        new MyBaseNewJieKouAsyncTask(mContext, URL_POST, mParasMap, false)
        {

            @Override
            protected void result(String _ReturnDataJson)
            {
                // Becomes true only after a code 0 reply is fully read; otherwise the failure
                // callback fires.
                boolean			ThisValue		= false;
                ChongZhiXiangQing myChongZhiXiangQing	= null;

                // An empty reply as judged by isEmptyServerData skips parsing and goes straight to
                // myDataToDbException.
                if (!MyString.isEmptyServerData(_ReturnDataJson))
                {
                    try
                    {
                        JSONObject jsonObjectMyResult = new JSONObject(_ReturnDataJson);

                        //-- 结果
                        int zResultCode = -1;

                        // An absent code stays -1 and lands in default, so replies lacking it
                        // count as failures.
                        if (jsonObjectMyResult.has("code")) zResultCode = jsonObjectMyResult.getInt("code");

                        switch (zResultCode)
                        {
                            case 0     :

                                //===========================================================================================
                                //-- 赋值
                                myChongZhiXiangQing	= new ChongZhiXiangQing();
                                // An absent data object leaves every field unset yet still reports
                                // success; e.g. data {"id":7,"status":1} gives an order with only
                                // id and status filled.
                                JSONObject jsonObjectMyData = new JSONObject();
                                if (jsonObjectMyResult.has("data")) jsonObjectMyData = jsonObjectMyResult.getJSONObject("data");

                                //-- 订单id
                                if (jsonObjectMyData.has("id")) myChongZhiXiangQing.setId(jsonObjectMyData.getLong("id"));
                                //-- 订单名称
                                if (jsonObjectMyData.has("orderName")) myChongZhiXiangQing.setOrderName(jsonObjectMyData.getString("orderName"));
                                //-- 订单价格
                                if (jsonObjectMyData.has("price")) myChongZhiXiangQing.setPrice(jsonObjectMyData.getDouble("price"));
                                //-- 订单号
                                if (jsonObjectMyData.has("runningId")) myChongZhiXiangQing.setRunningId(jsonObjectMyData.getString("runningId"));
                                //-- 订单时间
                                if (jsonObjectMyData.has("createdAt")) myChongZhiXiangQing.setCreatedAt(jsonObjectMyData.getString("createdAt"));
                                //-- 支付状态
                                if (jsonObjectMyData.has("status")) myChongZhiXiangQing.setStatus(jsonObjectMyData.getInt("status"));
                                //-- 支付类型
                                if (jsonObjectMyData.has("type")) myChongZhiXiangQing.setType(jsonObjectMyData.getInt("type"));
                                //===========================================================================================

                                ThisValue = true;
                                break;

                            // Any nonzero code ends here with no object delivered.
                            default    :
                                ThisValue = false;
                                break;
                        }

                    }
                    catch (JSONException e)
                    {
                        // Thrown when data is not an object or a field has the wrong type; the
                        // partly filled object is dropped.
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
                if (ThisValue) GetChongZhiXiangQingAT.this.myResult(myChongZhiXiangQing);
                else GetChongZhiXiangQingAT.this.myDataToDbException();
            }
        }.execute("");

    }

    /**
     * Always false; parsing is done in the task's result instead.
     */
    @Override
    protected boolean upNewDataDB(String _ReturnDataJson)
    {

        return false;
    }

    /**
     * No-op; success is reported only through myResult.
     */
    @Override
    protected void myDataToDbOK(String... result)
    {

    }

    @Override
    protected void addParams()
    {

    }

    /**
     * Called with a non-null ChongZhiXiangQing only for a code 0 reply parsed without error.
     */
    protected abstract void myResult(ChongZhiXiangQing mChongZhiXiangQing);

}
