package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DatabaseManager;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FightFinishActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	/** The result as FightingActivity1 hands it on once the stage fight has played. */
	static FightFinishActivity result(String getInfo) throws Exception {
		Intent intent = FightingActivity1Test.stageFight(0).setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), FightFinishActivity.class)
				.putExtra("getInfo", getInfo).putExtra("newLevel", "").putExtra("pkCount", "3");
		return Robolectric.buildActivity(FightFinishActivity.class, intent).setup().get();
	}

	static String text(FightFinishActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aWonFightShowsItsStarsAndGainsAndGoesOn() throws Exception {
		FightFinishActivity screen = result("3;120;300;60;0");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.toffinish_star3).getVisibility());
		assertEquals("+120", text(screen, R.id.toffinish_txt_lvup));
		assertEquals("+300", text(screen, R.id.toffinish_txt_ge));
		assertEquals("战斗回合数: 3", text(screen, R.id.toffinish_txt_interposition));
		assertEquals(View.GONE, screen.findViewById(R.id.toffinish_nextbutton).getVisibility());
		screen.findViewById(R.id.toffinish_btn_continue).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aLostFightOffersTheReplay() throws Exception {
		FightFinishActivity screen = result("0;10;0;5;0");
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.toffinish_star1).getVisibility());
		screen.findViewById(R.id.toffinish_nextbutton).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isReplay", false));
		assertTrue(screen.isFinishing());
	}

	/** A lone general in the lineup gains the fight's experience once, however often his row is laid out. */
	@Test
	public void aLoneGeneralGainsTheFightsExperienceOnce() throws Exception {
		InGame.start();
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDatabase()
				.execSQL("update dizi set IsUse='false' where GenId<>'1002'");
		Dizi before = (Dizi) new DiziDao(RuntimeEnvironment.getApplication()).queryDiziList(1, "d.GenOrderNum").get(0);
		Intent intent = FightingActivity1Test.stageFight(0).setClass(RuntimeEnvironment.getApplication(), FightFinishActivity.class)
				.putExtra("getInfo", "3;120;300;60;0").putExtra("newLevel", "1002," + before.genLevel).putExtra("pkCount", "3");
		FightFinishActivity screen = Robolectric.buildActivity(FightFinishActivity.class, intent).setup().get();
		GameHost.idle();
		screen.findViewById(R.id.toffinish_herolist).requestLayout();
		GameHost.idle();
		Dizi after = (Dizi) new DiziDao(screen).queryDiziList(1, "d.GenOrderNum").get(0);
		assertEquals(Integer.parseInt(before.genSumExp) + 60, Integer.parseInt(after.genSumExp));
	}

	@Test
	public void aRecycledRowOfTheOpponentsLineupShowsItsOwnGeneral() throws Exception {
		ShouYeActivity home = HomeButtons.home();
		home.getSuiApp().getGroupInfo().level = "10";
		LunJianActivity challenges = (LunJianActivity) HomeButtons.tap(home, R.id.ShouYeLunjian);
		ListView opponents = (ListView) challenges.findViewById(R.id.lv_lunjian);
		opponents.getAdapter().getView(0, null, opponents).findViewById(R.id.action_button).performClick();
		FightingActivity1 fight = Robolectric.buildActivity(FightingActivity1.class, GameHost.nextStarted(challenges)).setup().get();
		fight.findViewById(R.id.fight1_button).performClick();
		FightFinishActivity screen = Robolectric.buildActivity(FightFinishActivity.class, shadowOf(fight).getNextStartedActivity()).setup().get();
		screen.findViewById(R.id.toffinish_btn_more).performClick();
		GameHost.idleUntil(() -> screen.resultDialog != null);
		ListView lineup = (ListView) screen.resultDialog.findViewById(R.id.teamfight_result_enemylist);
		// the list's first row is its caption
		View row = lineup.getAdapter().getView(2, lineup.getAdapter().getView(1, null, lineup), lineup);
		assertEquals("曹操", ((TextView) row.findViewById(R.id.dizi2_name_text)).getText().toString());
	}
}
