package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengDaDingActivityTest {

	LianMengDaDingActivity hall;

	@Before
	public void leadersHall() throws Exception {
		hall = Alliance.hall();
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The latest dialog on screen that holds the view. */
	private Dialog dialogWith(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null)
				return shown.get(i);
		throw new AssertionError("no dialog shows " + id);
	}

	/** Taps a view of a dialog on screen and waits for the server. */
	private void tap(int id) throws Exception {
		dialogWith(id).findViewById(id).performClick();
		GameHost.idle();
	}

	/** The row of the hall's member list for the given name. */
	private View row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, R.id.item_lmagl_name).contains(name))
				return row;
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void theHallShowsTheAllianceAndItsLeaderChangesTheNotice() throws Exception {
		assertEquals("帮会：魏武", text(hall.getWindow().getDecorView(), R.id.guildName));
		assertEquals("欢迎加入", text(hall.getWindow().getDecorView(), R.id.notice));
		hall.findViewById(R.id.editNotice).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_text)).setText("明日攻城");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		assertEquals("明日攻城", text(hall.getWindow().getDecorView(), R.id.notice));
	}

	@Test
	public void theLeaderAppointsAMemberToAnOffice() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.appoint);
		Dialog offices = dialogWith(R.id.name6);
		assertEquals("夏侯元让", text(offices.getWindow().getDecorView(), R.id.name6));
		offices.findViewById(R.id.frame3).performClick();
		GameHost.idle();
		row(hall.memberListView, "许仲康").findViewById(R.id.item_lmagl_look).performClick();
		GameHost.idle();
		assertEquals("任命成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("许仲康", text(offices.getWindow().getDecorView(), R.id.name3));
	}

	@Test
	public void theLeaderKicksAMemberAndSeesTheEvents() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.position_kick);
		row(hall.memberListView, "许仲康").findViewById(R.id.item_lmagl_tichu).performClick();
		tap(R.id.ib_dialog_clearfightcount_config);
		assertEquals("踢出成功！", ShadowToast.getTextOfLatestToast());
		tap(R.id.allocation);
		assertEquals("联盟升到了1级", text(hall.memberListView.getAdapter().getView(0, null, hall.memberListView), R.id.item_lmagl_bangwei));
	}

	@Test
	public void theLeaderHandsOverTheLeadership() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.transfer);
		row(hall.memberListView, "夏侯元让").findViewById(R.id.item_lmagl_look).performClick();
		GameHost.idle();
		assertEquals("盟主：夏侯元让", text(hall.getWindow().getDecorView(), R.id.leader));
	}

	@Test
	public void theLeaderAnswersApplications() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.taskdistribution);
		assertEquals(2, hall.applyList.size());
		tap(R.id.free);
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLeaderUpgradesTheAllianceAndCannotLeaveIt() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.position_power);
		Dialog grade = dialogWith(R.id.grade_level);
		assertEquals("帮贡：189000", text(grade.getWindow().getDecorView(), R.id.grade_contribution_need));
		assertEquals("资金：6300000", text(grade.getWindow().getDecorView(), R.id.grade_funds_need));
		tap(R.id.upgrade);
		assertEquals("联盟等级：2", text(grade.getWindow().getDecorView(), R.id.grade_level));
		// the cost the dialog showed is charged: the new alliance had 200000 and 6500000
		assertEquals("帮贡：11000", text(hall.getWindow().getDecorView(), R.id.contribution));
		assertEquals("资金：200000", text(hall.getWindow().getDecorView(), R.id.funds));
		hall.handleDeviceObject("-4");
		assertEquals("贡献不足！", ShadowToast.getTextOfLatestToast());
		hall.findViewById(R.id.title).performClick();
		tap(R.id.position_resign);
		assertEquals("您是本帮帮主，不能丢弃帮众啊！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theChatButtonOpensTheChatInTheHallsPlace() throws Exception {
		hall.findViewById(R.id.age).performClick();
		GameHost.idle();
		LiaoTianActivity chat = (LiaoTianActivity) ((ActivityStackGroup) hall.getParent()).getCurrentActivity();
		assertEquals("系统：已进入聊天频道\n", text(chat.getWindow().getDecorView(), R.id.tv_liantian_content));
	}

	@Test
	public void theLeaderAgreesToOneApplicationUntilTheAllianceIsFull() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.taskdistribution);
		ListView applications = (ListView) dialogWith(R.id.apply_list).findViewById(R.id.apply_list);
		View first = applications.getAdapter().getView(0, null, applications);
		assertEquals("典韦", text(first, R.id.item_shouren_name));
		first.findViewById(R.id.item_btn_tongyi).performClick();
		GameHost.idle();
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
		hall.handleDeviceObject("-3");
		assertEquals("名额已满！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLeaderSwitchesHowPlayersJoin() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.taskdistribution);
		Dialog applications = dialogWith(R.id.test);
		assertEquals("自由加入", text(applications.getWindow().getDecorView(), R.id.test));
		tap(R.id.test);
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("验证加入", text(applications.getWindow().getDecorView(), R.id.test));
		tap(R.id.test);
		assertEquals("自由加入", text(applications.getWindow().getDecorView(), R.id.test));
	}

	@Test
	public void theLeaderRemovesAnOfficer() throws Exception {
		hall.findViewById(R.id.title).performClick();
		tap(R.id.appoint);
		Dialog offices = dialogWith(R.id.name6);
		tap(R.id.appoint6);
		assertEquals("卸任成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(offices.getWindow().getDecorView(), R.id.name6));
		hall.handleDeviceObject("0");
		assertEquals("卸任失败！", ShadowToast.getTextOfLatestToast());
	}
}
