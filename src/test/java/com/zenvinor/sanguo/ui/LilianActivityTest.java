package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.SkillDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Training, opened from the home screen: the skill and equipment pieces, and silver looting from level 25. */
@RunWith(RobolectricTestRunner.class)
public class LilianActivityTest {

	static LilianActivity open(String level) throws Exception {
		ShouYeActivity home = HomeButtons.home();
		home.getSuiApp().getGroupInfo().level = level;
		LilianActivity screen = (LilianActivity) HomeButtons.tap(home, R.id.ShouYeLilian);
		GameHost.idle();
		return screen;
	}

	/** The view of a grid or list's row, as the screen's adapter makes it. */
	static View row(LilianActivity screen, int list, int position) {
		for (Object page : screen.pages) {
			AdapterView<?> view = (AdapterView<?>) ((View) page).findViewById(list);
			if (view != null)
				return view.getAdapter().getView(position, null, view);
		}
		return null;
	}

	/** Back on the screen after the one it started: its group pauses and resumes it. */
	static void back(LilianActivity screen) throws Exception {
		((ActivityGroup) screen.getParent()).getLocalActivityManager().dispatchPause(false);
		((ActivityGroup) screen.getParent()).getLocalActivityManager().dispatchResume();
		GameHost.idle();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void skillAndEquipmentPiecesAreSoldFromTheirDetail() throws Exception {
		LilianActivity screen = open("5");
		// below level 25 no silver page
		assertEquals(3, screen.pages.size());
		View skill = row(screen, R.id.yingxiongGrid3, 0);
		assertEquals("2/3", ((TextView) skill.findViewById(R.id.lilian_label)).getText().toString());
		skill.findViewById(R.id.lilian_icon).performClick();
		// two of the three pieces held: no composing
		assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btnCompose).isEnabled());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSell).performClick();
		assertEquals("500", text(ShadowDialog.getLatestDialog(), R.id.shop_txt_gold));
		ShadowDialog.getLatestDialog().findViewById(R.id.shop_btn_chushou).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.successsellskillpiece), ShadowToast.getTextOfLatestToast());

		View equ = row(screen, R.id.zhuangbeiGrid2, 0);
		equ.findViewById(R.id.icon_lilian_piece).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.equ_btn_chushou).performClick();
		assertEquals("400", text(ShadowDialog.getLatestDialog(), R.id.equ_txt_gold));
		ShadowDialog.getLatestDialog().findViewById(R.id.equ_btn_chushou_dialog).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.successsellequpiece), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFullSetOfPiecesComposesIntoTheSkillOrTheEquipment() throws Exception {
		LilianActivity screen = open("5");
		row(screen, R.id.yingxiongGrid3, 1).findViewById(R.id.lilian_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCompose).performClick();
		Intent anim = GameHost.nextStarted(screen);
		assertEquals(QHAnimActivity.class.getName(), anim.getComponent().getClassName());
		back(screen);
		assertEquals(screen.getString(R.string.successintegrateskillpiece), ShadowToast.getTextOfLatestToast());
		assertEquals("3002", new SkillDao(screen).loadSkill("93002").skillId);
		// and both pieces of the armour, straight from its upgrade button
		row(screen, R.id.zhuangbeiGrid2, 1).findViewById(R.id.shengxing_equip_btn).performClick();
		assertEquals(QHAnimActivity.class.getName(), GameHost.nextStarted(screen).getComponent().getClassName());
		back(screen);
		assertEquals(screen.getString(R.string.successintegrateequpiece), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lootingSilverFightsTheTargetAndShowsTheSilverWon() throws Exception {
		LilianActivity screen = open("25");
		View target = row(screen, R.id.lootsilver_list, 0);
		assertEquals("卧龙", ((TextView) target.findViewById(R.id.servername_listview_name)).getText().toString());
		target.findViewById(R.id.lianjin_listview_manage).performClick();
		Intent fight = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), fight.getComponent().getClassName());
		// one of the five looting fights used
		assertEquals("4", screen.getSuiApp().getGroupInfo().lootCount);
		back(screen);
		assertEquals(screen.getString(R.string.txt_lilian_get) + "3000" + screen.getString(R.string.s2),
				text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
	}

	@Test
	public void withNoLootingFightLeftTheScreenOffersToBuySome() throws Exception {
		LilianActivity screen = open("25");
		screen.getSuiApp().getGroupInfo().lootCount = "0";
		row(screen, R.id.lootsilver_list, 0).findViewById(R.id.lianjin_listview_manage).performClick();
		assertEquals(screen.getResources().getStringArray(R.array.tips_confirm)[1],
				text(ShadowDialog.getLatestDialog(), R.id.dialog_tip_text));
		GameHost.idle();
		assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
	}
}
