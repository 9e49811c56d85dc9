package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

/**
 * 可以充值的界面(集市、征战、奇遇、包裹、传功)的基类。
 */
public class ChongzhiActivity extends BaseActivity {

	public void showMessageDialog(String text, int gravity, View.OnClickListener listener) {
		showFailureDialog(text, gravity, listener);
	}

	/** 提示text(按gravity对齐)，确定按钮交给listener */
	public void showFailureDialog(String text, int gravity, View.OnClickListener listener) {
		showConfirmOnActivity(getParent() != null ? getParent() : this, 0, listener);
		TextView tip = (TextView) tipDialog.findViewById(R.id.dialog_tip_text);
		tip.setText(text);
		tip.setGravity(gravity);
	}
}
