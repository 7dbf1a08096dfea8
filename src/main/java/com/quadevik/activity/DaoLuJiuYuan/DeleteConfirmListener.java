/*
 * Runs on the positive button of the delete dialog. It releases the player, clears the remark and
 * the length label, and deletes the file at pendingText if it exists. It then resets the icon and
 * hides the voice message view.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.DialogInterface;
import android.view.View;

import com.quadevik.R;
import com.quadevik.audio.AudioUtil;

import java.io.File;

/**
 * 删除语音片段确认监听
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener{

	private final DeleteRecordClickListener parent;
	
	DeleteConfirmListener(DeleteRecordClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// Releases playback before the file it may be playing is removed.
		AudioUtil.releasePlayer();
		parent.activity.remark = "";
		parent.activity.voiceLengthView.setText("");
		File file = new File(parent.activity.pendingText);
		
		if(file.exists())
		{
			// The boolean result of delete is ignored, so a failed delete still clears the UI.
			file.delete();
		}
		
		parent.activity.voiceIconView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
		parent.activity.voiceMessageView.setVisibility(View.INVISIBLE);
	}
}
