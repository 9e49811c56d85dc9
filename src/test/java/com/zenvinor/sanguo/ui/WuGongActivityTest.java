package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.SkillInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WuGongActivityTest {

	WuGongActivity skills;

	@Before
	public void host() throws Exception {
		InGame.newRun();
		skills = (WuGongActivity) InGame.fromHome(R.id.ShouYeWujiang);
	}

	/**
	 * The awaken button of the first skill card (咆哮, level 1 of rank 3: 200 a try), the free
	 * skills loaded as its fodder (八阵图 first, worth 2 points).
	 */
	WuGongCanWuActivity awaken() throws Exception {
		ListView list = (ListView) skills.findViewById(R.id.view_skill_listview);
		list.getAdapter().getView(0, null, list).findViewById(R.id.card_char_action).performClick();
		WuGongCanWuActivity screen = (WuGongCanWuActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		GameHost.idleUntil(() -> screen.candidateSkills != null);
		return screen;
	}

	static String exp(WuGongCanWuActivity screen) {
		return ((SkillInfo) new SkillDao(screen).listSkills("s.ID='302'", null).get(0)).exp;
	}

	@Test
	public void theHomeListsTheOwnedSkills() {
		// the skills the server lists but those a general learnt first, and the footer to the trials
		assertEquals(4, skills.skillList.size());
		assertEquals(5, ((ListView) skills.findViewById(R.id.view_skill_listview)).getAdapter().getCount());
	}

	@Test
	public void awakeningWithAnotherSkillAddsItsPoints() throws Exception {
		skills.getSuiApp().groupInfo.tokens = "5000";
		WuGongCanWuActivity screen = awaken();
		GridView grid = (GridView) screen.findViewById(R.id.gridView0);
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.wugong_canwu_item_img).performClick();
		assertEquals("2/4", ((TextView) screen.findViewById(R.id.textView5)).getText().toString());
		screen.findViewById(R.id.wugong_canwu_consume).performClick();
		GameHost.idle();
		assertEquals("参悟点提升2点!", ShadowToast.getTextOfLatestToast());
		assertEquals("2", exp(screen));
		assertEquals(4800, screen.getFooterValue());
		// 八阵图 is used up
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void anAwakeningThatReachesALevelShowsAndStoresIt() throws Exception {
		skills.getSuiApp().groupInfo.tokens = "5000";
		WuGongCanWuActivity screen = awaken();
		GridView grid = (GridView) screen.findViewById(R.id.gridView0);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.wugong_canwu_item_img).performClick();
		// the server's answer when the points make a level: the skill as it is now
		screen.handleDeviceObject("<NewDataSet><Table><ID>302</ID><GenID>0</GenID><GenName></GenName><SkillID>3002</SkillID>"
				+ "<SkillName>咆哮</SkillName><SkillType>2</SkillType><SkillRank>3</SkillRank><SkillLevel>2</SkillLevel>"
				+ "<SkillPrice>300</SkillPrice><exp>4</exp><ATT>0</ATT><DEF>60</DEF><STR>0</STR><MAG>0</MAG><Place>0</Place>"
				+ "</Table></NewDataSet>");
		assertEquals("参悟成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("2", ((TextView) screen.findViewById(R.id.TextView01)).getText().toString());
		SkillInfo stored = (SkillInfo) new SkillDao(screen).listSkills("s.ID='302'", null).get(0);
		assertEquals("2", stored.skillLevel);
		assertEquals("60", stored.def);
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void awakeningNeedsAChosenSkillAndTheCost() throws Exception {
		WuGongCanWuActivity screen = awaken();
		screen.findViewById(R.id.wugong_canwu_consume).performClick();
		assertEquals(screen.getString(R.string.Wugong_Not_Select), ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) screen.findViewById(R.id.gridView0);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.wugong_canwu_item_img).performClick();
		// the group holds 100 souls
		screen.findViewById(R.id.wugong_canwu_consume).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.token_is_not_enough), ShadowToast.getTextOfLatestToast());
		assertEquals("0", exp(screen));
	}
}
