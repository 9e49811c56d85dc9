package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.KismetStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MingGeActivityTest {

	/** The owned kismets, opened from the home at level 30 as a new start does. */
	static MingGeActivity open() throws Exception {
		InGame.newRun();
		InGame.start();
		BaseGameActivity home = (BaseGameActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		home.getSuiApp().groupInfo.level = "30";
		home.findViewById(R.id.ShouYeMingma).performClick();
		GameHost.idle();
		return (MingGeActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
	}

	/** The area the page buttons show (area 1 is the last of five). */
	static int area(MingGeActivity screen) {
		RadioGroup pages = (RadioGroup) screen.findViewById(R.id.pageGroup);
		return 5 - pages.indexOfChild(pages.findViewById(pages.getCheckedRadioButtonId()));
	}

	@Test
	public void fromLevelThirtyTheHomeOpensTheOwnedKismets() throws Exception {
		MingGeActivity screen = open();
		// the kismets that the server lists are stored, then shown
		assertEquals(2, screen.kismetList.size());
		assertEquals(2, ((GridView) screen.findViewById(R.id.gridView)).getAdapter().getCount());
		assertEquals(2, area(screen));
	}

	@Test
	public void theDetailTabListsTheKismetsWithTheirGeneralAndValue() throws Exception {
		MingGeActivity screen = open();
		screen.findViewById(R.id.rb_choose_detail).performClick();
		ListView list = (ListView) screen.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("装备于：赵云", ((TextView) row.findViewById(R.id.extra)).getText().toString());
		assertEquals("+10", ((TextView) row.findViewById(R.id.count)).getText().toString());
	}

	@Test
	public void aDrawnKismetIsStoredItsAreaShownAndItsPriceCharged() throws Exception {
		MingGeActivity screen = open();
		screen.getSuiApp().groupInfo.gold = "500";
		screen.findViewById(R.id.leftArrow).performClick();
		GameHost.idle();
		// 破军 costs 100
		assertEquals("400", screen.getSuiApp().groupInfo.gold);
		assertEquals(3, screen.kismetList.size());
		assertEquals("破军", screen.kismetList.get(2).name);
		assertEquals(3, new KismetStore(screen).query("", "KismetLV").size());
		assertEquals(2, area(screen));
	}

	@Test
	public void refreshingTheAreaCostsTwoHundredGoldAndGoesBackToTheFirst() throws Exception {
		MingGeActivity screen = open();
		screen.getSuiApp().groupInfo.gold = "500";
		screen.findViewById(R.id.refreshButton).performClick();
		GameHost.idle();
		assertEquals("300", screen.getSuiApp().groupInfo.gold);
		assertEquals(1, area(screen));
		assertTrue(!screen.refreshButton.isEnabled());
	}

	@Test
	public void drawsAndRefreshesAreRefused() throws Exception {
		MingGeActivity screen = open();
		screen.findViewById(R.id.leftArrow).performClick();
		GameHost.idle();
		// the server's answer to a draw without the sycee for it
		screen.handleDeviceObject("-27");
		assertEquals(screen.getString(R.string.kismet_not_enough_sycee), ShadowToast.getTextOfLatestToast());
		assertEquals(3, screen.kismetList.size());
		screen.findViewById(R.id.refreshButton).performClick();
		GameHost.idle();
		screen.handleDeviceObject("-26");
		assertEquals(screen.getString(R.string.kismet_not_enough_gold), ShadowToast.getTextOfLatestToast());
		// no draw while 500 kismets are held
		while (screen.kismetList.size() < 500)
			screen.kismetList.add(screen.kismetList.get(0));
		screen.findViewById(R.id.rightArrow).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.kismet_0xk_notice), ShadowToast.getTextOfLatestToast());
		assertEquals(500, screen.kismetList.size());
	}

	@Test
	public void tenDrawsShowTheKeptKismetsAndDropTheSoldOne() throws Exception {
		MingGeActivity screen = open();
		screen.findViewById(R.id.rightArrow).performClick();
		GameHost.idle();
		// 武曲 and 贪狼 join the two worn ones; 天机 (sold at once) flies to the silver and goes
		assertEquals(4, screen.kismetList.size());
		assertEquals("贪狼", screen.kismetList.get(3).name);
		assertEquals(4, new KismetStore(screen).query("", "KismetLV").size());
		assertEquals(2, area(screen));
		assertTrue(screen.leftArrow.isEnabled());
	}

	@Test
	public void withThreeFullRowsHeldTenDrawsStillDropTheSoldKismet() throws Exception {
		MingGeActivity screen = open();
		// twelve held: the grid binds the rows above the new ones after them
		while (screen.kismetList.size() < 12)
			screen.kismetList.add(screen.kismetList.get(0));
		screen.findViewById(R.id.rightArrow).performClick();
		GameHost.idle();
		assertEquals(14, screen.kismetList.size());
		assertEquals("武曲", screen.kismetList.get(12).name);
		assertTrue(screen.leftArrow.isEnabled());
	}

	@Test
	public void aKismetFedWithAnotherIsUpgraded() throws Exception {
		MingGeActivity kismets = open();
		kismets.findViewById(R.id.rightArrow).performClick();
		GameHost.idle();
		// 武曲's detail and its upgrade button
		GridView grid = (GridView) kismets.findViewById(R.id.gridView);
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.progress_bar).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.useKismetButton)
				.performClick();
		MingGeUpdateActivity screen = (MingGeUpdateActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		GridView fodder = (GridView) screen.findViewById(R.id.gridView);
		fodder.getAdapter().getView(0, null, fodder).findViewById(R.id.progress_bar).performClick();
		screen.findViewById(R.id.submitButton).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.kismet_ug_success), ShadowToast.getTextOfLatestToast());
		KismetStore store = new KismetStore(screen);
		assertEquals("2", store.queryOne("ID='812'").kismetLv);
		assertEquals(null, store.queryOne("ID='813'"));
		assertEquals(0, fodder.getAdapter().getCount());
	}
}
