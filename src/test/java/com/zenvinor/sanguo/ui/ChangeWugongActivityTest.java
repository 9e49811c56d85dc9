package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.SkillInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChangeWugongActivityTest {

	ChangeWugongActivity screen;

	/**
	 * The skills screen fetched the group's skills; the lineup tab opens the change screen for
	 * 赵云's second skill (咆哮), and the first free one is chosen.
	 */
	@Before
	public void host() throws Exception {
		ReflectionHelpers.setStaticField(BaseGameActivity.class, "skillsLoaded", false);
		TabHostActivity tabs = InGame.start();
		ShouYeActivityGroup.getInstance().getCurrentActivity().findViewById(R.id.ShouYeWujiang).performClick();
		GameHost.idle();
		tabs.tabHost.setCurrentTab(1);
		GameHost.idle();
		ZhenRongActivity lineup = (ZhenRongActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
		lineup.subMode = "WUGONG";
		lineup.startDetailActivity(ChangeWugongActivity.class, skill(lineup, "402"));
		GameHost.idle();
		screen = (ChangeWugongActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
		ListView list = (ListView) screen.findViewById(R.id.actListView);
		// the free skills but the one 赵云 already knows (青龙斩), and the footer
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.card_char_action).performClick();
	}

	static SkillInfo skill(Context activity, String id) {
		return (SkillInfo) new SkillDao(activity).listSkills("s.ID='" + id + "'", null).get(0);
	}

	@Test
	public void theChosenSkillTakesTheSlot() throws Exception {
		screen.findViewById(R.id.rightTitleButton).performClick();
		GameHost.idle();
		SkillInfo chosen = skill(screen, "302");
		assertEquals("1004", chosen.genId);
		assertEquals("2", chosen.place);
		assertEquals("0", skill(screen, "402").genId);
		assertEquals(ZhenRongActivity.class, ZhenRongActivity.activityGroup.getCurrentActivity().getClass());
	}

	@Test
	public void aRefusedChangeKeepsTheScreenAndTheSlot() {
		screen.handleDeviceObject("-1");
		assertEquals("1004", skill(screen, "402").genId);
		assertSame(screen, ZhenRongActivity.activityGroup.getCurrentActivity());
	}
}
