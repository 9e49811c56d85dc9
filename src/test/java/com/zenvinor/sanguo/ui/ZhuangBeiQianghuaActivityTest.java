package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.model.EquInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhuangBeiQianghuaActivityTest {

	SuiApplication app;
	ZhuangBeiActivity equipment;

	@Before
	public void host() throws Exception {
		equipment = (ZhuangBeiActivity) InGame.fromHome(R.id.ShouYeZhangbei);
		app = equipment.getSuiApp();
		// the cap is twice the VIP level
		app.groupInfo.vipLevel = "3";
	}

	/** The first weapon's enhance button on the equipment screen. */
	ZhuangBeiQianghuaActivity open() {
		ListView list = (ListView) equipment.findViewById(R.id.equ_lv);
		list.getAdapter().getView(0, null, list).findViewById(R.id.equ_item_btn1).performClick();
		return (ZhuangBeiQianghuaActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
	}

	String level(ZhuangBeiQianghuaActivity screen) {
		return ((TextView) screen.findViewById(R.id.zhuangbei_shanghai_text_old_new)).getText().toString();
	}

	@Test
	public void intensifyingStoresTheNewLevelAndSpendsQinghua() throws Exception {
		app.groupInfo.qinghua = "5000";
		ZhuangBeiQianghuaActivity screen = open();
		screen.findViewById(R.id.zhuangbei_queding_button).performClick();
		GameHost.idle();
		assertEquals("6", level(screen));
		assertEquals("6", ((EquInfo) new EquipDao(app).listEquips(1, null, null).get(0)).equLevel);
		// level 1 of a rank-2 weapon costs 211
		assertEquals("4789", app.groupInfo.qinghua);
	}

	@Test
	public void oneClickIntensifyingFromLevelFifteenShowsTheServersBalance() throws Exception {
		app.groupInfo.qinghua = "5000";
		app.groupInfo.level = "15";
		ZhuangBeiQianghuaActivity screen = open();
		screen.findViewById(R.id.zhuangbei_jixu_button).performClick();
		GameHost.idle();
		assertEquals("10", level(screen));
		assertEquals("2800", ((TextView) screen.findViewById(R.id.zhuangbei_shengming_text)).getText().toString());
		assertEquals("2800", app.groupInfo.qinghua);
	}

	@Test
	public void tooLittleQinghuaSendsNothing() throws Exception {
		// the group holds 50 qinghua
		ZhuangBeiQianghuaActivity screen = open();
		screen.findViewById(R.id.zhuangbei_queding_button).performClick();
		GameHost.idle();
		assertEquals("", level(screen));
		assertEquals("50", app.groupInfo.qinghua);
	}
}
