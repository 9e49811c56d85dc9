package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengAddActivityTest {

	ShouYeActivityGroup group;
	LianMengAddActivity screen;

	@Before
	public void fromCreation() throws Exception {
		group = Alliance.home();
		group.getCurrentActivity().findViewById(R.id.lmm_btn_cancel).performClick();
		GameHost.idle();
		screen = (LianMengAddActivity) group.getCurrentActivity();
	}

	private String rowText(int row, int id) {
		ListAdapter rows = screen.resultList.getAdapter();
		return ((TextView) rows.getView(row, null, screen.resultList).findViewById(id)).getText().toString();
	}

	private LianMengDaDingActivity joinedHall() throws Exception {
		GameHost.idle();
		return (LianMengDaDingActivity) group.getCurrentActivity();
	}

	@Test
	public void joiningAListedAllianceOpensItsHall() throws Exception {
		assertEquals(3, screen.resultList.getAdapter().getCount());
		assertEquals("联盟：桃园", rowText(1, R.id.detailJoinLianMengName));
		assertEquals("18/20", rowText(1, R.id.detailJoinLianMengNumber));
		screen.resultList.getAdapter().getView(1, null, screen.resultList).findViewById(R.id.buttonJoin1).performClick();
		LianMengDaDingActivity hall = joinedHall();
		assertEquals("1001", hall.guildInfo.id);
		assertEquals("1", hall.selfInfo.rank);
	}

	@Test
	public void aMemberLeavesTheAllianceForCreationAgain() throws Exception {
		screen.resultList.getAdapter().getView(1, null, screen.resultList).findViewById(R.id.buttonJoin1).performClick();
		LianMengDaDingActivity hall = joinedHall();
		hall.findViewById(R.id.title).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.position_resign).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ib_dialog_clearfightcount_config).performClick();
		GameHost.idle();
		assertEquals("您已成功退出联盟！", ShadowToast.getTextOfLatestToast());
		assertEquals(LianMengMianActivity.class, group.getCurrentActivity().getClass());
	}

	@Test
	public void quickJoinSkipsAFullAlliance() throws Exception {
		screen.findViewById(R.id.lianmeng_add_refresh_button).performClick();
		assertEquals("1001", joinedHall().guildInfo.id);
	}

	@Test
	public void searchShowsTheAllianceFound() throws Exception {
		screen.findViewById(R.id.lianmeng_add_search_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.singleline_dialog_search_button).performClick();
		assertEquals(screen.getString(R.string.trainingpage_input_hint), ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.lianmeng_add_search_button).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.singleline_dialog_input_edit)).setText("桃园");
		dialog.findViewById(R.id.singleline_dialog_search_button).performClick();
		GameHost.idle();
		assertEquals(1, screen.resultList.getAdapter().getCount());
		assertEquals("联盟：桃园", rowText(0, R.id.detailJoinLianMengName));
	}

	@Test
	public void theRankingTabShowsPositions() throws Exception {
		screen.findViewById(R.id.lianmeng_add_radio_button_2).performClick();
		GameHost.idle();
		assertEquals("联盟：江东", rowText(0, R.id.detailJoinLianMengName));
		assertEquals("1", rowText(0, R.id.detailJoinLianMengNumber));
	}

	@Test
	public void aRefusedApplicationSaysWhy() {
		screen.requestType = 3;
		screen.handleDeviceObject("-2");
		assertEquals("该联盟人员已满！", ShadowToast.getTextOfLatestToast());
		screen.handleDeviceObject("2");
		assertEquals("申请发送成功！", ShadowToast.getTextOfLatestToast());
	}
}
