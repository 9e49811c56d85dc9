/*
 * Keeps at most one Dizi selected for a checkbox tap. Tapping the selected Dizi clears
 * selectedList. Tapping another Dizi replaces the whole selection with it, sets pendingFilter,
 * stores it as pendingDizi and writes its name into selfText. Either way, the activity's adapter
 * is notified so every row's checkbox is redrawn from selectedList.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.ImageView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;

class ChuangongSelectClickListener2 implements View.OnClickListener {

	final ChuangongSelectAdapter adapter;
	private final ChuangongSelectHolder holder;
	private final Dizi dizi;
	
	ChuangongSelectClickListener2(ChuangongSelectAdapter adapter,
			ChuangongSelectHolder holder, Dizi dizi) {
		this.adapter = adapter;
		this.holder = holder;
		this.dizi = dizi;
	}
	
	@Override
	public void onClick(View v) {
		ImageView chk = holder.checkBox;
		// The adapter sets the checkbox tag to the same Dizi it passes in as this.dizi, so both
		// refer to the tapped row.
		Dizi dizi = (Dizi) v.getTag();
		if (adapter.activity.selectedList.contains(this.dizi)) {
			if (!adapter.activity.selectedList.isEmpty())
				adapter.activity.selectedList.clear();
			chk.setBackgroundResource(R.drawable.checkbox_off);
		} else {
			adapter.activity.pendingFilter = true;
			chk.setBackgroundResource(R.drawable.checkbox_on);
			if (!adapter.activity.selectedList.isEmpty())
				adapter.activity.selectedList.clear();
			adapter.activity.selectedList.add(dizi);
			adapter.activity.pendingDizi = dizi;
			adapter.activity.selfText.setText(
					new StringBuilder(adapter.activity.getString(R.string.selected_chuangong_dizi))
					.append(this.dizi.genName).append(", ").toString());
		}
		adapter.activity.adapter.notifyDataSetChanged();
	}

}
