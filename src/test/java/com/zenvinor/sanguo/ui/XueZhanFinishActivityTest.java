package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.PKInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XueZhanFinishActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	static String text(XueZhanFinishActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aBattlefieldFightSkippedToItsEndShowsTheStagesStars() throws Exception {
		// FuBenActivity starts the FightPK fight with isXZ; a three-star stage may be skipped
		FightingActivity1 fight = Robolectric.buildActivity(FightingActivity1.class,
				FightingActivity1Test.fight("FightPK").putExtra("isXZ", true).putExtra("xingji", 3)).setup().get();
		fight.findViewById(R.id.fight1_button).performClick();
		Intent intent = shadowOf(fight).getNextStartedActivity();
		assertEquals(XueZhanFinishActivity.class.getName(), intent.getComponent().getClassName());

		XueZhanFinishActivity screen = Robolectric.buildActivity(XueZhanFinishActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ImageView02).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ImageView03).getVisibility());
		assertEquals("有力", text(screen, R.id.textView33));
		assertEquals("战斗回合数: 1", text(screen, R.id.textView8));
		assertEquals("再打: 1关加强属性", text(screen, R.id.textView32));
		// fighting again replays the stage as a three-star one
		screen.findViewById(R.id.button10).performClick();
		Intent again = shadowOf(screen).getNextStartedActivity();
		assertEquals(3, again.getIntExtra("xingji", 0));
		assertTrue(again.getBooleanExtra("isXZ", false));
	}

	/** The settlement of a won blood battle with two rewards, 2001 and 2002. */
	static XueZhanFinishActivity settlement() throws Exception {
		Intent intent = FightingActivity1Test.fight("FightPK");
		PKInfo pkInfo = intent.getParcelableExtra("pkInfo");
		pkInfo.getInfo = "0#2001,1;2002,3#5;获得银两500";
		return Robolectric.buildActivity(XueZhanFinishActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), XueZhanFinishActivity.class).putExtra("pkInfo", pkInfo))
				.setup().get();
	}

	@Test
	public void theSettlementListsTheRewardsAndClosesThroughItsDialog() throws Exception {
		XueZhanFinishActivity screen = settlement();
		assertEquals(2, ((android.widget.GridView) screen.findViewById(R.id.gridView9)).getAdapter().getCount());
		screen.findViewById(R.id.bt_ok).performClick();
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.textViewDetailInfo);
		assertEquals("获得银两500", ((TextView) dialog).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.button00).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aRecycledRewardRowShowsItsOwnReward() throws Exception {
		XueZhanFinishActivity screen = settlement();
		GridView grid = (GridView) screen.findViewById(R.id.gridView9);
		View row = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
		assertEquals("锁子甲", ((TextView) row.findViewById(R.id.xuezhan_finish_equip_prop_name)).getText().toString());
		assertEquals("内力比拼落败", ((TextView) row.findViewById(R.id.xuezhan_finish_equip_prop_value)).getText().toString());
	}
}
