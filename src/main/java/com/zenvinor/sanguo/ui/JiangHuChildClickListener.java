/*
 * Starts a single challenge against one barrier when its header button is tapped. It closes any
 * guide dialog, stores the row position as selectedBarrier, and with stamina above zero calls
 * requestBarrierPk with the barrier's smallBarrierId. With no stamina it opens the confirm dialog
 * instead.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.sanguo.model.BarrierInfo;
import com.zenvinor.sanguo.util.SoundManager;

class JiangHuChildClickListener implements View.OnClickListener {
	private final int position;
	private final BarrierInfo item;
	final JiangHuExpandAdapter adapter;

	JiangHuChildClickListener(JiangHuExpandAdapter adapter, int position,BarrierInfo item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// The guide dialog is dismissed before the request so the barrier screen is not left
		// covered.
		if (this.adapter.activity.isInGuide()) {
			this.adapter.activity.dismissDialogOrPopup(this.adapter.activity.guideDialog);
		}
		SoundManager.playSoundEffectOne();
		this.adapter.activity.selectedBarrier = this.position;
		// stamina is a string, so a non-numeric value throws NumberFormatException here.
		if (Integer.parseInt(this.adapter.activity.getSuiApp().getUserInfo().stamina) > 0) {
			this.adapter.activity.requestBarrierPk(this.item.smallBarrierId);
			// Outside the guide the tapped button is made unclickable and kept in
			// pendingView, so repeated taps send no second request.
			if (!this.adapter.activity.isInGuide()) {
				this.adapter.activity.pendingView = (TextView) view;
				this.adapter.activity.pendingView.setClickable(false);
			}
		} else {
			// Zero or negative stamina shows confirm dialog 0 with clickListener4, the same path
			// ChallengeButtonListener uses.
			this.adapter.activity.showConfirmOnActivity(this.adapter.activity, 0,this.adapter.activity.clickListener4);
		}
	}
}
