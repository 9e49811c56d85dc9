package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShouYeActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	/** The home screen in its group on the first tab, after sign-in, once the group's data has loaded. */
	static ShouYeActivity home() throws Exception {
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		for (int i = 0; i < 100 && app.getGroupInfo() == null; i++) {
			GameHost.idle();
		}
		GameHost.idle();
		return (ShouYeActivity) ((ShouYeActivityGroup) host.getCurrentActivity()).getCurrentActivity();
	}

	/** The home screen of a later sign-in in the same run: the group's data is already held, the home loads the rest. */
	private static ShouYeActivity signInAgain() throws Exception {
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		GameHost.idle();
		return (ShouYeActivity) ((ShouYeActivityGroup) host.getCurrentActivity()).getCurrentActivity();
	}

	/** A group that has no name yet opens the home with the naming dialog, a random name filled in. */
	private static ShouYeActivity namelessHome() throws Exception {
		home().getApp().getGroup().groupName = "";
		ShouYeActivity home = signInAgain();
		assertTrue(home.nameInput.getText().length() > 0);
		return home;
	}

	private static void name(ShouYeActivity home, String name) throws Exception {
		home.nameInput.setText(name);
		home.nameInput.getRootView().findViewById(R.id.GroupName_Oper).performClick();
		GameHost.idle();
	}

	@Test
	public void aGroupWithoutANameIsNamedFromTheHome() throws Exception {
		ShouYeActivity home = namelessHome();
		name(home, "Wei7");
		assertEquals("Wei7", home.getApp().getGroup().groupName);
		assertEquals(home.getString(R.string.name_done), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void namesTheCodeOrTheServerRefuseLeaveTheGroupNameless() throws Exception {
		ShouYeActivity home = namelessHome();
		name(home, "WeiWuDi8");
		assertEquals(home.getString(R.string.qingshuruzhengquedejunhuanc), ShadowToast.getTextOfLatestToast());
		name(home, "Wei-7");
		assertEquals(home.getString(R.string.junhuannengfouduihuazim), ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setField(home, "requestType", 1);
		home.handleDeviceObject("0");
		assertEquals(home.getString(R.string.name_fail), ShadowToast.getTextOfLatestToast());
		assertEquals("", home.getApp().getGroup().groupName);
	}

	@Test
	public void theSignInRewardOfTheDayIsClaimedFromItsRowOnlyWhenTheServerGrantsIt() throws Exception {
		home();
		ShouYeActivity home = signInAgain();
		int gold = home.getSubtitleValue();
		int pills = home.getPendingValue();
		// the landing reply "0|3": not yet claimed, the third day's row
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.buff_list);
		Button other = (Button) rows.getAdapter().getView(0, null, rows).findViewById(R.id.ActivityLink_Number);
		other.performClick();
		assertFalse(other.isClickable());
		rows.getAdapter().getView(2, null, rows).findViewById(R.id.ActivityLink_Number).performClick();
		GameHost.idle();
		// below VIP 5 the third day gives 30 gold and 15 pills
		assertEquals(gold + 30, home.getSubtitleValue());
		assertEquals(pills + 15, home.getPendingValue());
		assertEquals("恭喜主公获得15培养丹30元宝", ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setField(home, "requestType", 3);
		home.handleDeviceObject("0");
		assertEquals(home.getString(R.string.reward_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(gold + 30, home.getSubtitleValue());
	}

	@Test
	public void afterSignInTheHomeShowsTheAnnouncementsAndTheTickerTheContests() throws Exception {
		ShouYeActivity home = home();
		Dialog news = home.groupDialog;
		ListView list = (ListView) news.findViewById(R.id.group_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("开服公告", ((TextView) row.findViewById(R.id.MessageInfo_Cont)).getText().toString());
		ViewFlipper ticker = (ViewFlipper) home.getParent().getParent().findViewById(R.id.notice);
		assertEquals(2, ticker.getChildCount());
		assertEquals("论剑大会每晚八点开启", ((TextView) ticker.getChildAt(0).findViewById(R.id.name)).getText().toString());
		news.findViewById(R.id.ShouYeJianzhu).performClick();
		assertFalse(news.isShowing());
	}

	@Test
	public void homeShowsTheGroupAndItsMenuOpensScreensInTheGroup() throws Exception {
		ShouYeActivity home = home();
		assertEquals("曹孟德", ((TextView) home.findViewById(R.id.title_bar_name)).getText().toString());
		assertEquals("Lv.5", ((TextView) home.findViewById(R.id.title_bar_level)).getText().toString());
		home.findViewById(R.id.ShouYeChuanshu).performClick();
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		assertEquals(ChuanShuActivity.class, group.getCurrentActivity().getClass());
		assertSame(group, group.getCurrentActivity().getParent());
	}

	@Test
	public void menuEntriesAboveTheGroupsLevelStayShut() throws Exception {
		ShouYeActivity home = home();
		home.findViewById(R.id.ShouYeLunjian).performClick();
		assertEquals(home.formatLevelText(10), ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.ShouYeMengjun).performClick();
		assertEquals("联盟20级开放，请努力升级吧！", ShadowToast.getTextOfLatestToast());
		assertSame(home, ((ShouYeActivityGroup) home.getParent()).getCurrentActivity());
	}
}
