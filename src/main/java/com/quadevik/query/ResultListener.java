package com.quadevik.query;

/**
 * 查询结果的监听器
 *
 */
public interface ResultListener {
    /**
     * 返回所有的结果
     * @param resultJsonStr 这是未经处理的数据
     */
    public void onResult(String resultJsonStr);
}
