/*
 * Callback that MyBaseAdapter.getView calls with each drawn row's position after binding.
 */
package com.quadevik.MyBaseAdapter;

public interface MyBaseAdapterAddData {
	public void myAddData(int mPosition);
}
