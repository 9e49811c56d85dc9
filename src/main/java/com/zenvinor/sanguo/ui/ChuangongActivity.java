/*
 * Runs a screen where one general passes its experience to another using an advanced or ordinary
 * pill, and where more pills can be bought. onCreate binds the views, then loadIntent fills the
 * receiving general and, in "select" mode, the giving one. Each server call sets requestType
 * before sending, and handleDeviceObject uses it to pick the handler for the reply, then resets it
 * to 0. A finished transfer saves the parsed general and sets pendingRefresh, and onResume then
 * redraws the panels once the animation screen returns.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.parser.DiziHandler;
import com.zenvinor.sanguo.parser.GeneralXmlHandler;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.widget.MyListView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ChuangongActivity extends ChongzhiActivity {
	TextView tvBookCount;
	private TextView tvTargetLevel;
	private TextView tvTargetLevelText;
	private TextView tvTargetLevelLabel;
	TextView tvSelectedExp;
	private PopupWindow popupWindow2;
	View.OnClickListener clickListener2 = new ChuangongClickListener(
			this);
	private String pageShow;
	private Dizi currentDizi;
	Dizi selectedDizi;
	Dizi receivedDizi;
	List diziList;
	private TextView tvOwnStat4;
	private TextView tvTargetStat1;
	private TextView tvContribution;
	private TextView tvBookName;
	private ImageView ivOwnAvatar;
	private ImageView ivOwnGenFrame;
	private LinearLayout layoutButtons;
	private ProgressBar pbOwnProgress;
	private ProgressBar pbTargetProgress;
	private TextView tvOwnProgressText;
	private TextView tvTargetProgressText;
	private Button btnFirst;
	private Button btnSecond;
	private Button btnThird;
	private TextView tvSelectedName;
	private TextView tvReceivedInfo;
	private TextView tvOwnStat1;
	private TextView tvOwnStat2;
	private TextView tvOwnStat3;
	private TextView tvOwnLevelText;
	private TextView tvTargetStat2;
	private TextView tvTargetStat3;
	private TextView tvReceivedName;
	private TextView tvReceivedLevel;
	private TextView tvSelectedInfo;
	private TextView tvSelectedLevel;
	private ImageView ivSelectedAvatar;
	private ImageView ivSelectedAvatarClick;
	private TextView tvHeaderLeft;
	private TextView tvHeaderRight;
	private LinearLayout layoutSelectHint;
	private LinearLayout layoutSelectInfo;
	private ImageView ivBackButton;
	private TextView tvOwnStatTop;
	private TextView tvTargetStatTop;
	private TextView tvOwnPotential;
	private TextView tvTargetPotential;
	private TextView tvTargetStat4;
	private TextView tvTitle;
	private LinearLayout layoutBasicActions;
	// 1 = transmit experience, 2 = load generals, 3 = buy goods
	private int requestType = 0;
	private ImageView ivBookType;
	int miziCount;
	int putongCount;
	/**
	 * Pill type in use: 0 is the advanced pill and 1 the ordinary one; setBookType keeps this
	 * value and the pill image and name in step.
	 */
	int bookType = 0;
	EditText etCount;
	TextView tvTotalPrice;
	int unitPrice;
	int buyType;
	int spareCounter = 0;
	/**
	 * Gold balance as read from the subtitle when the views are bound; a successful purchase
	 * subtracts the cost and writes the new value back.
	 */
	int gold = 0;
	LinearLayout layoutExtra;
	LinearLayout layoutCountRow;
	/**
	 * Set by a successful transfer and cleared by the next onResume, so the result panels are
	 * redrawn only once.
	 */
	private boolean pendingRefresh = false;
	/**
	 * Generals parsed from the transfer reply; index 1 is saved to the database and later becomes
	 * receivedDizi.
	 */
	private List resultList;
	private DiziDao database = null;
	Dialog dialog;
	ActivityGroupHost host;

	/**
	 * An empty box counts as 0; any other text goes straight to Integer.parseInt, so it must be
	 * digits.
	 */
	final int getInputCount() {
		return etCount.getText().toString().equals("") ? 0
				: Integer.parseInt(etCount.getText().toString());
	}

	/**
	 * For example, 3 advanced pills at 198 each cost 594.
	 */
	final int getTotalCost() {
		return unitPrice * getInputCount();
	}

	/**
	 * Any value other than 0 selects the ordinary pill.
	 */
	void setBookType(int type) {
		if (type == 0) {
			bookType = 0;
			ivBookType.setBackgroundResource(R.drawable.gaojibook);
			tvBookName.setText("高级传功丹");
		} else {
			bookType = 1;
			ivBookType.setBackgroundResource(R.drawable.putongbook);
			tvBookName.setText("普通传功丹");
		}
	}

	/**
	 * Requires "object_jieshou" and "page_show" extras, since both are used without a null check.
	 */
	private void loadIntent(Intent paramIntent) {
		receivedDizi = (Dizi) paramIntent.getParcelableExtra("object_jieshou");
		pageShow = paramIntent.getStringExtra("page_show");
		// With "iszhenrong" set, the general list comes from the server and runCharge fills
		// diziList later; otherwise it comes from the intent.
		if (paramIntent.getBooleanExtra("iszhenrong", false))
			isAlipayConfigured();
		else
			diziList = paramIntent.getParcelableArrayListExtra("diziInfo");

		setDiziQuality(receivedDizi, tvReceivedInfo);
		// currentDizi keeps the general as received here, while receivedDizi is swapped for the
		// server result after a transfer, so the two panels can compare before and after.
		currentDizi = receivedDizi;
		setQualityFrame(ivOwnGenFrame, ivOwnAvatar, receivedDizi.genRank,
				receivedDizi.genId, 2);
		tvReceivedName.setText(receivedDizi.genName);
		tvReceivedLevel.setText("等级： " + receivedDizi.genLevel);
		tvTitle.setText(getString(R.string.pagetitle_chuangong));

		// "select" mode hides the action rows, shows the selection panel and previews the level
		// the receiver would reach with the current pill.
		if (pageShow.equals("select")) {
			selectedDizi = (Dizi) paramIntent.getParcelableExtra("select_dizi");
			layoutBasicActions.setVisibility(View.GONE);
			btnSecond.setVisibility(View.GONE);
			layoutButtons.setVisibility(View.GONE);
			btnThird.setVisibility(View.VISIBLE);

			layoutSelectInfo.setVisibility(View.VISIBLE);
			layoutSelectHint.setVisibility(View.VISIBLE);
			tvSelectedName.setText(selectedDizi.genName);
			setDiziQuality(selectedDizi, tvSelectedInfo);
			ivBookType.setBackgroundResource(R.drawable.gaojibook);
			tvSelectedLevel.setText("等级：" + selectedDizi.genLevel);
			setQualityFrame(ivSelectedAvatar, ivSelectedAvatarClick,
					selectedDizi.genRank, selectedDizi.genId, 2);
			tvContribution.setText(new StringBuilder(
					String.valueOf(selectedDizi.genName)).append("贡献：").toString());
			tvSelectedExp.setText(selectedDizi.genSumExp);
			tvTargetLevelLabel.setText(new StringBuilder(
					String.valueOf(receivedDizi.genName)).append("等级：").toString());
			tvTargetLevel.setText(receivedDizi.genLevel);
			tvBookCount.setText(new StringBuilder(String.valueOf(calculateMaxCount())).append(" ")
					.toString());
		}
	}

	/**
	 * flag "fail" shows a cancel button and a charge-again label; any other flag shows only a
	 * confirm button. Both buttons go to clickListener2.
	 */
	private void showResultDialog(String paramString1, String paramString2,
			String flag) {
		dismissPopup2();
		View localView = LayoutInflater.from(this).inflate(
				R.layout.dialog_jinbitoken, null);
		this.popupWindow2 = new PopupWindow(localView, (int) (0.95D * this.screenWidth), LayoutParams.WRAP_CONTENT, true);
		this.popupWindow2.setBackgroundDrawable(new BitmapDrawable());
		// 17 is Gravity.CENTER, so the dialog is centred over the window.
		this.popupWindow2.showAtLocation(ivBookType, 17, 0, 0);
		TextView localTextView1 = (TextView) localView
				.findViewById(R.id.dialog_jinbi_tip);
		TextView localTextView2 = (TextView) localView
				.findViewById(R.id.dialog_jinbi_content);
		Button localButton1 = (Button) localView
				.findViewById(R.id.button_jinbi_confirm);
		Button localButton2 = (Button) localView
				.findViewById(R.id.button_jinbi_cancel);
		localTextView1.setText(paramString1);
		localTextView2.setText(paramString2);
		if (flag.equals("fail")) {
			localButton2.setVisibility(View.VISIBLE);
			localButton1
					.setText(getResources().getString(R.string.charge_again));
		} else {
			localButton2.setVisibility(View.GONE);
			localButton1.setText(getResources().getString(R.string.confirm));
		}
		localButton1.setOnClickListener(this.clickListener2);
		localButton2.setOnClickListener(this.clickListener2);
	}

	/**
	 * The tapped view's tag must be an Integer: 0 buys advanced pills, any other value buys
	 * ordinary ones.
	 */
	void showBuyDialog(View paramView) {
		buyType = Integer
				.valueOf(((Integer) paramView.getTag()).intValue());
		dismissPopup2();
		// Inflated from the parent activity, which hosts this screen, rather than from this
		// activity.
		View localLinearLayout = LayoutInflater
				.from(getParent()).inflate(R.layout.dialog_buy_goods, null);
		this.popupWindow2 = new PopupWindow(localLinearLayout,
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		this.popupWindow2.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow2.showAtLocation((View) findViewById(R.id.tv_chuangge_main_name),
				Gravity.CENTER, 0, 0);

		TextView localTextView = (TextView) localLinearLayout
				.findViewById(R.id.textView_unusual_magnification);
		TextView localTextView1 = (TextView) localLinearLayout
				.findViewById(R.id.textView_buy_caption);
		tvTotalPrice = (TextView) localLinearLayout
				.findViewById(R.id.buy_goods_total_price);
		layoutCountRow = (LinearLayout) localLinearLayout
				.findViewById(R.id.countRow);
		layoutExtra = (LinearLayout) localLinearLayout
				.findViewById(R.id.linear_extra);
		layoutExtra.setVisibility(View.INVISIBLE);

		ImageButton buttonAdd = (ImageButton) localLinearLayout.findViewById(R.id.btn_number_add);
		ImageButton buttonReduce = (ImageButton) localLinearLayout.findViewById(R.id.btn_number_reduce);
		ImageButton btnAdd10 = (ImageButton) localLinearLayout.findViewById(R.id.btn_number_add_ten);
		ImageButton btnReduce10 = (ImageButton) localLinearLayout.findViewById(R.id.btn_number_reduce_ten);
		ImageButton btnMax = (ImageButton) localLinearLayout.findViewById(R.id.btn_number_max);
		
		etCount = (EditText) localLinearLayout.findViewById(R.id.et_number_count);
		Button btnConfirm = (Button) localLinearLayout.findViewById(R.id.btn_buy_good_confirm);
		Button btnCancel = (Button) localLinearLayout.findViewById(R.id.btn_buy_good_cancel);
		
		btnCancel.setText("关闭");
		
		btnConfirm.setText("确定");
		buttonAdd.setOnClickListener(this.clickListener2);
		buttonReduce.setOnClickListener(this.clickListener2);
		btnMax.setOnClickListener(this.clickListener2);
		btnConfirm.setOnClickListener(this.clickListener2);
		btnCancel.setOnClickListener(this.clickListener2);
		btnAdd10.setOnClickListener(this.clickListener2);
		btnReduce10.setOnClickListener(this.clickListener2);

		// The total starts at one unit price; ChuangongCountWatcher updates it as the count
		// changes.
		if (buyType == 0) {
			unitPrice = 198;
			localTextView1.setText("您购买高级传功丹的数量");
		} else {
			unitPrice = 28;
			localTextView1.setText("您购买普通传功丹的数量");
		}

		tvTotalPrice.setText(new StringBuilder(String.valueOf(unitPrice)).toString());
		etCount.addTextChangedListener(new ChuangongCountWatcher(this));
	}

	/**
	 * Handles the reply to buyGoods: "1" is success, "-1" failure, and any other reply does
	 * nothing.
	 */
	private void handleBuyResult(Object paramObject) {
		if (paramObject != null) {
			String str = paramObject.toString();
			if (str.equals("1")) {
				showResultDialog("购买成功", "购买成功!", "success");
				// Reads the count box again, so it must still hold the amount that was bought.
				gold -= getTotalCost();
				// The count that grows is the one for the current bookType, and the previewed
				// experience is redrawn for that pill.
				if (bookType == 1) {
					putongCount += getInputCount();
					setStatusValue("putong", putongCount);
					setBookType(1);
					// ordinary pills transfer only 70% of the experience
					tvSelectedExp.setText(new StringBuilder(String.valueOf((int) (Integer
							.parseInt(selectedDizi.genSumExp) * 0.7D))).append(" ")
							.toString());
				} else {
					miziCount += getInputCount();
					setStatusValue("mizi", miziCount);
					setBookType(0);
					tvSelectedExp.setText(selectedDizi.genSumExp);
				}
				// calculateMaxCount reads bookType, so the level preview follows the setBookType
				// call above.
				tvBookCount.setText(new StringBuilder(String.valueOf(calculateMaxCount())).append(" ")
						.toString());
				setSubtitle(String.valueOf(gold));
			} else if (str.equals("-1")) {
				showResultDialog("购买失败", "购买失败！", "success");
			}
		}
	}

	/**
	 * Handles the reply to the general-list request: parses it with GeneralXmlHandler and replaces
	 * every stored general with the result.
	 */
	private void runCharge(String paramString) {
		XMLReader localXMLReader = null;
		SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
		SAXParser localSAXParser;
		try {
			localSAXParser = localSAXParserFactory.newSAXParser();
		} catch (ParserConfigurationException localParserConfigurationException) {
			localParserConfigurationException.printStackTrace();
			localSAXParser = null;
		} catch (SAXException localSAXException1) {
			localSAXException1.printStackTrace();
			localSAXParser = null;
		}
		try {
			localXMLReader = localSAXParser.getXMLReader();
		} catch (SAXException localSAXException2) {
			localSAXException2.printStackTrace();
		}
		GeneralXmlHandler localGeneralXmlHandler = new GeneralXmlHandler(this);
		localXMLReader.setContentHandler(localGeneralXmlHandler);

		InputSource localInputSource = new InputSource(new StringReader(
				paramString));
		try {
			// If parsing throws, the method returns before the database is changed.
			localSAXParser.parse(localInputSource, localGeneralXmlHandler);
		} catch (Exception localException) {
			localException.printStackTrace();
			return;
		}
		List localList = localGeneralXmlHandler.getGenerals();
		closeDatabase();
		// All rows are deleted and then the parsed list is inserted, so the table then holds just
		// this reply; diziList is reloaded sorted by GenRank, highest first.
		database.deleteAll();
		database.insertAll(localList);
		diziList = database.queryDiziList(2, "d_base.GenRank desc");
		setMusicOn(true);
		commitDatabase();
	}

	/**
	 * Sets requestType to 3 before sending, so handleDeviceObject passes the reply to
	 * handleBuyResult.
	 */
	final void buyGoods(String goodsId, String goodsNum) {
		requestType = 3;
		showLoadingDialog(getParent(), "");
		String groupId = getSuiApp().getGroupInfo().groupId;
		LinkedHashMap localLinkedHashMap = new LinkedHashMap();
		localLinkedHashMap.put("GroupID", groupId);
		localLinkedHashMap.put("GoodsID", goodsId);
		localLinkedHashMap.put("GoodsNum", goodsNum);
		localLinkedHashMap.put("MAC", deviceId);
		String url = "http://game.example/Goods/GoodsInfo.svc?wsdl";
		String methodName = "GoodsBuy";
		String soapAction = "http://tempuri.org/IGoodsInfo/GoodsBuy";
		sendRequest(url, methodName, soapAction, localLinkedHashMap, this);
	}

	/**
	 * Binds every view field and attaches click listeners; it must run before loadIntent and
	 * generateOrderNumber, which write to these views.
	 */
	private void dismissPopup() {
		tvTitle = ((TextView) findViewById(R.id.tv_pageright_head_title));
		layoutSelectHint = (LinearLayout) findViewById(R.id.ll_beforeselect);
		layoutButtons = (LinearLayout) findViewById(R.id.ll_food);
		layoutSelectInfo = (LinearLayout) findViewById(R.id.ll_chuangge_1);
		tvSelectedName = (TextView) findViewById(R.id.tv_chuangge_main_name_1);
		layoutBasicActions = (LinearLayout) findViewById(R.id.ll_chuangge_bf);
		tvHeaderLeft = (TextView) findViewById(R.id.tv_chuangge_main_onelevel);
		tvHeaderRight = (TextView) findViewById(R.id.tv_chuangge_main_twolevel);
		ivOwnAvatar = (ImageView) findViewById(R.id.iv_chuangge_ownhead);
		ivOwnGenFrame = (ImageView) findViewById(R.id.iv_chuangge_targethead);
		tvReceivedName = (TextView) findViewById(R.id.tv_chuangge_main_name);
		tvReceivedInfo = (TextView) findViewById(R.id.tv_chuangge_main_nick);
		tvReceivedLevel = (TextView) findViewById(R.id.tv_chuangge_main_level);
		ivBackButton = (ImageView) findViewById(R.id.iv_returnback);
		this.ivBackButton.setOnClickListener(this.clickListener2);
		tvSelectedInfo = (TextView) findViewById(R.id.tv_chuangge_1_nick);
		tvSelectedLevel = (TextView) findViewById(R.id.tv_chuangge_1_level);
		ivSelectedAvatar = (ImageView) findViewById(R.id.iv_chuangge_1_head);
		ivSelectedAvatarClick = (ImageView) findViewById(R.id.iv_chuangge_1_click);
		ivSelectedAvatarClick.setOnClickListener(clickListener2);
		tvSelectedExp = (TextView) findViewById(R.id.tv_chuangge_bf_exp);
		tvContribution = (TextView) findViewById(R.id.tv_chuangge_bf_nick);
		tvBookCount = (TextView) findViewById(R.id.tv_chuangge_bf_levelno);
		tvTargetLevel = (TextView) findViewById(R.id.tv_chuangge_bf_allexp);
		tvTargetLevelLabel = (TextView) findViewById(R.id.tv_chuangge_beifang);
		tvBookName = (TextView) findViewById(R.id.tv_chuangge_bf_name);
		ivBookType = (ImageView) findViewById(R.id.iv_chuangge_bf_head);
		ivBookType.setOnClickListener(this.clickListener2);
		
		tvOwnStatTop = (TextView) findViewById(R.id.tv_chuangge_main_property_on);
		tvTargetStatTop = (TextView) findViewById(R.id.tv_chuangge_main_property_two);
		pbOwnProgress = (ProgressBar) findViewById(R.id.pb_chuangge_main_1);
		pbTargetProgress = (ProgressBar) findViewById(R.id.pb_chuangge_main_2);
		tvOwnProgressText = (TextView) findViewById(R.id.pb_chuangge_main_1_progresstext);
		tvTargetProgressText = (TextView) findViewById(R.id.pb_chuangge_main_2_prog);
		tvOwnPotential = (TextView) findViewById(R.id.tv_chuangge_main_qualifice_1);
		tvOwnLevelText = (TextView) findViewById(R.id.pb_chuangge_main_1_level);
		tvOwnStat4 = (TextView) findViewById(R.id.tv_chuangge_main_134);
		tvOwnStat1 = (TextView) findViewById(R.id.tv_chuangge_main_str);
		tvOwnStat2 = (TextView) findViewById(R.id.tv_chuangge_main_int);
		tvOwnStat3 = (TextView) findViewById(R.id.tv_chuangge_main_dex);
		tvTargetPotential = (TextView) findViewById(R.id.tv_chuangge_main_qualifice_2);
		tvTargetStat1 = (TextView) findViewById(R.id.tv_chuangge_main_str_2);
		tvTargetStat2 = (TextView) findViewById(R.id.tv_chuangge_main_int_2);
		tvTargetStat3 = (TextView) findViewById(R.id.tv_chuangge_main_dex_2);
		tvTargetStat4 = (TextView) findViewById(R.id.tv_chuangge_main_134_2);
		tvTargetLevelText = (TextView) findViewById(R.id.pb_chuangge_main_2_level);
		
		btnFirst = (Button) findViewById(R.id.btn_continue);
		btnSecond = (Button) findViewById(R.id.btn_fr_call);
		btnThird = (Button) findViewById(R.id.btn_chuangge_select);
		btnFirst.setOnClickListener(this.clickListener2);
		btnSecond.setOnClickListener(this.clickListener2);
		btnThird.setOnClickListener(this.clickListener2);
		// Starts diziList empty so that it is never null before an intent or the server supplies
		// the list.
		diziList = new ArrayList();
		refreshTitleViews();
		// Reads the gold balance from the header that refreshTitleViews has just drawn.
		gold = getSubtitleValue();
	}

	/**
	 * Requests the group's generals with IsUse "2"; requestType 2 routes the reply to runCharge.
	 */
	private void isAlipayConfigured() {
		requestType = 2;
		showLoadingDialog(getParent(), "");
		LinkedHashMap localLinkedHashMap = new LinkedHashMap();
		localLinkedHashMap.put("GroupID", getSuiApp().getGroupInfo().groupId);
		localLinkedHashMap.put("IsUse", "2");
		localLinkedHashMap.put("MAC", deviceId);
		String url = "http://game.example/Gen/GenInfo.svc?wsdl";
		String methodName = "GetGenInfo";
		String soapAction = "http://tempuri.org/IGenInfo/GetGenInfo";
		sendRequest(url, methodName, soapAction, localLinkedHashMap, this);
	}

	/**
	 * Fills the stat, potential, level and progress views for both generals: currentDizi on the
	 * first side and receivedDizi on the second.
	 */
	private void generateOrderNumber() {
		tvOwnStat1.setText(currentDizi.iatt);
		tvOwnStat4.setText(currentDizi.ihp);
		tvOwnStat2.setText(currentDizi.idef);
		tvOwnStat3.setText(currentDizi.imag);
		// A null potential is shown as 0 on the first side only; the second side prints cap as it
		// is.
		if (currentDizi.cap == null)
			tvOwnPotential.setText("潜力：" + 0);
		else
			tvOwnPotential.setText("潜力：" + currentDizi.cap);
		tvOwnLevelText.setText(currentDizi.genLevel);
		// The bar's range is the experience needed for the next level, and the text shows the same
		// pair, e.g. genExp "300" and genNextExp "500" give "300/500".
		pbOwnProgress.setMax(Integer.valueOf(currentDizi.genNextExp).intValue());
		pbOwnProgress.setProgress(Integer.valueOf(currentDizi.genExp).intValue());
		tvOwnProgressText.setText(new StringBuilder(String.valueOf(currentDizi.genExp))
				.append("/").append(currentDizi.genNextExp).toString());
		tvTargetStat1.setText(receivedDizi.iatt);
		tvTargetStat4.setText(receivedDizi.ihp);
		tvTargetStat2.setText(receivedDizi.idef);
		tvTargetStat3.setText(receivedDizi.imag);
		tvTargetPotential.setText("潜力：" + receivedDizi.cap);
		tvTargetLevelText.setText(receivedDizi.genLevel);
		tvReceivedLevel.setText(receivedDizi.genLevel);
		pbTargetProgress.setMax(Integer.valueOf(receivedDizi.genNextExp).intValue());
		pbTargetProgress.setProgress(Integer.valueOf(receivedDizi.genExp).intValue());
		tvTargetProgressText.setText(new StringBuilder(String
				.valueOf(receivedDizi.genExp)).append("/").append(receivedDizi.genNextExp).toString());
	}

	/**
	 * Sends the transfer from selectedDizi to receivedDizi; requestType 1 routes the reply to the
	 * transfer branch of handleDeviceObject.
	 */
	final void showRechargeDialog() {
		requestType = 1;
		showLoadingDialog(getParent(), "");
		LinkedHashMap localLinkedHashMap = new LinkedHashMap();
		localLinkedHashMap.put("GroupID", getSuiApp().getGroupInfo().groupId);
		localLinkedHashMap.put("GetGenID", receivedDizi.genId);
		localLinkedHashMap.put("SetGenID", selectedDizi.genId);
		// The item code sent depends on the pill: bookType 0 sends one code and any other value
		// sends the other.
		if (bookType == 0)
			localLinkedHashMap.put("cdgID", "4011");
		else
			localLinkedHashMap.put("cdgID", "4010");
		localLinkedHashMap.put("MAC", deviceId);
		String url = "http://game.example/Gen/GenInfo.svc?wsdl";
		String methodName = "TransmitExp";
		String soapAction = "http://tempuri.org/IGenInfo/TransmitExp";
		sendRequest(url, methodName, soapAction, localLinkedHashMap, this);
	}

	// Level the receiving general would reach after absorbing the selected
	// general's experience
	final int calculateMaxCount() {
		int receivedExp = Integer.parseInt(receivedDizi.genSumExp);
		int selectedExp = Integer.parseInt(selectedDizi.genSumExp);
		int totalExp;
		// The advanced pill adds all of the giver's total experience; the ordinary one adds 70%,
		// cut to an int. E.g. receiver 1000 and giver 500 give 1350.
		if (bookType == 0)
			totalExp = selectedExp + receivedExp;
		else
			totalExp = (int) (receivedExp + 0.7D * selectedExp);
		int level = 1;
		// Subtracts the cost of level 1, 2, ... in turn and counts each level fully paid for. If
		// each level cost 400, 1350 becomes 950, 550, 150, then -250, giving level 4.
		while ((totalExp -= GameUtils.calcPower(new StringBuilder(String
				.valueOf(level)).toString(), receivedDizi.genRank)) >= 0) {
			level++;
		}
		// Experience the receiver still needs to reach its next level.
		int remainingExp = Integer.valueOf(receivedDizi.genNextExp).intValue()
				- Integer.valueOf(receivedDizi.genExp).intValue();
		// When the gained experience is below that gap, the level found above is replaced by the
		// receiver's current level.
		if (bookType == 0) {
			if (selectedExp < remainingExp) {
				level = Integer.valueOf(receivedDizi.genLevel);
			}
		} else if ((int) (0.7D * selectedExp) < remainingExp) {
			level = Integer.valueOf(receivedDizi.genLevel);
		}
		return level;
	}

	/**
	 * Shows the general list in a dialog owned by the parent activity; ChuangongItemAdapter fills
	 * it and ChuangongDismissListener handles the confirm button.
	 */
	final void showGenListDialog() {
		dialog = new Dialog(getParent(), R.style.MyDialog);
		
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_sgjiangtuijian , null);
		dialog.setContentView(view); 
		dialog.show(); 
		
		Button buttonConfirm = (Button) view.findViewById(R.id.btn_sgjiangtuijian_confirm);
		MyListView listView = (MyListView) view.findViewById(R.id.ml_sgjiangtuijian_addgens);
		TextView textTitle = (TextView) view.findViewById(R.id.tv_sgjiangtuijian_title);
		
		ListAdapter adapter = new ChuangongItemAdapter(this);
		
		listView.setAdapter(adapter);
		buttonConfirm.setOnClickListener(new ChuangongDismissListener(this));
	}

	/**
	 * Nulls the field after dismissing so that a second call, and the next dialog, start clean.
	 */
	public void dismissPopup2() {
		if (popupWindow2 != null) {
			popupWindow2.dismiss();
			popupWindow2 = null;
		}
	}

	/**
	 * A sub-screen result with code 1 carries a new intent, which is loaded as if the screen had
	 * been opened with it.
	 */
	@Override
	protected void onSubResult(int i, int j, Intent intent) {
		super.onSubResult(i, j, intent);
		if (j == 1)
			loadIntent(intent);
	}

	/**
	 * Replies equal to "device" are skipped; for every reply requestType goes back to 0 at the
	 * end, so a late second reply is ignored.
	 */
	@Override
	public void handleDeviceObject(Object object) {
		super.handleDeviceObject(object);
		String s = object.toString();
		if (s != null && !s.equals("device")) {
			switch (requestType) {
			case 1:
				if (s.equals("0"))
					showToastRes(this, 0x7f09031a);
				else if (s.equals("-1") || s.contains("errorSystem")) {
					showToastRes(this, 0x7f09030d);
				} else {
					// Any reply other than "0", "-1" or an errorSystem text counts as success and
					// uses up one pill of the current type.
					if (bookType == 1) {
						putongCount--;
						setStatusValue("putong", putongCount);
					} else {
						miziCount--;
						setStatusValue("mizi", miziCount);
					}
					SAXParserFactory saxparserfactory = SAXParserFactory
							.newInstance();
					try {
						SAXParser saxparser = saxparserfactory.newSAXParser();
						XMLReader xmlreader = saxparser.getXMLReader();
						DiziHandler dizihandler = new DiziHandler();
						xmlreader.setContentHandler(dizihandler);
						InputSource inputsource = new InputSource(
								new StringReader(object.toString()));
						saxparser.parse(inputsource, dizihandler);
						resultList = dizihandler.getDizis();
						closeDatabase();
						// The giving general is deleted and the second parsed general replaces the
						// receiver's stored row, between closeDatabase and commitDatabase.
						database.deleteById(selectedDizi.genId, true);
						database.refreshDizi((Dizi) resultList.get(1),
								database);
						commitDatabase();
						// Redrawing waits for onResume, which runs when the animation screen
						// started here returns.
						pendingRefresh = true;
						Intent intent = new Intent(this, QHAnimActivity.class);
						intent.putExtra("type", 2);
						startActivity(intent);
					} catch (ParserConfigurationException parserconfigurationexception) {
						parserconfigurationexception.printStackTrace();
					} catch (SAXException saxexception) {
						saxexception.printStackTrace();
					} catch (IOException ioexception) {
						ioexception.printStackTrace();
					}
					break;
				}
				break;

			case 2:
				runCharge(s);
				break;

			case 3:
				handleBuyResult(object);
				break;
			}
		}
		requestType = 0;
	}

	/**
	 * The layout must be set before dismissPopup looks up views, and dismissPopup must run before
	 * loadIntent writes into them.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_chuangge);
		host = (ActivityGroupHost) getParent();
		database = new DiziDao(this);
		dismissPopup();
		loadIntent(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Pill counts are reloaded from the group info on every resume, so changes stored there
		// appear here.
		miziCount = Integer.valueOf(getSuiApp().getGroupInfo().miziCount);
		putongCount = Integer.valueOf(getSuiApp().getGroupInfo().putongCount);

		// Switches to the ordinary pill only when no advanced pills are left and some ordinary
		// ones are.
		if (miziCount == 0) {
			if (putongCount != 0) {
				setBookType(1);
			}
		}

		// After a transfer, shows the receiver's new stats in place of the selection panel.
		if (pendingRefresh) {
			pendingRefresh = false;
			receivedDizi = (Dizi) resultList.get(1);
			layoutBasicActions.setVisibility(View.VISIBLE);
			btnSecond.setVisibility(View.VISIBLE);
			layoutButtons.setVisibility(View.VISIBLE);
			btnThird.setVisibility(View.GONE);
			layoutSelectInfo.setVisibility(View.GONE);
			layoutSelectHint.setVisibility(View.GONE);
			generateOrderNumber();
			// diziList is null when the intent had no "diziInfo" list; the search below is then
			// skipped.
			if (diziList == null) {
				return;
			}

			Iterator it = diziList.iterator();
			while (it.hasNext()) {
				Dizi dizi = (Dizi) it.next();
				// Generals are matched by name, and only the first match is removed; the loop
				// stops right after that removal.
				if (!dizi.genName.equals(selectedDizi.genName)) {
					continue;
				}
				diziList.remove(dizi);
				break;
			}
		}
	}
}
