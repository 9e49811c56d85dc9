package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.model.Kismet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MingGeChangActivityTest {

	MingGeChangActivity screen;
	KismetStore store;

	/**
	 * Ten draws on the kismet screen, then on the lineup 赵云's 天机 (slot 1) is opened for a change
	 * and 武曲 chosen. The lineup builds no kismet slot, so its listener gets one as the page would.
	 */
	@Before
	public void host() throws Exception {
		MingGeActivity kismets = MingGeActivityTest.open();
		kismets.findViewById(R.id.rightArrow).performClick();
		GameHost.idle();
		((TabHostActivity) kismets.getParent().getParent()).tabHost.setCurrentTab(1);
		GameHost.idle();
		ZhenRongActivity lineup = (ZhenRongActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
		store = new KismetStore(lineup);
		View slot = LayoutInflater.from(lineup).inflate(R.layout.zhenrong_slot_item, null)
				.findViewById(R.id.ZhenrongSkillItemInfoButton);
		slot.setTag(store.queryOne("ID='501'"));
		lineup.clickListener.onClick(slot);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.MingGeChangPageBtnToMingGeChang).performClick();
		GameHost.idle();
		screen = (MingGeChangActivity) ZhenRongActivity.activityGroup.getCurrentActivity();
		ListView list = (ListView) screen.findViewById(R.id.listView);
		// 破军 of the same general, 武曲 and 贪狼
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(1, null, list).findViewById(R.id.apply_button).performClick();
	}

	@Test
	public void theChosenKismetTakesTheSlot() throws Exception {
		screen.findViewById(R.id.confirmButton).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.ming_ge_change_success), ShadowToast.getTextOfLatestToast());
		Kismet chosen = store.queryOne("ID='812'");
		assertEquals("1004", chosen.genId);
		assertEquals("1", String.valueOf(chosen.place));
		assertEquals("0", store.queryOne("ID='501'").genId);
		assertEquals(ZhenRongActivity.class, ZhenRongActivity.activityGroup.getCurrentActivity().getClass());
	}

	@Test
	public void aRefusedChangeKeepsTheScreenAndTheSlot() {
		screen.handleDeviceObject("0");
		assertEquals(screen.getString(R.string.ming_ge_change_failure), ShadowToast.getTextOfLatestToast());
		assertEquals("1004", store.queryOne("ID='501'").genId);
		assertSame(screen, ZhenRongActivity.activityGroup.getCurrentActivity());
	}

	/** A reply that is no number, such as the server's text, counts as a refused change. */
	@Test
	public void aReplyThatIsNoNumberKeepsTheSlot() {
		screen.handleDeviceObject("false");
		assertEquals(screen.getString(R.string.ming_ge_change_failure), ShadowToast.getTextOfLatestToast());
		assertEquals("1004", store.queryOne("ID='501'").genId);
	}
}
