/*
 * Runs the alliance hall screen: it shows the alliance and the player's own standing, and sends
 * alliance actions to a remote service. The alliance and player records arrive as intent extras
 * and fill the header views. Each request method sets actionType before it calls sendRequest.
 * handleDeviceObject later reads the reply according to that same actionType, so the field acts as
 * a one-slot memory of the last request. Dialog views are stored in fields when a dialog is built,
 * and the reply handlers write into them. The matching dialog therefore has to be open before its
 * reply arrives.
 */
package com.zenvinor.sanguo.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.parser.AllianceHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LianMengDaDingActivity extends BaseActivity {// 帮会大厅页面

	/**
	 * Contribution needed to leave each level, indexed by level minus one, so levels 1 through 9
	 * use indexes 0 through 8. There is no entry for level 10, which is why every lookup is
	 * guarded by level < 10.
	 */
	private int[] contributionCosts = {
			189000,
			273000,
			368000,
			507000,
			600000,
			702000,
			810000,
			927000,
			1050000,
	};// 帮会升级帮贡消耗量

	/**
	 * Funds needed to leave each level, indexed the same way as contributionCosts. For example,
	 * level 3 reads index 2, which is 7250000.
	 */
	private int[] fundsCosts = {
			6300000,
			6825000,
			7250000,
			10125000,
			12000000,
			14025000,
			16200000,
			18525000,
			21000000,
	};// 帮会升级资金消耗量

	ActivityStackGroup navigator;// 父容器
	private TextView guildNameView;// 帮会（联盟）名称
	private TextView memberCountView;// 当前成员数量
	private TextView idView;// 帮会id
	private TextView leaderView;// 帮会（联盟）盟主
	private TextView levelView;// 帮会等级
	private TextView contributionView;// 帮会总贡献
	private TextView fundsView;// 帮会总资金
	private Button editAnnouncementButton;// 编辑公告按钮
	private TextView announcementView;// 帮会公告
	private TextView selfNameView;
	private TextView selfLevelView;// 玩家等级
	private TextView selfContributionView;// 玩家贡献
	private TextView selfFundsView;
	private Button kickButton;// 踢人按钮
	private Button exitButton;// 退部按钮
	private Button upgradeButton;// 帮会升级按钮
	private Button positionButton;// 任命职位按钮
	private Button eventButton;// 事件按钮
	private Button joinSettingsButton;// 设置加入方式按钮
	private Button taskButton;// 盟内任务按钮
	private Button applyButton;// 申请列表按钮
	/**
	 * Holds the member cap taken from maxMembers, not the current head count. The header shows it
	 * as the second number in "members/cap".
	 */
	int memberCount;// 成员数量
	private int guildLevel;// 当前帮会等级
	private int contribution;// 帮贡
	private int funds;// 盟内资金
	private int taskCount;// 任务个数
	/**
	 * Request code that handleDeviceObject switches on to interpret the next reply. A sender that
	 * does not assign it inherits whatever value the previous step left.
	 */
	int actionType = 0;// 进行的操作类型
	/**
	 * Position slot (2 to 7) being appointed or revoked. The reply handlers assignPosition and
	 * clearPositionSelections read it to know which slot to update.
	 */
	int selectedPosition = 0;// 当前操作的职位
	boolean busy = false;
	/**
	 * Read only by the case 13 reply, to choose the join-mode label and code written back into
	 * guildInfo.
	 */
	boolean verifyJoin = false;// 是否设置为验证加入
	/**
	 * Shown by the case 1 reply on success, so the caller must store the new text here before the
	 * request completes.
	 */
	String announcement;// 新公告
	private BackKeyDialog infoDialog;// 职权dialog
	private BackKeyDialog actionDialog;// 踢人/退出dialog、帮会等级dialog、帮会职位dialog、申请dialog
	BackKeyDialog positionDialog;// 任命、转让成员选择dialog
	/**
	 * The upgrade-dialog views from here down to fundsNeedView stay null until showTitleDialog
	 * runs. The case 5 reply writes into them, so an upgrade reply assumes that dialog was opened
	 * first.
	 */
	private TextView levelText;// 帮会等级dialog中的当前等级
	private TextView nextLevelText;// 帮会等级dialog中的下一等级
	private TextView memberCountText;// 帮会等级dialog中的当前成员数量
	private TextView nextMemberCountText;// 帮会等级dialog中的下一成员数量
	private TextView taskCountText;// 帮会等级dialog中的当前任务个数
	private TextView nextTaskCountText;// 帮会等级dialog中的下一任务个数
	private TextView contributionText;// 帮会等级dialog中的拥有贡献
	private TextView fundsText;// 帮会等级dialog中的拥有资金
	private TextView contributionNeedView;// 帮会等级dialog中的升级贡献
	private TextView fundsNeedView;// 帮会等级dialog中的升级资金
	private TextView leaderNameView;// 盟主名称
	/**
	 * The slot views from here down to rank5Frame are looked up by showPositionSelectDialog. They
	 * are then filled by showPositionMember and assignPosition, and cleared by
	 * clearPositionSelections.
	 */
	private TextView rank6NameView;
	private TextView rank7NameView;
	private TextView rank2NameView;
	private TextView rank3NameView;
	private TextView rank4NameView;
	private TextView rank5NameView;
	private Button rank6Button;
	private Button rank7Button;
	private Button rank2Button;
	private Button rank3Button;
	private Button rank4Button;
	private Button rank5Button;
	/**
	 * Set by showApplyDialog. The case 12 and case 13 replies change their background or label.
	 */
	private Button joinModeButton;
	private Button freeJoinButton;
	private Button verifyJoinButton;
	private ImageView leaderPortrait;// 盟主头像
	private ImageView rank6Portrait;
	private ImageView rank7Portrait;
	private ImageView rank2Portrait;
	private ImageView rank3Portrait;
	private ImageView rank4Portrait;
	private ImageView rank5Portrait;
	private ImageView leaderFrame;// 盟主头像框
	private ImageView rank6Frame;
	private ImageView rank7Frame;
	private ImageView rank2Frame;
	private ImageView rank3Frame;
	private ImageView rank4Frame;
	private ImageView rank5Frame;
	LianMengDaDingMemberAdapter memberAdapter;// 成员列表adapter
	LianMengDaDingMemberAdapter applicantAdapter;// 成员列表adapter
	private LianMengDaDingMemberAdapter taskMemberAdapter;// 任命候选列表adapter
	private LianMengDaDingMemberAdapter transferAdapter;// 转让候选列表adapter
	private LianMengDaDingListAdapter applyAdapter;// 申请列表adapter
	ListView memberListView;// 成员列表listview
	/**
	 * Despite its name, this holds the apply-request list from the apply dialog, and the case 12
	 * reply sets its adapter.
	 */
	private ListView transferListView;
	/**
	 * Raw lists parsed from XML replies, each kept alongside the adapter built over it.
	 */
	List rankingList;
	List applicantList;
	private List officerList;
	private List transferCandidates;
	List applyList;
	/**
	 * Shared listener for the hall menu buttons and the kick/exit and position dialogs.
	 */
	private View.OnClickListener buttonListener = new LianMengDaDingMenuListener(this);// 大厅功能菜单监听器
	View.OnClickListener dialogListener = new LianMengDaDingMemberListener(this);// dialog功能按钮监听器
	LianMengInfo guildInfo;// 帮会信息
	LianMengInfo selfInfo;// 玩家本人信息
	/**
	 * Officer currently shown in each slot, cached so that revokePosition can send that officer's
	 * groupId.
	 */
	private LianMengInfo rank2Member;
	private LianMengInfo rank3Member;
	private LianMengInfo rank4Member;
	private LianMengInfo rank5Member;
	private LianMengInfo rank6Member;
	private LianMengInfo rank7Member;
	/**
	 * Member picked in a list. It is read by the kick prompt, by assignPosition after a successful
	 * appointment, and by the leader label after a transfer.
	 */
	LianMengInfo selectedMember;// 选中的联盟成员

	/**
	 * Receives every service reply as an object and dispatches it by actionType. Simple replies
	 * are compared as status strings such as "1" or "-2". List replies (3, 4, 6, 7, 12, 16) are
	 * parsed as XML with AllianceHandler.
	 */
	@Override
	public void handleDeviceObject(Object object){
		super.handleDeviceObject(object);
		String s = object.toString();
		// A reply equal to "device" is only given to the base class and is not treated as an
		// alliance result.
		if (s == null || s.equals("device"))
			return;
		
		switch (actionType) {
		case 1:
			if (s.equals("1")){
				showToast(this, "修改公告成功！");
				announcementView.setText(announcement);
			}else{
				showToast(this, "修改公告失败！");
			}
			break;
		// Exit reply: on success both dialogs are closed and this screen is popped. The alliance
		// main screen is then started in the same navigator with CLEAR_TOP.
		case 2:
			if (s.equals("1")){
				dismissActionDialog();
				dismissInfoDialog();
				showToast(this, "您已成功退出联盟！");
				navigator.goBack();
				Intent intent = new Intent(this, LianMengMianActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				navigator.startChild(LianMengMianActivity.class.getSimpleName(), intent);
			}else if (s.equals("-1")){
				showToast(this, "主公您没有加入联盟！");
			}else if (s.equals("-2")){
				showToast(this, "主公您是盟主不能退出联盟！");
			}
			break;
		// The case labels that share this block differ only in which list receives the parsed
		// results and where it is shown.
		case 3:
		case 4:
		case 6:
		case 7:
		case 12:
		case 16:
			SAXParserFactory factory = SAXParserFactory.newInstance();  
	        SAXParser parser;
			try {
				parser = factory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();  
				// Turns off external general and parameter entities on the reader, so entity
				// references in the reply are not resolved from outside the string.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				AllianceHandler allianceHandler = new AllianceHandler();  
				xmlReader.setContentHandler(allianceHandler);  
				// Parses the reply text itself, read through a StringReader, rather than a stream
				// or file.
				InputSource inputSource = new InputSource(new StringReader(object.toString()));  
				parser.parse(inputSource, allianceHandler);
				if (actionType == 3){
					rankingList = allianceHandler.getResults();
					memberAdapter = new LianMengDaDingMemberAdapter(this, (List) rankingList);
					memberListView.setAdapter(memberAdapter);
				}else if (actionType == 4){
					applicantList = allianceHandler.getResults();
					applicantAdapter = new LianMengDaDingMemberAdapter(this, (List) applicantList);
					memberListView.setAdapter(applicantAdapter);
				}else if (actionType == 6){
					officerList = allianceHandler.getResults();
					Iterator iterator = officerList.iterator();
					LianMengInfo leaderInfo;
					while (iterator.hasNext()){
						leaderInfo = ((LianMengInfo) (Object) (iterator.next()));
						showPositionMember(leaderInfo);
					}
				}else if (actionType == 16){
					// Appointment candidates, the reply to the request sent by appointPosition.
					officerList = allianceHandler.getResults();
					// Must switch to 6 before showTaskDialog, which picks the "appoint" title and
					// hint only when actionType is 6. That call also creates memberListView, which
					// the next line needs.
					actionType = 6;
					showTaskDialog();
					taskMemberAdapter = new LianMengDaDingMemberAdapter(this, (List) officerList);
					memberListView.setAdapter(taskMemberAdapter);
				}else if (actionType == 7){
					transferCandidates = allianceHandler.getResults();
					transferAdapter = new LianMengDaDingMemberAdapter(this, (List) transferCandidates);
					memberListView.setAdapter(transferAdapter);
				}else if (actionType == 12){
					applyList = allianceHandler.getResults();
					applyAdapter = new LianMengDaDingListAdapter(this, (List) applyList);
					transferListView.setAdapter(applyAdapter);
					// With no pending applications, both join buttons get their normal background.
					if (applyList.size() == 0){
						freeJoinButton.setBackgroundResource((R.drawable.button_large_selector));
						verifyJoinButton.setBackgroundResource((R.drawable.button_large_selector));
					}
				}
			}catch (ParserConfigurationException e) {
				e.printStackTrace();
			}catch (SAXException e){
				e.printStackTrace();
				showToastRes(this, R.string.request_failed);
			}catch (IOException e){
				e.printStackTrace();
			}
			break;
		case 5:
			// 1成功 -1权限不足 -2没有入盟 -3已到最高等级 -4贡献不足 -5资金不足
			if (s.equals("1")){
				showToast(this, "升级成功！");
				// The cost of the level being left is taken off before the level is raised. For
				// example, level 3 with 400000 contribution reads contributionCosts[2] = 368000,
				// leaving 32000, and the level then becomes 4.
				if (guildLevel < 10){
					contribution = contribution - contributionCosts[guildLevel - 1];
					funds = funds - fundsCosts[guildLevel - 1];
				}
				// A successful upgrade raises the level, the member cap and the task count by one
				// each.
				guildLevel++;
				memberCount++;
				taskCount++;
				// The upgrade dialog caps displayed values at 10 levels, 21 members and 5 tasks.
				// For example, a cap of 20 shows 20 and next 21, while 21 shows 21 for both.
				if (guildLevel < 10){
					levelText.setText((new StringBuilder("联盟等级：")).append(guildLevel).toString());
					nextLevelText.setText((new StringBuilder(String.valueOf(guildLevel + 1))).toString());
				}else{
					levelText.setText("联盟等级：10");
					nextLevelText.setText("10");
				}
				if (memberCount < 21){
					memberCountText.setText((new StringBuilder("成员数量：")).append(memberCount).toString());
					nextMemberCountText.setText((new StringBuilder(String.valueOf(memberCount + 1))).toString());
				}else{
					memberCountText.setText("成员数量：21");
					nextMemberCountText.setText("21");
				}
				if (taskCount < 5){
					taskCountText.setText((new StringBuilder("任务个数：")).append(taskCount).toString());
					nextTaskCountText.setText((new StringBuilder(String.valueOf(taskCount + 1))).toString());
				}else{
					taskCountText.setText("任务个数：5");
					nextTaskCountText.setText("5");
				}
				// Shows the cost of the new level. At level 4 this reads index 3: 507000
				// contribution and 10125000 funds, or "已满级" once the level reaches 10.
				setContributionAndFunds(contributionNeedView, fundsNeedView, guildLevel);
				contributionText.setText((new StringBuilder("拥有帮贡：")).append(contribution).toString());
				fundsText.setText((new StringBuilder("拥有资金：")).append(funds).toString());
				// Refreshes the hall header from the local counters instead of asking the service
				// again.
				memberCountView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">人数：</font>"))
						.append(guildInfo.members).append("/").append(memberCount).toString()));
				levelView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">等级：</font>")).append(guildLevel).toString()));
				contributionView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">帮贡：</font>")).append(contribution).toString()));
				fundsView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">资金：</font>")).append(funds).toString()));
			}else if (s.equals("-1")){
				showToast(this, "权" + "限" + "不" + "足！");
			}else if (s.equals("-2")) {
				showToast(this, "没有入" + "盟！");
			}else if (s.equals("-3")){
				showToast(this, "已" + "到" + "最" + "高" + "等" + "级！");
			}else if (s.equals("-4")){
				showToast(this, "贡" + "献" + "不" + "足！");
			}else if (s.equals("-5")){
				showToast(this, "资" + "金" + "不" + "足！");
			}
			break;
		case 8:
			// 1成功 -2没有权限任命 -3不能任命有职位的成员 -4只能认命帮威排名前十的成员 -5没有改职位
			if (s.equals("1")){
				// The appointed member goes into the slot chosen by selectedPosition, and is
				// cached for a later revoke.
				positionDialog.dismiss();
				assignPosition(selectedMember);
				showToast(this, "任命成功！");
			}else if (s.equals("-2")){
				showToast(this, "您没有权限任命！");
			}else if (s.equals("-3")){
				showToast(this, "不能任命有职位的成员！");
			}else if (s.equals("-4")){
				showToast(this, "只能认命帮威排名前十的成员！");
			}else if (s.equals("-5")){
				showToast(this, "没有改职位！");
			}
			break;
		case 9:
			if (s.equals("1")){
				showToast(this, "卸任成功！");
				// Clears the slot named by selectedPosition, which revokePosition set before
				// sending.
				clearPositionSelections();
			}else{
				showToast(this, "卸任失败！");
			}
			break;
		case 10:
			// 1成功 -1没有入盟 -2不再同一个联盟 -3只有盟主才能转让盟主之位 -4只能转让给有职位的成员
			if (s.equals("1")){
				positionDialog.dismiss();
				// Updates the leader label from selectedMember, the candidate picked in the
				// transfer list.
				leaderView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">盟主：</font>"))
						.append(selectedMember.groupName).toString()));
				showToast(this, "转让成功！");
			}else if (s.equals("-1")){
				showToast(this, "没有入盟！");
			}else if (s.equals("-2")){
				showToast(this, "不再同一个联盟！");
			}else if (s.equals("-3")){
				showToast(this, "只有盟主才能转让盟主之位！");
			}else if (s.equals("-4")){
				showToast(this, "只能转让给有职位的成员！");
			}
			break;
		case 11:
			if (s.equals("1")){
				// After a kick, the code is set to 4 so that the loadTopInfo reply fills the
				// applicant list into memberListView.
				actionType = 4;
				dismissActionDialog();
				showToast(this, "踢出成功！");
				loadTopInfo();
			}else{
				showToast(this, "踢出失败！");
			}
			break;
		case 13:
			if (s.equals("1")){
				showToast(this, "修改成功！");
				// verifyJoin, set before joinByCode, picks both the label and the code stored in
				// guildInfo. showApplyDialog later reads that code back to choose its label.
				if (verifyJoin){
					joinModeButton.setText("验证加入");
					guildInfo.code = "456";
				}else{
					joinModeButton.setText("自由加入");
					guildInfo.code = "0";
				}
			}else{
				showToast(this, "修改失败！");
			}
			break;
		case 14:
			// Any positive number counts as success. Zero, negative values other than -2 and -3,
			// fall to the failure message. A non-numeric reply throws NumberFormatException here.
			if (Integer.valueOf(s).intValue() > 0){
				showToast(this, "操作成功！");
				dismissActionDialog();
			}else if (s.equals("-2")){
				showToast(this, "以加入联盟！");
			}else if (s.equals("-3")){
				showToast(this, "名额已满！");
			}else{
				showToast(this, "操作失败！");
			}
			break;
		// The batch approval reply is treated as success whatever its content.
		case 15:
			showToast(this, "操作成功！");
			dismissActionDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads the alliance record from "object1" and the player record from "object2". It parses the
	 * numeric fields into counters and fills the header views. initViews must have run first,
	 * since the views are used here.
	 */
	private void resolveActivityClass(Intent intent){
		guildInfo = (LianMengInfo) intent.getParcelableExtra("object1");
		guildLevel = Integer.valueOf(guildInfo.level).intValue();
		memberCount = Integer.valueOf(guildInfo.maxMembers).intValue();
		taskCount = Integer.valueOf(guildInfo.taskNum).intValue();
		contribution = Integer.valueOf(guildInfo.contribution).intValue();
		funds = Integer.valueOf(guildInfo.funds).intValue();
		guildNameView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">帮会：</font>")).append(guildInfo.allianceName).toString()));
		memberCountView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">人数：</font>"))
				.append(guildInfo.members).append("/").append(memberCount).toString()));
		idView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">ID：</font>")).append(guildInfo.id).toString()));
		leaderView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">盟主：</font>")).append(guildInfo.wang).toString()));
		levelView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">等级：</font>")).append(guildLevel).toString()));
		contributionView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">帮贡：</font>")).append(contribution).toString()));
		fundsView.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">资金：</font>")).append(funds).toString()));
		announcementView.setText(guildInfo.announcement);

		selfInfo = (LianMengInfo) intent.getParcelableExtra("object2");
		selfNameView.setText(selfInfo.groupName);
		selfLevelView.setText(selfInfo.level);
		selfContributionView.setText(selfInfo.allPrestige);
		selfFundsView.setText(selfInfo.prestige);
		
		// Only rank "8", which getVipName labels as leader, keeps the edit-announcement button in
		// its normal style. Every other rank gets the greyed style.
		if (!(selfInfo.rank).equals("8")){
			editAnnouncementButton.setBackgroundResource((R.drawable.button_large_selector_ash));
		}
	}
	
	/**
	 * Writes the cost of leaving the given level into the two views, using index level minus one.
	 * At level 10 or above it shows the full-level text instead.
	 */
	private void setContributionAndFunds(TextView contributionText, TextView fundsText, int level){
		if (level < 10){
			contributionText.setText((new StringBuilder("帮贡：")).append(contributionCosts[level - 1]).toString());
			fundsText.setText((new StringBuilder("资金：")).append(fundsCosts[level - 1]).toString());
		}else{
			contributionText.setText("已满级");
			fundsText.setText("已满级");
		}
	}
	
	/**
	 * Builds the dialog on the parent activity, as the other dialogs here do. The confirm listener
	 * receives the EditText so it can read the typed text.
	 */
	final void showAnnouncementEdit(){
		View view = getLayoutInflater().inflate(R.layout.dialog_edit, (ViewGroup) findViewById(R.id.layout_dialog_edit));
		EditText announcementEdit = (EditText) view.findViewById(R.id.edit_text);
		announcementEdit.setHint("请输入公告内容");
		(new AlertDialog.Builder(getParent())).setTitle("修改公告").setView(view).setMessage("30个字符以内。")
				.setPositiveButton("确定", new AnnouncementConfirmListener(this, announcementEdit)).setNegativeButton("取消", new DismissDialogListener(this)).show();
	}
	
	/**
	 * Setting the field to null makes a second call do nothing, and lets the next show create a
	 * new dialog.
	 */
	final void dismissInfoDialog() {
		if (infoDialog != null){
			infoDialog.dismiss();
			infoDialog = null;
		}
	}
	
	final void dismissActionDialog() {
		if (actionDialog != null){
			actionDialog.dismiss();
			actionDialog = null;
		}
	}

	/**
	 * Requests officer info. It does not set actionType, so the reply is read under the current
	 * code.
	 */
	final void loadGuildInfo(){
		showLoadingDialog(getParent(), "");
		// LinkedHashMap keeps insertion order, so the parameters are sent in the order they are
		// put.
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		// Arguments are the service address, the operation name, its SOAP action, the parameters,
		// and this activity as the reply target, which routes to handleDeviceObject.
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_OfficialInfo", "http://tempuri.org/IAlliance/Alliance_OfficialInfo", params, this);
	}
	
	/**
	 * Leave request, whose reply is handled by case 2.
	 */
	final void exitAlliance() {
		actionType = 2;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "AllianceExit", "http://tempuri.org/IAlliance/AllianceExit", params, this);
	}

	/**
	 * Kick request for the given member id, whose reply is handled by case 11.
	 */
	final void kickMember(String id){
		actionType = 11;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("OutGroupid", id);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_Kick", "http://tempuri.org/IAlliance/Alliance_Kick", params, this);
	}
	
	/**
	 * Upgrade request, whose reply is handled by case 5. It reads the upgrade-dialog views, so
	 * showTitleDialog should have run first.
	 */
	final void upgradeAlliance() {
		actionType = 5;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_Upgrade", "http://tempuri.org/IAlliance/Alliance_Upgrade", params, this);
	}
	
	/**
	 * Appointment request that sends the member id and the rank to grant. The reply is handled by
	 * case 8.
	 */
	void setPosition(String id, String referenceRanking) {
		actionType = 8;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("OutGroupid", id);
		params.put("AppointmentRank", referenceRanking);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_Appointment", "http://tempuri.org/IAlliance/Alliance_Appointment", params, this);
	}
	
	/**
	 * The argument is sent as the join code. The reply is handled by case 13.
	 */
	final void joinByCode(String id){
		actionType = 13;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("code", id);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_JoinOn", "http://tempuri.org/IAlliance/Alliance_JoinOn", params, this);
	}
	
	/**
	 * Leader transfer request to the given member. The reply is handled by case 10.
	 */
	void transfer(String id) {
		actionType = 10;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("NewGroup", id);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "ChangeWang", "http://tempuri.org/IAlliance/ChangeWang", params, this);
	}
	
	/**
	 * The text is sent under the "AllianceName" key. The case 1 reply displays the announcement
	 * field, not this argument.
	 */
	void updateAnnouncement(String announcementText) {
		actionType = 1;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("AllianceName", announcementText);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_UpAnnouncement", "http://tempuri.org/IAlliance/Alliance_UpAnnouncement", params, this);
	}
	
	/**
	 * Requests the event list without changing actionType.
	 */
	final void loadEvents(){
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "AllianceEvent_GetList", "http://tempuri.org/IAlliance/AllianceEvent_GetList", params, this);
	}
	
	/**
	 * Shared list request. Its reply is interpreted by whatever actionType the caller left: 4
	 * after a kick, 16 after appointPosition, or 6 to fill the position slots.
	 */
	final void loadTopInfo() {
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_TopInfo", "http://tempuri.org/IAlliance/Alliance_TopInfo", params, this);
	}

	/**
	 * Requests pending applications. The reply is handled by case 12 and fills the apply dialog
	 * list.
	 */
	final void loadApplyList(){
		actionType = 12;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "AllianceApply_List", "http://tempuri.org/IAlliance/AllianceApply_List", params, this);
	}
	
	/**
	 * Joins the groupIds of the given members into one comma-separated string and sends them in a
	 * single batch request. A null or empty list only shows a toast.
	 */
	void setApply(List memberList, String type) {
		if (memberList != null && memberList.size() > 0){
			String id = "";
			for (Iterator iterator = memberList.iterator(); iterator.hasNext();){
				LianMengInfo lianMengInfo = ((LianMengInfo) (Object) (iterator.next()));
				id = (new StringBuilder(String.valueOf(id))).append(lianMengInfo.groupId).append(",").toString();
			}
			// Drops the trailing comma: ids 11 and 12 build "11,12," and the request sends
			// "11,12".
			joinAgreeY(id.substring(0, id.length() - 1), type);
		}else{
			showToast(this, "没有成员信息！");
		}
	}
	
	/**
	 * Single-application answer. The reply is handled by case 14.
	 */
	void answerApplication(String joinId, String type) {
		actionType = 14;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("JoinGroupid", joinId);
		params.put("Type", type);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_JoinAgree", "http://tempuri.org/IAlliance/Alliance_JoinAgree", params, this);
	}
	
	/**
	 * Batch answer. The parameter shadows the field, so this.actionType is needed to set the
	 * request code to 15.
	 */
	private void joinAgreeY(String joinId, String actionType) {
		this.actionType = 15;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("JoinGroupid", joinId);
		params.put("Type", actionType);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_JoinAgreeY", "http://tempuri.org/IAlliance/Alliance_JoinAgreeY", params, this);
	}
	
	/**
	 * Looks up the hall views and wires the menu buttons to the shared listener. It ends by
	 * loading the intent data into them.
	 */
	private void initViews(){
		guildNameView = (TextView) findViewById(R.id.guildName);
		memberCountView = (TextView) findViewById(R.id.members);
		idView = (TextView) findViewById(R.id.id);
		leaderView = (TextView) findViewById(R.id.leader);
		levelView = (TextView) findViewById(R.id.guildLevel);
		contributionView = (TextView) findViewById(R.id.contribution);
		fundsView = (TextView) findViewById(R.id.funds);
		announcementView = (TextView) findViewById(R.id.notice);
		selfNameView = (TextView) findViewById(R.id.nick);
		selfContributionView = (TextView) findViewById(R.id.selfContribution);
		selfFundsView = (TextView) findViewById(R.id.selfFunds);
		selfLevelView = (TextView) findViewById(R.id.selfLevel);
		editAnnouncementButton = (Button) findViewById(R.id.editNotice);
		kickButton = (Button) findViewById(R.id.kick);
		exitButton = (Button) findViewById(R.id.age);
		upgradeButton = (Button) findViewById(R.id.rise);
		positionButton = (Button) findViewById(R.id.title);
		joinSettingsButton = (Button) findViewById(R.id.joinset);
		eventButton = (Button) findViewById(R.id.event);
		applyButton = (Button) findViewById(R.id.request);
		taskButton = (Button) findViewById(R.id.task);
		editAnnouncementButton.setOnClickListener(buttonListener);
		kickButton.setOnClickListener(buttonListener);
		exitButton.setOnClickListener(buttonListener);
		upgradeButton.setOnClickListener(buttonListener);
		positionButton.setOnClickListener(buttonListener);
		eventButton.setOnClickListener(buttonListener);
		joinSettingsButton.setOnClickListener(buttonListener);
		taskButton.setOnClickListener(buttonListener);
		applyButton.setOnClickListener(buttonListener);
		// Runs last because it writes into the views looked up above.
		resolveActivityClass(getIntent());
	}
	
	/**
	 * The layout must be set before initViews looks up views. The parent is kept as the navigator
	 * that starts and pops child screens.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lianmeng_dading);
		navigator = (ActivityStackGroup)getParent();
		initViews();
	}
	
	/**
	 * Shows the loading popup on Back, then lets the base class handle the key as usual.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showLoadingPopupSafe(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts a child screen under the navigator, passing both records under the same keys that
	 * resolveActivityClass reads.
	 */
	protected void openActivity(Class pClass) {
		Intent intent = new Intent(this, pClass)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("object1", guildInfo);
		intent.putExtra("object2", selfInfo);
		navigator.startChild(pClass.getSimpleName(), intent);
	}
	
	/**
	 * One layout serves both prompts. The literal "退出联盟" selects the exit text, and any other
	 * value selects the kick text, which needs selectedMember to be set.
	 */
	public void showKickOrExitDialog(String type){
		dismissActionDialog();
		actionDialog = new BackKeyDialog(this, getParent(), R.style.Theme_Dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_clearfightcount, null);
		// The dialog width is 85 percent of the screen, and the height wraps its content.
		actionDialog.setContentView(view, new android.view.ViewGroup.LayoutParams((int) (screenWidth * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
		actionDialog.show();
		TextView topLevel = (TextView) view.findViewById(R.id.tv_dialog_clearfightcount_title);// 题目
		TextView messageView =(TextView) view.findViewById(R.id.tv_dialog_clearfightcount_notice1);// 内容
		TextView nameView=(TextView) view.findViewById(R.id.tv_dialog_clearfightcount_notice2);// 姓名
		nameView.setVisibility(View.GONE);
		ImageButton cancelButton=(ImageButton) view.findViewById(R.id.ib_dialog_clearfightcount_ca);// 取消按钮
		cancelButton.setVisibility(View.GONE);
		Button exitButton = (Button) view.findViewById(R.id.ib_dialog_clearfightcount_close);
		exitButton.setText("取消");
		Button confirmButton = (Button) view.findViewById(R.id.ib_dialog_clearfightcount_config);
		if (type.equals("退出联盟")){
			topLevel.setText("退出联盟");
			messageView.setText("主公，您确定退出联盟吗？");
		}else{
			topLevel.setText("踢人");
			messageView.setText("确定将"+selectedMember.groupName+"踢出联盟？");
		}
		exitButton.setOnClickListener(buttonListener);
		confirmButton.setOnClickListener(buttonListener);
	}
	
	/**
	 * Builds the position menu. Rank "8" greys the kick button. Other ranks get a blank name and
	 * greyed power and task buttons.
	 */
	public void showPositionDialog(){
		dismissInfoDialog();
		infoDialog = new BackKeyDialog(this, getParent(), R.style.Theme_Dialog);
		View positionViews = LayoutInflater.from(this).inflate(R.layout.dialog_position_show, null);
		infoDialog.setContentView(positionViews, new android.view.ViewGroup.LayoutParams((int) (screenWidth * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
		infoDialog.show();
		infoDialog.setCanceledOnTouchOutside(false);
		TextView names=(TextView) positionViews.findViewById(R.id.position_name);
		ImageButton cancelButton = (ImageButton) positionViews.findViewById(R.id.position_close);
		Button positionButton = (Button) positionViews.findViewById(R.id.position_power);// 职权
		Button ageButton = (Button) positionViews.findViewById(R.id.position_resign);// 卸任
		Button taskdistributionButton=(Button) positionViews.findViewById(R.id.taskdistribution);// 联盟任务
		Button appointButton=(Button) positionViews.findViewById(R.id.appoint);// 任命
		Button transferButton = (Button) positionViews.findViewById(R.id.transfer);// 转让
		Button kickButton = (Button) positionViews.findViewById(R.id.position_kick);// 踢出
		if (selfInfo.rank.equals("8")){
			kickButton.setBackgroundResource((R.drawable.button_xlarge_selector_ash));
		}else{
			names.setText("");
			positionButton.setBackgroundResource((R.drawable.button_xlarge_selector_ash));
			taskdistributionButton.setBackgroundResource((R.drawable.button_xlarge_selector_ash));
		}
		// Restores the task button for any rank above 1. A rank-5 member therefore keeps a greyed
		// power button but a normal task button, and a rank-1 member keeps both greyed.
		if (Integer.valueOf(selfInfo.rank).intValue() > 1){
			taskdistributionButton.setBackgroundResource((R.drawable.button_xlarge_selector));
		}
		cancelButton.setOnClickListener(buttonListener);
		positionButton.setOnClickListener(buttonListener);
		ageButton.setOnClickListener(buttonListener);
		taskdistributionButton.setOnClickListener(buttonListener);
		appointButton.setOnClickListener(buttonListener);
		transferButton.setOnClickListener(buttonListener);
		kickButton.setOnClickListener(buttonListener);
	}
	
	// 联盟等级
	public void showTitleDialog(){
		// Replaces any open action dialog with the upgrade view. The views are stored in fields so
		// the case 5 reply can refresh them in place.
		dismissActionDialog();
		actionDialog = new BackKeyDialog(this, getParent(), R.style.Theme_Dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_grade_information, null);
		actionDialog.setContentView(view, new android.view.ViewGroup.LayoutParams((int) (screenWidth * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT));
		actionDialog.show();
		actionDialog.setCanceledOnTouchOutside(false);
		
		levelText = (TextView) view.findViewById(R.id.grade_level);
		nextLevelText = (TextView) view.findViewById(R.id.grade_level_next);
		memberCountText = (TextView) view.findViewById(R.id.grade_members);
		nextMemberCountText = (TextView) view.findViewById(R.id.grade_members_next);
		taskCountText = (TextView) view.findViewById(R.id.grade_tasks);
		nextTaskCountText = (TextView) view.findViewById(R.id.grade_tasks_next);
		contributionNeedView = (TextView) view.findViewById(R.id.grade_contribution_need);
		contributionText = (TextView) view.findViewById(R.id.grade_contribution);
		fundsNeedView = (TextView) view.findViewById(R.id.grade_funds_need);
		fundsText = (TextView) view.findViewById(R.id.grade_funds);
		ImageButton cancelButton=(ImageButton) view.findViewById(R.id.grade_close); 
		Button confirmButton=(Button)view.findViewById(R.id.upgrade);
		// Uses the same caps as the case 5 reply, so the dialog looks the same before and after an
		// upgrade.
		if (guildLevel < 10){
			levelText.setText((new StringBuilder("联盟等级：")).append(guildLevel).toString());
			nextLevelText.setText((new StringBuilder(String.valueOf(guildLevel + 1))).toString());
		}else{
			levelText.setText("联盟等级：10");
			nextLevelText.setText("10");
		}
		if (memberCount < 21){
			memberCountText.setText((new StringBuilder("成员数量：")).append(memberCount).toString());
			nextMemberCountText.setText((new StringBuilder(String.valueOf(memberCount + 1))).toString());
		}else{
			memberCountText.setText("成员数量：21");
			nextMemberCountText.setText("21");
		}
		if (taskCount < 5){
			taskCountText.setText((new StringBuilder("任务个数：")).append(taskCount).toString());
			nextTaskCountText.setText((new StringBuilder(String.valueOf(taskCount + 1))).toString());
		}else{
			taskCountText.setText("任务个数：5");
			nextTaskCountText.setText("5");
		}
		setContributionAndFunds(contributionNeedView, fundsNeedView, guildLevel);
		contributionText.setText((new StringBuilder("拥有帮贡：")).append(contribution).toString());
		fundsText.setText((new StringBuilder("拥有资金：")).append(funds).toString());
		// Only rank "8" keeps the upgrade button in its normal style.
		if (!(selfInfo.rank).equals("8")){
			confirmButton.setBackgroundResource((R.drawable.button_xlarge_selector_ash));
		}
		cancelButton.setOnClickListener(dialogListener);
		confirmButton.setOnClickListener(dialogListener);
	}
	
	// 帮会职位列表
	public void showPositionSelectDialog(){
		// Builds the seven-slot officer dialog and stores every slot view in a field. Frames and
		// buttons all go to dialogListener.
		dismissActionDialog();
		actionDialog = new BackKeyDialog(this, getParent(), R.style.Theme_Dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_brotherhood_list, null);
		actionDialog.setContentView(view, new android.view.ViewGroup.LayoutParams((int) (screenWidth * 0.92), ViewGroup.LayoutParams.WRAP_CONTENT));
		actionDialog.show();
		actionDialog.setCanceledOnTouchOutside(false);
		ImageButton cancelButton = (ImageButton) view.findViewById(R.id.brotherhood_close);// 返回按钮
		leaderNameView = (TextView) view.findViewById(R.id.name1);// 盟主名称
		rank2NameView = (TextView) view.findViewById(R.id.name2);
		rank3NameView = (TextView) view.findViewById(R.id.name3);
		rank4NameView = (TextView) view.findViewById(R.id.name4);
		rank5NameView = (TextView) view.findViewById(R.id.name5);
		rank6NameView = (TextView) view.findViewById(R.id.name6);
		rank7NameView = (TextView) view.findViewById(R.id.name7);
		leaderPortrait = (ImageView) view.findViewById(R.id.portrait1);// 盟主头像
		rank2Portrait = (ImageView) view.findViewById(R.id.portrait2);
		rank3Portrait = (ImageView) view.findViewById(R.id.portrait3);
		rank4Portrait = (ImageView) view.findViewById(R.id.portrait4);
		rank5Portrait = (ImageView) view.findViewById(R.id.portrait5);
		rank6Portrait = (ImageView) view.findViewById(R.id.portrait6);
		rank7Portrait = (ImageView) view.findViewById(R.id.portrait7);
		leaderFrame = (ImageView) view.findViewById(R.id.frame1);// 盟主头像框 
		rank2Frame = (ImageView) view.findViewById(R.id.frame2);
		rank3Frame = (ImageView) view.findViewById(R.id.frame3);
		rank4Frame = (ImageView) view.findViewById(R.id.frame4);
		rank5Frame = (ImageView) view.findViewById(R.id.frame5);
		rank6Frame = (ImageView) view.findViewById(R.id.frame6);
		rank7Frame = (ImageView) view.findViewById(R.id.frame7);
		rank2Button = (Button) view.findViewById(R.id.appoint2);
		rank3Button = (Button) view.findViewById(R.id.appoint3);
		rank4Button = (Button) view.findViewById(R.id.appoint4);
		rank5Button = (Button) view.findViewById(R.id.appoint5);
		rank6Button = (Button) view.findViewById(R.id.appoint6);
		rank7Button = (Button) view.findViewById(R.id.appoint7);
		leaderFrame.setOnClickListener(dialogListener);
		rank2Frame.setOnClickListener(dialogListener);
		rank3Frame.setOnClickListener(dialogListener);
		rank4Frame.setOnClickListener(dialogListener);
		rank5Frame.setOnClickListener(dialogListener);
		rank6Frame.setOnClickListener(dialogListener);
		rank7Frame.setOnClickListener(dialogListener);
		cancelButton.setOnClickListener(dialogListener);
		rank2Button.setOnClickListener(dialogListener);
		rank3Button.setOnClickListener(dialogListener);
		rank4Button.setOnClickListener(dialogListener);
		rank5Button.setOnClickListener(dialogListener);
		rank6Button.setOnClickListener(dialogListener);
		rank7Button.setOnClickListener(dialogListener);
		// Fetching the officer list after the views exist lets the reply, when read as case 6,
		// fill the slots.
		loadTopInfo();
	}
	
	// 任命、转让成员选择
	public void showTaskDialog(){
		// Opens the candidate list dialog. It replaces memberListView, so list replies after this
		// go into the new dialog.
		positionDialog = new BackKeyDialog(this, getParent(), R.style.Theme_Dialog);
		View positionView = LayoutInflater.from(this).inflate(R.layout.dialog_task_allocation, null);
		positionDialog.setContentView(positionView, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		positionDialog.show();
		positionDialog.setCanceledOnTouchOutside(false);
		ImageButton cancelButton = (ImageButton) positionView.findViewById(R.id.task_close);// 返回按钮
		TextView title = (TextView) positionView.findViewById(R.id.name_position);// 题目
		RadioGroup positionTypeRadioGroup = (RadioGroup)positionView.findViewById(R.id.choose);// 职位类型按钮组
		TextView memberCount=(TextView) positionView.findViewById(R.id.erweima);// 提示
		memberListView=(ListView) positionView.findViewById(R.id.list);// 成员列表
		Button confirmButton=(Button) positionView.findViewById(R.id.ok);// 确定按钮
		Button allocationButton=(Button) positionView.findViewById(R.id.allocation);
		// actionType 6 shows the appointment title with a hint that depends on selectedPosition.
		// Code 7 shows the transfer title.
		if (actionType == 6){
			positionTypeRadioGroup.setVisibility(View.GONE);
			title.setText("联盟任命");
			memberCount.setVisibility(View.VISIBLE);
			memberCount.setText(getPositionHint());
		}else if (actionType == 7){
			positionTypeRadioGroup.setVisibility(View.GONE);
			title.setText("盟主转让");
			memberCount.setVisibility(View.VISIBLE);
			memberCount.setText("请选择要任命的下任盟主");
		}
		confirmButton.setOnClickListener(dialogListener);
		allocationButton.setOnClickListener(dialogListener);
		cancelButton.setOnClickListener(dialogListener);
	}
	
	/**
	 * Builds the application dialog. The join-mode label comes from guildInfo.code: null or "0"
	 * means free join, and anything else means verified join.
	 */
	public void showApplyDialog(){
		dismissActionDialog();
		actionDialog = new BackKeyDialog(this, getParent(), R.style.Theme_Dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_apply_information, null);
		actionDialog.setContentView(view, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		actionDialog.show();
		actionDialog.setCanceledOnTouchOutside(false);
		ImageButton cancelButton = (ImageButton) view.findViewById(R.id.apply_close);
		transferListView = (ListView) view.findViewById(R.id.apply_list);
		joinModeButton = (Button) view.findViewById(R.id.test);
		freeJoinButton = (Button) view.findViewById(R.id.free);
		verifyJoinButton = (Button) view.findViewById(R.id.verify);
		if (guildInfo.code == null || guildInfo.code.equals("0")){
			joinModeButton.setText("自由加入");
		}else{
			joinModeButton.setText("验证加入");
		}
		// Only rank "8" keeps the join-mode button in its normal style.
		if (!selfInfo.rank.equals("8")){
			joinModeButton.setBackgroundResource((R.drawable.button_large_selector_ash));
		}
		cancelButton.setOnClickListener(dialogListener);
		joinModeButton.setOnClickListener(dialogListener);
		freeJoinButton.setOnClickListener(dialogListener);
		verifyJoinButton.setOnClickListener(dialogListener);
	}
	
	/**
	 * Slots 6 and 7 get the vice-leader hint, and every other slot gets the hall-master hint.
	 */
	private String getPositionHint() {
		if (selectedPosition != 7 && selectedPosition != 6)
			return "请选择要任命的堂主";
		else
			return "请选择要任命的副盟主";
	}
	
	String getVipName(LianMengInfo info) {
		// 没有职位的成员按帮众，和成员列表（LianMengDaDingMemberAdapter）一样
		int rank = info.rank == null ? 1 : Integer.valueOf(info.rank).intValue();
		// Maps rank to a title. For example, a null rank is treated as 1, giving the member title.
		// Rank "6" gives vice leader, and rank "4" falls through to hall master.
		if (rank == 8)
			return "职位：" + "盟主";
		if (rank == 1)
			return "职位：" + "帮众";
		if (rank >= 6 && rank <= 7)
			return "职位：" + "副盟主";
		else
			return "职位：" + "堂主";
	}
	
	// 盟主选择要任命的职位后加载候选成员
	void appointPosition(int position) {
		// Code 16 makes the loadTopInfo reply open the candidate dialog. It is set even when the
		// caller is not leader, in which case no request follows.
		actionType = 16;
		if (selfInfo.rank.equals("8")){
			selectedPosition = position;
			loadTopInfo();
		}else{
			showToast(this, "您不是盟主，没有权限操作！");
		}
	}
	
	/**
	 * Only rank "8" may revoke. The slot number picks which cached officer's id is sent, and a
	 * position outside 2 to 7 sends nothing.
	 */
	void revokePosition(int position) {
		if (selfInfo.rank.equals("8")) {
			// Stored before sending so that the case 9 reply clears the same slot.
			selectedPosition = position;
			switch (position){
			case 2:
				removeMember(rank2Member.groupId);
				break;
			case 4:
				removeMember(rank4Member.groupId);
				break;
			case 5:
				removeMember(rank5Member.groupId);
				break;
			case 6:
				removeMember(rank6Member.groupId);
				break;
			case 7:
				removeMember(rank7Member.groupId);
				break;
			case 3:
				removeMember(rank3Member.groupId);
				break;
			}
		} else
			showToast(this, "您不是帮主，没有权限操作！");
	}
	
	/**
	 * Removal request for a single officer. Its reply is handled by case 9.
	 */
	private void removeMember(String id) {
		actionType = 9;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		params.put("OutGroupid", id);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://alliance-server.example/Alliance/Alliance.svc?wsdl", "Alliance_Out", "http://tempuri.org/IAlliance/Alliance_Out", params, this);
	}
	
	// 按头像id区间得到品质等级
	private String getPositionLevel(String s) {
		// Maps a numeric id to a grade by range. For example, 1040 falls in 1033 to 1094 and gives
		// "3", and any id outside all three ranges gives "1".
		int postionName = Integer.valueOf(s).intValue();
		if (postionName >= 1001 && postionName <= 1032)
			return "4";
		if (postionName >= 1033 && postionName <= 1094)
			return "3";
		if (postionName >= 1095 && postionName <= 1154)
			return "2";
		else
			return "1";
	}
	
	/**
	 * Places one officer in the slot matching its rank, caches the record and marks the slot
	 * button red. Rank 8 fills only the leader name and frame.
	 */
	private void showPositionMember(LianMengInfo leaderInfo){
		switch (Integer.valueOf(leaderInfo.rank).intValue())
        {
        case 6:
            rank6NameView.setText(leaderInfo.groupName);
            setQualityFrame(rank6Frame, rank6Portrait, getPositionLevel(leaderInfo.genId), leaderInfo.genId, 2);
            rank6Member = leaderInfo;
            rank6Button.setBackgroundResource((R.drawable.button_large_selector_red));
            break;

        case 7:
            rank7NameView.setText(leaderInfo.groupName);
            setQualityFrame(rank7Frame, rank7Portrait, getPositionLevel(leaderInfo.genId), leaderInfo.genId, 2);
            rank7Member = leaderInfo;
            rank7Button.setBackgroundResource((R.drawable.button_large_selector_red));
            break;

        case 2:
            rank2NameView.setText(leaderInfo.groupName);
            setQualityFrame(rank2Frame, rank2Portrait, getPositionLevel(leaderInfo.genId), leaderInfo.genId, 2);
            rank2Member = leaderInfo;
            rank2Button.setBackgroundResource((R.drawable.button_large_selector_red));
            break;

        case 3:
            rank3NameView.setText(leaderInfo.groupName);
            setQualityFrame(rank3Frame, rank3Portrait, getPositionLevel(leaderInfo.genId), leaderInfo.genId, 2);
            rank3Member = leaderInfo;
            rank3Button.setBackgroundResource((R.drawable.button_large_selector_red));
            break;

        case 4:
            rank4NameView.setText(leaderInfo.groupName);
            setQualityFrame(rank4Frame, rank4Portrait, getPositionLevel(leaderInfo.genId), leaderInfo.genId, 2);
            rank4Member = leaderInfo;
            rank4Button.setBackgroundResource((R.drawable.button_large_selector_red));
            break;

        case 5:
            rank5NameView.setText(leaderInfo.groupName);
            setQualityFrame(rank5Frame, rank5Portrait, getPositionLevel(leaderInfo.genId), leaderInfo.genId, 2);
            rank5Member = leaderInfo;
            rank5Button.setBackgroundResource((R.drawable.button_large_selector_red));
            break;

        // The leader slot has no button or cached record, so it cannot be revoked through
        // revokePosition.
        case 8:
            leaderNameView.setText(leaderInfo.groupName);
            setQualityFrame(leaderFrame, leaderPortrait, getPositionLevel(leaderInfo.genId), leaderInfo.genId, 2);
            break;
        }
	}
	
	/**
	 * Resets the slot named by selectedPosition to an empty name, the default frame and the normal
	 * button. Other values change nothing.
	 */
	private void clearPositionSelections(){
		switch (selectedPosition){
		case 2:
			rank2NameView.setText("");
			rank2Frame.setBackgroundResource((R.drawable.icon_frame_huang));
			rank2Button.setBackgroundResource((R.drawable.button_large_selector));
			break;
		case 3:
			rank3NameView.setText("");
			rank3Frame.setBackgroundResource((R.drawable.icon_frame_huang));
			rank3Button.setBackgroundResource((R.drawable.button_large_selector));
			break;
		case 4:
			rank4NameView.setText("");
			rank4Frame.setBackgroundResource((R.drawable.icon_frame_huang));
			rank4Button.setBackgroundResource((R.drawable.button_large_selector));
			break;
		case 5:
			rank5NameView.setText("");
			rank5Frame.setBackgroundResource((R.drawable.icon_frame_huang));
			rank5Button.setBackgroundResource((R.drawable.button_large_selector));
			break;
		case 6:
			rank6NameView.setText("");
			rank6Frame.setBackgroundResource((R.drawable.icon_frame_huang));
			rank6Button.setBackgroundResource((R.drawable.button_large_selector));
			break;
		case 7:
			rank7NameView.setText("");
			rank7Frame.setBackgroundResource((R.drawable.icon_frame_huang));
			rank7Button.setBackgroundResource((R.drawable.button_large_selector));
			break;
		}
	}
	
	/**
	 * Fills the slot named by selectedPosition with the given member, just as showPositionMember
	 * does for a rank.
	 */
	private void assignPosition(LianMengInfo member) {
		switch (selectedPosition) {
		case 2:
			rank2NameView.setText(member.groupName);
			setQualityFrame(rank2Frame, rank2Portrait, getPositionLevel(member.genId), member.genId, 2);
			rank2Member = member;
			rank2Button.setBackgroundResource((R.drawable.button_large_selector_red));
			break;
		case 3:
			rank3NameView.setText(member.groupName);
			setQualityFrame(rank3Frame, rank3Portrait, getPositionLevel(member.genId), member.genId, 2);
			rank3Member = member;
			rank3Button.setBackgroundResource((R.drawable.button_large_selector_red));
			break;
		case 4:
			rank4NameView.setText(member.groupName);
			setQualityFrame(rank4Frame, rank4Portrait, getPositionLevel(member.genId), member.genId, 2);
			rank4Member = member;
			rank4Button.setBackgroundResource((R.drawable.button_large_selector_red));
			break;
		case 5:
			rank5NameView.setText(member.groupName);
			setQualityFrame(rank5Frame, rank5Portrait, getPositionLevel(member.genId), member.genId, 2);
			rank5Member = member;
			rank5Button.setBackgroundResource((R.drawable.button_large_selector_red));
			break;
		case 6:
			rank6NameView.setText(member.groupName);
			setQualityFrame(rank6Frame, rank6Portrait, getPositionLevel(member.genId), member.genId, 2);
			rank6Member = member;
			rank6Button.setBackgroundResource((R.drawable.button_large_selector_red));
			break;
		case 7:
			rank7NameView.setText(member.groupName);
			setQualityFrame(rank7Frame, rank7Portrait, getPositionLevel(member.genId), member.genId, 2);
			rank7Member = member;
			rank7Button.setBackgroundResource((R.drawable.button_large_selector_red));
			break;
		}
	}

	/**
	 * Static forwarders that pass their arguments unchanged to the instance method named in each
	 * body.
	 */
	static void access$1000(LianMengDaDingActivity activity, String id, String rank) {
		activity.setPosition(id, rank);
	}

	/**
	 * Forwards a batch of members and the answer type to setApply.
	 */
	static void access$1100(LianMengDaDingActivity activity, List memberList, String type) {
		activity.setApply(memberList, type);
	}

	/**
	 * Returns the position title from getVipName for the given record.
	 */
	static String access$1300(LianMengDaDingActivity activity, LianMengInfo info) {
		return activity.getVipName(info);
	}

	/**
	 * Forwards the slot number to revokePosition.
	 */
	static void access$1500(LianMengDaDingActivity activity, int position) {
		activity.revokePosition(position);
	}

	/**
	 * Forwards the new leader's id to transfer.
	 */
	static void access$1600(LianMengDaDingActivity activity, String id) {
		activity.transfer(id);
	}

	/**
	 * Forwards one applicant id and the answer type to answerApplication.
	 */
	static void access$1700(LianMengDaDingActivity activity, String joinId, String type) {
		activity.answerApplication(joinId, type);
	}

	/**
	 * Forwards the chosen slot to appointPosition.
	 */
	static void access$2000(LianMengDaDingActivity activity, int position) {
		activity.appointPosition(position);
	}

	/**
	 * Forwards the typed announcement text to updateAnnouncement.
	 */
	static void access$2500(LianMengDaDingActivity activity, String announcementText) {
		activity.updateAnnouncement(announcementText);
	}
}
