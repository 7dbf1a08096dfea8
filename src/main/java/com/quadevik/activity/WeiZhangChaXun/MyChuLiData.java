/*
 * Declares one method that takes an int index; each implementer decides what that index loads.
 */
package com.quadevik.activity.WeiZhangChaXun;

public interface MyChuLiData {
	public void myJiaZaiData(int myIndex);
}
