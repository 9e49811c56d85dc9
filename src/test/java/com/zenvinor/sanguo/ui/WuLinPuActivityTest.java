package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WuLinPuActivityTest {

	@Test
	public void theTabsShowTheGeneralsEquipmentAndSkillsTheServerLists() throws Exception {
		WuLinPuActivity screen = (WuLinPuActivity) HomeButtons.tap(R.id.ShouYeWulinpu);
		assertEquals("关羽", name(cell(screen, 0)));
		// a general the server does not list stays blank and cannot be opened
		assertEquals("", name(cell(screen, 3)));
		assertFalse(cell(screen, 3).findViewById(R.id.item_photo).hasOnClickListeners());
		screen.findViewById(R.id.wl_r_img1).performClick();
		assertEquals("青龙偃月刀", name(cell(screen, 0)));
		screen.findViewById(R.id.wl_r_img2).performClick();
		assertEquals("青龙斩", name(cell(screen, 0)));
		cell(screen, 0).findViewById(R.id.item_photo).performClick();
		TextView detail = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_detail_text);
		assertEquals("青龙斩", detail.getText().toString().split("\n")[0]);
	}

	/** With the server out of reach the loading dialog still closes. */
	@Test
	public void anUnreachableServerStillClosesTheLoadingDialog() throws Exception {
		ShouYeActivity home = HomeButtons.home();
		String port = System.getProperty("http.proxyPort");
		// nothing listens on port 1 of this machine
		System.setProperty("http.proxyPort", "1");
		try {
			home.findViewById(R.id.ShouYeWulinpu).performClick();
			GameHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static View cell(WuLinPuActivity screen, int position) {
		return screen.listGrid.getAdapter().getView(position, null, screen.listGrid);
	}

	private static String name(View cell) {
		return ((TextView) cell.findViewById(R.id.item_name)).getText().toString();
	}
}
