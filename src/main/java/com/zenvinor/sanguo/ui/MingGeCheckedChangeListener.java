package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.zenvinor.sanguo.R;

class MingGeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MingGeActivity activity;

	MingGeCheckedChangeListener(MingGeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The "all" tab shows the grid with both arrows enabled. Any other tab reloads kismets
		// with order "KismetLV,KismetValue" into the detail list.
		switch (checkedId) {
		case R.id.rb_choose_all:
			activity.leftArrow.setEnabled(true);
			activity.rightArrow.setEnabled(true);
			activity.gridAdapter.notifyDataSetChanged();
			activity.headerStub.setVisibility(View.VISIBLE);
			activity.footerStub.setVisibility(View.GONE);
			break;
		default:
			activity.kismetList = activity.kismetStore.queryKismets("",
					"KismetLV,KismetValue");
			// The detail adapter is created and attached only on first use; later switches just
			// notify it.
			if (activity.listAdapter == null) {
				activity.listAdapter = new MingGeDetailAdapter(activity);
				activity.listView.setAdapter(activity.listAdapter);
			} else {
				activity.listAdapter.notifyDataSetChanged();
			}
			activity.headerStub.setVisibility(View.GONE);
			activity.footerStub.setVisibility(View.VISIBLE);
			break;
		}
	}
}
