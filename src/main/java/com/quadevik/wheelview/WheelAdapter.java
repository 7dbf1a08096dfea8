package com.quadevik.wheelview;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
    
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    
    /**
     * 获取项目通过指定的索引
     * @param index the item index
     * @return 项目或空
     */
    String getItem(int index);
    
    /**
     * 最大长度
     * @return the maximum length
     */
    int getMaximumLength();
}
