package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;

/**
 * Handles the buttons of a row's action menu and its message dialog. Each blackList call passes
 * its own operation code.
 */
class EnYuanActionClickListener implements View.OnClickListener {

	final EnYuanActivity activity;

	EnYuanActionClickListener(EnYuanActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onClick(View v) {
		com.zenvinor.sanguo.util.SoundManager.playSoundEffectOne();
		int id = v.getId();
		switch (id) {
		case R.id.control_action_fight_btn:
			this.activity.pk(v);
			break;
		case R.id.control_action_formation_btn:
			// These buttons carry the row's GroupLink as their tag.
			GroupLink links = (GroupLink) v.getTag();
			this.activity.startZhenRongDialog(this.activity, links.userId);
			break;
		case R.id.control_action_kick_btn:
			links = (GroupLink) v.getTag();
			this.activity.blackList(links.userId, "4");
			break;
		case R.id.control_action_delete_btn:
			links = (GroupLink) v.getTag();
			this.activity.blackList(links.userId, "3");

			break;
		case R.id.control_action_block_btn:
			links = (GroupLink) v.getTag();
			this.activity.blackList(links.userId, "5");
			break;
		case R.id.control_action_cancel_btn:
			this.activity.actionDialog.dismiss();
			break;
		case R.id.control_action_message_btn:
			this.activity.showMessageDialog();
			break;
		case R.id.control_action_messagecancel_btn:
			this.activity.actionDialog.dismiss();
			break;
		case R.id.control_action_messagesend_btn:
			// An empty message only shows a toast, and nothing is sent.
			if (this.activity.messageInput.getText().toString() == null
					|| this.activity.messageInput.getText().toString().length() <= 0) {
				this.activity.showToastRes((Context) this.activity,
						R.string.message_not_empty);
				break;
			}else{
				// The send button's tag must hold the recipient's GroupLink.
				links = (GroupLink) v.getTag();
				this.activity.sendMessage(links.userId);
				
			}
			
			
		}
	}
}
