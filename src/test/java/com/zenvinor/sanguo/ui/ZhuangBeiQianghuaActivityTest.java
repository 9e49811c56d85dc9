package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.model.EquInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhuangBeiQianghuaActivityTest {

	SuiApplication app;

	@Before
	public void host() throws Exception {
		GameHost.start();
		app = LoadedGroup.load();
		// the cap is twice the VIP level
		app.groupInfo.vipLevel = "3";
	}

	ZhuangBeiQianghuaActivity open() {
		EquInfo weapon = (EquInfo) new EquipDao(app).listEquips(1, null, null).get(0);
		return Robolectric.buildActivity(ZhuangBeiQianghuaActivity.class,
				new Intent(app, ZhuangBeiQianghuaActivity.class).putExtra("qinghua_equ", weapon)).setup().get();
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
