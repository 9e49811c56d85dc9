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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DuoCanZhangActivityTest {

	/** The trials screen's first skill piece, still short of pieces, tapped: its holders in. */
	private static DuoCanZhangActivity open() throws Exception {
		LilianActivity lilian = (LilianActivity) HomeButtons.tap(R.id.ShouYeLilian);
		GridView grid = ReflectionHelpers.getField(lilian, "skillGrid");
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.shengxing_lilian_btn).performClick();
		GameHost.idle();
		return (DuoCanZhangActivity) ((ShouYeActivityGroup) lilian.getParent()).getCurrentActivity();
	}

	private static View row(DuoCanZhangActivity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.duocz_list);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void aHolderOfThePieceIsLootedAndThePieceCounted() throws Exception {
		DuoCanZhangActivity screen = open();
		assertEquals("火攻", text(screen.getWindow().getDecorView(), R.id.page_title3));
		assertEquals(2, ((ListView) screen.findViewById(R.id.duocz_list)).getAdapter().getCount());
		View first = row(screen, 0);
		assertEquals("司马懿", text(first, R.id.tv_duocanzhang_list_name));
		assertEquals("残章2", text(first, R.id.reserveText));
		int tries = Integer.parseInt(screen.getSuiApp().getGroupInfo().vitality);
		first.findViewById(R.id.robAward).performClick();
		Intent fight = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), fight.getComponent().getClassName());
		assertEquals(String.valueOf(tries - 1), screen.getSuiApp().getGroupInfo().vitality);
		ShouYeActivityGroup group = (ShouYeActivityGroup) screen.getParent();
		group.getLocalActivityManager().dispatchPause(false);
		group.getLocalActivityManager().dispatchResume();
		View won = screen.dialog.getWindow().getDecorView();
		assertEquals("火攻残章2", text(won, R.id.sldContent));
		assertEquals("拥有数量：2", text(won, R.id.remainNumText));
	}

	@Test
	public void withoutTriesThePlayerIsOfferedThePotion() throws Exception {
		DuoCanZhangActivity screen = open();
		screen.getSuiApp().getGroupInfo().vitality = "0";
		row(screen, 0).findViewById(R.id.robAward).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
		GameHost.idle();
		assertEquals("恭喜主公获得12点元气!", ShadowToast.getTextOfLatestToast());
		assertEquals("12", screen.getSuiApp().getGroupInfo().vitality);
	}
}
