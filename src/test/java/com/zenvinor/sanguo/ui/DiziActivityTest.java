package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiziActivityTest {

	@Test
	public void theGeneralsAreListedAndAPortraitShowsOnesDetails() throws Exception {
		DiziActivity screen = (DiziActivity) HomeButtons.tap(R.id.shouy_card4);
		ListView list = (ListView) screen.findViewById(R.id.listView_dizi);
		// GetGenInfo's generals, the two in the lineup first, and the footer that sends to the market's recruit
		assertEquals(4, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("张飞", ((TextView) row.findViewById(R.id.nameText2)).getText().toString());
		row.findViewById(R.id.nei_dizi_btn2).performClick();
		assertEquals("张飞\n等级：5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_detail_text))
				.getText().toString());
	}
}
