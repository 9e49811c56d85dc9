package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.model.EquInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeZhuangBeiActivityTest {

	ChangeZhuangBeiActivity screen;

	/** The lineup tab opens the change screen for the weapon its general wears, and the spare one is chosen. */
	@Before
	public void host() throws Exception {
		InGame.start().tabHost.setCurrentTab(1);
		GameHost.idle();
		ZhenRongActivity lineup = (ZhenRongActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
		lineup.subMode = "ZHUANGBEI";
		lineup.startDetailActivity(ChangeZhuangBeiActivity.class, weapons(lineup).get(0));
		GameHost.idle();
		screen = (ChangeZhuangBeiActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
		ListView list = (ListView) screen.findViewById(R.id.equ_list);
		// the spare weapon and the list's footer
		assertEquals(2, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.equ_item_btn2).performClick();
	}

	static List<EquInfo> weapons(BaseActivity activity) {
		return new EquipDao(activity).listEquips(1, null, null);
	}

	@Test
	public void theSpareWeaponTakesTheWornOnesSlot() throws Exception {
		screen.findViewById(R.id.ok_equ3).performClick();
		GameHost.idle();
		List<EquInfo> weapons = weapons(screen);
		assertEquals("0", weapons.get(0).genId);
		assertEquals("1004", weapons.get(1).genId);
		assertEquals("4", weapons.get(1).place);
		assertEquals(ZhenRongActivity.class, ZhenRongActivity.activityGroup.getCurrentActivity().getClass());
	}

	@Test
	public void aRefusedChangeKeepsTheScreenAndTheSlot() {
		screen.handleDeviceObject("-1");
		assertEquals("1004", weapons(screen).get(0).genId);
		assertSame(screen, ZhenRongActivity.activityGroup.getCurrentActivity());
	}
}
