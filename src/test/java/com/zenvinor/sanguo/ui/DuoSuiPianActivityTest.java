package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static com.zenvinor.sanguo.ui.InGame.text;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DuoSuiPianActivityTest {

	/** The trials screen's first equipment, still short of pieces, tapped: its holders in. */
	private static DuoSuiPianActivity open() throws Exception {
		LilianActivity lilian = (LilianActivity) HomeButtons.tap(R.id.ShouYeLilian);
		GridView grid = ReflectionHelpers.getField(lilian, "equGrid");
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.shengxing_equip_btn).performClick();
		GameHost.idle();
		return (DuoSuiPianActivity) ((ShouYeActivityGroup) lilian.getParent()).getCurrentActivity();
	}

	private static View row(DuoSuiPianActivity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.duosuipian_listview);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void aHolderOfThePieceIsLootedAndThePieceCounted() throws Exception {
		DuoSuiPianActivity screen = open();
		assertEquals(2, ((ListView) screen.findViewById(R.id.duosuipian_listview)).getAdapter().getCount());
		View first = row(screen, 0);
		assertEquals("陆逊", text(first, R.id.tv_DuoSuiPian_Name));
		assertEquals("碎片3", text(first, R.id.tv_DuoSuiPian_suipian));
		int tries = Integer.parseInt(screen.getSuiApp().getGroupInfo().vitality);
		first.findViewById(R.id.duo_suipian_btn).performClick();
		Intent fight = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), fight.getComponent().getClassName());
		assertEquals(String.valueOf(tries - 1), screen.getSuiApp().getGroupInfo().vitality);
		ShouYeActivityGroup group = (ShouYeActivityGroup) screen.getParent();
		group.getLocalActivityManager().dispatchPause(false);
		group.getLocalActivityManager().dispatchResume();
		View won = screen.resultDialog.getWindow().getDecorView();
		assertEquals("获得装备碎片", text(won, R.id.duosuipian_piece_result));
		assertEquals("拥有数量：1", text(won, R.id.duosuipian_piece_count));
	}

	@Test
	public void aHolderUnderTruceCannotBeLooted() throws Exception {
		DuoSuiPianActivity screen = open();
		row(screen, 1).findViewById(R.id.duo_suipian_btn).performClick();
		screen.handleDeviceObject("-3");
		assertEquals("主公，对方使用过免战牌，6小时内无法抢夺！", ShadowToast.getTextOfLatestToast());
	}
}
