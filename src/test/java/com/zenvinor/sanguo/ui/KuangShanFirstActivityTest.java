package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenvinor.sanguo.ui.InGame.text;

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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KuangShanFirstActivityTest {

	/** Home, the trials screen, its mine button; the player in an alliance unless given "0". */
	static Object open(String allianceId) throws Exception {
		ShouYeActivity home = HomeButtons.home();
		home.getSuiApp().getPlayerInfo().allianceId = allianceId;
		LilianActivity lilian = (LilianActivity) HomeButtons.tap(home, R.id.ShouYeLilian);
		((View) ReflectionHelpers.getField(lilian, "lootPage")).findViewById(R.id.redraw_btn).performClick();
		GameHost.idle();
		return ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
	}

	static KuangShanFirstActivity open() throws Exception {
		return (KuangShanFirstActivity) open("7");
	}

	@Test
	public void theMineShowsItsCountsAndItsRewardIsClaimed() throws Exception {
		KuangShanFirstActivity screen = open();
		View content = screen.getWindow().getDecorView();
		assertEquals("抢夺次数:2/5", text(content, R.id.tvAttackCount));
		assertEquals("保护次数:1/5", text(content, R.id.tvProtctCount));
		assertEquals("产出：528银/分", text(content, R.id.tvOutput));
		assertEquals("当前累计挖矿收益：32880银两", text(content, R.id.tvIncome));
		screen.findViewById(R.id.btnMian).performClick();
		GameHost.idle();
		assertEquals("恭喜你成功领取：5000银两", text(screen.dialog.getWindow().getDecorView(), R.id.tvStrID));
		// a mine whose reward is not due
		GameHost.idle();
		screen.parts[4] = "0";
		screen.findViewById(R.id.btnMian).performClick();
		assertEquals("未达到领取条件", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAnAllianceTheMinesStayShut() throws Exception {
		Object screen = open("0");
		assertTrue(screen instanceof LilianActivity);
		assertEquals("必须先加入联盟", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFriendOfTheAllianceIsAskedToProtectTheMine() throws Exception {
		KuangShanFirstActivity screen = open();
		screen.findViewById(R.id.btnProtect).performClick();
		GameHost.idle();
		View protect = screen.dialog.getWindow().getDecorView();
		assertEquals("保护我的好友：刘备", text(protect, R.id.tvFriend));
		assertEquals("剩余保护时间：90分钟", text(protect, R.id.tvRemaining));
		protect.findViewById(R.id.btnFriend).performClick();
		GameHost.idle();
		ListView friends = (ListView) screen.friendDialog.findViewById(R.id.lvFriends);
		assertEquals(2, friends.getAdapter().getCount());
		friends.getAdapter().getView(1, null, friends).findViewById(R.id.buttonGet).performClick();
		GameHost.idle();
		assertEquals("选择成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("保护我的好友：关羽", text(protect, R.id.tvFriend));
		protect.findViewById(R.id.btnFriend).performClick();
		assertEquals("已有好友在保护", ShadowToast.getTextOfLatestToast());
		// the server's refusals of a protector
		screen.handleDeviceObject("-4");
		assertEquals("该好友今日已保护过你！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theProtectedMineCountsItsSystemProtectionDown() throws Exception {
		KuangShanFirstActivity screen = open();
		screen.findViewById(R.id.btnFriends).performClick();
		GameHost.idle();
		View mining = screen.dialog.getWindow().getDecorView();
		assertEquals("当前占领：曹操", text(mining, R.id.tvOccupier));
		int left = screen.remainingSeconds;
		assertTrue(left > 0 && left < 15 * 60);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		int now = screen.remainingSeconds;
		assertEquals(60, left - now, 1);
		assertEquals(String.format("系统保护时间：00:%02d:%02d", now / 60, now % 60), screen.systemProtectTimeText.getText().toString());
		mining.findViewById(R.id.btnBack).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("系统保护时间：00:00:00", screen.systemProtectTimeText.getText().toString());
	}

	@Test
	public void releasingAProtectionAnswersEitherWay() throws Exception {
		KuangShanFirstActivity screen = open();
		screen.findViewById(R.id.btnRelease).performClick();
		GameHost.idle();
		assertEquals("解除成功！", ShadowToast.getTextOfLatestToast());
		screen.handleDeviceObject("-1");
		assertEquals("没有守护的矿可解除！", ShadowToast.getTextOfLatestToast());
	}
}
