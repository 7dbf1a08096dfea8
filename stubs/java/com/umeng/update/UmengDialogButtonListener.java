/*
 * Stand-in for the Umeng update SDK's UmengDialogButtonListener (com.umeng.update), which no registry serves:
 * the buttons of the SDK's own update dialog, which the stand-in never shows.
 */
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int status);
}
