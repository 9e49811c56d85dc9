package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Passing on experience, from the button on a general's row of the generals list. */
@RunWith(RobolectricTestRunner.class)
public class ChuangongActivityTest {

	private DiziActivity generals;

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** 赵云 receives; the bench general 廖化 gives. Pills of each kind as given. */
	private ChuangongActivity open(String mizi, String putong) throws Exception {
		generals = (DiziActivity) HomeButtons.tap(R.id.shouy_card4);
		generals.getSuiApp().getGroupInfo().miziCount = mizi;
		generals.getSuiApp().getGroupInfo().putongCount = putong;
		row((ListView) generals.findViewById(R.id.listView_dizi), 0).findViewById(R.id.challengeButton).performClick();
		GameHost.idle();
		ChuangongActivity screen = (ChuangongActivity) generals.tabGroup.getCurrentActivity();
		screen.findViewById(R.id.btn_fr_call).performClick();
		GameHost.idle();
		ChuangongSelectActivity select = (ChuangongSelectActivity) generals.tabGroup.getCurrentActivity();
		row((ListView) select.findViewById(R.id.listView), 0).findViewById(R.id.checkBox2).performClick();
		select.findViewById(R.id.okButton2).performClick();
		GameHost.idle();
		assertEquals(screen, generals.tabGroup.getCurrentActivity());
		return screen;
	}

	@Test
	public void theBenchGeneralsExperienceGoesToTheChosenOne() throws Exception {
		ChuangongActivity screen = open("1", "3");
		assertEquals("廖化", screen.selectedDizi.genName);
		screen.findViewById(R.id.btn_chuangge_select).performClick();
		GameHost.idle();
		// TransmitExp: the giver is gone, the receiver at level 15, one pill spent
		DiziDao dao = new DiziDao(screen);
		assertNull(dao.queryDizi("1005", null));
		assertEquals("15", dao.queryDizi("1004", null).genLevel);
		assertEquals("0", screen.getSuiApp().getGroupInfo().miziCount);
	}

	@Test
	public void withNoPillsOneIsBoughtFirstIfTheGoldIsEnough() throws Exception {
		ChuangongActivity screen = open("0", "0");
		screen.findViewById(R.id.btn_chuangge_select).performClick();
		assertEquals(screen.getString(R.string.chuangong_show_chongzhi_impromt), ShadowToast.getTextOfLatestToast());
		// 100 gold: not enough for the better pill (198), enough for the plain one (28)
		pill(0);
		assertEquals("购买失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_text)).getText());
		screen.findViewById(R.id.btn_chuangge_select).performClick();
		pill(1);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_buy_good_confirm).performClick();
		GameHost.idle();
		// GoodsBuy
		assertEquals("1", screen.getSuiApp().getGroupInfo().putongCount);
		assertEquals(100 - 28, screen.getSubtitleValue());
	}

	@Test
	public void theLevelFilterLeavesTheGeneralsInTheLineUpOut() throws Exception {
		generals = (DiziActivity) HomeButtons.tap(R.id.shouy_card4);
		// 张飞, in the line-up, of the bench general's grade
		for (Object dizi : generals.diziList)
			if ("张飞".equals(((Dizi) dizi).genName))
				((Dizi) dizi).genRank = "1";
		row((ListView) generals.findViewById(R.id.listView_dizi), 0).findViewById(R.id.challengeButton).performClick();
		GameHost.idle();
		generals.tabGroup.getCurrentActivity().findViewById(R.id.btn_fr_call).performClick();
		GameHost.idle();
		ChuangongSelectActivity select = (ChuangongSelectActivity) generals.tabGroup.getCurrentActivity();
		select.findViewById(R.id.cancelButton).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.okButton).performClick();
		ListView list = (ListView) select.findViewById(R.id.listView);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("廖化", ((Dizi) select.eligibleList.get(0)).genName);
	}

	private static void pill(int position) {
		ListView pills = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ml_sgjiangtuijian_addgens);
		row(pills, position).findViewById(R.id.chuangong_buy_btn).performClick();
	}
}
