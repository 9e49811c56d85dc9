package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengPaiHangActivityTest {

	private View row(LianMengPaiHangActivity screen, int i) {
		return screen.rankListView.getAdapter().getView(i, null, screen.rankListView);
	}

	@Test
	public void staminaIsSentToAMemberAndAGiftClaimed() throws Exception {
		LianMengPaiHangActivity screen = (LianMengPaiHangActivity) Alliance.fromHall(R.id.rise);
		assertEquals(3, screen.rankListView.getAdapter().getCount());
		row(screen, 2).findViewById(R.id.item_paihang_send).performClick();
		assertEquals("今日以赠送过了！", ShadowToast.getTextOfLatestToast());
		row(screen, 0).findViewById(R.id.item_paihang_send).performClick();
		GameHost.idle();
		assertEquals("赠送成功！", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.rd_btn_lm_phb_tlph).performClick();
		GameHost.idle();
		row(screen, 0).findViewById(R.id.item_paihang_use).performClick();
		GameHost.idle();
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAllianceRankingTabListsTheAlliances() throws Exception {
		LianMengPaiHangActivity screen = (LianMengPaiHangActivity) Alliance.fromHall(R.id.rise);
		screen.findViewById(R.id.rd_btn_lm_phb_lmph).performClick();
		GameHost.idle();
		assertEquals("江东", ((LianMengInfo) screen.allianceRankList.get(0)).allianceName);
	}

	@Test
	public void aMembersLineupOpensWithHisGenerals() throws Exception {
		LianMengPaiHangActivity screen = (LianMengPaiHangActivity) Alliance.fromHall(R.id.rise);
		row(screen, 0).findViewById(R.id.item_paihang_look).performClick();
		Intent lineup = GameHost.nextStarted(screen);
		ZhenRongDialogActivity dialog = Robolectric.buildActivity(ZhenRongDialogActivity.class, lineup).setup().get();
		// a page each for 孙权 and 曹操, then the summary
		assertEquals(3, dialog.pager.getAdapter().getCount());
		Set<String> names = new HashSet<>();
		for (int i = 0; i < dialog.pager.getChildCount(); i++)
			names.add(InGame.text(dialog.pager.getChildAt(i), R.id.roleNameView));
		assertEquals(new HashSet<>(Arrays.asList("孙权", "曹操")), names);
	}
}
