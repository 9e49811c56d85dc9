/*
 * Shows the foes who hold pieces of one piece of equipment, lets the player fight one of them to
 * loot a piece, and reports the outcome. onCreate reads an EquipSpInfo from the intent, binds the
 * views and asks the server for the foe list. Every request first sets requestType, and
 * handleDeviceObject uses it to choose how the reply is parsed. A loot reply that parses into a
 * PKInfo starts FightingActivity1 and sets pkPending, so the next onResume reads the fight result,
 * updates the piece count, shows the piece or result dialog and reloads the group info. With no
 * vitality left a confirm prompt is shown instead, and eatVitalityGoods buys vitality back.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChallengeRecord;
import com.zenvinor.sanguo.model.EquipSpInfo;
import com.zenvinor.sanguo.model.FriendInfo;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.parser.GroupHandler;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.MyListView;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DuoSuiPianActivity extends BaseActivity {
	private MyListView listView;
	private Button confirmButton;
	private TextView pieceNameText;
	private Button backButton;
	/**
	 * Foe entries parsed from the GetEquPieceFoe reply; each reply of that kind replaces the list.
	 */
	List pieceList;
	private DuoSuiPianAdapter pieceAdapter;
	private String equId;
	private String pieceTitle;
	/**
	 * Piece counts for the equipment, taken from the intent in onCreate; after a won fight
	 * initScreenMetrics adds one to one of its sp1Count to sp10Count fields.
	 */
	private EquipSpInfo pieceInfo;
	/**
	 * Card built from the equipment id; its name becomes pieceTitle and its description fills the
	 * piece dialog.
	 */
	private ItemInfo2 areaInfo;
	/**
	 * Number of the piece fought for, as a string from "1" to "10". The parameter of the same name
	 * in lunjian does not set it, yet initScreenMetrics parses this field after a win.
	 */
	String pieceIndex;
	/**
	 * Count of the won piece after the increment, shown as the owned amount in the piece dialog.
	 */
	private int pieceCount;
	private PKInfo pkInfo;
	private int requestType; // 1: GetEquPieceFoe, 2: GetGroupInfo, 3: LootEquPiecePK, 4: GoodsEatPHYVIT
	FriendInfo lootStatus;

	ActivityGroupHost parentActivity;
	/**
	 * Vitality read when the last loot fight was requested; a started fight stores one less than
	 * this value, so 5 becomes "4".
	 */
	private int phyVitality;
	private GroupInfo groupInfo;

	CustomDialog resultDialog;
	CustomDialog pieceDialog;

	/**
	 * True from the moment FightingActivity1 is started until the next onResume has handled that
	 * fight, so each fight result is processed once.
	 */
	private boolean pkPending = false;

	/**
	 * One listener serves the screen buttons and the buttons of every dialog built here.
	 */
	View.OnClickListener clickListener = new DuoSuiPianClickListener(this);

	/**
	 * 生成战斗结果对话框
	 * 
	 * @param gid
	 *            战斗结果代码
	 */
	private void showResultDialog(final int gid) {
		// Result dialog for a fight that won no piece; any dialog already open is dismissed first.
		// It is sized to 85% by 65% of the screen, for example 612 by 832 on a 720 by 1280 screen.
		if (resultDialog != null) {
			resultDialog.dismiss();
		}
		resultDialog = new CustomDialog(DuoSuiPianActivity.this, getParent(),
				R.style.custom_dialog);
		View view = LayoutInflater.from(getParent()).inflate(
				R.layout.duosuipian_result, null);

		resultDialog.setContentView(view, new ViewGroup.LayoutParams(
				(int) (0.85 * screenWidth), (int) (0.65 * screenHeight)));
		resultDialog.show();

		ImageView closeBtn = (ImageView) view
				.findViewById(R.id.duosuipian_result_close);
		Button chooseBtn = (Button) view
				.findViewById(R.id.duosuipian_result_choose_btn);
		Button exitBtn = (Button) view
				.findViewById(R.id.duosuipian_result_exit_btn);
		TextView resultText = (TextView) view
				.findViewById(R.id.duosuipian_result_result);
		TextView exitText = (TextView) view
				.findViewById(R.id.duosuipian_result_exit);

		// A code of 0 replaces the exit text with the loss message; any other code keeps the text
		// from the layout.
		if (gid == 0) {
			exitText.setText("败给对手，未能获取残章");
		}

		closeBtn.setOnClickListener(clickListener);
		chooseBtn.setOnClickListener(clickListener);
		exitBtn.setOnClickListener(clickListener);
	}

	/**
	 * 夺取装备碎片
	 * 
	 * @param foeGroupId
	 *            对手编号
	 * @param pieceIndex
	 *            碎片编号
	 */
	void lunjian(String foeGroupId, String pieceIndex) {
		// Starts a loot fight against foeGroupId. Vitality is read from the shared group info as a
		// string; at zero the confirm prompt of type 1 is shown and nothing is sent.
		phyVitality = Integer.parseInt(getSuiApp().getGroupInfo().vitality);
		if (phyVitality == 0) {
			showConfirmOnActivity(getParent(), 1, clickListener);
			return;
		}

		// Display loading
		requestType = 3;
		// requestType is set before the request is sent, so the reply is handled by the loot
		// branch of handleDeviceObject.
		showLoadingDialog(getParent(), "");

		// LinkedHashMap keeps the parameters in the order they are put.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("FoeGroupID ", foeGroupId);
		params.put("EquID", equId);
		params.put("SP_Number ", pieceIndex);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);

		sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl",
				"LootEquPiecePK",
				"http://tempuri.org/ITrainingInfo/LootEquPiecePK", params, this);
	}

	/**
	 * Adds one to the count of the piece whose number is held in pieceIndex and copies the new
	 * count to pieceCount. For "3" with sp3Count at 2, both become 3; a number outside 1 to 10
	 * changes nothing and leaves pieceCount at its previous value.
	 */
	private void initScreenMetrics() {
		// 夺得碎片后对应编号的数量加一
		switch (Integer.parseInt(pieceIndex)) {
		case 1:
			pieceInfo.sp1Count++;
			pieceCount = pieceInfo.sp1Count;
			break;

		case 2:
			pieceInfo.sp2Count++;
			pieceCount = pieceInfo.sp2Count;
			break;

		case 3:
			pieceInfo.sp3Count++;
			pieceCount = pieceInfo.sp3Count;
			break;

		case 4:
			pieceInfo.sp4Count++;
			pieceCount = pieceInfo.sp4Count;
			break;

		case 5:
			pieceInfo.sp5Count++;
			pieceCount = pieceInfo.sp5Count;
			break;

		case 6:
			pieceInfo.sp6Count++;
			pieceCount = pieceInfo.sp6Count;
			break;

		case 7:
			pieceInfo.sp7Count++;
			pieceCount = pieceInfo.sp7Count;
			break;

		case 8:
			pieceInfo.sp8Count++;
			pieceCount = pieceInfo.sp8Count;
			break;

		case 9:
			pieceInfo.sp9Count++;
			pieceCount = pieceInfo.sp9Count;
			break;

		case 10:
			pieceInfo.sp10Count++;
			pieceCount = pieceInfo.sp10Count;
			break;
		}
	}

	/**
	 * Finds the list, the confirm and back buttons and the title text, sets the background image
	 * and the title, and gives both buttons the shared click listener.
	 */
	private void getDeviceId2() {
		ImageView bgImage = (ImageView) findViewById(R.id.duosuipian_bg);
		bgImage.setImageResource(R.drawable.normal_bg);

		listView = (MyListView) findViewById(R.id.duosuipian_listview);
		confirmButton = (Button) findViewById(R.id.duosuipian_confirm_btn);
		pieceNameText = (TextView) findViewById(R.id.duosuipian_piece_name);
		backButton = (Button) findViewById(R.id.duosuipian_back_btn);

		pieceNameText.setText(pieceTitle);
		confirmButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	/**
	 * 生成碎片夺取结果对话框
	 */
	private void showPieceDialog() {
		// Piece dialog after a won fight. It is stored in resultDialog as well, so it and the
		// fight result dialog replace each other.
		if (resultDialog != null) {
			resultDialog.dismiss();
		}
		resultDialog = new CustomDialog(DuoSuiPianActivity.this, getParent(),
				R.style.custom_dialog);
		View view = LayoutInflater.from(getParent()).inflate(
				R.layout.duosuipian_piece, null);

		// Full screen width and 80% of the screen height.
		resultDialog.setContentView(view, new ViewGroup.LayoutParams(
				screenWidth, (int) (0.8 * screenHeight)));
		resultDialog.show();

		ImageView closeBtn = (ImageView) view
				.findViewById(R.id.duosuipian_piece_close);
		ImageView pieceImage = (ImageView) view
				.findViewById(R.id.duosuipian_piece_image);
		Button chooseBtn = (Button) view
				.findViewById(R.id.duosuipian_piece_choose_btn);
		Button exitBtn = (Button) view
				.findViewById(R.id.duosuipian_piece_exit_btn);
		TextView resultText = (TextView) view
				.findViewById(R.id.duosuipian_piece_result);
		TextView nameText = (TextView) view
				.findViewById(R.id.duosuipian_piece_piecename);
		TextView pieceNameText = (TextView) view
				.findViewById(R.id.duosuipian_piece_name);
		TextView infoText = (TextView) view.findViewById(2131100830);
		TextView countText = (TextView) view
				.findViewById(R.id.duosuipian_piece_count);
		TextView descText = (TextView) view
				.findViewById(R.id.duosuipian_piece_desc);

		chooseBtn.setOnClickListener(clickListener);
		closeBtn.setOnClickListener(clickListener);
		exitBtn.setOnClickListener(clickListener);
		// Only the choose and close controls stay visible in this dialog.
		exitBtn.setVisibility(View.GONE);

		resultText.setText("获得装备碎片");
		pieceNameText.setText(pieceTitle + "碎片" + pieceIndex);
		// pieceCount must already hold the updated count, so initScreenMetrics has to run before
		// this method, as it does in onResume.
		countText.setText("拥有数量：" + pieceCount);
		// The first format string takes the title, the piece number and the title; the second adds
		// the piece total pieceInfo.spCount as a fourth argument.
		nameText.setText(String.format(
				getResources().getString(R.string.success_loot_piece_desc),
				pieceTitle, pieceIndex, pieceTitle));
		descText.setText(String.format(
				getResources().getString(R.string.success_loot_piece_desc2),
				pieceTitle, pieceIndex, pieceTitle, pieceInfo.spCount));
		infoText.setText(areaInfo.description);
		pieceImage.setImageResource(randomBackgroundRes());
	}

	/**
	 * 使用物品恢复元气
	 */
	final void eatVitalityGoods() {
		// Asks the server to use one unit of the goods; requestType 4 routes the reply to the
		// branch that adjusts gold and vitality.
		requestType = 4;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("GoodsID", "4017");
		params.put("GoodsNum", "1");
		params.put("MAC", deviceId);

		// Display loading
		showLoadingDialog(getParent(), "");
		sendRequest("http://game.example/Goods/GoodsInfo.svc?wsdl",
				"GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", params, this);
	}

	/**
	 * 获取对手装备碎片信息
	 */
	final void fetchFoePieces() {
		// Display loading
		requestType = 1;
		// requestType 1 sends the reply to the foe-list parser.
		showLoadingDialog(getParent(), "");

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("EquID", equId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);

		sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl",
				"GetEquPieceFoe",
				"http://tempuri.org/ITrainingInfo/GetEquPieceFoe", params, this);
	}

	/**
	 * 取游戏人物信息
	 */
	private void fetchGroupInfo() {
		// Display loading
		requestType = 2;
		// requestType 2 sends the reply to the group info branch, which also clears pkInfo once
		// the info parses.
		showLoadingDialog(getParent(), "");
		groupInfo = new GroupInfo();

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("UID", getSuiApp().getUid());
		params.put("AreaID", getSuiApp().getAreaId());

		sendRequest("http://game.example/Group/GroupInfo.svc?wsdl",
				"GetGroupInfo",
				"http://tempuri.org/IGroupInfo/GetGroupInfo", params, this);
	}

	/**
	 * Copies only the foe's id, name and level into a new ChallengeRecord and stores it in the
	 * static LunJianActivity.opponentInfo, replacing any earlier record.
	 */
	protected void saveLunJianInfo(FriendInfo info) {
		ChallengeRecord challengeInfo = new ChallengeRecord();
		challengeInfo.groupId = info.id;
		challengeInfo.groupName = info.name;
		challengeInfo.level = info.level;
		LunJianActivity.opponentInfo = challengeInfo;
	}

	@Override
	public void handleDeviceObject(Object obj) {
		// Handles every server reply of this screen. A result equal to "device" is ignored.
		// Otherwise requestType, set by the request method called last, picks the branch, so each
		// reply is read as the kind of the most recent request.
		super.handleDeviceObject(obj);
		String result = obj.toString();
		if (result != null && !result.equals("device")) {
			switch (requestType) {
			case 1:
				SAXParserFactory factory1 = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory1.newSAXParser();
					XMLReader reader1 = parser.getXMLReader();
					GroupHandler parser1 = new GroupHandler();
					reader1.setContentHandler(parser1);
					parser.parse(new InputSource(new StringReader(obj
							.toString())), parser1);
					// The parsed list is stored before a new adapter is built from this activity
					// and set on the list view.
					pieceList = parser1.getGroups();
					pieceAdapter = new DuoSuiPianAdapter(this);
					listView.setAdapter(pieceAdapter);
				} catch (ParserConfigurationException e) {
					// A parse failure prints the trace and shows the generic error toast, and the
					// list view keeps its previous adapter.
					e.printStackTrace();
					showToastRes(this, R.string.process_error);
				} catch (SAXException e) {
					e.printStackTrace();
					showToastRes(this, R.string.process_error);
				} catch (IOException e) {
					e.printStackTrace();
					showToastRes(this, R.string.process_error);
				}
				break;

			case 2:
				// Parse response result
				groupInfo = new ItemStringParser().parseItem(obj.toString());

				// Only a non-null parse result replaces the shared group info, refreshes the title
				// views and clears pkInfo from the last fight.
				if (groupInfo != null) {
					getSuiApp().setGroupInfo(groupInfo);
					refreshTitleViews();
					pkInfo = null;
				}
				break;

			case 3:
				// A reply of "-3" only shows a toast; no fight is parsed or started.
				if (result.toString().equals("-3")) {
					showToast(this, "主公，对方使用过免战牌，6小时内无法抢夺！");
				} else {
					// pkInfo is cleared first, so a parse failure leaves it null and leads to the
					// error toast below.
					pkInfo = null;
					SAXParserFactory factory = SAXParserFactory.newInstance();
					try {
						SAXParser parser = factory.newSAXParser();
						XMLReader reader = parser.getXMLReader();
						PKInfoXmlHandler xmlHandler = new PKInfoXmlHandler();
						reader.setContentHandler(xmlHandler);
						parser.parse(new InputSource(new StringReader(result)),
								xmlHandler);
						pkInfo = xmlHandler.getPKInfo();
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// When a fight parses, the stored vitality drops to one below phyVitality
					// before the fight screen opens. pkPending then tells onResume to handle the
					// outcome when this screen comes back.
					if (pkInfo != null) {
						getSuiApp().getGroupInfo().vitality = String
								.valueOf(phyVitality - 1);
						Intent intent = new Intent(this, FightingActivity1.class);
						intent.putExtra("pkInfo", pkInfo);
						intent.putExtra("isLJ", true);
						startActivity(intent);
						pkPending = true;
					} else {
						showToastRes(this, R.string.process_error);
					}
				}
				break;

			case 4: // 使用物品恢复元气
				int resultCode = GameUtils.parseIntSafe(result);
				// A positive code means success: gold drops by 36 and vitality rises by 12 on the
				// shared group info, so gold "100" and vitality "3" become "64" and "15". The
				// codes -26 and -99 get their own toasts, and every other code gets the generic
				// error.
				if (resultCode > 0) {
					showToast(this, "恭喜主公获得12点元气!");
					int vc = Integer.parseInt(getSuiApp().getGroupInfo().gold);
					getSuiApp().getGroupInfo().gold = String
							.valueOf(vc - 36);
					vc = Integer.parseInt(getSuiApp().getGroupInfo().vitality);
					getSuiApp().getGroupInfo().vitality = String.valueOf(vc + 12);
					refreshPlayerPanel();
				} else if (resultCode == -26) {
					showToast(this, "您的元宝不足!");
				} else if (resultCode == -99) {
					showToast(this, "您的VIP等级不够!");
				} else {
					showToastRes(this, R.string.process_error);
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize views
		setContentView(R.layout.duosuipian);
		// Dialogs and loading views on this screen are shown on getParent(), which is cast here to
		// ActivityGroupHost.
		parentActivity = (ActivityGroupHost) getParent();
		refreshTitleViews();

		// Initialize item info
		pieceInfo = (EquipSpInfo) getIntent().getSerializableExtra("SuiPianInfo");
		// The intent must carry an EquipSpInfo under "SuiPianInfo"; its equId builds the card
		// whose name becomes the screen title.
		areaInfo = GameUtils.buildCard(this, pieceInfo.equId, "0", false, null);
		pieceTitle = areaInfo.name;
		equId = pieceInfo.equId;

		closeDatabase();

		// Views are bound before the foe request because the foe reply sets an adapter on
		// listView.
		getDeviceId2();
		fetchFoePieces();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pkPending) {
			SoundManager.switchToFirstTrack();
			// getInfo is separated by ';' and needs at least five fields. Field 4 equal to "1"
			// means a piece was won. Field 0 is the code passed to the result dialog, so
			// "1;x;x;x;1" shows the piece dialog.
			String pieceInfo = pkInfo.getInfo.split("[;]")[4];

			// Field 0 must parse as an int even when a piece was won, because it is read before
			// the branch.
			int resultId = Integer.parseInt(pkInfo.getInfo.split("[;]")[0]);

			if (pieceInfo.equals("1")) {
				initScreenMetrics();
				showPieceDialog();
			} else {
				showResultDialog(resultId);
			}

			// A non-empty title message from the fight opens the title dialog on top of the
			// result.
			if (pkInfo.titleMsg != null && pkInfo.titleMsg.length() > 0) {
				showChenghaoDialog(this, pkInfo.titleMsg);
			}

			// Reloading the group info refreshes the stored values after the fight; its reply also
			// clears pkInfo.
			fetchGroupInfo();
			pkPending = false;
		}
	}
}
