/*
 * Shows the outcome of a finished fight. It reads a semicolon-separated result string and the
 * PKInfo rounds from the launching Intent, fills the star, rank, experience and gold views, then
 * loads the player's dizi list from the database and animates the hero grid in. onCreate must read
 * the Intent flags before initViews and call setupResult after it, because the flags decide button
 * visibility and setupResult writes into the bound views. applyNewLevels later writes level and
 * experience changes back, using the newLevels and levelValue that setupResult stored. showTeam
 * sends two requests for one group; handleResultMap parses their XML replies into lists and shows
 * them in a dialog beside the player's own list.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.model.ActivityRequest;
import com.zenvinor.sanguo.model.ChallengeRecord;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.parser.GeneralHandler;
import com.zenvinor.sanguo.parser.TitleHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FightFinishActivity extends BaseActivity {
	/**
	 * Raw result string from the "getInfo" extra, shaped star;exp;gold;level and split in
	 * setupResult.
	 */
	private String fightInfo;
	private TextView roundText;
	private TextView expText;
	private TextView goldText;
	private ImageView starImage1, starImage2, starImage3;
	private GridView heroGrid;
	private Button okButton, continueButton, detailButton;
	private RelativeLayout rootLayout;
	Dialog resultDialog;
	List chengHaoList;
	List zhenRongList;
	private ImageView successImage;
	Bundle resultBundle;
	PKInfo pkInfo;
	ChallengeRecord teamInfo;
	/**
	 * Count of non-empty rounds in pkInfo, from 0 to 3; it starts at 0 and only setupResult
	 * increases it, so calling setupResult twice would double the count.
	 */
	private int roundCount = 0;
	private Button nextButton;
	private String newLevelInfo;
	/**
	 * One comma-separated entry per dizi, in diziList order, or an empty array when the "newLevel"
	 * extra is missing or blank.
	 */
	String[] newLevels;
	/**
	 * One listener is shared by all four buttons and the dialog's close button, so it must tell
	 * them apart by view.
	 */
	private View.OnClickListener clickListener = new FightFinishClickListener(this);
	ImageView rankImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toffinish);
		getGameApp().registerActivity(this);

		// The extras are read before initViews because initViews shows the detail button only when
		// isLianJi is already set.
		this.pkInfo = (PKInfo) getIntent().getParcelableExtra("pkInfo");
		this.isLianJi = getIntent().getBooleanExtra("isLJ", false);
		this.isReplay = getIntent().getBooleanExtra("isReplay", false);

		initViews();
		// setupResult runs after initViews since it writes to the bound views; on guide steps 3
		// and 12 a guide is then shown on the continue button with the next step number.
		setupResult();

		/* 新手引导 */
		if (isInGuide() && (guideStep == 3 || guideStep == 12))
			showGuide(this, continueButton, clickListener, guideStep + 1);
	}

	/**
	 * Fourth field of the result string, passed on unchanged to addExp for each dizi.
	 */
	String levelValue;
	boolean isLianJi, isReplay;
	Animation panelAnimation, fadeAnimation;
	DiziDao2 dbAccess;
	List diziList;
	DiziDao dataManager;

	/**
	 * 设置组队战结果显示信息
	 */
	private void setupResult() {
		this.fightInfo = getIntent().getStringExtra("getInfo");
		// Example: "2;150;300;5" gives two stars, +150 exp, +300 gold and a levelValue of 5; fewer
		// than four fields throws ArrayIndexOutOfBoundsException.
		String[] parts = fightInfo.split("[;]");
		String starLevel = parts[0];
		String gainExp = parts[1];
		String gainGold = parts[2];

		if (pkInfo.pk1 != null && pkInfo.pk1.length() > 0)
			roundCount += 1;
		if (pkInfo.pk2 != null && pkInfo.pk2.length() > 0)
			roundCount += 1;
		if (pkInfo.finalPk != null && pkInfo.finalPk.length() > 0)
			roundCount += 1;

		// A star value of "0" takes the success branch: the success image, the next button, and a
		// rank from the round count, where 1 gives C, 2 gives B, and any other count (0 or 3)
		// gives A.
		if (starLevel.equals("0")) {
			successImage.setImageResource(R.drawable.toffight_success);
			nextButton.setVisibility(View.VISIBLE);

			if (roundCount == 1)
				rankImage.setImageResource(R.drawable.rank_c_2);
			else if (roundCount == 2)
				rankImage.setImageResource(R.drawable.rank_b_2);
			else
				rankImage.setImageResource(R.drawable.rank_a_2);
		} else {
			// Otherwise only one round or three rounds change the rank image; with 0 or 2 rounds
			// the image keeps whatever the layout set.
			if (roundCount == 1)
				rankImage.setImageResource(R.drawable.rank_c_11);
			else if (roundCount == 3)
				rankImage.setImageResource(R.drawable.rank_fail);
		}

		this.levelValue = parts[3];

		this.newLevelInfo = getIntent().getStringExtra("newLevel");

		if (newLevelInfo != null && newLevelInfo.length() > 0)
			newLevels = newLevelInfo.split("[;]");
		else
			newLevels = new String[] {};

		// parseInt throws on a non-numeric star field; any value outside 1 to 3, including 0,
		// shows no stars.
		switch (Integer.parseInt(starLevel)) {
		case 1:
			starImage1.setVisibility(View.VISIBLE);
			break;
		case 2:
			starImage1.setVisibility(View.VISIBLE);
			starImage2.setVisibility(View.VISIBLE);
			break;
		case 3:
			starImage1.setVisibility(View.VISIBLE);
			starImage2.setVisibility(View.VISIBLE);
			starImage3.setVisibility(View.VISIBLE);
			break;
		}

		expText.setText("+" + gainExp);
		goldText.setText("+" + gainGold);
		roundText.setText("战斗回合数: " + roundCount);

		// The dizi list is read once here, ordered by GenOrderNum, and reused by the result dialog
		// and by applyNewLevels, which pairs it with newLevels by index.
		dbAccess = new DiziDao2(this);
		dataManager = new DiziDao(this);
		openDatabase();
		diziList = dataManager.queryDiziList(1, "d.GenOrderNum");
		closeDatabase();

		panelAnimation = AnimationUtils.loadAnimation(this,
				R.anim.dlg_in_animation);
		fadeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.dlg_fade_in_animation);

		// Both animations share one listener, but only panelAnimation is started here.
		panelAnimation.setAnimationListener(animationListener);
		fadeAnimation.setAnimationListener(animationListener);

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		// With RELATIVE_TO_SELF, 50.0f starts each cell fifty of its own widths to the right; the
		// cell slides into place while fading in over 500 ms.
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 50.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		// A delay of 0.5 starts each grid cell half of the 500 ms animation, about 250 ms, after
		// the previous one.
		LayoutAnimationController controller = new LayoutAnimationController(set,
				0.5f);
		heroGrid.setLayoutAnimation(controller);

		rootLayout.startAnimation(panelAnimation);
		heroGrid.setAdapter(new FightFinishDiziAdapter(this));
	}

	/**
	 * Writes level-ups and experience for each dizi inside one writable database session. Entry i
	 * of newLevels is matched with entry i of diziList, so the two must be in the same order and
	 * newLevels needs at least as many entries; when newLevels is empty nothing is written.
	 */
	public void applyNewLevels() {
		openWritableDatabase();

		for (int i = 0; i < diziList.size(); i++) {
			if (newLevels != null && newLevels.length > 0) {
				// Only the second comma field is read, as the new level.
				String[] levelPart = newLevels[i].split("[,]");
				int newLevel = Integer.parseInt(levelPart[1]);

				int currentLevel = Integer.parseInt(((Dizi) diziList.get(i)).genLevel);
				// Example: current level 10 and new level 12 call recalculateStats with 12 and a
				// gain of 2; an equal or lower level skips that call, but addExp still runs.
				if (newLevel > currentLevel)
					dataManager.recalculateStats((Dizi) diziList.get(i),
							newLevel, newLevel - currentLevel);

				dataManager.addExp((Dizi) diziList.get(i),
						new StringBuilder().append(this.levelValue).toString(),
						dataManager);
			}
		}

		closeDatabase();
	}

	/**
	 * Handles the replies to showTeam; the base class sees every map, and a null or empty one is
	 * then ignored here.
	 */
	@Override
	protected void handleResultMap(Map response) {
		super.handleResultMap(response);
		if (response == null || response.isEmpty())
			return;

		SAXParserFactory factory = SAXParserFactory.newInstance();

		// If building the parser or parsing the formation fails, control goes to the outer
		// catches, so no dialog is shown.
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();

			GeneralHandler generalHandler = new GeneralHandler(this);

			reader.setContentHandler(generalHandler);
			parser.parse(
					new InputSource(new StringReader((String) response
							.get("zhenrong"))), generalHandler);
			zhenRongList = generalHandler.getGenerals();

			TitleHandler titleHandler = new TitleHandler();
			reader.setContentHandler(titleHandler);
			// A failure while parsing the titles is only logged here, so the dialog still opens
			// with whatever titles the handler holds.
			try {
				parser.parse(
						new InputSource(new StringReader((String) response
								.get("chenghao"))), titleHandler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			chengHaoList = titleHandler.getTitles();

			// The casts require both handlers to return ArrayList instances.
			resultBundle = new Bundle();
			resultBundle.putParcelableArrayList("zhenrong",
					(ArrayList) zhenRongList);
			resultBundle.putParcelableArrayList("chenghao",
					(ArrayList) chengHaoList);

			showResultDialog();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a full-screen-width dialog listing the player's dizi beside the enemy formation.
	 * teamInfo must be set before this runs, because the enemy header reads its name and power.
	 */
	final void showResultDialog() {
		resultDialog = new Dialog(this, R.style.Dialog_Fullscreen);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater
				.inflate(R.layout.dlg_teamfight_result, null);
		resultDialog.setContentView(dialogView);

		Window window = resultDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = screenWidth;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		resultDialog.show();

		ImageView closeButton = (ImageView) dialogView
				.findViewById(R.id.dlgresult_btn_close);
		ListView playerList = (ListView) dialogView
				.findViewById(R.id.teamfight_result_playerlist);
		ListView enemyList = (ListView) dialogView
				.findViewById(R.id.teamfight_result_enemylist);

		View captionView = LayoutInflater.from(this).inflate(
				R.layout.liststyle_teamfight_zhenroneditems, null);
		TextView captionName = (TextView) captionView
				.findViewById(R.id.teamfight_zhenrongeditem_txt_name);
		TextView captionScore = (TextView) captionView
				.findViewById(R.id.teamfight_zhenrongeditem_txt_zpower);
		captionName.setText(getGameApp().getUserInfo().groupName);
		captionScore.setText(getGameApp().getUserInfo().fightPower);
		// Each header view is added before its list's setAdapter, which older ListView versions
		// require.
		playerList.addHeaderView(captionView);

		View enemyCaptionView = LayoutInflater.from(this).inflate(
				R.layout.liststyle_teamfight_zhenroneditems, null);
		TextView enemyCaptionName = (TextView) enemyCaptionView
				.findViewById(R.id.teamfight_zhenrongeditem_txt_name);
		TextView enemyCaptionScore = (TextView) enemyCaptionView
				.findViewById(R.id.teamfight_zhenrongeditem_txt_zpower);
		enemyCaptionName.setText(teamInfo.groupName);
		enemyCaptionScore.setText(teamInfo.groupPower);
		enemyList.addHeaderView(enemyCaptionView);

		// Only the last flag differs: false for the player's diziList, true for the parsed enemy
		// formation.
		playerList.setAdapter(new DiziAdapter2(this, diziList, false));
		enemyList.setAdapter(new DiziAdapter2(this, zhenRongList, true));

		closeButton.setOnClickListener(clickListener);
		// Only enemy rows respond to taps.
		enemyList.setOnItemClickListener(new FightFinishItemClickListener(this));
	}

	private void initViews() {
		roundText = (TextView) findViewById(R.id.toffinish_txt_interposition);
		expText = (TextView) findViewById(R.id.toffinish_txt_lvup);
		goldText = (TextView) findViewById(R.id.toffinish_txt_ge);

		starImage1 = (ImageView) findViewById(R.id.toffinish_star1);
		starImage2 = (ImageView) findViewById(R.id.toffinish_star2);
		starImage3 = (ImageView) findViewById(R.id.toffinish_star3);

		heroGrid = (GridView) findViewById(R.id.toffinish_herolist);

		okButton = (Button) findViewById(R.id.toffinish_button_finish);
		continueButton = (Button) findViewById(R.id.toffinish_btn_continue);
		detailButton = (Button) findViewById(R.id.toffinish_btn_more);

		rankImage = (ImageView) findViewById(R.id.toffinish_rank);
		successImage = (ImageView) findViewById(R.id.toffinish_success);
		rootLayout = (RelativeLayout) findViewById(R.id.toffinish_rootlayout);

		nextButton = (Button) findViewById(R.id.toffinish_nextbutton);

		// The detail button is made visible only for LianJi fights; otherwise it keeps its layout
		// visibility.
		if (isLianJi)
			detailButton.setVisibility(View.VISIBLE);

		continueButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		detailButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}

	/**
	 * Both requests use the same group. Their tags "zhenrong" and "chenghao" become the keys
	 * handleResultMap reads.
	 */
	void showTeam(String groupID) {
		// The progress indicator is shown before both requests go out together; each request gets
		// its own parameter map holding only GroupID.
		showProgress(this, "");
		LinkedHashMap groupIDMap = new LinkedHashMap();
		groupIDMap.put("GroupID", groupID);

		ActivityRequest groupInfoRequest = new ActivityRequest("http://api.example/Group/GroupInfo.svc?wsdl",
				"GetGroupFormation", "http://tempuri.org/IGroupInfo/GetGroupFormation",
				groupIDMap, "zhenrong");

		LinkedHashMap chengHaoMap = new LinkedHashMap();
		chengHaoMap.put("GroupID", groupID);

		ActivityRequest chengHaoInfoRequest = new ActivityRequest("http://api.example/Group/GroupInfo.svc?wsdl",
				"GetTitleInfo", "http://tempuri.org/IGroupInfo/GetTitleInfo", chengHaoMap,
				"chenghao");

		sendRequests(this, groupInfoRequest, chengHaoInfoRequest);
	}

	/**
	 * 分享按钮：本版本不接入分享平台，不做任何事，随后照常继续前进。
	 */
	final void share() {
	}

	private Animation.AnimationListener animationListener = new FightFinishAnimationListener(
			this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back runs handleBackKey and then still falls through to the default handling in
		// super.onKeyDown.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBackKey(this);
		}

		return super.onKeyDown(keyCode, event);
	}
}
