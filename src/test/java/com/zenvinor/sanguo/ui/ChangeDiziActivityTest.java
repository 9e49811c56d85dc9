package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChangeDiziActivityTest {

	private ZhenRongActivity lineup;

	/** The lineup, with 关羽 recruited onto the bench; the view opens the change of general. */
	private void open(int page, int view) throws Exception {
		lineup = InGame.lineup();
		// the generals are held here already (the stand-in's GetGenInfo benches 廖化)
		lineup.setMusicOn(true);
		Robolectric.buildActivity(ShouTuActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ShouTuActivity.class).putExtra("dizi_info", "1001;1")).setup();
		// the page's thumb brings it up
		((ViewGroup) lineup.findViewById(R.id.buzhen_llyout_thumbs)).getChildAt(page).findViewById(R.id.buzhen_s_headico_imgv).performClick();
		View v = (View) lineup.pageViews.get(page);
		(view == 0 ? v : v.findViewById(view)).performClick();
		GameHost.idle();
	}

	/** Picks the list's general at this place (关羽, then 廖化) and confirms. */
	private static void choose(ChangeDiziActivity screen, int position) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.actListView);
		list.getAdapter().getView(position, null, list).findViewById(R.id.card_char_action).performClick();
		screen.findViewById(R.id.rightTitleButton).performClick();
		GameHost.idle();
	}

	@Test
	public void aBenchGeneralTakesTheEmptySlot() throws Exception {
		open(2, 0);
		ChangeDiziActivity screen = (ChangeDiziActivity) lineup.activityGroup.getCurrentActivity();
		choose(screen, 0);
		assertEquals("true", new DiziDao(screen).queryDizi("1001", "").isUse);
		assertEquals(3, new DiziDao(screen).queryDiziList(1, null).size());
		// the others' stats are built again from their base stats as they were
		assertEquals("120/80/60/600", stats(new DiziDao(screen).queryDizi("1004", "")));
		assertEquals("120/80/60/600", stats(new DiziDao(screen).queryDizi("1002", "")));
	}

	/** The general of the lineup's page, from his portrait's dialog, replaced by the list's general at this place. */
	private ChangeDiziActivity replace(int page, int position) throws Exception {
		open(page, R.id.ZheRongRightBtnAdd);
		ShadowDialog.getLatestDialog().findViewById(R.id.ItemsDetailDialogChuShou).performClick();
		GameHost.idle();
		ChangeDiziActivity screen = (ChangeDiziActivity) lineup.activityGroup.getCurrentActivity();
		choose(screen, position);
		return screen;
	}

	private static String stats(Dizi general) {
		return general.iatt + "/" + general.idef + "/" + general.imag + "/" + general.ihp;
	}

	@Test
	public void aBenchGeneralReplacesOneInTheLineupWithHisStatsUnlessTheServerRefuses() throws Exception {
		// the first page's general (赵云) from his portrait's dialog
		ChangeDiziActivity screen = replace(0, 0);
		DiziDao dao = new DiziDao(screen);
		Dizi guanYu = dao.queryDizi("1001", "");
		assertEquals("true", guanYu.isUse);
		assertEquals("false", dao.queryDizi("1004", "").isUse);
		assertEquals("1", guanYu.genOrderNum);
		// 关羽 keeps at least the 攻击 30 and 防御 20 his recruit screen showed
		assertTrue(guanYu.iatt, Float.parseFloat(guanYu.iatt) >= 30 && Float.parseFloat(guanYu.idef) >= 20);
		// -2: the server does not take the change
		screen.handleDeviceObject("-2");
		assertEquals(screen.getString(R.string.gen_change_not_bandits), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLineupGeneralIsReplacedByAnother() throws Exception {
		// the second page's general (张飞), by 廖化
		ChangeDiziActivity screen = replace(1, 1);
		DiziDao dao = new DiziDao(screen);
		assertEquals("true", dao.queryDizi("1005", "").isUse);
		assertEquals("false", dao.queryDizi("1002", "").isUse);
	}

	/** A list of generals answered with an error code instead of the list leaves the generals held as they were. */
	@Test
	public void anErrorCodeForTheGeneralListKeepsTheGeneralsHeld() throws Exception {
		open(2, 0);
		ChangeDiziActivity screen = (ChangeDiziActivity) lineup.activityGroup.getCurrentActivity();
		int held = new DiziDao(screen).queryDiziList(2, null).size();
		ReflectionHelpers.setField(screen, "pendingRequest", 2);
		screen.handleDeviceObject("-1");
		assertEquals(held, new DiziDao(screen).queryDiziList(2, null).size());
		assertEquals("false", new DiziDao(screen).queryDizi("1001", "").isUse);
	}
}
