package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenvinor.sanguo.ui.InGame.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DuoKuangShanActivityTest {

	/** The mine screen's loot button: the mines of all tiers in. */
	private static DuoKuangShanActivity open() throws Exception {
		KuangShanFirstActivity mine = KuangShanFirstActivityTest.open();
		mine.findViewById(R.id.btnAttack).performClick();
		GameHost.idle();
		return (DuoKuangShanActivity) ((ShouYeActivityGroup) mine.getParent()).getCurrentActivity();
	}

	@Test
	public void theMinesShowByTierAndPage() throws Exception {
		DuoKuangShanActivity screen = open();
		View content = screen.getWindow().getDecorView();
		assertEquals("LV:20", text(content, R.id.levelText1));
		assertEquals("占领:袁绍(NPC)", text(content, R.id.occupyText3));
		content.findViewById(R.id.tierRadio3).performClick();
		assertEquals("占领:曹操", text(content, R.id.occupyText1));
		content.findViewById(R.id.refreshButton).performClick();
		assertEquals("占领:马超(NPC)", text(content, R.id.occupyText1));
		// the second page's first mine is the one its flag opens
		content.findViewById(R.id.flagView1).performClick();
		assertEquals("120", screen.selectedMian.mianId);
	}

	@Test
	public void aMineIsLootedInAFightAndItsResultShownOnReturn() throws Exception {
		DuoKuangShanActivity screen = open();
		screen.findViewById(R.id.flagView1).performClick();
		GameHost.idle();
		View detail = screen.dialog.getWindow().getDecorView();
		assertEquals("当前占领：曹操", text(detail, R.id.occupyCurrentText));
		assertEquals("当前保护者：刘备", text(detail, R.id.protectCurrentText));
		// the system protection counts down from the fifteen minutes left
		int left = screen.protectSecondsLeft;
		assertTrue(left > 0 && left < 15 * 60);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(10, left - screen.protectSecondsLeft, 1);
		screen.getSuiApp().getPlayerInfo().stamina = "30";
		detail.findViewById(R.id.attackButton).performClick();
		Intent fight = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), fight.getComponent().getClassName());
		assertEquals("25", screen.getSuiApp().getPlayerInfo().stamina);
		ShouYeActivityGroup group = (ShouYeActivityGroup) screen.getParent();
		group.getLocalActivityManager().dispatchPause(false);
		group.getLocalActivityManager().dispatchResume();
		assertEquals("恭喜将军，成功抢夺矿山!", text(screen.resultDialog.getWindow().getDecorView(), R.id.text_Result_Promot));
		// the mines reloaded in place of the ones shown before the fight
		GameHost.idle();
		assertEquals(10, screen.tier2Mians.size());
	}

	@Test
	public void aLootIsRefusedWithoutStaminaOrByTheServer() throws Exception {
		DuoKuangShanActivity screen = open();
		screen.findViewById(R.id.flagView2).performClick();
		GameHost.idle();
		View detail = screen.dialog.getWindow().getDecorView();
		screen.getSuiApp().getPlayerInfo().stamina = "5";
		detail.findViewById(R.id.attackButton).performClick();
		assertEquals("元气不够！", ShadowToast.getTextOfLatestToast());
		screen.getSuiApp().getPlayerInfo().stamina = "30";
		detail.findViewById(R.id.attackButton).performClick();
		screen.handleDeviceObject("-3");
		assertEquals("系统保护时间内！", ShadowToast.getTextOfLatestToast());
		assertEquals("30", screen.getSuiApp().getPlayerInfo().stamina);
	}

	@Test
	public void theProtectorOfAMineMayNotLootItButReleasesIt() throws Exception {
		DuoKuangShanActivity screen = open();
		screen.currentPlayerId = "刘备";
		screen.findViewById(R.id.flagView1).performClick();
		GameHost.idle();
		View detail = screen.dialog.getWindow().getDecorView();
		detail.findViewById(R.id.attackButton).performClick();
		assertEquals("不能抢自己保护的矿！", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.guardButton).performClick();
		GameHost.idle();
		assertEquals("解除成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLootLogSplitsWonAndLostMines() throws Exception {
		DuoKuangShanActivity screen = open();
		screen.findViewById(R.id.topButton).performClick();
		GameHost.idle();
		View log = screen.dialog.getWindow().getDecorView();
		ListView lost = (ListView) log.findViewById(R.id.rightList);
		assertEquals(1, ((ListView) log.findViewById(R.id.leftList)).getAdapter().getCount());
		assertEquals("[败][吕布]在出其不意之间偷袭了你，将矿山夺走！(05-02 08:05:00)",
				text(lost.getAdapter().getView(0, null, lost), R.id.logText));
	}
}
