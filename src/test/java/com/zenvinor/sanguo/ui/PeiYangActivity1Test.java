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

/** Fostering a general, from the generals list's button on his row. */
@RunWith(RobolectricTestRunner.class)
public class PeiYangActivity1Test {

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The generals list from the home, its first general's fostering tapped: the result not yet taken is up. */
	private static DiziActivity fosterFirstGeneral() throws Exception {
		DiziActivity list = (DiziActivity) HomeButtons.tap(R.id.shouy_card4);
		ListView rows = (ListView) list.findViewById(R.id.listView_dizi);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.dizi_row_rescue).performClick();
		GameHost.idle();
		return list;
	}

	@Test
	public void aPendingResultIsKeptAndTheGeneralFosteredAgain() throws Exception {
		DiziActivity list = fosterFirstGeneral();
		// Genfoster's reply is a result not yet taken: attack 120 and 5 more, 20 - 12 points left
		PeiYangActivity2 result = (PeiYangActivity2) list.tabGroup.getCurrentActivity();
		assertEquals("125 ", text(result, R.id.total_attack));
		assertEquals("8", text(result, R.id.cangbaotu_value));
		result.findViewById(R.id.btn_cancel_pyjieshou).performClick();
		GameHost.idle();
		// kept (GenFoster_Update): the fostering screen shows the new stats; 10 pills
		PeiYangActivity1 foster = (PeiYangActivity1) list.tabGroup.getCurrentActivity();
		assertEquals("125", text(foster, R.id.valueView));
		foster.findViewById(R.id.fosterButton).performClick();
		GameHost.idle();
		assertEquals(5, foster.getPendingValue());
		assertEquals(PeiYangActivity2.class, list.tabGroup.getCurrentActivity().getClass());
		// kept again with 4 pills left, the result comes back to the fostering screen, which sends no more
		foster.setPendingValue(4);
		list.tabGroup.getCurrentActivity().findViewById(R.id.btn_cancel_pyjieshou).performClick();
		GameHost.idle();
		assertEquals(foster, list.tabGroup.getCurrentActivity());
		foster.findViewById(R.id.fosterButton).performClick();
		GameHost.idle();
		assertEquals(foster, list.tabGroup.getCurrentActivity());
		// the server's -26: not enough to foster with
		foster.handleDeviceObject("-26");
		assertEquals(foster.getString(R.string.error_foster_26), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPendingResultIsDiscardedByItsGiveUpButton() throws Exception {
		DiziActivity list = fosterFirstGeneral();
		PeiYangActivity2 result = (PeiYangActivity2) list.tabGroup.getCurrentActivity();
		assertEquals("保存", text(result, R.id.btn_cancel_pyjieshou));
		assertEquals("放弃", text(result, R.id.btn_mod_pyjieshou));
		result.findViewById(R.id.btn_mod_pyjieshou).performClick();
		GameHost.idle();
		// given up: the fostering screen shows attack 120 as before, not the result's 125
		assertEquals("120", text(list.tabGroup.getCurrentActivity(), R.id.valueView));
	}
}
