package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LunJianActivityTest {

	private static LunJianActivity open() throws Exception {
		ShouYeActivity home = HomeButtons.home();
		home.getSuiApp().getGroupInfo().level = "10";
		LunJianActivity screen = (LunJianActivity) HomeButtons.tap(home, R.id.ShouYeLunjian);
		GameHost.idle();
		return screen;
	}

	private static View row(LunJianActivity screen, int list, int position) {
		ListView view = (ListView) screen.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	@Test
	public void theRankingAroundThePlayerAndAChallenge() throws Exception {
		LunJianActivity screen = open();
		assertEquals(screen.getString(R.string.lunjian_rank_format, 2), ((TextView) screen.findViewById(R.id.tv_paiming)).getText().toString());
		assertEquals(screen.getString(R.string.lunjian_stamina_format, 5), ((TextView) screen.findViewById(R.id.tv_leftnum)).getText().toString());
		assertEquals(3, ((ListView) screen.findViewById(R.id.lv_lunjian)).getAdapter().getCount());
		View first = row(screen, R.id.lv_lunjian, 0);
		assertEquals("孙仲谋", ((TextView) first.findViewById(R.id.challenge_item_name)).getText().toString());
		int left = Integer.parseInt(screen.getSuiApp().getPlayerInfo().vitality);
		first.findViewById(R.id.action_button).performClick();
		Intent fight = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), fight.getComponent().getClassName());
		assertEquals(true, fight.getBooleanExtra("isLJ", false));
		assertEquals(left - 1, Integer.parseInt(screen.getSuiApp().getPlayerInfo().vitality));
	}

	@Test
	public void withNoChallengesLeftThePlayerIsOfferedThePotion() throws Exception {
		LunJianActivity screen = open();
		screen.getSuiApp().getPlayerInfo().vitality = "0";
		row(screen, R.id.lv_lunjian, 0).findViewById(R.id.action_button).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
		GameHost.idle();
		assertEquals("恭喜主公获得12点元气!", ShadowToast.getTextOfLatestToast());
		assertEquals("12", screen.getSuiApp().getPlayerInfo().vitality);
	}

	@Test
	public void prizesNeedTheirPointsAndAnExchangeShowsItsAnimation() throws Exception {
		LunJianActivity screen = open();
		screen.findViewById(R.id.lunjian_tab_exchange).performClick();
		GameHost.idle();
		assertEquals(4, ((ListView) screen.findViewById(R.id.lv_lingjiang)).getAdapter().getCount());
		// 300 points do not buy the first prize, which costs 1000
		row(screen, R.id.lv_lingjiang, 0).findViewById(R.id.exchange_button_action).performClick();
		assertEquals(screen.getString(R.string.lunjian_points_not_enough), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		row(screen, R.id.lv_lingjiang, 3).findViewById(R.id.exchange_button_action).performClick();
		Intent anim = GameHost.nextStarted(screen);
		assertEquals(QHAnimActivity.class.getName(), anim.getComponent().getClassName());
	}
}
