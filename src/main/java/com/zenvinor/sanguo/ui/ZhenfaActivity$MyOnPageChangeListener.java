package com.zenvinor.sanguo.ui;

import android.support.v4.view.ViewPager;

public class ZhenfaActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	final ZhenfaActivity activity;

	public ZhenfaActivity$MyOnPageChangeListener(ZhenfaActivity zhenfaActivity) {
		this.activity = zhenfaActivity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int status) {
	}

	@Override
	public void onPageSelected(int position) {
		// Bonus choices are per page, so they are cleared before the new tactic is shown.
		activity.currentIndex = position;
		activity.option5Radio.setChecked(false);
		activity.option10Radio.setChecked(false);
		activity.option20Radio.setChecked(false);
		activity.payFlag = 0;
		activity.refreshPage();// 自定义刷新界面的方法
	}
}
