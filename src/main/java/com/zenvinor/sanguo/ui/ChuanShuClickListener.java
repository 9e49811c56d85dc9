/*
 * Click handler for the message popup. It plays the click sound, then does one of three things:
 * sends a message once the input is checked to be non-empty, opens the text input dialog, or
 * closes the popup.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChargeItem;
import com.zenvinor.sanguo.util.SoundManager;

class ChuanShuClickListener implements View.OnClickListener {
	final ChuanShuActivity activity;
	ChuanShuClickListener(ChuanShuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		SoundManager.playSoundEffectOne();
		int i = view.getId();
		
		if(i == R.id.editConfirm)
		{
			if(activity.messageInput.getText().toString() == null || activity.messageInput.getText().toString().length() <= 0)
			{
				activity.showToastRes((Context) activity,
						R.string.input_required);
				return;
			}

			// The confirm button's tag must be a ChargeItem, and its fromId is the value
			// sendMessage receives.
			ChargeItem tag = ((ChargeItem) view.getTag());
			activity.sendMessage(tag.fromId);
		}
		else if(i == R.id.editGroupNotice)
		{
			activity.showMessageInput();
		}
		else if(i == R.id.buttonCancel || i == R.id.ib_falidcanzhang_close || i == R.id.editCancel)
		{
			activity.dismissPopup();
		}
	}

}
