package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZhuangBeiJingLianActivityTest {

	ZhuangBeiActivity equipment;

	@Before
	public void host() throws Exception {
		equipment = (ZhuangBeiActivity) InGame.fromHome(R.id.ShouYeZhangbei);
	}

	/** The first armour's refine button on the equipment screen (锁子甲, worn by 赵云). */
	void refine() {
		equipment.findViewById(R.id.check_rank2).performClick();
		ListView list = (ListView) equipment.findViewById(R.id.equ_lv);
		list.getAdapter().getView(0, null, list).findViewById(R.id.equ_item_btn2).performClick();
	}

	static EquInfo armour(BaseActivity activity) {
		return (EquInfo) new EquipDao(activity).listEquips(2, null, null).get(0);
	}

	@Test
	public void refiningWithAStoneStoresTheRefinedArmour() throws Exception {
		equipment.getSuiApp().groupInfo.level = "18";
		refine();
		ZhuangBeiJingLianActivity screen = (ZhuangBeiJingLianActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		GameHost.idleUntil(() -> screen.materials != null);
		GridView grid = (GridView) screen.findViewById(R.id.gr_material);
		// the armour's stones that the game knows
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).performClick();
		screen.findViewById(R.id.btn_refine).performClick();
		GameHost.idle();
		assertTrue(screen.detailPopup.isShowing());
		EquInfo armour = armour(screen);
		assertEquals("8", armour.def);
		assertEquals("30", armour.refiningValue);
	}

	@Test
	public void theRefinedArmourKeepsItsOwnStatsAndItsWearerGainsTheRefine() throws Exception {
		equipment.getSuiApp().groupInfo.level = "18";
		Dizi before = new DiziDao(equipment).queryDizi("1004", null);
		refine();
		ZhuangBeiJingLianActivity screen = (ZhuangBeiJingLianActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		GameHost.idleUntil(() -> screen.materials != null);
		GridView grid = (GridView) screen.findViewById(R.id.gr_material);
		grid.getAdapter().getView(0, null, grid).performClick();
		screen.findViewById(R.id.btn_refine).performClick();
		GameHost.idle();
		// its own hp 0 and attack 15, not the base row's 50 and 0; defence 5 refined to 8
		EquInfo armour = armour(screen);
		assertEquals("0", armour.hp);
		assertEquals("15", armour.att);
		assertEquals("8", armour.def);
		// 赵云 wears it: three more defence, the same power
		Dizi after = new DiziDao(screen).queryDizi("1004", null);
		assertEquals(Integer.parseInt(before.idef) + 3, Integer.parseInt(after.idef));
		assertEquals(before.sumPrice, after.sumPrice);
	}

	@Test
	public void refiningNeedsLevelEighteenAndAMaterial() throws Exception {
		refine();
		// the group is at level 5
		assertEquals("主公达到18级后才能精炼甲、乙品质的装备",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text)).getText().toString());
		equipment.getSuiApp().groupInfo.level = "18";
		refine();
		ZhuangBeiJingLianActivity screen = (ZhuangBeiJingLianActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		GameHost.idleUntil(() -> screen.materials != null);
		screen.findViewById(R.id.btn_refine).performClick();
		GameHost.idle();
		assertEquals(null, screen.detailPopup);
		assertEquals("0", armour(screen).refiningValue);
	}
}
