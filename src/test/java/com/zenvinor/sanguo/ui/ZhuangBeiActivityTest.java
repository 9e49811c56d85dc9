package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.EquipDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZhuangBeiActivityTest {

	ZhuangBeiActivity screen;

	@Before
	public void host() throws Exception {
		screen = (ZhuangBeiActivity) InGame.fromHome(R.id.ShouYeZhangbei);
	}

	TextView row(int position, int id) {
		ListView list = (ListView) screen.findViewById(R.id.equ_lv);
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
	}

	@Test
	public void eachTypeTabListsTheOwnedEquipmentOfThatType() {
		// two weapons and the list's footer
		assertEquals(3, ((ListView) screen.findViewById(R.id.equ_lv)).getAdapter().getCount());
		assertEquals("青龙偃月刀", row(0, R.id.equ_item_name).getText().toString());
		screen.findViewById(R.id.check_rank2).performClick();
		assertEquals("锁子甲", row(0, R.id.equ_item_name).getText().toString());
	}

	@Test
	public void sellingASpareWeaponRemovesItAndPaysSilver() throws Exception {
		screen.findViewById(R.id.btn_confim).performClick();
		// only the weapon no general wears can be sold
		assertEquals(1, screen.equList.size());
		// the filter picks it by its quality
		screen.findViewById(R.id.btn_mode2).performClick();
		View filter = screen.popupWindow.getContentView();
		((CheckBox) filter.findViewById(R.id.chk_equ2)).setChecked(true);
		filter.findViewById(R.id.btn_confim_select).performClick();
		screen.findViewById(R.id.btn_confim).performClick();
		screen.popupWindow.getContentView().findViewById(R.id.btn_popup_ok).performClick();
		GameHost.idle();
		assertEquals(2, new EquipDao(screen).listEquips(0, null, null).size());
		assertEquals("5300", screen.getSuiApp().getPlayer().silver);
	}

	@Test
	public void aRefusedSaleKeepsTheEquipment() {
		screen.findViewById(R.id.btn_confim).performClick();
		row(0, R.id.equ_item_btn2).performClick();
		screen.handleDeviceObject("-1");
		assertEquals(3, new EquipDao(screen).listEquips(0, null, null).size());
		assertEquals("5000", ((TextView) screen.findViewById(R.id.title_bar_silver)).getText().toString());
	}

	@Test
	public void anEquipmentRowGivesItsLevelAndThenItsRefineLevel() {
		assertEquals("等级：1", row(0, R.id.equ_item_info).getText().toString());
		assertEquals("精炼：+0", row(0, R.id.equ_item_attr).getText().toString());
	}

	/** The server's "device" answer to the equipment list leaves the stored equipment as it was. */
	@Test
	public void aDeviceAnswerToTheListKeepsTheStoredEquipment() {
		ReflectionHelpers.setField(screen, "requestCode", 1);
		screen.handleDeviceObject("device");
		assertEquals(3, new EquipDao(screen).listEquips(0, null, null).size());
		assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}
}
