/*
 * Runs the home screen shown inside a parent activity group. It loads the player's group after
 * login, draws a carousel of Dizi card images around a center view, and sends numbered service
 * requests. Each request method sets requestType before calling sendRequest, and
 * handleDeviceObject switches on that number to decide what the reply means, then resets it.
 * setData receives a guild list and a selection string: handleSelection may open the buff dialog,
 * and refreshIfReady redraws the cards and asks for group info once the group has a name.
 * refreshCards reads the card list from DiziDao, picks the middle index and hands off to
 * updateCards, which fills up to eight image views.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.GameData;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.GuildInfo;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.parser.AllianceHandler;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.task.GroupDataLoadTask;
import com.zenvinor.sanguo.task.GroupDataLoader;
import com.zenvinor.sanguo.util.GameUtils;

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

/**
 * Registered as the touch listener of the center card only, so that card's swipes reach the
 * gesture detector.
 */
public class ShouYeActivity extends BaseActivity implements
		View.OnTouchListener {
	private View.OnClickListener clickListener = new ShouYeClickListener(this);
	private TextView infoText;
	private BackKeyDialog inputDialog;
	/**
	 * Tells handleDeviceObject which reply is expected: 1 rename, 2 account load, 3 buff reward, 4
	 * group info, 5 alliance list, 0 none.
	 */
	private int requestType = 0;
	Dialog groupDialog;
	private boolean fromLogin = false;
	private ImageButton menuButton5;
	private ImageButton menuButton1;
	private ImageButton menuButton2;
	private ImageButton menuButton3;
	private ImageButton menuButton4;
	private ImageButton menuButton7;
	private ImageButton menuButton8;
	private ImageButton menuButton9;
	private ImageButton menuButton10;
	private ImageButton menuButton11;
	private ImageButton menuButton12;
	private ImageButton menuButton6;
	private ImageButton menuButton13;
	private ImageButton menuButton14;
	private ImageButton menuButton15;
	private String result;
	ImageView cardCenter;
	/**
	 * Set by setData and read by refreshIfReady. Nothing shown clears it, so once set, each
	 * onResume repeats the refresh.
	 */
	private boolean needsRefresh = false;
	private GroupInfo myGroup;
	EditText nameInput;
	private Button cancelButton;
	private Button confirmButton;
	/**
	 * Set by updateCards: true for odd card counts (center shows centerIndex), false for even ones
	 * (center shows centerIndex - 1). wrapIndex reads it to pick leftIndex.
	 */
	private boolean flipped = false;
	Animation.AnimationListener animationListener = new ShouYeAnimationListener(this);
	/**
	 * Zero-based index into the GameUtils reward tables, taken from the second part of the
	 * selection string in handleSelection.
	 */
	int cardIndex = 0;
	private GestureDetector gestureDetector = null;
	private ImageView cardLeft1;
	private ImageView cardLeft2;
	private ImageView cardLeft3;
	private ImageView cardRight1;
	private ImageView cardRight2;
	private ImageView cardRight3;
	private ImageView cardRight4;
	private GroupDataLoader loadTask;
	private Dialog buffDialog;
	Animation slideInAnim;
	Animation slideOutAnim;
	private DiziDao dataManager;
	private String[] parts = null;
	/**
	 * Static, so the list survives across instances of this screen. showGroupDialog shows nothing
	 * while it is null.
	 */
	public static List<GuildInfo> dataList = null;
	private List dizis=null;
	private boolean musicOn;
	private boolean soundOn;
	/**
	 * centerIndex is the list position the carousel centers on. cardCount is the size of the list
	 * last read in refreshCards.
	 */
	int leftIndex = 0, centerIndex = 0,cardCount=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activityGroup must be set before handleDeviceObject's alliance branch uses it to start a child
		// screen.
		activityGroup = (ActivityStackGroup) getParent();
		setContentView(R.layout.shouy);
		dataManager = new DiziDao(this);
		// ShouYeActivityGroup starts this screen with isFromLogin set to true, which triggers
		// loadAccountData below.
		if (getIntent() != null)
			fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
		loadSettings();
		bindViews();
		if (fromLogin) {
			loadAccountData();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes any open dialog or popup through the parent, and the event still goes
		// on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissDialogOrPopup(getParent());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void handleDeviceObject(Object result) {
		super.handleDeviceObject(result);
		String info = result.toString();
		// A "device" reply is ignored, but requestType is still reset below.
		if (info != null && !info.equals("device")) {
			switch (requestType) {
			case 1:
				// A reply of "1" means the server accepted the name, so the local group copy takes
				// the trimmed text from the input field.
				if (info != null && info.equals("1")) {
					myGroup.groupName = nameInput.getText().toString()
							.trim();
					if (inputDialog != null) {
						inputDialog.dismiss();
						inputDialog = null;
					}
					this.showToast(this, getApplication().getResources().getString(
							R.string.name_done));
					// During the guide, the cards are only drawn once a name exists, so the rename
					// completes that first draw.
					if (isInGuide()) {
						this.refreshCards();
					}
				} else {
					this.showToast(this, getApplication().getResources().getString(
							R.string.name_fail));
				}
				break;
			case 3:
				if (info != null && info.equals("1")) {
					showBuffReward();
				} else
					showToastRes(this, R.string.reward_fail);
				break;
			case 2:
				// Reply to loadAccountData. A group without a name must pick one first: the rename
				// dialog opens with a random default, and the cards are drawn only after the
				// rename succeeds.
				myGroup = getApp().getGroup();
				if (myGroup != null) {
					if (myGroup.groupName != null && myGroup.groupName.length() >= 1) {
						this.refreshCards();
					} else {
						this.showNameDialog(this, GameUtils.randomName(this));
					}
					refreshTitleViews();
					showInfoText();
				}
				break;
			case 4:
				if (result != null) {
					// The app's group is replaced only when the parsed reply has a groupId, so an
					// unparsable reply keeps the old data while the title and tip views are still
					// refreshed.
					GroupInfo og = new ItemStringParser()
							.parseItem(result.toString());
					if (og != null && og.groupId != null) {
						getApp().setGroup(
								og);
					}
					refreshTitleViews();
					showInfoText();
				}

				break;
			case 5:
				// "-1" opens LianMengMianActivity. Any other reply is read as alliance XML.
				if (info != null && info.equals("-1")) {
					openActivity(LianMengMianActivity.class);
				} else {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser parser;
					try {
						parser = factory.newSAXParser();
						XMLReader xmlReader = parser.getXMLReader();
						AllianceHandler handler = new AllianceHandler();
						xmlReader.setContentHandler(handler);
						parser.parse(new InputSource(new StringReader(result
								.toString())), handler);
						// Expects at least two entries: the first is passed on as object1 (depart)
						// and the second as object2 (attack).
						List<LianMengInfo> giList = handler.getResults();
						LianMengInfo depart = giList.get(0);
						LianMengInfo attack = giList.get(1);
						Intent intent = new Intent(ShouYeActivity.this,
								LianMengDaDingActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("object1", depart);
						intent.putExtra("object2", attack);
						// Started through the parent group, which onCreate stored in
						// activityGroup.
						activityGroup
								.startChild("LianMengDaDingActivity",
										intent);
					} catch (ParserConfigurationException e) {
						// Parse failures are logged and shown to the user, and no screen is opened.
						e.printStackTrace();
						showToastRes(this, R.string.request_failed);
					} catch (SAXException e) {
						e.printStackTrace();
						showToastRes(this, R.string.request_failed);
					} catch (IOException e) {
						e.printStackTrace();
						showToastRes(this, R.string.request_failed);
					}

				}
				break;
			default:
				break;
			}
		}
		// Reset after every reply so that a later reply without a matching request falls to the
		// default branch.
		requestType = 0;
	}

	/**
	 * handleSelection runs before needsRefresh is set, so a buff dialog can open before the cards
	 * refresh.
	 */
	@Override
	public void setData(List data, String index) {
		dataList = data;
		this.result = index;
		handleSelection();
		needsRefresh = true;
		this.refreshIfReady();
	}

	/**
	 * Pays the reward for cardIndex. VIP level 5 or above doubles the gold: with a threshold of
	 * 100, VIP 5 adds 200 to getSubtitleValue(), while VIP 4 adds 100. The step value from
	 * levelSteps is added to the pending value either way. vipLevel must be numeric text, or
	 * Integer.valueOf throws NumberFormatException.
	 */
	public void showBuffReward() {// 抽中后的特殊奖励
		// The buff dialog is closed before the reward is applied, so the toast appears over the
		// home screen.
		if (buffDialog != null) {
			buffDialog.dismiss();
			buffDialog = null;
		}
		int want = 0;
		if (Integer.valueOf(this.getApp().getGroup().vipLevel)
				.intValue() >= 5) {
			want = GameUtils.levelThresholds[cardIndex] * 2;
			this.getApp().getGroup().gold = String.valueOf(this.getSubtitleValue()+ want);// 加元宝
		} else {
			want = GameUtils.levelThresholds[cardIndex];
			this.getApp().getGroup().gold = String.valueOf(this.getSubtitleValue()+ want);// 加元宝
		}
		this.setPendingValue(GameUtils.levelSteps[cardIndex] + this.getPendingValue());// 加培养丹
		this.showToast(this, "恭喜主公获得"+ GameUtils.levelSteps[cardIndex] +"培养丹"+want+"元宝");
		this.refreshTitleViews();
	}
	
	final void requestLogin() {
		// A reply of "1" grants the buff reward in handleDeviceObject.
		requestType = 3;
		// The progress indicator is shown on the parent, since this screen is hosted inside the
		// group.
		this.showProgress(getParent(), "");
		LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
		request.put("GroupID", this.getApp().getGroup().groupId);
		request.put("Isok", "1");
		request.put("MAC", mac);
		sendRequest(
				"http://service.example/Activity/Activity.svc?wsdl", "getUserLogin5OK",
				"http://tempuri.org/IActivity/getUserLogin5OK", request, this);
	}

	/**
	 * Both switches and buffEnabled default to true when the preference file has no value, as on a
	 * first run.
	 */
	private void loadSettings() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"isOpenMusic", MODE_PRIVATE);
		musicOn = sharedPreferences.getBoolean("isopen_yinyue", true);
		soundOn = sharedPreferences.getBoolean("isopen_yinxiao", true);
		this.getApp().setMusicOn(musicOn);
		this.getApp().setSoundOn(soundOn);
		this.getApp().buffEnabled = sharedPreferences.getBoolean(
				"isopen_buff", true);
	}

	/**
	 * Returns null when the resource cannot be decoded, and the ImageView then gets a null bitmap.
	 */
	public Bitmap decodeScaled(int elementResID, double sx) {
		Bitmap result = null;
		Bitmap in = BitmapFactory.decodeResource(getResources(), elementResID);
		if (in != null) {
			result = scaleBitmap(in, sx);
		}
		return result;
	}

	/**
	 * The width factor is always 1 and only the height is multiplied by sx. For example, 200x300
	 * at 0.95 becomes 200x285, and the true flag filters the scaled pixels.
	 */
	public Bitmap scaleBitmap(Bitmap in, double sx) {
		Bitmap result = null;
		int nowWidth = in.getWidth();
		int nowHeight = in.getHeight();
		float scaleWidth = ((float) nowWidth / (float) nowWidth);
		float scaleHeight = (float) ((double) nowHeight * sx / (double) nowHeight);
		Matrix m = new Matrix();
		m.postScale(scaleWidth, scaleHeight);
		result = Bitmap.createBitmap(in, 0, 0, nowWidth, nowHeight, m, true);
		return result;
	}

	/**
	 * Sent without a progress indicator. The reply is handled as case 4.
	 */
	void requestGroupInfo() {
		requestType = 4;
		LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
		request.put("UID", this.getApp().getUid());
		request.put("AreaID", this.getApp().getAreaId());
		sendRequest("http://service.example/Group/GroupInfo.svc?wsdl",
				"GetGroupInfo", "http://tempuri.org/IGroupInfo/GetGroupInfo",
				request, this);
	}

	/**
	 * Fills the carousel for 2 to 8 cards, and images get smaller toward the edges (1.0, 0.95,
	 * 0.9, 0.85, 0.8). With cardCount 5 and centerIndex 2, left2..right2 show items 0..4. With 4
	 * cards, left1..right2 show 0..3. Other counts leave the views unchanged, and a single card is
	 * drawn in refreshCards. wrapIndex(imageId, 8) takes the default branch, so imageId is used as
	 * the resource id unchanged.
	 */
	void updateCards() {
		switch (cardCount) {
		case 2:
			flipped = false;
			cardCenter.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 1, 1))).imageId, 8), 1.0));
			cardRight1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(centerIndex)).imageId, 8), 0.95));
			break;
		case 3:
			flipped = true;
			cardLeft1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 1, 1))).imageId, 8), 0.95));
			cardCenter.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(centerIndex)).imageId, 8), 1.0));
			cardRight1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 1, 1))).imageId, 8), 0.95));
			break;
		case 4:
			flipped = false;
			cardLeft1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 2, 2))).imageId, 8), 0.95));
			cardCenter.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 1, 1))).imageId, 8), 1.0));
			cardRight1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(centerIndex)).imageId, 8), 0.95));
			cardRight2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 1, 1))).imageId, 8), 0.9));
			break;
		case 5:
			flipped = true;
			cardLeft2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 2, 2))).imageId, 8), 0.9));
			cardLeft1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 1, 1))).imageId, 8), 0.95));
			cardCenter.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(centerIndex)).imageId, 8), 1.0));
			cardRight1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 1, 1))).imageId, 8), 0.95));
			cardRight2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 2, 2))).imageId, 8), 0.9));
			break;
		case 6:
			flipped = false;
			cardLeft2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 3, 3))).imageId, 8), 0.9));
			cardLeft1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 2, 2))).imageId, 8), 0.95));
			cardCenter.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 1, 1))).imageId, 8), 1.0));
			cardRight1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(centerIndex)).imageId, 8), 0.95));
			cardRight2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 1, 1))).imageId, 8), 0.9));
			cardRight3.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 2, 2))).imageId, 8), 0.85));
			break;
		case 7:
			flipped = true;
			cardLeft3.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 3, 3))).imageId, 8), 0.85));
			cardLeft2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 2, 2))).imageId, 8), 0.9));
			cardLeft1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 1, 1))).imageId, 8), 0.95));
			cardCenter.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(centerIndex)).imageId, 8), 1.0));
			cardRight1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 1, 1))).imageId, 8), 0.95));
			cardRight2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 2, 2))).imageId, 8), 0.9));
			cardRight3.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 3, 3))).imageId, 8), 0.85));
			break;
		case 8:
			flipped = false;
			cardLeft3.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 4, 4))).imageId, 8), 0.85));
			cardLeft2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 3, 3))).imageId, 8), 0.9));
			cardLeft1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 2, 2))).imageId, 8), 0.95));
			cardCenter.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(wrapIndex(centerIndex - 1, 1))).imageId, 8), 1.0));
			cardRight1.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(centerIndex)).imageId, 8), 0.95));
			cardRight2.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 1, 1))).imageId, 8), 0.9));
			cardRight3.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 2, 2))).imageId, 8), 0.85));
			cardRight4.setImageBitmap(decodeScaled(wrapIndex(
					((Dizi) dizis.get(clampIndex(centerIndex + 3, 3))).imageId, 8), 0.8));
			break;
		default:
			break;
		}
	}

	// 负索引循环到列表末尾
	private int wrapIndex(int x, int is) {
		// Maps centerIndex - is back into range when it is negative: x from -is to -1 becomes
		// cardCount + x. With cardCount 6, wrapIndex(-2, 3) gives 4. Case 1 also updates
		// leftIndex, and any other is value returns x unchanged.
		int result = x;
		switch (is) {
		case 1:
			if (result < 0)
				result = cardCount - 1;
			// When flipped is false, leftIndex takes the wrapped index; when it is true, leftIndex
			// takes centerIndex.
			if (!flipped)
				leftIndex = result;
			else {
				leftIndex = centerIndex;
			}
			break;
		case 2:
			if (result + 1 < 0)
				result = cardCount - 2;
			else if (result < 0)
				result = cardCount - 1;
			break;
		case 3:
			if (result + 2 < 0)
				result = cardCount - 3;
			else if (result + 1 < 0)
				result = cardCount - 2;
			else if (result < 0)
				result = cardCount - 1;
			break;
		case 4:
			if (result + 3 < 0)
				result = cardCount - 4;
			else if (result + 2 < 0)
				result = cardCount - 3;
			else if (result + 1 < 0)
				result = cardCount - 2;
			else if (result < 0)
				result = cardCount - 1;
			break;
		default:
			break;
		}
		return result;
	}

	// 越界索引循环到列表开头
	private int clampIndex(int x, int is) {
		// Maps centerIndex + is past the end back to the start: x from cardCount to cardCount + is
		// - 1 becomes x - cardCount. With cardCount 5, clampIndex(6, 2) gives 1. Any other is
		// value returns x unchanged.
		int result = x;
		int maxIndex = cardCount - 1;
		switch (is) {
		case 1:
			if (result > maxIndex)
				result = 0;
			break;
		case 2:
			if (result - 1 > maxIndex)
				result = 1;
			else if (result > maxIndex)
				result = 0;
			break;
		case 3:
			if (result - 2 > maxIndex)
				result = 2;
			else if (result - 1 > maxIndex)
				result = 1;
			else if (result > maxIndex)
				result = 0;
			break;
		default:
			break;
		}
		return result;
	}

	private void bindViews() {
		infoText = (TextView) findViewById(R.id.shouy_goodluck);
		menuButton7 = (ImageButton) findViewById(R.id.ShouYeDuiliang);
		menuButton8 = (ImageButton) findViewById(R.id.ShouYeLiaotian);
		menuButton9 = (ImageButton) findViewById(R.id.ShouYeJiangyin);
		menuButton10 = (ImageButton) findViewById(R.id.ShouYeLilian);
		menuButton11 = (ImageButton) findViewById(R.id.ShouYeEnyuan);
		menuButton12 = (ImageButton) findViewById(R.id.ShouYeLunjian);
		menuButton15 = (ImageButton) findViewById(R.id.ShouYeMingma);
		menuButton13 = (ImageButton) findViewById(R.id.ShouYeZhenfa);
		menuButton14 = (ImageButton) findViewById(R.id.ShouYeWulinpu);
		menuButton1 = (ImageButton) findViewById(R.id.ShouYeBaoguo);
		menuButton2 = (ImageButton) findViewById(R.id.ShouYeMengjun);
		menuButton3 = (ImageButton) findViewById(R.id.ShouYeZhangbei);
		menuButton4 = (ImageButton) findViewById(R.id.ShouYeChuanshu);

		menuButton5 = (ImageButton) findViewById(R.id.ShouYeWujiang);
		menuButton6 = (ImageButton) findViewById(R.id.ShouYeShezhi);
		// Layout ids card1 to card8 run from the far left to the far right. The center is card4,
		// and the right side has one more slot than the left.
		cardLeft3 = (ImageView) findViewById(R.id.shouy_card1);
		cardLeft2 = (ImageView) findViewById(R.id.shouy_card2);
		cardLeft1 = (ImageView) findViewById(R.id.shouy_card3);
		cardCenter = (ImageView) findViewById(R.id.shouy_card4);
		cardRight1 = (ImageView) findViewById(R.id.shouy_card5);
		cardRight2 = (ImageView) findViewById(R.id.shouy_card6);
		cardRight3 = (ImageView) findViewById(R.id.shouy_card7);
		cardRight4 = (ImageView) findViewById(R.id.shouy_card8);

		// Opacity (0 to 255) falls off away from the center: 185, 165, 155, then 145 for the
		// outermost right card.
		cardLeft1.setAlpha(185);
		cardRight1.setAlpha(185);

		cardLeft2.setAlpha(165);
		cardRight2.setAlpha(165);

		cardLeft3.setAlpha(155);
		cardRight3.setAlpha(155);
		cardRight4.setAlpha(145);
		// The center card takes both touch and click. onTouch passes each event to the gesture
		// detector, and its return value decides whether the click still fires.
		cardCenter.setOnTouchListener(this);
		cardCenter.setOnClickListener(clickListener);
		// Both slide animations report to the same listener.
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out);
		slideInAnim.setAnimationListener(animationListener);
		slideOutAnim.setAnimationListener(animationListener);
		gestureDetector = new GestureDetector(this,
				new ShouYeGestureListener(this));
		// Every menu button shares one click listener, which decides the action for each view.
		menuButton9.setOnClickListener(clickListener);
		menuButton7.setOnClickListener(clickListener);
		menuButton8.setOnClickListener(clickListener);
		menuButton10.setOnClickListener(clickListener);
		menuButton11.setOnClickListener(clickListener);// 新手礼包
		menuButton12.setOnClickListener(clickListener);
		menuButton15.setOnClickListener(clickListener);// 加运气
		menuButton13.setOnClickListener(clickListener);
		menuButton14.setOnClickListener(clickListener);
		menuButton1.setOnClickListener(clickListener);
		menuButton2.setOnClickListener(clickListener);
		menuButton3.setOnClickListener(clickListener);

		menuButton4.setOnClickListener(clickListener);
		menuButton5.setOnClickListener(clickListener);
		menuButton6.setOnClickListener(clickListener);
	}

	// 显示改名对话框
	protected void showNameDialog(Context context, String defaultName) {
		// Closes any earlier rename dialog first, so inputDialog always refers to the dialog on
		// screen.
		if (inputDialog != null) {
			inputDialog.dismiss();
			inputDialog = null;
		}
		// Inflated through the parent's context, because the dialog belongs to the hosting group
		// window.
		LayoutInflater mLi = (LayoutInflater) getParent()
				.getBaseContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View view = mLi.inflate(R.layout.nmagic_name, null);
		inputDialog = new BackKeyDialog(this, getParent(),
				R.style.addSubtractDialog);
		// The dialog is sized to 85% of the screen width and 65% of its height.
		inputDialog.setContentView(view, new ViewGroup.LayoutParams(
				(int) (screenWidth * 0.85), (int) (screenHeight * 0.65)));
		inputDialog.show();
		// These views are looked up only after the dialog is shown. requestAlterGroupName later
		// reads nameInput.
		nameInput = (EditText) view.findViewById(R.id.name_input);
		confirmButton = (Button) view.findViewById(R.id.GroupName_Oper);
		cancelButton = (Button) view.findViewById(R.id.GroupName_Randon);
		inputDialog.setCanceledOnTouchOutside(false);
		nameInput.setText(defaultName);
		// Confirm and cancel both go to the shared click listener, which tells them apart by view.
		confirmButton.setOnClickListener(clickListener);

		cancelButton.setOnClickListener(clickListener);

	}

	/**
	 * Reloads the card list from the database, then positions and draws the carousel. The guide
	 * takes priority over the login group dialog, and it clears fromLogin so that dialog is not
	 * shown later.
	 */
	private void refreshCards() {
		openDatabase();
		dizis = dataManager.queryDiziList(1,
				"d.GenOrderNum");
		closeDatabase();
		if (isInGuide()) {
			fromLogin = false;
			this.showGuide(getParent(), menuButton1, clickListener, guideStep);
		} else if (fromLogin) {
			this.showGroupDialog();
		}
		// An empty list leaves cardCount at 0, so updateCards draws nothing.
		cardCount = dizis.size();
		if (cardCount == 1) {
			Dizi dz0 = (Dizi) dizis.get(0);
			cardCenter.setImageBitmap(decodeScaled(
					wrapIndex(dz0.imageId, 8), 1.0));
		} else if (cardCount > 1) {
			// Centers on the middle item. For example, 7 cards give centerIndex 3, and 8 give 4,
			// where updateCards then puts item 3 in the center.
			centerIndex=cardCount/2;
		}
		updateCards();
	}

	/**
	 * Runs only after setData and only when the group has a non-empty name. Until then, onResume
	 * does nothing here.
	 */
	public void refreshIfReady() {
		if (needsRefresh && getApp().groupInfo != null
				&& getApp().groupInfo.groupName != null
				&& getApp().getGroup().groupName.length() > 0) {
			this.refreshCards();
			this.requestGroupInfo();
			this.refreshTitleViews();
		}
	}

	/**
	 * Clears fromLogin so a later refreshCards does not open the dialog again.
	 */
	public void showGroupDialog() {
		fromLogin = false;
		if (dataList != null) {
			groupDialog = new Dialog(this.getParent(),
					R.style.BackKeyDialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.activity_group_list, null);
	        groupDialog.setContentView(view);
	        groupDialog.show();
			Window dialogWindow = groupDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// The dialog is pinned to the top of the screen at 96% of its width and 83% of its
			// height.
			lp.width = (int) (screenWidth * 0.96);
			lp.height = (int) (screenHeight * 0.83);
			lp.gravity = Gravity.TOP;
			dialogWindow.setAttributes(lp);
			groupDialog.setCanceledOnTouchOutside(false);
			// A custom key listener handles keys while the dialog is open. Outside touches do not
			// close it.
			ShouYeKeyListener tabListener = new ShouYeKeyListener(
					this);
			groupDialog.setOnKeyListener(tabListener);
			ListView battleList = (ListView) view
					.findViewById(R.id.group_list);
			Button refreshButton = (Button) view
					.findViewById(R.id.ShouYeJianzhu);
			ShouYeTitleAdapter titleAdapter = new ShouYeTitleAdapter(
					this);
			battleList.setAdapter(titleAdapter);
			refreshButton.setOnClickListener(clickListener);
		}

	}

	/**
	 * Pinned to the top at 90% by 80% of the screen, and offset down by 5% of the screen height.
	 */
	public void showBuffDialog() {// 显示buff界面
		fromLogin = false;
		buffDialog = new Dialog(this.getParent(),
				R.style.BackKeyDialog);
		View menuView = LayoutInflater.from(this).inflate(R.layout.buff, null);
		buffDialog.setContentView(menuView);
		Window dialogWindow = buffDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = (int) (screenWidth * 0.9);
		lp.height = (int) (screenHeight * 0.8);
		lp.gravity = Gravity.TOP;
		lp.y = (int) (screenHeight * 0.05); // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		buffDialog.show();
		buffDialog.setCanceledOnTouchOutside(false);
		ListView playerList = (ListView) menuView
				.findViewById(R.id.buff_list);
		ShouYeMenuAdapter playerAdapter = new ShouYeMenuAdapter(this);
		playerList.setAdapter(playerAdapter);
	}

	/**
	 * Needs showNameDialog to have created nameInput and case 2 to have set myGroup. The same
	 * trimmed text is stored locally when the server replies "1".
	 */
	void requestAlterGroupName() {
		requestType = 1;
		LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
		this.showProgress(getParent(), "");
		request.put("GroupID", myGroup.groupId);
		request.put("GroupName", nameInput.getText().toString()
				.trim());
		request.put("AlterSource", "0");
		request.put("MAC", mac);
		sendRequest("http://service.example/Group/GroupInfo.svc?wsdl",
				"AlterGroupName", "http://tempuri.org/IGroupInfo/AlterGroupName",
				request, this);
	}

	/**
	 * A null tipCount leaves the badge as it was. A positive count shows the number, and zero or
	 * less hides the badge.
	 */
	public void showInfoText() {
		if (getApp().getGroup().tipCount != null)
			if (Integer.valueOf(this.getApp().getGroup().tipCount).intValue() > 0) {
				infoText.setVisibility(View.VISIBLE);
				infoText.setText(this.getApp().getGroup().tipCount);
			} else {
				infoText.setVisibility(View.GONE);
			}
	}

	/**
	 * The reply is handled as case 5, which either opens the alliance home screen or parses the
	 * alliance XML.
	 */
	void requestAllianceList() {
		requestType = 5;
		LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
		this.showProgress(getParent(), "");
		request.put("GroupID", this.getApp().getGroup().groupId);
		request.put("MAC", mac);
		request.put("AreaID", this.getApp().areaId);
		sendRequest(
				"http://service.example/Alliance/Alliance.svc?wsdl", "Alliance_GetList",
				"http://tempuri.org/IAlliance/Alliance_GetList", request, this);

	}

	private void loadAccountData() {
		// Set before either task starts so that a result reaching handleDeviceObject takes the case 2
		// branch. Only the app's first load uses GroupDataLoader; firstLoad is then cleared, so
		// later loads use GroupDataLoadTask.
		requestType = 2;
		if (this.getApp().firstLoad) {
			loadTask = new GroupDataLoader(this);
			loadTask.setHandler(handler);
			loadTask.execute();
			this.getApp().firstLoad = false;
			// The first load builds GameData with all five flags true, and later loads use the
			// no-argument constructor.
			this.getApp().gameData = new GameData(true, true,
					true, true, true);
		} else {
			GroupDataLoadTask task = new GroupDataLoadTask(
					this);
			task.execute();
			this.getApp().gameData = new GameData();
		}
	}

	/**
	 * Passes every touch on the center card to the gesture detector, which forwards recognized
	 * gestures to ShouYeGestureListener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen redraws the cards once setData has supplied data and the group
		// has a name.
		this.refreshIfReady();
	}

	/**
	 * Reads a three-character selection such as "0|2": the split uses [|] because a bare | is a
	 * regex operator. Here cardIndex becomes 1, and the buff dialog opens because the first part
	 * is "0". Strings of any other length are ignored.
	 */
	private void handleSelection() {
		if (result != null) {
			if (result.length() == 3) {
				parts = result.split("[|]");
				cardIndex = Integer.valueOf(parts[1]).intValue() - 1;
				if (parts[0].equals("0")) {
					showBuffDialog();
				}
			} else if (result.equals("1")) {
			}
		}
	}

}
