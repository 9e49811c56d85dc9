package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengRenWuActivityTest {

	private View row(LianMengRenWuActivity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.lmrw_list);
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void tasksAreAcceptedRewardedAndReset() throws Exception {
		LianMengRenWuActivity screen = (LianMengRenWuActivity) Alliance.fromHall(R.id.task);
		row(screen, 0).findViewById(R.id.btn_renwu_accept).performClick();
		GameHost.idle();
		assertEquals("接受任务成功！", ShadowToast.getTextOfLatestToast());
		row(screen, 0).findViewById(R.id.btn_renwu_reward).performClick();
		assertEquals("该任务未完成或未接受", ShadowToast.getTextOfLatestToast());
		row(screen, 2).findViewById(R.id.btn_renwu_reward).performClick();
		GameHost.idle();
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("20300", screen.myInfo.allPrestige);
		screen.findViewById(R.id.lmrw_button1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.loading3_ok).performClick();
		GameHost.idle();
		assertEquals("重置成功！", ShadowToast.getTextOfLatestToast());
	}
}
