package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengMianActivityTest {

	ShouYeActivityGroup group;

	@Before
	public void home() throws Exception {
		// the group has no alliance yet: home opens the creation screen
		group = Alliance.home();
	}

	@Test
	public void creatingAnAllianceOpensItsHall() throws Exception {
		Alliance.create(group, "魏武");
		GameHost.idle();
		LianMengDaDingActivity hall = (LianMengDaDingActivity) group.getCurrentActivity();
		assertTrue(((TextView) hall.findViewById(R.id.guildName)).getText().toString().endsWith("魏武"));
		assertEquals("8", hall.selfInfo.rank);
	}

	@Test
	public void namesTheCodeRefusesAreNotSent() {
		LianMengMianActivity screen = Alliance.create(group, "虎豹骑精锐之师");
		assertEquals(screen.getString(R.string.lianmeng_name_too_long), ShadowToast.getTextOfLatestToast());
		Alliance.create(group, "魏 武");
		assertEquals(screen.getString(R.string.lianmeng_name_invalid), ShadowToast.getTextOfLatestToast());
		Alliance.create(group, "台独");
		assertEquals(screen.getString(R.string.lianmeng_name_filtered), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedCreationShowsWhy() {
		((LianMengMianActivity) group.getCurrentActivity()).handleDeviceObject("-4");
		assertEquals("改联盟名已存在", ShadowToast.getTextOfLatestToast());
	}
}
