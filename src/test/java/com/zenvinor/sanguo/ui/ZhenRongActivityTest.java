package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

	@Test
	public void twoGeneralsSwapPlacesInTheLineup() throws Exception {
		ZhenRongActivity screen = InGame.lineup();
		screen.findViewById(R.id.buzhen_toggle_imgv).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.zss_list);
		// the first general waits for a place, the second's button gives him his
		list.performItemClick(null, 0, 0);
		list.getAdapter().getView(1, null, list).findViewById(R.id.DiZiBtnAdd).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ZheRongRightBtnBuZhen).performClick();
		GameHost.idle();
		// GenLineUp
		assertEquals(screen.getString(R.string.buzhen_success), ShadowToast.getTextOfLatestToast());
		assertEquals("1", new DiziDao(screen).queryDizi("1002", null).genOrderNum);
		assertEquals("张飞", ((Dizi) screen.diziList.get(0)).genName);
	}
}
