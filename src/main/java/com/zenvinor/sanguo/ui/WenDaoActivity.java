/*
 * Runs a boss-fight screen. onCreate reads the boss's maximum blood, starts a worker thread on
 * fightRunnable, requests the attack and harm counts and starts a timer that fires every 15
 * seconds. Each server reply comes back through handleDeviceObject, which handles it according to
 * requestType, the value set by whichever request method ran last. A PK reply starts
 * FightingActivity1 and sets pendingFight, so the next onResume shows the result dialog and may
 * load the ranking. The revive countdown is saved in SharedPreferences as "stamp#seconds" so a
 * later visit can resume it.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.parser.BattleDamageHandler;
import com.zenvinor.sanguo.parser.BattleRankHandler;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.task.WdznPkRankingTask;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WenDaoActivity extends BaseActivity {

	/**
	 * Runs fightRunnable; started in onCreate, and its reference is dropped in onDestroy.
	 */
	private Thread workerThread;
	
	private ImageButton rankCloseButton;
	private ImageButton attackButton;
	ImageButton harmButton;
	private ImageButton recoverButton;
	private Button skillButton;
	private LinearLayout recoverLayout;
	private ListView rankListView;
	
	ProgressBar hpBar;
	private TextView nameView;
	private TextView levelView;
	TextView recoverView;
	TextView hpView;
	private TextView rankTitle;
	// Which request the next response belongs to: 0 counts, 2 PK, 3 ranking, 4 server time
	private int requestType = 0;
	
	/**
	 * Three slots each, filled by onDataUpdated from the first three ranking entries at most.
	 */
	private TextView[] attackNameViews = new TextView[3];
	private TextView[] levelViews = new TextView[3];
	private TextView[] harmViews = new TextView[3];
	
	private GenData rankData;
	ScrollView scrollView;
	
	/**
	 * Parsed from a PK reply in handleDeviceObject and read again in onResume once the fight
	 * screen returns.
	 */
	PKInfo pkInfo;
	/**
	 * Set after FightingActivity1 starts, so that only the next onResume shows the fight result;
	 * that onResume clears it again.
	 */
	boolean pendingFight = false;
	/**
	 * When true, a server-time reply (requestType 4) saves the quit time and finishes the activity
	 * instead of resuming the countdown.
	 */
	private boolean quitFlag = false;
	
	GenData rankInfo;
	List rankList;
	
	/**
	 * Reset to 0 by onListLoaded before ProgressRunnable starts.
	 */
	int rankIndex;
	Handler mainHandler = new CountdownHandler(this);
	/**
	 * Cleared in onDestroy.
	 */
	boolean alive = true;
	Runnable fightRunnable = new CountdownRunnable(this);
	/**
	 * Passed negated to GameUtils.buildCard in showPkDialog, then reset to false after each
	 * dialog.
	 */
	boolean skipCheck = false;

	// Entry points for the helper classes, which cannot reach the private methods
	static void useItem(WenDaoActivity activity, String pkType) {
		// requestGroupInfo sets requestType to 2, so the reply is handled as a PK result.
		activity.requestGroupInfo(pkType);
	}

	static void showRecover(WenDaoActivity activity, boolean visible) {
		activity.setRecoverVisible(visible);
	}
	
	/**
	 * The first argument is a ';'-separated list of "code*count" entries. For "a*5;b*2" the income
	 * line shows "数量：5", and card b is built and shown with "数量：2". Any entry without '*' throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void showPkDialog(String เซอร์ไพร์ส, String gaiHao) {
		String[] drops = เซอร์ไพร์ส.split("[;]");
		dialog = new CustomDialog(this, this, R.style.CustomDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_fight_wdpk, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
		TextView mainLvGenCountView = (TextView) view.findViewById(R.id.dialog_fightwdpktitle);
		TextView text2 = (TextView) view.findViewById(R.id.dialog_fightwdpkinfo1_income_text);
		TextView mainExpView = (TextView) view.findViewById(R.id.dialog_fightwdpkinfo1_text);
		ImageButton back = (ImageButton) view.findViewById(R.id.dialog_fightwdpk_back);
		Button keepBtn = (Button) view.findViewById(R.id.dialog_fightwdpkinfo1_button);
		Button newSkillBtn = (Button) view.findViewById(R.id.dialog_fightwdpkinfo2_button);
		LinearLayout lblEx = (LinearLayout) view.findViewById(R.id.dialog_fightwdpk_ex_r7);
		TextView prevLevel = (TextView) view.findViewById(R.id.dialog_fightwdpkranking_ex1_text2);
		ImageView newLevelImage = (ImageView) view.findViewById(R.id.dialog_fightwdpkranking_ex1_image);
		ImageView labelImage = (ImageView) view.findViewById(R.id.dialog_fightwdpkranking_ex1_image1);
		text2.setText("数量：" + drops[0].split("[*]")[1]);
		if (drops.length > 1) {
			String[] buroCardInfo = drops[1].split("[*]");
			// The card type picks the picture: type 1 uses the soul image (kind 2) with "魂魄", type
			// 5 uses a random background with "残章", and any other type uses its own image kind.
			ItemInfo2 o = GameUtils.buildCard(this, buroCardInfo[0], "0", !skipCheck, null);
			if (o.type == 1) {
				newLevelImage.setImageResource(getImageResByCode(o.id, 2));
				labelImage.setVisibility(View.VISIBLE);
				prevLevel.setText(o.name + "魂魄");
			} else if (o.type == 5) {
				newLevelImage.setImageResource(randomBackgroundRes());
				prevLevel.setText(o.name + "残章");
			} else {
				newLevelImage.setImageResource(getImageResByCode(o.id, o.type));
				prevLevel.setText(o.name);
			}
			mainExpView.setText("数量：" + drops[1].split("[*]")[1]);
		} else {
			// With only one drop entry, the second reward row is hidden.
			lblEx.setVisibility(View.GONE);
		}
		mainLvGenCountView.setText("共击伤天罡北斗阵" + gaiHao + "血量");
		back.setOnClickListener(clickListener);
		keepBtn.setOnClickListener(clickListener);
		newSkillBtn.setOnClickListener(clickListener);
		// Reset so that the next dialog builds its card with the check enabled again.
		skipCheck = false;

	}
	
	/**
	 * Binds the screen's views and gives the buttons the shared clickListener. onCreate calls it
	 * before the first request, because the response handlers write to these views.
	 */
	private void initScreenMetrics() {
		nameView = (TextView) findViewById(R.id.activity_wendao_name);
		levelView = (TextView) findViewById(R.id.activity_wendao_level);
		recoverView = (TextView) findViewById(R.id.activity_wendao_recovertime);		
		hpView = (TextView) findViewById(R.id.activity_wendao_bloodhp);
		attackNameViews[0] = (TextView) findViewById(R.id.activity_wendao_attacktotal_name1);
		attackNameViews[1] = (TextView) findViewById(R.id.activity_wendao_attacktotal_name2);
		attackNameViews[2] = (TextView) findViewById(R.id.activity_wendao_attacktotal_name3);
		levelViews[0] = (TextView) findViewById(R.id.activity_wendao_attacktotal_level1);
		levelViews[1] = (TextView) findViewById(R.id.activity_wendao_attacktotal_level2);
		levelViews[2] = (TextView) findViewById(R.id.activity_wendao_attacktotal_level3);
		harmViews[0] = (TextView) findViewById(R.id.activity_wendao_attacktotal_harm1);
		harmViews[1] = (TextView) findViewById(R.id.activity_wendao_attacktotal_harm2);
		harmViews[2] = (TextView) findViewById(R.id.activity_wendao_attacktotal_harm3);
		hpBar = (ProgressBar) findViewById(R.id.activity_wendao_bloodhp_progress);
		
		recoverLayout = (LinearLayout) findViewById(R.id.activity_wendao_recover_layout);
		attackButton = (ImageButton) findViewById(R.id.ib_tongren2_1);
		harmButton = (ImageButton) findViewById(R.id.ib_tongren2_2);
		recoverButton = (ImageButton) findViewById(R.id.ib_tongren2_3);
		skillButton = (Button) findViewById(R.id.activity_wendao_skill);
		
		scrollView = (ScrollView) findViewById(R.id.activity_wendao_harm);
				
		attackButton.setOnClickListener(clickListener);
		harmButton.setOnClickListener(clickListener);
		recoverButton.setOnClickListener(clickListener);
		skillButton.setOnClickListener(clickListener);
	}

	/**
	 * requestType is set before sending so the reply reaches case 2 of handleDeviceObject.
	 */
	private void requestGroupInfo(String pk) {
		requestType = 2;
		showLoadingDialog(this, "");		
		LinkedHashMap param = new LinkedHashMap();
		param.put("GroupID", getApp().getPlayer().groupId);
		param.put("pkType", pk);
		param.put("MAC", deviceId);
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "BronzePK_wdzn", "http://tempuri.org/ITrainingInfo/BronzePK_wdzn", param, this);
	}

	/**
	 * Used both as the preferences file name and as the key inside it.
	 */
	private static final String QUIT_TIME_FILE = "quit_Time";
	/**
	 * Seconds left on the revive countdown. It is set to 60 when a PK starts and saved together
	 * with the quit stamp.
	 */
	int recoverSeconds;
	CustomDialog dialog;
	int maxHp;
	
	private String nowTime;
	
	private void saveQuitTime(String tag) {
		SharedPreferences sp = getSharedPreferences(QUIT_TIME_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(QUIT_TIME_FILE, tag);
		editor.commit();
	}

	/**
	 * The default "0#0" gives a saved length of 0, so with a non-negative count no countdown is
	 * resumed.
	 */
	private String getQuitTime() {
		SharedPreferences sp = getSharedPreferences(QUIT_TIME_FILE, 0);
		return sp.getString(QUIT_TIME_FILE, "0#0");
	}

	private void getDeviceId2() {
        updateRecoverTime();
	}
	
	/**
	 * Compares the saved stamp with the current dataStore count. For a saved "100#60" and a count
	 * of 130, cTime is 30, recoverSeconds becomes 30 and the view shows "复活:31". The shown value
	 * is capped at 60, so 60 seconds left displays as 60, not 61.
	 */
	private void updateRecoverTime() {
		String arr = getQuitTime();
		String[] spl = arr.split("[#]");
		int maxTime = GameUtils.parseIntSafe(spl[1]);
		long qtime = GameUtils.parseLongSafe(spl[0]);
		int cTime = (int) (getApp().dataStore.getCount() - qtime);
		if (cTime < maxTime) {
			recoverSeconds = maxTime - cTime;
			recoverView.setText("复活:" + (recoverSeconds + 1 <= 60 ? recoverSeconds + 1 : 60));
		    setRecoverVisible(true);
		}
	}
	
	private void requestAttackHarmCount() {
		// Type 0 routes the reply to the branch that fills the name, level and HP bar.
		requestType = 0;
		showLoadingDialog(this, "");		
		LinkedHashMap param = new LinkedHashMap();
		param.put("GroupID", getApp().getPlayer().groupId);
		param.put("MAC", deviceId);
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "AttackAndHarmCount_wdzn", "http://tempuri.org/ITrainingInfo/AttackAndHarmCount_wdzn", param, this);
	}
	
	/**
	 * true shows the countdown, the attack and harm buttons and the recover layout, and switches
	 * the recover button to the recover image. false hides them and shows the revive image.
	 * INVISIBLE keeps their layout space.
	 */
	private void setRecoverVisible(boolean bool) {
		if (bool) {
			recoverView.setVisibility(View.VISIBLE);
			attackButton.setVisibility(View.VISIBLE);
			harmButton.setVisibility(View.VISIBLE);
			recoverButton.setImageResource(R.drawable.x_btwdrecover);
			recoverLayout.setVisibility(View.VISIBLE);
		} else {
			recoverView.setVisibility(View.INVISIBLE);
			attackButton.setVisibility(View.INVISIBLE);
			harmButton.setVisibility(View.INVISIBLE);
			recoverButton.setImageResource(R.drawable.x_btfuhuo);
			recoverLayout.setVisibility(View.INVISIBLE);
		}
	}
	private void requestHarmRanking() {
		// Type 3 routes the reply to the ranking branch, which writes into the dialog views bound
		// by showRankDialog.
		requestType = 3;
		showLoadingDialog(this, "");		
		LinkedHashMap param = new LinkedHashMap();
		param.put("GroupID", getApp().getPlayer().groupId);
		param.put("MAC", deviceId);
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "HarmHPRanking_wdzn", "http://tempuri.org/ITrainingInfo/HarmHPRanking_wdzn", param, this);		
	}
	
	private int maxBlood;
	private AccountInfo groupInfo;
	
	/**
	 * One listener shared by the screen buttons and by the buttons in both dialogs.
	 */
	private View.OnClickListener clickListener = new WenDaoClickListener(this);

	Handler uiHandler = new AttackLogHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wendao);
		getApp().register(this);
		initScreenMetrics();
		Intent intent = getIntent();
		
		String límite = intent.getStringExtra("tongrenBlood");
		// The tongrenBlood extra must be an integer string; Integer.parseInt throws
		// NumberFormatException otherwise, including for null.
		maxBlood = Integer.parseInt(límite);
		hpBar.setMax(maxBlood);

		
		// maxHp is set only when the app already holds group info.
		if (getApp().groupInfo != null) {
			maxHp = Integer.parseInt(getApp().groupInfo.blood);		
		}
		workerThread = new Thread(fightRunnable);
		workerThread.start();
		requestAttackHarmCount();
		refreshTimer = new Timer();
		// A delay of 0 runs the task at once, then every 15000 ms.
		refreshTimer.scheduleAtFixedRate(new StartFightTimerTask(this), 0, 15 * 1000);
	}
	
	WdznPkRankingTask asyncTask;
	@Override
	protected void onDestroy() {
		// Saves "count#seconds" before teardown, so updateRecoverTime can later measure the
		// elapsed count against the seconds that were left.
		saveQuitTime(getApp().dataStore.getCount() + "#" + recoverSeconds);		
		super.onDestroy();	
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
		// The timer must be cancelled here, or StartFightTimerTask keeps firing after the activity
		// is gone.
		refreshTimer.cancel();
		refreshTimer = null;
		alive = false;
		workerThread = null;

		mainHandler = null;

	}

	@Override
	public void onDataUpdated(GenData data) {
		rankData = data;
		if (rankData != null && rankData.list != null) {
			// Caps the rows at three. Five entries fill all three slots; two entries fill slots 0
			// and 1 and leave the third unchanged.
			int count = rankData.list.size() > 3 ? 3 : rankData.list.size();
			for (int index = 0; index < count; index++) {
				ItemDetail item = (ItemDetail) rankData.list.get(index);
				attackNameViews[index].setText(item.description);
				levelViews[index].setText("级" + item.iconPath);
				harmViews[index].setText("伤血" + item.tag);
			}
		}
	}
	
	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);		
		String ret = obj.toString();
		// A "device" reply is ignored; every other reply is handled according to the requestType
		// of the last request.
		if (ret != null && !ret.equals("device")) {
			switch (requestType) {			
			case 0:
				SAXParserFactory spf1 = SAXParserFactory.newInstance();
				try {
					SAXParser sp = spf1.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					BattleDamageHandler handler = new BattleDamageHandler();
					xr.setContentHandler(handler);
					InputSource is = new InputSource(new StringReader(ret.toString()));
					sp.parse(is, handler);
					// The handler's fields are shown as stored: id in the name view, name in the
					// level view, and token parsed as the HP bar progress.
					groupInfo = handler.getDamage();	
					if (groupInfo != null) {						
						nameView.setText(groupInfo.id);
						levelView.setText(groupInfo.name);
						if (groupInfo.token != null)
						  hpBar.setProgress(Integer.parseInt(groupInfo.token));	
					}
					// Runs even when no damage data was parsed, so the countdown and recover
					// button still appear. A parse exception is only printed and skips these
					// steps.
					getDeviceId2();
					recoverButton.setVisibility(View.VISIBLE);	
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// "-1" opens the ranking dialog. That dialog sends the ranking request, which
				// switches requestType to 3.
				if (ret.equals("-1")) {
					showRankDialog();
				} else if (ret.contains("<PKInfo>")) {
					SAXParserFactory spf2 = SAXParserFactory.newInstance();
					try {
					SAXParser sp2 = spf2.newSAXParser();
					XMLReader xr2 = sp2.getXMLReader();
					PKInfoXmlHandler handler2 = new PKInfoXmlHandler();
					xr2.setContentHandler(handler2);
					InputSource is2 = new InputSource(new StringReader(ret.toString()));
					sp2.parse(is2, handler2);
					pkInfo = handler2.getPKInfo();
					if (pkInfo != null) {
						// A new fight starts the revive countdown at a full 60 seconds.
						recoverSeconds = 60;
						Intent intent = new Intent(this, FightingActivity1.class);
						intent.putExtra("pkInfo", pkInfo);
						intent.putExtra("isWD", true);		
						startActivity(intent);
						pendingFight = true;
					}
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				
			} else {
				// Any reply that is neither "-1" nor PKInfo XML is reported as a timeout.
				showToastRes(this, R.string.request_timeout);
            }	
				break;			
			case 3:
				SAXParserFactory spf3 = SAXParserFactory.newInstance();
				try {
					SAXParser sp3 = spf3.newSAXParser();
					XMLReader xr3 = sp3.getXMLReader();
					BattleRankHandler handler3 = new BattleRankHandler();
					xr3.setContentHandler(handler3);
					InputSource is3 = new InputSource(new StringReader(ret.toString()));
					sp3.parse(is3, handler3);
					rankInfo = handler3.getResult();
					// With no ranking rows, the title format is filled with blanks and the list
					// adapter is left unchanged.
					if (rankInfo == null || rankInfo.list == null || rankInfo.list.size() <= 0) {
						String temp = String.format(getResources().getString(R.string.recordcount), " ", " ", " ", " ", " ");
						rankTitle.setText(temp);
					} else {
						GenSummary s = rankInfo.summary;
						String temp = String.format(getResources().getString(R.string.recordcount), s.id, s.name, s.count, s.value, s.detail);
						rankTitle.setText(temp);
					    rankListView.setAdapter(new WenDaoAdapter(this));						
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
				// Takes the part before the first '|' and turns '/' into '-'; for example "2/3/4
				// 10:00|x" becomes "2-3-4 10:00".
				String time = ret.split("[|]")[0].replace("/", "-");
				nowTime = time;
				System.out.println("nowTime-->" + nowTime);
				if (quitFlag) {
					saveQuitTime(nowTime + "#" + recoverSeconds);
					finish();
					break;
				}
				String arr = getQuitTime();
				String[] spl = arr.split("[#]");
				int maxTime = GameUtils.parseIntSafe(spl[1]);
				// Seconds between the saved stamp and the server time. For a saved length of 60
				// and 20 elapsed seconds, recoverSeconds becomes 40. Zero, negative or expired
				// gaps leave the countdown hidden.
				int cTime = GameUtils.getSecondsBetween(spl[0], time);
				if (cTime > 0 && cTime < maxTime) {
			        recoverSeconds = maxTime - cTime;
			        recoverView.setVisibility(View.VISIBLE);
			        attackButton.setVisibility(View.VISIBLE);
			        harmButton.setVisibility(View.VISIBLE);
			        recoverButton.setImageResource(R.drawable.x_btwdrecover);
			        recoverLayout.setVisibility(View.VISIBLE);
				}
				break;
			default:
			    break;	
			}
		}
	}	
	
	@Override
	public void onListLoaded(List list) {
		// The ranking task has delivered, so its reference is cancelled and cleared, as in
		// onDestroy.
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
		rankList = list;
		if (rankList != null && rankList.size() > 0) {
			// ProgressRunnable starts from the first row and runs only when rows exist.
			rankIndex = 0;
			new Thread(new ProgressRunnable(this)).start();
		}
	}

	/**
	 * Any open dialog is closed first so that only one CustomDialog is held in the dialog field.
	 * The views are bound before requestHarmRanking, because its reply writes to rankTitle and
	 * rankListView.
	 */
	private void showRankDialog() {
		if (dialog != null) dialog.dismiss();
		dialog = new CustomDialog(this, this, R.style.CustomDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_wendao_ranking, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth, (int)(0.8 * screenHeight)));
		dialog.show();
		rankTitle = (TextView) view.findViewById(R.id.dialog_wendaoranking_title);
		rankCloseButton = (ImageButton) view.findViewById(R.id.button_close);
		rankListView = (ListView) view.findViewById(R.id.dialog_wendaoranking_listview);
		requestHarmRanking();
		rankCloseButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Open dialogs or popups are dismissed, and the default back handling still runs
			// afterwards.
			dismissDialogOrPopup(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	private Timer refreshTimer;
	
	@Override
	protected void onResume() {
		super.onResume();
		if (pendingFight) {
			SoundManager.switchToFirstTrack();
			// getInfo is "<drops>#<a>,<b>,<c>". The drops and c go to the dialog, and a and b
			// go to the name and level views.
			String[] gInfos = pkInfo.getInfo.split("[#]");			
			showPkDialog(gInfos[0], gInfos[1].split(",")[2]);
			nameView.setText(gInfos[1].split(",")[0]);
			levelView.setText(gInfos[1].split(",")[1]);			
		    setRecoverVisible(true);
		    pendingFight = false;
		    // The ranking task runs only when no ranking list has been loaded yet.
		    if (rankList == null || rankList.size() == 0) {
			    asyncTask = new WdznPkRankingTask(this);
			    asyncTask.execute();		    	
		    }
		    // A non-empty title message gets its own dialog on top of the result dialog.
		    if (pkInfo.titleMsg != null && pkInfo.titleMsg.length() > 0) {
				showChenghaoDialog(this, pkInfo.titleMsg);	
		    }
		}
	}
}
