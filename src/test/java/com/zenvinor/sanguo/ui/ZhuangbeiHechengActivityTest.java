package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhuangbeiHechengActivityTest {

	/**
	 * Taps a slot of the compose screen, chooses the first piece the change screen offers and
	 * gives how many it offered.
	 */
	static int choose(ZhuangbeiHechengActivity screen, int slot) throws Exception {
		screen.findViewById(slot).performClick();
		GameHost.idle();
		ChangeZhuangBeiActivity change = (ChangeZhuangBeiActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		ListView list = (ListView) change.findViewById(R.id.equ_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.equ_item_btn2).performClick();
		change.findViewById(R.id.ok_equ3).performClick();
		GameHost.idle();
		return change.filteredEquips.size();
	}

	static String text(ZhuangbeiHechengActivity screen, int slot) {
		return ((TextView) screen.findViewById(slot)).getText().toString();
	}

	@Test
	public void theMainPieceComesFirstThenAFreeMaterialOfItsKind() throws Exception {
		InGame.fromHome(R.id.ShouYeZhangbei).findViewById(R.id.btn_cancel).performClick();
		GameHost.idle();
		ZhuangbeiHechengActivity screen = (ZhuangbeiHechengActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		screen.findViewById(R.id.hecheng_material_slot).performClick();
		assertEquals("请先选择主装备", ShadowToast.getTextOfLatestToast());
		// 赵云's weapon and armour, the spare weapon
		assertEquals(3, choose(screen, R.id.hecheng_main_slot));
		assertEquals(screen, ShouYeActivityGroup.getInstance().getCurrentActivity());
		assertEquals("青龙偃月刀", text(screen, R.id.hecheng_main_slot));
		// only the spare weapon: the same kind and rank, worn by no one
		assertEquals(1, choose(screen, R.id.hecheng_material_slot));
		assertEquals("青龙偃月刀", text(screen, R.id.hecheng_material_slot));
	}
}
