package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

/**
 * 可以充值的界面(集市、征战、奇遇、包裹、传功)的基类。
 */
public class ChongzhiActivity extends BaseActivity {

	public void showMessageDialog(String text, int kind, View.OnClickListener listener) {
		showFailureDialog(text, kind, listener);
	}

	/**
	 * 提示text。kind为提示的种类：15已放入包裹，16、17元宝或VIP不足(集市、传功)，18、28元宝不足(奇遇)；
	 * 确定(去充值)和关闭按钮都交给listener。
	 */
	public void showFailureDialog(String text, int kind, View.OnClickListener listener) {
		dismissDialogOrPopup(tipDialog);
		tipDialog = new Dialog(getParent() != null ? getParent() : this, R.style.exitDialog);
		tipDialog.setContentView(kind < 18 ? R.layout.dialog_notice : R.layout.dialog_charge);
		((TextView) tipDialog.findViewById(R.id.dialog_tip_text)).setText(text);
		ViewGroup buttons = (ViewGroup) tipDialog.findViewById(R.id.dialog_detail_buttons);
		for (int i = 0; i < buttons.getChildCount(); i++)
			buttons.getChildAt(i).setOnClickListener(listener);
		confirmDialog = tipDialog;
		tipDialog.show();
	}
}
