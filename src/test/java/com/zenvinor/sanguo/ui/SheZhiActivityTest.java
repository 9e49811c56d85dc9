package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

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
public class SheZhiActivityTest {
	private ShouYeActivityGroup group;
	private SheZhiActivity screen;
	private ListView menu;

	@Before
	public void open() throws Exception {
		GameHost.start();
		ShouYeActivity home = ShouYeActivityTest.home();
		group = (ShouYeActivityGroup) home.getParent();
		home.findViewById(R.id.ShouYeShezhi).performClick();
		screen = (SheZhiActivity) group.getCurrentActivity();
		menu = (ListView) screen.findViewById(R.id.list_menu);
	}

	private void tap(int position) {
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
	}

	@Test
	public void turningTheMusicOffIsKeptForTheNextStart() {
		Button music = (Button) menu.getAdapter().getView(0, null, menu).findViewById(R.id.btn_shezhi_item);
		assertEquals("已开启", music.getText().toString());
		music.performClick();
		assertEquals("已关闭", music.getText().toString());
		assertFalse(screen.getSharedPreferences("isOpenMusic", 0).getBoolean("isopen_yinyue", true));
		assertFalse(screen.getSuiApp().isMusicOn());
	}

	@Test
	public void helpOpensInTheGroupAndClosesBackToTheSettings() {
		tap(4);
		HelpActivity help = (HelpActivity) group.getCurrentActivity();
		assertEquals("HELP", help.getIntent().getStringExtra("info"));
		help.findViewById(R.id.help_btn_close).performClick();
		assertSame(screen, group.getCurrentActivity());
	}

	@Test
	public void aGiftCodeIsRedeemedIntoTheGroupsSilverAndGold() throws Exception {
		int silver = screen.getFooterValue();
		int gold = screen.getSubtitleValue();
		tap(7);
		screen.cdKeyInput.performClick();
		AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) entry.findViewById(R.id.EditText_name_)).setText("ABCDEFGHIJKLM");
		entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		Dialog code = ReflectionHelpers.getField(screen, "dialog");
		code.findViewById(R.id.baihu_btn_confirm).performClick();
		GameHost.idle();
		Dialog reward = ReflectionHelpers.getField(screen, "dialog");
		assertEquals(2, ((ListView) reward.findViewById(R.id.listview_buff_reward)).getAdapter().getCount());
		reward.findViewById(R.id.btn_buff_reward).performClick();
		// the reply gives 500 silver (4036) and 20 gold (4037)
		assertEquals(silver + 500, screen.getFooterValue());
		assertEquals(gold + 20, screen.getSubtitleValue());
	}

	@Test
	public void aBugReportIsWrittenAndSent() throws Exception {
		tap(5);
		screen.feedbackInput.performClick();
		AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) entry.findViewById(R.id.EditText_name_)).setText("战报打不开");
		entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		screen.feedbackInput.getRootView().findViewById(R.id.btn_confirm_popup_buy).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.data_submission_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyOrRefusedBugReportIsNotTakenAsSent() {
		tap(5);
		View send = screen.feedbackInput.getRootView().findViewById(R.id.btn_confirm_popup_buy);
		send.performClick();
		assertEquals(screen.getString(R.string.settings_feedback_empty), ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setField(screen, "requestType", 2);
		screen.handleDeviceObject("0");
		assertEquals(screen.getString(R.string.data_submission_error), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.feedbackPopup.isShowing());
	}

	@Test
	public void theNewsOpensFromTheSettingsAndCloses() throws Exception {
		tap(6);
		Dialog news = screen.groupDialog;
		ListView list = (ListView) news.findViewById(R.id.group_list);
		assertEquals(1, list.getAdapter().getCount());
		news.findViewById(R.id.ShouYeJianzhu).performClick();
		GameHost.idle();
		assertFalse(news.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loggingOutInTheAccountCenterRestartsTheGame() throws Exception {
		// the first tap sets the account center's logout listener, the second signs out there
		tap(8);
		tap(8);
		Intent next = GameHost.nextStarted(group);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aShortOrUsedGiftCodeIsRefused() {
		tap(7);
		screen.cdKey = "ABC";
		ReflectionHelpers.<Dialog>getField(screen, "dialog").findViewById(R.id.baihu_btn_confirm).performClick();
		assertEquals(screen.getString(R.string.settings_cdkey_length), ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setField(screen, "requestType", 1);
		screen.handleDeviceObject("-8");
		assertEquals(screen.getString(R.string.cdkey_requst_valid_serial_used), ShadowToast.getTextOfLatestToast());
	}
}
