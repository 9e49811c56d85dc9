package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.RadioButton;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.BigBarrier;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.List;

/**
 * 点大关标签：换选中样式，已取过的小关从缓存显示，否则向服务器请求。
 */
class TeamTabClickListener implements View.OnClickListener {
	final JiangHuActivity activity;

	TeamTabClickListener(JiangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		int index = ((Integer) v.getTag()).intValue();
		if (index == activity.selectedGroupKey.intValue()) {
			return;
		}
		activity.deselectTeamTab();
		activity.selectedGroupKey = index;
		((RadioButton) v).setTextColor(activity.getResources().getColor(R.color.yellow_guanqia1_on));
		((View) v.getParent()).findViewById(R.id.iv_bar_jianghu).setVisibility(View.VISIBLE);
		activity.bigBarrierId = ((BigBarrier) activity.groups.get(index)).bigBarrierId;
		List cached = (List) activity.barrierCache.get(activity.selectedGroupKey);
		if (cached != null) {
			activity.barriers = cached;
			activity.buildVisibleBarriers();
			activity.refreshBarrierList();
		} else {
			activity.footerButtonSecond.setClickable(false);
			activity.loadSmallBarriers();
		}
	}
}
