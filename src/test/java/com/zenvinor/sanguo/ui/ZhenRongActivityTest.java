package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhenRongActivityTest {

	@Test
	public void theLineupTabShowsAPageAndAThumbPerGeneralInUse() throws Exception {
		ZhenRongActivity screen = InGame.lineup();
		ZhenRongActivityGroup group = (ZhenRongActivityGroup) screen.getParent();
		// GetGenInfo's two generals in the lineup: their pages, the empty slot and the summary
		assertEquals(4, screen.pager.getAdapter().getCount());
		ViewGroup thumbs = (ViewGroup) screen.findViewById(R.id.buzhen_llyout_thumbs);
		thumbs.getChildAt(1).findViewById(R.id.buzhen_s_headico_imgv).performClick();
		assertEquals(1, screen.pager.getCurrentItem());
		View page = (View) screen.pageViews.get(1);
		assertEquals("张飞", ((TextView) page.findViewById(R.id.buzhen_quality_name)).getText().toString());
		// the empty slot's page opens the change of general inside the tab
		((View) screen.pageViews.get(2)).performClick();
		GameHost.idle();
		assertEquals(ChangeDiziActivity.class, group.getCurrentActivity().getClass());
	}
}
