/*
 * Callback with one method that receives the new integer index.
 */
package com.quadevik.model.callback;

//索引变化回调
public  interface IndexListener{
	public void onIndexChanged(int index);
}
