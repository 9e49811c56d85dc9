package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static com.zenvinor.sanguo.ui.InGame.text;

import android.view.View;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnYuanActivityTest {

	private static View row(EnYuanActivity screen, int position) {
		return screen.listView.getAdapter().getView(position, null, screen.listView);
	}

	@Test
	public void theFriendsListAndAMessageToAFriend() throws Exception {
		EnYuanActivity screen = (EnYuanActivity) HomeButtons.tap(R.id.ShouYeEnyuan);
		assertEquals("当前好友数量：2", screen.friendCountText.getText().toString());
		assertEquals("刘备", text(row(screen, 0), R.id.enyuan_item_name_text));
		row(screen, 0).findViewById(R.id.enyuan_friend_fight_text).performClick();
		View send = screen.actionDialog.findViewById(R.id.en_yuan_action_friend);
		send.performClick();
		assertEquals(screen.getString(R.string.message_not_empty), ShadowToast.getTextOfLatestToast());
		screen.messageInput.setText("明日论剑");
		send.performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.response_message_succ), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOtherTabsAndTheirRelationChanges() throws Exception {
		EnYuanActivity screen = (EnYuanActivity) HomeButtons.tap(R.id.ShouYeEnyuan);
		screen.findViewById(R.id.en_yuan_tab_pending).performClick();
		GameHost.idle();
		assertEquals("掠夺仇敌", text(row(screen, 0), R.id.enyuan_item_status_text));
		assertEquals("比武仇敌", text(row(screen, 1), R.id.enyuan_item_status_text));
		screen.findViewById(R.id.en_yuan_tab_blocked).performClick();
		GameHost.idle();
		row(screen, 0).findViewById(R.id.enyuan_item_layout).performClick();
		screen.actionDialog.findViewById(R.id.group_remove_btn).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.response_block_succ), ShadowToast.getTextOfLatestToast());
		// lifting a blacklisting costs 1000 gold, more than the player holds
		screen.findViewById(R.id.en_yuan_tab_recent).performClick();
		GameHost.idle();
		assertEquals("解除", text(row(screen, 0), R.id.enyuan_friend_fight_text));
		row(screen, 0).findViewById(R.id.enyuan_friend_fight_text).performClick();
		assertEquals("主公，元宝不够不能解除！", ShadowToast.getTextOfLatestToast());
	}
}
