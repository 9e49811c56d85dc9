package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChuanShuActivityTest {
	private ChuanShuActivity screen;
	private ListView list;

	@Before
	public void open() throws Exception {
		GameHost.start();
		ShouYeActivity home = ShouYeActivityTest.home();
		home.findViewById(R.id.ShouYeChuanshu).performClick();
		screen = (ChuanShuActivity) ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
		GameHost.idle();
		list = (ListView) screen.findViewById(R.id.messageList);
	}

	/** Taps the accept button of the row at position of the list shown now. */
	private void accept(int position) {
		list.getAdapter().getView(position, null, list).findViewById(R.id.accept_button).performClick();
	}

	@Test
	public void theTabsSortTheMessagesByKind() {
		assertEquals(5, list.getAdapter().getCount());
		screen.findViewById(R.id.radioTab2).performClick();
		assertEquals(2, list.getAdapter().getCount());
		screen.findViewById(R.id.radioTab4).performClick();
		assertEquals(1, list.getAdapter().getCount());
		screen.findViewById(R.id.radioTab1).performClick();
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void receivingAGiftShowsItAndAddsItToTheGroup() throws Exception {
		int silver = screen.getFooterValue();
		int gold = screen.getSubtitleValue();
		screen.findViewById(R.id.radioTab4).performClick();
		accept(0);
		GameHost.idle();
		Dialog gift = ReflectionHelpers.getField(screen, "dialog");
		assertEquals(2, ((ListView) gift.findViewById(R.id.reward_list)).getAdapter().getCount());
		gift.findViewById(R.id.reward_see).performClick();
		// the reply gives 1000 silver (4036) and 10 gold (4037)
		assertEquals(silver + 1000, screen.getFooterValue());
		assertEquals(gold + 10, screen.getSubtitleValue());
	}

	@Test
	public void aFriendRequestIsAnsweredAndTheMessagesReload() throws Exception {
		screen.findViewById(R.id.radioTab2).performClick();
		accept(0);
		GameHost.idle();
		assertEquals(screen.getString(R.string.chuanshu_handled), ShadowToast.getTextOfLatestToast());
		// the messages load again from the server, all kinds
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void aReplyToAFriendIsWrittenAndSent() throws Exception {
		screen.findViewById(R.id.radioTab2).performClick();
		accept(1);
		screen.messageInput.performClick();
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) input.findViewById(R.id.message_text_entry)).setText("别来无恙");
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		assertEquals("别来无恙", screen.messageInput.getText().toString());
		screen.messageInput.getRootView().findViewById(R.id.editConfirm).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.send_chuanshu_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void revengeOnABattleReportStartsTheFight() throws Exception {
		screen.findViewById(R.id.radioTab3).performClick();
		accept(0);
		Intent fight = GameHost.nextStarted(screen.getParent());
		assertEquals(FightingActivity1.class.getName(), fight.getComponent().getClassName());
		assertTrue(fight.getBooleanExtra("isLJ", false));
	}

	@Test
	public void revengeForLostSilverCostsALootAndShowsTheFightsOutcomeOnReturn() throws Exception {
		int loots = screen.getPkCount();
		screen.findViewById(R.id.radioTab3).performClick();
		accept(1);
		Intent fight = GameHost.nextStarted(screen.getParent());
		assertTrue(fight.getBooleanExtra("isSilver", false));
		assertEquals(loots - 1, screen.getPkCount());
		screen.onResume();
		PopupWindow result = ReflectionHelpers.getField(screen, "popupWindow");
		assertEquals(screen.getString(R.string.success),
				((TextView) result.getContentView().findViewById(R.id.resultLabel)).getText().toString());
	}

	@Test
	public void refusedRepliesShowTheirReason() {
		ReflectionHelpers.setField(screen, "requestType", 0);
		screen.handleDeviceObject("0");
		assertEquals(screen.getString(R.string.send_chuanshu_failed), ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setField(screen, "requestType", 5);
		screen.handleDeviceObject("-2");
		assertEquals(screen.getString(R.string.foe_not_exist), ShadowToast.getTextOfLatestToast());
		// no loots left: the screen offers to restore them
		screen.getSuiApp().getGroupInfo().lootCount = "0";
		screen.handleDeviceObject("-1");
		TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_text);
		assertEquals(screen.getResources().getStringArray(R.array.tips_confirm)[1], tip.getText().toString());
		ReflectionHelpers.setField(screen, "requestType", 2);
		screen.handleDeviceObject("-95");
		assertEquals(screen.getString(R.string.proto_error_read_already), ShadowToast.getTextOfLatestToast());
	}

	/** A message read after a gift that answers no rewards shows and adds none. */
	@Test
	public void aReadMessageWithoutRewardsAfterAGiftAddsNothing() throws Exception {
		screen.findViewById(R.id.radioTab4).performClick();
		accept(0);
		GameHost.idle();
		((Dialog) ReflectionHelpers.getField(screen, "dialog")).findViewById(R.id.reward_see).performClick();
		int silver = screen.getFooterValue();
		int gold = screen.getSubtitleValue();
		// the next reward message read answers no rewards
		ReflectionHelpers.setField(screen, "requestType", 2);
		screen.handleDeviceObject("1");
		Dialog read = ReflectionHelpers.getField(screen, "dialog");
		assertEquals(0, ((ListView) read.findViewById(R.id.reward_list)).getAdapter().getCount());
		read.findViewById(R.id.reward_see).performClick();
		assertEquals(silver, screen.getFooterValue());
		assertEquals(gold, screen.getSubtitleValue());
	}
}
