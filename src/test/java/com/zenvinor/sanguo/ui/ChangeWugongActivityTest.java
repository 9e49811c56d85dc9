package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.SkillInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeWugongActivityTest {

	/**
	 * The skills screen fetched the group's skills; the lineup tab opens the change screen in the
	 * given mode: for the skill of that ID (WUGONG) or for a "slot;general" (WUGONG_P).
	 */
	static ChangeWugongActivity open(String subMode, String extra) throws Exception {
		InGame.newRun();
		TabHostActivity tabs = InGame.start();
		ShouYeActivityGroup.getInstance().getCurrentActivity().findViewById(R.id.ShouYeWujiang).performClick();
		GameHost.idle();
		tabs.tabHost.setCurrentTab(1);
		GameHost.idle();
		ZhenRongActivity lineup = (ZhenRongActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
		lineup.subMode = subMode;
		lineup.startDetailActivity(ChangeWugongActivity.class, subMode.equals("WUGONG") ? skill(lineup, extra) : extra);
		GameHost.idle();
		return (ChangeWugongActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
	}

	/** Chooses the first skill card and gives the rows the list shows. */
	static int choose(ChangeWugongActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.actListView);
		list.getAdapter().getView(0, null, list).findViewById(R.id.card_char_action).performClick();
		return list.getAdapter().getCount();
	}

	/** 赵云's second skill (咆哮) opened for a change, the first free skill chosen. */
	static ChangeWugongActivity replacing() throws Exception {
		ChangeWugongActivity screen = open("WUGONG", "402");
		// the free skills but the one 赵云 already knows (青龙斩), and the footer
		assertEquals(3, choose(screen));
		return screen;
	}

	static SkillInfo skill(Context activity, String id) {
		return (SkillInfo) new SkillDao(activity).listSkills("s.ID='" + id + "'", null).get(0);
	}

	@Test
	public void theChosenSkillTakesTheSlot() throws Exception {
		ChangeWugongActivity screen = replacing();
		screen.findViewById(R.id.rightTitleButton).performClick();
		GameHost.idle();
		SkillInfo chosen = skill(screen, "302");
		assertEquals("1004", chosen.genId);
		assertEquals("2", chosen.place);
		assertEquals("0", skill(screen, "402").genId);
		assertEquals(ZhenRongActivity.class, ZhenRongActivity.activityGroup.getCurrentActivity().getClass());
	}

	@Test
	public void aSkillForAnEmptySlotGoesIntoIt() throws Exception {
		ChangeWugongActivity screen = open("WUGONG_P", "3;1004");
		// 八阵图 only: 赵云 knows the other two
		assertEquals(2, choose(screen));
		screen.findViewById(R.id.rightTitleButton).performClick();
		GameHost.idle();
		SkillInfo chosen = skill(screen, "303");
		assertEquals("1004", chosen.genId);
		assertEquals("3", chosen.place);
	}

	@Test
	public void aRefusedChangeKeepsTheScreenAndTheSlot() throws Exception {
		ChangeWugongActivity screen = replacing();
		screen.handleDeviceObject("-1");
		assertEquals("1004", skill(screen, "402").genId);
		assertSame(screen, ZhenRongActivity.activityGroup.getCurrentActivity());
	}
}
