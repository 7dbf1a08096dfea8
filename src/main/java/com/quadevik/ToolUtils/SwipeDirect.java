package com.quadevik.ToolUtils;

/**
 * 
 * @category 手势方向枚举 
 */
public enum SwipeDirect {

	// 向上
	DIRECT_UP, 
	
	// 向下
	DIRECT_DOWN,
	
	// 向左
	DIRECT_LEFT,
	
	// 向右
	DIRECT_RIGHT,
	
	// 未用手势
	DIRECT_NONE

}
