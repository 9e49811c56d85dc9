/*
 * Drives a group battle screen against a shared target. It polls the server for attack and damage
 * counts, sends PK requests, shows fight results and a damage ranking, and tracks a revive
 * countdown. Each request sets requestType before sendRequest, and the reply arrives in
 * handleDeviceObject, which picks its XML parser from that field, so a reply is parsed by the kind
 * of the latest request. A Timer repeats the count poll every 15 seconds while player blood is
 * positive. A PK reply launches FightingActivity1 and sets resumeFromFight, which onResume uses to
 * show the result dialog; the revive wait is saved in onDestroy and restored by initScreenMetrics.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.AccountInfo;
import com.zenvinor.sanguo.model.GenData;
import com.zenvinor.sanguo.model.GenSummary;
import com.zenvinor.sanguo.model.ItemDetail;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.model.ScoreInfo;
import com.zenvinor.sanguo.parser.BattleDamageHandler;
import com.zenvinor.sanguo.parser.BattleRankHandler;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.task.PkRankingTask;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TongRenActivity extends BaseActivity {

	private ListView rankListView;
	private TextView rankText;
	private ImageButton closeButton;

	/**
	 * Selects the reply parser in handleDeviceObject: 0 for attack and damage counts, 2 for a PK
	 * attempt, 3 for the damage ranking, 4 for a quit date split on '|'.
	 */
	private int requestType = 0;

	private TextView titleText8;
	private TextView subtitleText2;
	TextView timeText;
	ImageButton rightButton;
	private Button startButton;
	ScrollView scrollView;
	private String groupId = "";
	private TextView[] nameViews = new TextView[3];
	private TextView[] levelViews = new TextView[3];
	private TextView[] harmViews = new TextView[3];
	ProgressBar bloodBar;
	private GenData rankInfo;
	PKInfo pkInfo;
	/**
	 * Set when a PK reply starts the fight activity; onResume consumes and clears it, so the
	 * result dialog is shown once per fight.
	 */
	boolean resumeFromFight = false;
	GenData rankResult;
	BackKeyDialog fightDialog;
	private int maxBlood;
	int playerBlood;
	private ImageButton actionButton6;
	private LinearLayout bottomPanel;
	private ImageButton leftButton;
	TextView reviveText;
	private String quitDate;
	/**
	 * Revive wait left, in the same units as the stored counter difference; it is saved in
	 * onDestroy and compared again on the next launch.
	 */
	int remainingTime;

	private AccountInfo result;

	private Timer timer;

	private Thread refreshThread;

	private boolean exiting = false;

	Handler handler = new TongRenReviveHandler(this);

	/**
	 * Stores a "counter#remainingTime" string under a single key; initScreenMetrics splits it back
	 * on '#'.
	 */
	private void requestGroupInfo(String time) {
		SharedPreferences preferences = getSharedPreferences("tr_quit_Time",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("tr_quit_Time", time);
		editor.commit();
	}

	/**
	 * Returns the value saved by requestGroupInfo, or "0#0" when nothing was stored, which makes
	 * the wait zero and shows no revive state.
	 */
	private String getDeviceId2() {
		SharedPreferences preferences = getSharedPreferences("tr_quit_Time",
				Context.MODE_PRIVATE);
		return preferences.getString("tr_quit_Time", "0#0");
	}

	/**
	 * The reply is handled in handleDeviceObject case 2, either opening the ranking dialog or
	 * starting a fight.
	 */
	void requestBronzePK(String pkType) {
		requestType = 2;

		showLoadingDialog(this, "");

		String groupXmlUrl = "http://service.example/Training/TrainingInfo.svc?wsdl";
		String soapAction = "BronzePK";
		String soapAction2 = "http://tempuri.org/ITrainingInfo/BronzePK";
		LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<String, Object>();
		paramsMap.put("GroupID", groupId);
		paramsMap.put("pkType", pkType);
		paramsMap.put("MAC", deviceId);

		sendRequest(groupXmlUrl, soapAction, soapAction2, paramsMap, this);
	}

	private View.OnClickListener clickListener = new TongRenClickListener(this);

	/**
	 * pkResult must hold at least two ';'-separated parts, each with a '*' before its count; for
	 * "a*3;b*5" text1_1 shows 5 and text2_1 shows 3, so the parts appear in swapped order.
	 */
	private void showFightDialog(String pkResult, String qiyu, String blood) {
		String[] temp = pkResult.split("[;]");
		fightDialog = new BackKeyDialog(this, this, R.style.popabout);

		View fightView = LayoutInflater.from(this).inflate(
				R.layout.tongren_fight_dialog, null);

		fightDialog.setContentView(fightView, new ViewGroup.LayoutParams(screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		fightDialog.show();
		
		TextView text0_1 = (TextView) fightView.findViewById(R.id.textView0_1);
		TextView text1_1 = (TextView) fightView.findViewById(R.id.textView1_1);
		TextView text2_1 = (TextView) fightView.findViewById(R.id.textView2_1);

		ImageButton closeButton = (ImageButton) fightView
				.findViewById(R.id.TongRenZhandouGuanbi);

		Button button = (Button) fightView.findViewById(R.id.TongRenZhandouZhuanfa);
		Button button1 = (Button) fightView.findViewById(R.id.TongRenZhandouJie);

		LinearLayout qiyuLayout = (LinearLayout) fightView
				.findViewById(R.id.linearLayout7);

		text1_1.setText("数量：" + temp[1].split("[*]")[1]);
		text2_1.setText("数量：" + temp[0].split("[*]")[1]);
		text0_1.setText("共击伤铜人阵" + blood + "血量");
		// Any value other than "0" reveals the extra section and flags QiYuActivity to reload its
		// data the next time it is shown.
		if (!qiyu.equals("0")) {
			qiyuLayout.setVisibility(View.VISIBLE);
			QiYuActivity.needRefresh = true;
		}

		closeButton.setOnClickListener(clickListener);
		button.setOnClickListener(clickListener);
		button1.setOnClickListener(clickListener);
	}

	/**
	 * Works out how much of the saved wait is left: with "1000#45" stored and a counter of 1010
	 * now, 10 has passed, so remainingTime becomes 35 and the label shows 36; the shown value is
	 * capped at 60. If the wait is over, nothing changes.
	 */
	private void initScreenMetrics() {
		String[] time = getDeviceId2().split("[#]");
		int cdTime = GameUtils.parseIntSafe(time[1]);

		// The long difference is cast to int, so the counter and the stored value must stay close
		// enough to fit.
		int bTime = (int) (getAppState().dataStore.getCount() - GameUtils
				.parseLongSafe(time[0]));
		if (bTime < cdTime) {
			remainingTime = cdTime - bTime;

			reviveText
					.setText("复活:" + ((remainingTime + 1 > 60 ? 60 : remainingTime + 1)));
			setReviveVisible(true);
		}
	}

	private void bindViews() {

		titleText8 = (TextView) findViewById(R.id.action_title4);
		subtitleText2 = (TextView) findViewById(R.id.actin_title5);
		reviveText = (TextView) findViewById(R.id.textView3);
		timeText = (TextView) findViewById(R.id.textView9);
		nameViews[0] = (TextView) findViewById(R.id.textView9_1);
		nameViews[1] = (TextView) findViewById(R.id.textView10);
		nameViews[2] = (TextView) findViewById(R.id.textView11);
		levelViews[0] = (TextView) findViewById(R.id.textView9_1_1);
		levelViews[1] = (TextView) findViewById(R.id.textView9_1_2);
		levelViews[2] = (TextView) findViewById(R.id.textView9_1_3);
		harmViews[0] = (TextView) findViewById(R.id.textView9_1_4);
		harmViews[1] = (TextView) findViewById(R.id.textView9_1_5);
		harmViews[2] = (TextView) findViewById(R.id.textView9_1_6);
		bloodBar = (ProgressBar) findViewById(R.id.progressBar1);
		bottomPanel = (LinearLayout) findViewById(R.id.linearLayout6);
		leftButton = (ImageButton) findViewById(R.id.ib_tongren2_1);
		rightButton = (ImageButton) findViewById(R.id.TongRenYin);
		actionButton6 = (ImageButton) findViewById(R.id.ib_tongren2_3);
		startButton = (Button) findViewById(R.id.TongRenFanhuichengshi);
		scrollView = (ScrollView) findViewById(R.id.ScrollView01);
		// The three buttons found here and the dialog buttons all share one listener, which tells
		// them apart by view.
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		actionButton6.setOnClickListener(clickListener);
		startButton.setOnClickListener(clickListener);
	}

	private void checkRevive() {
		initScreenMetrics();
	}

	/**
	 * Switches between the revive state (label, side buttons and bottom panel shown, PK button
	 * image) and the normal state, where they are hidden but still take up layout space.
	 */
	void setReviveVisible(boolean isVisible) {
		if (isVisible) {
			reviveText.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			actionButton6.setImageResource(R.drawable.a_pk_btn);
			bottomPanel.setVisibility(View.VISIBLE);
		} else {
			reviveText.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			actionButton6.setImageResource(R.drawable.small_button);
			bottomPanel.setVisibility(View.INVISIBLE);
		}
	}

	private void requestAttackCount() {
		// While an attack or ranking request is unanswered its requestType stays; the next tick
		// refreshes the counts.
		if (!pendingRequests.isEmpty())
			return;
		requestType = 0;

		showLoadingDialog(this, "");

		String groupXmlUrl = "http://service.example/Training/TrainingInfo.svc?wsdl";
		String soapAction = "AttackAndHarmCount";
		String soapAction2 = "http://tempuri.org/ITrainingInfo/AttackAndHarmCount";
		LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<String, Object>();
		paramsMap.put("GroupID", groupId);
		paramsMap.put("MAC", deviceId);

		sendRequest(groupXmlUrl, soapAction, soapAction2, paramsMap, this);
	}

	/**
	 * Called from showRankDialog only after rankText and rankListView are bound, because case 3
	 * writes into them.
	 */
	private void requestHarmRanking() {
		requestType = 3;

		showLoadingDialog(this, "");

		String groupXmlUrl = "http://service.example/Training/TrainingInfo.svc?wsdl";
		String soapAction = "HarmHPRanking";
		String soapAction2 = "http://tempuri.org/ITrainingInfo/HarmHPRanking";
		LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<String, Object>();
		paramsMap.put("GroupID", groupId);
		paramsMap.put("MAC", deviceId);

		sendRequest(groupXmlUrl, soapAction, soapAction2, paramsMap, this);
	}

	// Shows the damage ranking dialog and requests its data
	private void showRankDialog() {
		// The fight result dialog and the ranking dialog share one field, so an open one is closed
		// before it is replaced.
		if (fightDialog != null) {
			fightDialog.dismiss();
		}
		fightDialog = new BackKeyDialog(this, this, R.style.popabout);

		View rankView = LayoutInflater.from(this).inflate(R.layout.paihangbang, null);
		fightDialog.setContentView(rankView, new ViewGroup.LayoutParams(
				screenWidth, (int) (screenHeight * 0.8)));

		fightDialog.show();

		rankText = (TextView) rankView.findViewById(R.id.text1_1);

		closeButton = (ImageButton) rankView.findViewById(R.id.TranslatorLayout001);

		rankListView = (ListView) rankView.findViewById(R.id.list_2);

		requestHarmRanking();

		closeButton.setOnClickListener(clickListener);
	}
	
	@Override
	public void onDataUpdated(GenData data) {
		rankInfo = data;
		if (rankInfo != null && rankInfo.list != null) {
			// Fills at most three rows: a list of 5 fills all three, while a list of 2 leaves the
			// third row with its earlier text.
			int size = rankInfo.list.size() > 3 ? 3 : rankInfo.list.size();
			for (int i = 0; i < size; i++) {
				ItemDetail tempData = (ItemDetail) rankInfo.list.get(i);
				nameViews[i].setText(tempData.description);
				levelViews[i].setText("级" + tempData.iconPath);
				harmViews[i].setText("伤血" + tempData.tag);
			}
		}
	}

	@Override
	public void handleDeviceObject(Object object) {
		super.handleDeviceObject(object);
		String result = object.toString();
		// A reply of "device" carries no data for this screen and is ignored.
		if (result == null || result.equals("device")) {
			return;
		}
		SAXParserFactory factory;
		switch (requestType) {
		case 0:
			factory = SAXParserFactory.newInstance();
			try {
				SAXParser parser = factory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				BattleDamageHandler damageHandler = new BattleDamageHandler();

				xmlReader.setContentHandler(damageHandler);

				parser.parse(new InputSource(new StringReader(
						result.toString())), damageHandler);

				this.result = damageHandler.getDamage();

				if (this.result != null) {

					titleText8.setText(this.result.id);
					subtitleText2.setText(this.result.name);
					// The token is the target's current blood, drawn against the maximum set from
					// the intent extra in onCreate.
					if (this.result.token != null)
						bloodBar.setProgress(Integer
								.parseInt(this.result.token));
				}
				actionButton6.setVisibility(View.VISIBLE);
				// Each count reply also rechecks the saved revive wait, so a wait from an earlier
				// visit is shown once the counts arrive.
				checkRevive();

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case 2:

			// A reply of "-1" means no fight is started, and the ranking dialog is opened instead.
			if (result.equals("-1")) {
				showRankDialog();
			} else {
				factory = SAXParserFactory.newInstance();
				try {

					SAXParser parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					PKInfoXmlHandler pkHandler = new PKInfoXmlHandler();
					xmlReader.setContentHandler(pkHandler);
					parser.parse(new InputSource(new StringReader(result
							.toString())), pkHandler);
					pkInfo = pkHandler.getPKInfo();
					if (pkInfo != null) {
						// Starts a full 60 wait for after the fight; onDestroy saves this value
						// with the counter.
						remainingTime = 60;
						Intent intent = new Intent(this, FightingActivity1.class);
						intent.putExtra("pkInfo", pkInfo);
						intent.putExtra("isTR", true);
						startActivity(intent);
						resumeFromFight = true;
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			break;
		case 3:

			factory = SAXParserFactory.newInstance();
			try {
				SAXParser parser = factory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				BattleRankHandler rankHandler = new BattleRankHandler();

				xmlReader.setContentHandler(rankHandler);

				parser.parse(new InputSource(new StringReader(
						result.toString())), rankHandler);

				rankResult = rankHandler.getResult();

				// A summary only exists when the list has entries; otherwise all six format slots
				// get blanks and the list keeps its previous adapter.
				if (rankResult != null && rankResult.list != null && rankResult.list.size()>0) {
					GenSummary gs = rankResult.summary;
					String str = String.format(
							getResources().getString(R.string.rong_lu_paihang),
							gs.id, gs.name, gs.count, gs.value, gs.status,
							gs.detail);
					rankText.setText(str);
					rankListView.setAdapter(new TongRenAdapter(TongRenActivity.this));
				}else {
					String str = String.format(
							getResources().getString(R.string.rong_lu_paihang),
							" ", " ", " ", " ", " "," ");
					rankText.setText(str);
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case 4:

			// The first '|' part, with '/' turned into '-', is the server's current date.
			String[] nn = result.split("[|]");
			quitDate = nn[0].replace("/", "-");
			// When leaving, the date and wait are handed to the app state and the screen closes;
			// otherwise the seconds since the saved quit date are subtracted from the saved wait,
			// e.g. 20 elapsed of 50 leaves 30 and shows the revive state.
			if (exiting) {
				getAppState().setQuitDate(quitDate);
				getAppState().setReviveTime(remainingTime);
				finish();
			} else {
				int elapsed = GameUtils.getSecondsBetween(getAppState().getQuitDate(), quitDate);
				if (elapsed < getAppState().getReviveTime()) {
					remainingTime = getAppState().getReviveTime()
							- elapsed;
					reviveText.setVisibility(View.VISIBLE);
					leftButton.setVisibility(View.VISIBLE);
					rightButton.setVisibility(View.VISIBLE);
					actionButton6.setImageResource(R.drawable.a_pk_btn);
					bottomPanel.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	PkRankingTask rankTask;
	List<ScoreInfo> rankList;
	Handler uiHandler = new TongRenBattleLogHandler(this);
	int rankIndex;

	@Override
	public void onListLoaded(List rankingList) {

		if (rankTask != null) {
			rankTask.cancel(true);
			rankTask = null;
		}

		rankList = rankingList;
		if (rankList != null && rankList.size() > 0) {
			rankIndex = 0;
			new Thread(new TongRenReplayRunnable(this)).start();

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_battle_main);

		getAppState().addActivity(this);

		bindViews();

		groupId = getAppState().groupInfo.groupId;
		// The extra must be a numeric string, since it sets the blood bar maximum that case 0
		// progress values are drawn against.
		String mBlood = getIntent().getStringExtra("tongrenBlood");
		maxBlood = Integer.parseInt(mBlood);
		bloodBar.setMax(maxBlood);

		if (getAppState().groupInfo != null) {
			playerBlood = Integer.parseInt(getAppState().groupInfo.blood);
		}

		// The countdown runnable runs on its own thread until onDestroy clears running.
		refreshThread = new Thread(refreshTask);
		refreshThread.start();
		// Counts are requested at once; the timer's first run at delay 0 may fire while this
		// request is still pending, and the guard in requestAttackCount then skips it.
		requestAttackCount();
		timer = new Timer();
		final TimerTask task = new TimerTask() {
			public void run() {
				// Polling stops once player blood reaches zero, though the timer keeps running.
				if (playerBlood > 0) {
					runOnUiThread(new Runnable() {
						public void run() {
							requestAttackCount();
						}
					});
				}
			}

		};

		timer.scheduleAtFixedRate(task, 0, 15000);
		// A second task on the same timer and period, starting at the same moment.
		timer.scheduleAtFixedRate(new TongRenBattleTimerTask(this), 0, 15000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Saves the current counter and remaining wait so the next launch can resume the countdown
		// in initScreenMetrics.
		requestGroupInfo(getAppState().dataStore.getCount() + "#" + remainingTime);

	
		if (rankTask != null) {
			rankTask.cancel(true);
			rankTask = null;
		}
		// Cancelling and nulling the timer also makes timerHandler2 ignore later messages instead
		// of scheduling on a dead timer.
		timer.cancel();
		timer = null;
		running = false;

		refreshThread = null;
		handler = null;
		
	}

	boolean running = true;
	Handler timerHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Message 0 schedules a single extra count refresh 3 seconds later on the main thread,
			// on top of the fixed 15 second poll.
			case 0:
				if (timer == null)
					return;
				timer.schedule(new TimerTask() {
					public void run() {
						runOnUiThread(new Runnable() {
							public void run() {
								requestAttackCount();
							}
						});
					}

				}, 3000);
				return;
			}
		}
	};

	Runnable refreshTask = new TongRenCountdownRunnable(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The popup is shown before the default back handling runs, which may still close the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showLoadingPopupSafe(this);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resumeFromFight) {
			SoundManager.switchToFirstTrack();
			// getInfo holds three '#' parts: the result counts, the extra flag, and a comma list
			// of title, subtitle and damage; e.g. "a*1;b*2#0#x,y,300" shows damage 300 and no
			// extra section.
			String[] result = pkInfo.getInfo.split("[#]");
			showFightDialog(result[0], result[1], result[2].split(",")[2]);

			titleText8.setText(result[2].split(",")[0]);
			subtitleText2.setText(result[2].split(",")[1]);
			setReviveVisible(true);
			resumeFromFight = false;
			// The ranking is fetched only once per screen; onListLoaded clears the task when it
			// arrives.
			if (rankList == null || rankList.size() == 0) {

				rankTask = new PkRankingTask(TongRenActivity.this);
				rankTask.execute();

			}
			
			if(pkInfo.titleMsg!= null && pkInfo.titleMsg.length()>0){
				showChenghaoDialog(this, pkInfo.titleMsg);
			}
		}
	}
}
