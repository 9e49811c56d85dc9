package com.zenvinor.sanguo.ui;

import android.content.Context;

/**
 * 界面的对话框：按返回键时弹出退出框(BackKeyDialog)。
 */
public class CustomDialog extends BackKeyDialog {

	public CustomDialog(BaseGameActivity owner, Context context, int theme) {
		super(owner, context, theme);
	}
}
