package com.zenvinor.sanguo.ui;

import android.view.View;

/**
 * 点新手引导的提示：关闭提示，当作点了引导的目标。
 */
class GuideClickListener implements View.OnClickListener {
	final BaseGameActivity owner;
	private final View target;
	private final View.OnClickListener listener;

	GuideClickListener(BaseGameActivity owner, View target, View.OnClickListener listener) {
		this.owner = owner;
		this.target = target;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialogOrPopup(owner.guideDialog);
		if (listener != null)
			listener.onClick(target);
		else if (target != null)
			target.performClick();
	}
}
