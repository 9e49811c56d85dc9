/*
 * Runs a market screen with three tabs: recruit, goods and VIP gifts. Each tab is a view stub that
 * is inflated once in onCreate and afterwards only shown or hidden. Every server call sets
 * pendingRequest to a code from 10 to 14 before sendRequest, and handleDeviceObject sends the one
 * reply to the matching handler and then clears the code, so only one request is tracked at a
 * time. The static buyEnabled flag guards the recruit buttons: a click takes it, and failure paths
 * or a message of kind 16 release it. A RecruitCountdownTask started in onCreate holds the
 * countdowns and remaining count that decide between a free recruit and a gold recruit. Goods and
 * gift lists are parsed from XML with GoodsHandler2 and fetched again after each resume.
 */
package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.CardDao;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.parser.GoodsHandler2;
import com.zenvinor.sanguo.task.RecruitCountdownTask;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.LazyListView;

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

/**
 * Market screen with three tabs: recruit, recharge goods and VIP gifts. Each tab gets its data
 * from a web service whose answer arrives in handleDeviceObject.
 */
public class JiShiActivity extends ChongzhiActivity {

    /**
     * Drives the three count labels; it is built by generateOrderNumber and stopped in onDestroy.
     * Slot 0 of its getCountdowns array serves the first recruit button and slot 1 the second, and
     * a null or positive slot makes the click a gold recruit.
     */
    RecruitCountdownTask countdownTask;

    /**
     * Set to 1 or 2 by the recruit button clicks before the request is sent; handleRecruitResult
     * reads it to choose which cost or countdown to change.
     */
    int recruitKind = 0;
    /**
     * Code of the request awaiting a reply: 10 recruit, 11 gift list, 12 gift buy, 13 goods list,
     * 14 goods buy. At 0 a reply matches no case in handleDeviceObject and is dropped.
     */
    private int pendingRequest = 0;
    /**
     * Static, so every instance of the screen shares this recruit lock; a recruit click clears it,
     * and in this class the error paths, a null recruit reply or a message of kind 16 set it back.
     */
    public static boolean buyEnabled = true;

    /**
     * Gifts shown in the VIP tab; parseGiftList replaces the list object, while removeBoughtGift
     * edits the existing one in place.
     */
    List giftList = new ArrayList();
    CardDao giftStore;
    List goodsItems = new ArrayList();

    private ViewStub recruitPanel;
    private ViewStub vipPanel;
    private ViewStub goodsPanel;
    private LazyListView vipList;
    private LazyListView goodsList;
    private ImageView promoIcon;
    private TextView countLabel1;
    private TextView countLabel2;
    private TextView countLabel3;
    private LinearLayout recruitBar;

    private RadioButton tabRecruit;
    private RadioButton tabRecharge;
    private RadioButton tabVip;

    /**
     * Cleared on every resume and set only after a successful parse, so a failed parse or a resume
     * makes the next show of the tab fetch again.
     */
    private boolean goodsLoaded;
    private boolean giftsLoaded;
    private GiftAdapter giftAdapter;

    private GoodsAdapter goodsAdapter;
    /**
     * Boxed flag of the last recruit request; handleRecruitResult unboxes it, so requestRecruit
     * must have set it before a recruit reply arrives.
     */
    private Boolean isGold;

    /**
     * Static tab choice (0 recruit, 1 goods, 2 VIP) that outlives the activity instance and is
     * restored in onResume.
     */
    public static int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jishi_layout);
        // Inflates the stubs and looks up the views; it must run before generateOrderNumber,
        // because the countdown task takes the count labels found here.
        showRechargeDialog();
        // In guide mode the recruit tab is shown here, since case 0 in onResume skips it while the
        // guide runs.
        if (isGuideMode()) {
            showRecruitTab();
        }
        generateOrderNumber();
    }

    protected void onDestroy() {
        // Stops the countdown task when the screen is destroyed.
        cancelTasks(countdownTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs handleBackKey and is still passed on to the superclass, so the default
        // back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        // Clearing both flags makes the tab restored below fetch its list again on every resume.
        goodsLoaded = false;
        giftsLoaded = false;
        refreshTitleViews();
        switch (tabIndex){
            case 0:
                if (!isGuideMode()) {
                    showRecruitTab();
                }
                break;
            case 1:
                showGoodsTab();
                break;
            case 2:
                showVipTab();
                break;
        }

        // Any firstRecharge value other than "0", null included, hides the promotion icon.
        if(!"0".equals(getApp().getUserInfo().firstRecharge)){
            promoIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Varargs, so several tasks can be stopped in one call; null entries are skipped.
     * setRunning(false) comes before cancel(true), and cancel(true) may interrupt the task's
     * thread.
     */
    private void cancelTasks(RecruitCountdownTask... tasks) {
        for (RecruitCountdownTask task : tasks) {
            if (task != null) {
                task.setRunning(false);
                task.cancel(true);
            }
        }
    }

    // Dispatches a web service response to the handler of the pending request.
    @Override
    public void handleDeviceObject(Object result) {
        super.handleDeviceObject(result);
        String text;
        if (result != null) {
            text = result.toString();
        } else {
            text = null;
        }
        // A null result or the literal "device" skips every handler; a pending recruit only
        // re-enables the recruit buttons.
        if (text != null && !text.equals("device")) {
            switch (pendingRequest) {
                case 10:
                    handleRecruitResult(result);
                    break;
                case 11:
                    parseGiftList(result);
                    break;
                case 12:
                    handleGiftBuy(result);
                    break;
                case 13:
                    parseGoodsList(result);
                    break;
                case 14:
                    handleGoodsBuy(result);
                    break;
                default:
                    break;
            }
        } else if (pendingRequest == 10) {
            buyEnabled = true;
        }
        // Cleared after every reply, handled or not, so a second reply without a new request falls
        // through the switch.
        pendingRequest = 0;
    }

    public void btnJishiOnClick(View view) {

        SoundManager.playSoundEffectOne();

        switch (view.getId()) {
            case R.id.tab_recruit:
                showRecruitTab();
                break;
            case R.id.recruit_btn1:
                recruitKind = 1;
                // The lock is taken before any check. The insufficient-gold message (kind 16)
                // releases it, while a sent request keeps it held until the reply is handled.
                if (buyEnabled) {
                    buyEnabled = false;
                    if (countdownTask != null) {
                        // A null or positive first countdown means no free recruit is ready, so
                        // the click costs 10 gold; for example, a countdown of 5 with 40 gold
                        // calls requestRecruit(1, true).
                        if (countdownTask.getCountdowns()[0] == null
                                || countdownTask.getCountdowns()[0] > 0) {
                            if (isAlipayConfigured() >= 10) {
                                requestRecruit(1, true);
                            } else {
                                showMessage("主公，元宝不足。", 16);
                            }
                            return;
                        }
                        // With the countdown at 0, a free recruit is used while remaining is above
                        // 0; otherwise the click falls back to a gold recruit.
                        if (countdownTask.getRemaining() > 0) {
                            requestRecruit(1, false);
                        } else {
                            if (isAlipayConfigured() >= 10) {
                                requestRecruit(1, true);
                            } else {
                                showMessage("主公，元宝不足。", 16);
                            }
                        }
                    }
                }
                return;
            case R.id.tab_recharge:
                showGoodsTab();
                return;
            case R.id.tab_vip:
                showVipTab();
                return;
            // Both top buttons open the recharge screen.
            case R.id.top_btn1:
            case R.id.top_btn2:
                openRecharge();
                return;
            case R.id.recruit_btn2:
                recruitKind = 2;
                if (buyEnabled) {
                    buyEnabled = false;
                    if (countdownTask != null) {
                        // The second button has no remaining-count check: a zero countdown gives a
                        // free recruit, anything else costs 100 gold.
                        if (countdownTask.getCountdowns()[1] == null
                                || countdownTask.getCountdowns()[1] > 0) {
                            if (isAlipayConfigured() >= 100) {
                                requestRecruit(2, true);
                            } else {
                                showMessage("主公，元宝不足。", 16);
                            }
                            return;
                        }
                        requestRecruit(2, false);
                    }
                }
                return;

            default:
                return;
        }
    }

    private void showRechargeDialog() {
        recruitPanel = (ViewStub) findViewById(R.id.vstub_recruit);
        vipPanel = (ViewStub) findViewById(R.id.vstub_vip);
        goodsPanel = (ViewStub) findViewById(R.id.vstub_recharge);

        // All three stubs are inflated here, so the tab methods only switch visibility, and the
        // later findViewById calls can reach the views inside each panel.
        recruitPanel.inflate();
        vipPanel.inflate();
        goodsPanel.inflate();

        promoIcon = (ImageView) findViewById(R.id.top_btn2);
        countLabel1 = (TextView) findViewById(R.id.recruit_text1);
        countLabel2 = (TextView) findViewById(R.id.recruit_text2);
        countLabel3 = (TextView) findViewById(R.id.recruit_text3);
        tabRecruit = (RadioButton) findViewById(R.id.tab_recruit);
        tabRecharge = (RadioButton) findViewById(R.id.tab_recharge);
        tabVip = (RadioButton) findViewById(R.id.tab_vip);
        recruitBar = (LinearLayout) findViewById(R.id.recuit01_bg);
        // The recruit bar uses the shared clickListener3, the same listener that is passed to
        // showGuide.
        recruitBar.setOnClickListener(clickListener3);
    }

    private void showRecruitTab() {
        recruitPanel.setVisibility(View.VISIBLE);
        vipPanel.setVisibility(View.GONE);
        goodsPanel.setVisibility(View.GONE);
        tabRecruit.setChecked(true);
        tabIndex = 0;
        // The guide overlay appears only at guide step 5, anchored on recruitBar with step
        // argument 6.
        if (isGuideMode() && guideStep == 5) {
            showGuide(this, recruitBar, clickListener3, 6);
        }
    }

    private void showGoodsTab() {// 充值标签下的商品列表
        goodsPanel.setVisibility(View.VISIBLE);
        recruitPanel.setVisibility(View.GONE);
        vipPanel.setVisibility(View.GONE);
        tabIndex = 1;
        tabRecharge.setChecked(true);
        // The list view is looked up each time the tab is shown; it is found because its stub was
        // inflated in onCreate.
        goodsList = (LazyListView) findViewById(R.id.rechage_list);
        if (goodsLoaded == false) {
            loadGoodsInfo();
        }
    }

    private void loadGoodsInfo(){//去获取商品的数据
        pendingRequest = 13;
        showProgress(getParent(), "");
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("GroupID", getApp().getUserInfo().groupId);
        params.put("Type", String.valueOf(3));
        params.put("MAC", macAddress);
        // The reply returns through handleDeviceObject, where code 13 sends it to parseGoodsList.
        sendRequest("http://service.example/Goods/GoodsInfo.svc?wsdl", "GetGoodsInfoNEW", "http://tempuri.org/IGoodsInfo/GetGoodsInfoNEW",params, this);
    }

    private void showVipTab() {//获取vip礼包
        tabIndex = 2;
        vipPanel.setVisibility(View.VISIBLE);
        recruitPanel.setVisibility(View.GONE);
        goodsPanel.setVisibility(View.GONE);
        tabVip.setChecked(true);
        vipList = (LazyListView) findViewById(R.id.vip_list);
        if (!giftsLoaded) {
            loadVipGifts();
        }
    }

    private void loadVipGifts() {
        // Code 11 sends the reply to parseGiftList.
        pendingRequest = 11;
        showProgress(this, "");
        String groupId = getApp().getUserInfo().groupId;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", groupId);
        params.put("MAC", macAddress);
        sendRequest("http://service.example/Goods/GoodsInfo.svc?wsdl", "getVIPGifts", "http://tempuri.org/IGoodsInfo/getVIPGifts",
                params, this);
    }

    private void removeBoughtGift() {
        List<ItemInfo3> temp = new ArrayList<ItemInfo3>();
        // Keeps every gift whose id differs from selectedGift's, so all entries sharing that id
        // are removed; selectedGift must be non-null or reading its id throws.
        for (ItemInfo3 gift : (List<ItemInfo3>) giftList) {
            if (!gift.id.equals(selectedGift.id)) {
                temp.add(gift);
            }
        }
        // The list is refilled in place, so giftList keeps pointing to the same object.
        giftList.clear();
        giftList.addAll(temp);
        giftAdapter.notifyDataSetChanged();
    }

    final void openRecharge() {
        ChongzhiDkActivity.start2((Context) this);
    }

    /**
     * Checks VIP level first, then gold. For example, gvip "3" with vipLevel "2" shows the VIP 3
     * message and returns false, however much gold there is. A null gvip or goodsPrice counts as
     * 0, and any non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    Boolean canBuyGift(ItemInfo3 item) {
        int priceVIP = item.gvip != null ? Integer.parseInt(item.gvip) : 0;
        int priceGold = item.goodsPrice != null ? Integer.parseInt(item.goodsPrice) : 0;
        if (Integer.parseInt(getApp().getUserInfo().vipLevel) < priceVIP) {
            showMessage("主公，只有达到VIP" + priceVIP + "才能购买此礼包，快去充值吧", 17);
        } else if (isAlipayConfigured() < priceGold) {
            showMessage("主公，元宝不够了，快去充值吧", 17);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sends a recruit for button 1 or 2 and stores isGold in the field, so handleRecruitResult
     * knows whether to change gold or the countdowns.
     */
    private void requestRecruit(int recruitType, Boolean isGold) {
        pendingRequest = 10;
        this.isGold = isGold;
        showProgress(this, "");
        String groupId = getApp().getUserInfo().groupId;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", groupId);
        params.put("ReNum", new StringBuilder(String.valueOf(recruitType)).toString());
        params.put("IsGold", isGold ? "1" : "0");
        params.put("MAC", macAddress);
        sendRequest("http://service.example/Gen/GenInfo.svc?wsdl", "GenRecruitNew", "http://tempuri.org/IGenInfo/GenRecruitNew", params,
                this);
        Log.e("111111", params.toString());
    }

    /**
     * Shows a full-width popup (-1 is MATCH_PARENT), 80% of the screen tall and centred (17 is
     * Gravity.CENTER), for one gift. The tag on paramView must be non-null, because its text fills
     * the count label.
     */
    void showGiftPopup(ItemInfo3 item, View paramView) {
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.commom_purchase_popwin_layout, null);
        popupWindow3 = new PopupWindow(popupView, -1,
                (int) (this.screenHeight * 0.8), true);
        popupWindow3.showAtLocation(paramView, 17, 0, 0);
        TextView localTextView1 = (TextView) popupView
                .findViewById(R.id.userName);
        TextView localTextView2 = (TextView) popupView
                .findViewById(R.id.txtitle);
        TextView txt_zuan = (TextView) popupView.findViewById(R.id.txt_zuan);
        popupCountView = (TextView) popupView.findViewById(R.id.buy_count);
        ImageView pic = (ImageView) popupView.findViewById(R.id.pic);
        Button buy = (Button) popupView.findViewById(R.id.btn_buy);
        Button buy2 = (Button) popupView.findViewById(R.id.yzBtn);
        txt_zuan.setVisibility(View.GONE);
        buy.setBackgroundResource(R.drawable.btn1);
        buy2.setBackgroundResource(R.drawable.btn1);
        popupCountView.setText(paramView.getTag().toString());
        View view = popupView.findViewById(R.id.close_btn);
        (popupView.findViewById(R.id.txt_qian)).setVisibility(View.GONE);
        buy.setText("购买");
        // The gift image is picked from goodsId with type 0.
        pic.setImageResource(getImageResByCode(item.goodsId, 0));
        localTextView1.setText(item.explain);
        localTextView2.setText(item.name);
        // The buy button carries the gift as its tag so clickListener3 can read it back.
        buy.setTag(item);
        buy.setOnClickListener(clickListener3);
        buy2.setOnClickListener(new PopupBuyListener(JiShiActivity.this));
        view.setOnClickListener(new PopupCloseListener(JiShiActivity.this));
    }

    /**
     * Builds a preview dialog with one row per item showing its icon, name and count. A null list
     * shows a toast instead, and an empty list gives a dialog with no rows. A false paramBoolean
     * clears the title text.
     */
    private void showGiftPreview(List<ItemInfo2> paramList,
                                 boolean paramBoolean) {
        // Any earlier dialog is dismissed first, so the dialog field holds only one at a time.
        if (dialog != null) {
            dismissPopup();
        }
        if (paramList != null) {
            View localView = LayoutInflater.from(this).inflate(
                    R.layout.bb_layout, null);
            this.dialog = createPositionedDialog(this, this.dialog, localView, this.screenWidth,
                    (int) (this.screenHeight * 0.95), 17, 0);
            TextView localTextView = (TextView) localView
                    .findViewById(R.id.txtTitle);
            TextView localTextView2 = (TextView) localView
                    .findViewById(R.id.layout_title);
            ImageButton ibtCancel = (ImageButton) localView
                    .findViewById(R.id.ibtCancel);
            Button cancelButton = (Button) localView
                    .findViewById(R.id.btnCancel);
            LinearLayout localLinearLayout = (LinearLayout) localView
                    .findViewById(R.id.itemLayout);
            cancelButton.setBackgroundResource(R.drawable.btn2);
            cancelButton.setText("关闭");
            localTextView2.setText("礼包预览");
            if (!paramBoolean) {
                localTextView.setText("");
            }

            Iterator iterator = paramList.iterator();
            while (iterator.hasNext()) {
                ItemInfo2 localGoods2Item = (ItemInfo2) iterator.next();
                RelativeLayout localRelativeLayout = (RelativeLayout) View
                        .inflate(this, R.layout.bb_item_layout, null);
                ImageView localImageView = (ImageView) localRelativeLayout
                        .findViewById(R.id.imgPic);
                // Type 1 items take the image for type 2; other types are used as they are.
                localImageView.setImageResource(getImageResByCode(
                        localGoods2Item.id, (localGoods2Item.type == 1 ? 2
                                : localGoods2Item.type)));
                TextView localTextView3 = (TextView) localRelativeLayout
                        .findViewById(R.id.txtName);
                TextView localTextView4 = (TextView) localRelativeLayout
                        .findViewById(R.id.txtNum);
                String str = "";
                // Types 3 and 4 add the quality label after the name and pass the quality straight
                // to the badge and frame lookups.
                if ((localGoods2Item.type == 3) || (localGoods2Item.type == 4)) {
                    str = "(" + GameUtils.getTypeLabel(localGoods2Item.quality) + ")";
                    ImageView fragmentIcon = (ImageView) localRelativeLayout
                            .findViewById(R.id.imgFragment);
                    fragmentIcon.setVisibility(View.VISIBLE);
                    fragmentIcon.setBackgroundResource(ResourceIconMapper
                            .getBadgeIcon(localGoods2Item.quality, false));
                    localImageView.setBackgroundResource(ResourceIconMapper
                            .getFrameIcon(localGoods2Item.quality, false));
                }
                // Type 1 maps quality through GameUtils.getPriority and turns the result into a
                // string before the badge and frame lookups.
                if (localGoods2Item.type == 1) {
                    ImageView fragmentIcon = (ImageView) localRelativeLayout
                            .findViewById(R.id.imgFragment);
                    fragmentIcon.setVisibility(View.VISIBLE);
                    fragmentIcon.setBackgroundResource(ResourceIconMapper
                            .getBadgeIcon("" + GameUtils.getPriority(localGoods2Item.quality),
                                    false));
                    localImageView.setBackgroundResource(ResourceIconMapper
                            .getFrameIcon("" + GameUtils.getPriority(localGoods2Item.quality),
                                    false));
                }
                localTextView3.setText(localGoods2Item.name + str);
                localTextView4.setText("数量：" + localGoods2Item.count);
                localLinearLayout.addView(localRelativeLayout);
            }
            cancelButton.setOnClickListener(clickListener3);
            ibtCancel.setOnClickListener(clickListener3);
            return;
        }
        showToastRes((Context) this, R.string.get_new_goods_null);
    }

    public void dismissPopup() {
        // Setting dialog to null lets the null checks in showGiftPreview and showBuyDialog see
        // that nothing is open.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    int maxCount;
    /**
     * Empty input counts as 0; any other non-numeric text makes parseInt throw.
     */
    final int getInputQuantity() {
        String text = quantityInput.getText().toString();
        int i = text.equals("") ? 0 : Integer.parseInt(quantityInput.getText()
                .toString());
        return i;
    }

    /**
     * Reads the label that showBuyDialog fills with maxCount; handleGoodsBuy passes this number to
     * updateCounter.
     */
    final int getLabelQuantity() {
        int i = Integer
                .parseInt(quantityLabel.getText().toString());
        return i;
    }

    /**
     * Adds the typed quantity to goodsNum of every item whose goodsId matches selectedItem's. For
     * example, goodsNum "2" with input "3" becomes "5". A null goodsNum starts at 0.
     */
    private void updateGoodsCount() {
        for (ItemInfo3 localGoodsItem2 : (List<ItemInfo3>) goodsItems) {
            if (localGoodsItem2.goodsId.equals(selectedItem.goodsId)) {
                int i = localGoodsItem2.goodsNum == null ? 0
                        : Integer.parseInt(localGoodsItem2.goodsNum);
                i += getInputQuantity();
                localGoodsItem2.goodsNum = new StringBuilder(String.valueOf(i))
                        .toString();
                if (popupCountView != null) {
                    popupCountView.setText(localGoodsItem2.goodsNum);
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the amount as a decimal string, with isGold boxed, to DiziStatCalculator.applyDelta,
     * and stores the result back in groupInfo.gold.
     */
    private void updateCounter(int amount, boolean isGold) {
        getApp().groupInfo.gold = DiziStatCalculator.applyDelta(getApp().groupInfo.gold,
                    new StringBuilder(String.valueOf(amount)).toString(), Boolean.valueOf(isGold));
    }

    /**
     * Takes the item from the clicked view's tag and sets maxCount from its goodsPrice (0 if that
     * is null); the quantity label starts at this value.
     */
    void showBuyDialog(View paramView) {
        selectedItem = (ItemInfo3) paramView.getTag();
        this.maxCount = selectedItem.goodsPrice == null ? 0 : Integer
                .parseInt(selectedItem.goodsPrice);
        if (dialog != null) {
            dismissPopup();
        }
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.goods_layout, null);
        // -2 is WRAP_CONTENT for the height, and 17 centres the dialog.
        this.dialog = createPositionedDialog(getParent(), dialog, popupView, screenWidth, -2,
                17, 0);

        TextView textViewTitle = (TextView) popupView
                .findViewById(R.id.title_TextView);
        quantityLabel = (TextView) popupView.findViewById(R.id.count_TextView);
        // The item name is set in bold dark red, placed into R.string.buy, and rendered by
        // Html.fromHtml.
        String html = "<font color='#b10000'><b>" + selectedItem.name + "</b></font>";
        textViewTitle.setText(Html.fromHtml(String.format(this.getResources()
                .getString(R.string.buy), html)));

        quantityBar = (LinearLayout) popupView.findViewById(R.id.button_layout);
        quantityHint = (LinearLayout) popupView.findViewById(R.id.text_layout);
        // The hint row starts hidden but keeps its space, because it is INVISIBLE rather than
        // GONE.
        quantityHint.setVisibility(View.INVISIBLE);

        ImageButton imageButtonReduceTen = (ImageButton) popupView
                .findViewById(R.id.reduce_btn_10);
        ImageButton imageButtonAddTen = (ImageButton) popupView
                .findViewById(R.id.add_btn_10);
        ImageButton imageButtonReduceOne = (ImageButton) popupView
                .findViewById(R.id.reduce_btn_1);
        ImageButton imageButtonAddOne = (ImageButton) popupView
                .findViewById(R.id.add_btn_1);
        ImageButton imageButtonMax = (ImageButton) popupView
                .findViewById(R.id.max_ibtn);

        quantityInput = (EditText) popupView.findViewById(R.id.input_editText);
        Button buttonConfirm = (Button) popupView
                .findViewById(R.id.btnConfirm);
        Button buttonCancel = (Button) popupView.findViewById(R.id.btnCancel);

        buttonConfirm.setBackgroundResource(R.drawable.btn2);
        buttonConfirm.setText("确定");
        buttonCancel.setBackgroundResource(R.drawable.btn2);
        buttonCancel.setText("关闭");

        // The confirm button carries the item as its tag for clickListener3.
        buttonConfirm.setTag(selectedItem);
        imageButtonReduceTen.setOnClickListener(clickListener3);
        imageButtonAddTen.setOnClickListener(clickListener3);
        imageButtonMax.setOnClickListener(clickListener3);
        buttonConfirm.setOnClickListener(clickListener3);
        buttonCancel.setOnClickListener(clickListener3);
        imageButtonReduceOne.setOnClickListener(clickListener3);
        imageButtonAddOne.setOnClickListener(clickListener3);

        quantityLabel.setText(new StringBuilder(String.valueOf(this.maxCount)).toString());
        this.quantityInput.addTextChangedListener(new QuantityWatcher(
                JiShiActivity.this));
    }

    EditText quantityInput;
    LinearLayout quantityBar;
    LinearLayout quantityHint;
    ItemInfo3 selectedItem;
    ItemInfo3 selectedGift;

    /**
     * Stores the kind for messageListener. Kind 16, used by the recruit clicks when gold runs
     * short, also releases the recruit lock.
     */
    void showMessage(String message, int requestKind) {
        dialogType = requestKind;
        if (16 == requestKind) {
            buyEnabled = true;
        }
        showMessageDialog(message, requestKind, messageListener);
    }

    /**
     * Handles the buttons of dialogs opened through showMessage.
     */
    View.OnClickListener messageListener = new JiShiClickListener(this);
    int dialogType;

    TextView popupCountView;
    PopupWindow popupWindow3;
    Dialog dialog;
    TextView quantityLabel;

    /**
     * A reply with at least two parts separated by ";" counts as success and is passed whole to
     * ShouTuActivity as dizi_info. A shorter reply is matched against the error codes -1 to -4 and
     * unlocks the buttons.
     */
    private void handleRecruitResult(Object result) {
        if (result != null) {
            String[] arrData = result.toString().split(";");
            if (arrData != null && arrData.length >= 2) {
                // For a gold recruit, the cost for the kind (10, 100 or 300) goes to
                // updateCounter, and then the title views are refreshed.
                if (isGold) {
                    switch (recruitKind) {
                        case 1:
                            updateCounter(10, false);
                            break;
                        case 2:
                            updateCounter(100, false);
                            break;
                        case 3:
                            updateCounter(300, false);
                            break;
                        default:
                            break;
                    }
                    refreshTitleViews();
                } else {
                    switch (recruitKind) {
                        case 1:
                            // For a free kind 1 recruit, remaining drops by one. At 0 or below the
                            // countdown becomes 0, so the next click goes down the gold branch;
                            // otherwise it becomes 630. For example, remaining 3 becomes 2 and the
                            // countdown 630.
                            countdownTask.setRemaining(countdownTask.getRemaining() - 1);
                            if (countdownTask.getRemaining() <= 0) {
                                countdownTask.getCountdowns()[0] = 0;
                            } else {
                                countdownTask
                                        .getCountdowns()[0] = 630;
                            }
                            // The edited array is handed back through setCountdowns.
                            countdownTask.setCountdowns(countdownTask.getCountdowns());
                            break;
                        case 2:
                            countdownTask
                                    .getCountdowns()[1] = 86430;
                            countdownTask.setCountdowns(countdownTask.getCountdowns());
                            break;
                        case 3:
                            countdownTask
                                    .getCountdowns()[2] = 259230;
                            countdownTask.setCountdowns(countdownTask.getCountdowns());
                            break;
                        default:
                            break;
                    }
                }
                // During the guide, the step moves to 24 before the result screen opens.
                if (isInGuide()) guideStep = 24;
                Intent intent = new Intent(this, ShouTuActivity.class);
                intent.putExtra("dizi_info", result.toString());
                startActivity(intent);
                dismissDialogOrPopup(guideDialog);
            } else {
                if (result.toString().equals("-1")) {
                    showMessageDialog("十里次数已满5次", (Activity) this);
                } else if (result.toString().equals("-2")) {
                    showMessageDialog("十里时间未到", (Activity) this);
                } else if (result.toString().equals("-3")) {
                    showMessageDialog("百里时间未到", (Activity) this);
                } else if (result.toString().equals("-4")) {
                    showMessageDialog("万里时间未到", (Activity) this);
                } else {
                    showMessageDialog(getString(R.string.shangmecishuyijing),
                            (Activity) this);
                }
                buyEnabled = true;
            }
        } else {
            // A null reply shows the same message as an unknown error code and also unlocks the
            // buttons.
            showMessageDialog(getString(R.string.shangmecishuyijing), (Activity) this);
            buyEnabled = true;
        }
    }


    /**
     * Buys a VIP gift by id, and code 12 sends the reply to handleGiftBuy. That handler reads
     * selectedGift for the name, the removal and the price.
     */
    void runCharge(String giftId) {
        pendingRequest = 12;
        showProgress(this, "");
        String groupId = getApp().getUserInfo().groupId;

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", groupId);
        params.put("GoodsID", giftId);
        params.put("MAC", macAddress);
        sendRequest("http://service.example/Goods/GoodsInfo.svc?wsdl", "VIPGifts_Buy", "http://tempuri.org/IGoodsInfo/VIPGifts_Buy",
                params, this);
    }

    /**
     * goodsNum is sent as given. handleGoodsBuy later reads selectedItem and the dialog's input
     * and label, so the dialog must still hold them when the reply arrives.
     */
    final void buyGoods(String goodsId, String goodsNum) {
        pendingRequest = 14;
        showProgress(this, "");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("GroupID", getApp().getUserInfo().groupId);
        params.put("GoodsID", goodsId);
        params.put("GoodsNum", goodsNum);
        params.put("MAC", macAddress);
        sendRequest("http://service.example/Goods/GoodsInfo.svc?wsdl", "GoodsBuy", "http://tempuri.org/IGoodsInfo/GoodsBuy", params,
                this);
    }

    /**
     * Parses the reply with a GoodsHandler2, replaces giftList, saves it through CardDao between
     * openDatabase and closeDatabase, and installs a new adapter. On a parser or IO exception the
     * stack trace is printed and giftsLoaded stays false, so the next showVipTab fetches again.
     */
    private void parseGiftList(Object xml) {
        if (xml != null) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                SAXParser saxParser = factory.newSAXParser();
                XMLReader xmlReader = saxParser.getXMLReader();
                // The same handler class, built with true, parses both the gift and the goods
                // replies.
                GoodsHandler2 giftHandler = new GoodsHandler2(true);
                xmlReader.setContentHandler(giftHandler);
                InputSource inputSource = new InputSource(new StringReader(xml.toString()));
                saxParser.parse(inputSource, giftHandler);
                giftList = giftHandler.getGoods();
                giftStore = new CardDao(this);
                openDatabase();
                giftStore.saveGoods(giftList);
                closeDatabase();
                giftAdapter = new GiftAdapter(this);
                vipList.setAdapter(giftAdapter);
                giftsLoaded = true;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "1" means success: a kind 15 message is shown, the gift is removed from the list, and its
     * goodsPrice (0 if null) goes to updateCounter. Codes -80 and -99 show the same VIP message,
     * and any other code shows nothing.
     */
    private void handleGiftBuy(Object result) {
        if (result != null) {
            String code = result.toString();
            if (code.equals("1")) {
                showMessage("主公，您购买的  " + selectedGift.name + " 已放入包裹，\n可在(首页-包裹)里查看", 15);
                removeBoughtGift();
                int goldCost = selectedGift.goodsPrice != null ? Integer.parseInt(selectedGift.goodsPrice) : 0;
                updateCounter(goldCost, false);
                refreshTitleViews();
            } else if (code.equals("-1")) {
                showMessageDialog("购买失败！", getParent());
            } else if (code.equals("-80")) {
                showMessageDialog("购买VIP级别不够！", getParent());
            } else if (code.equals("-99")) {
                showMessageDialog("购买VIP级别不够！", getParent());
            }
        }
    }

    /**
     * "1" means success: the item count is raised before updateCounter takes the label quantity.
     * Here -99 asks for a higher VIP level to get more purchases, and unknown codes show nothing.
     */
    private void handleGoodsBuy(Object result) {
        if (result != null) {
            String code = result.toString();
            if (code.equals("1")) {
                showMessage("主公，您购买的  " + selectedItem.name + " 已放入包裹，\n可在(首页-包裹)里查看", 15);
                updateGoodsCount();
                updateCounter(getLabelQuantity(), false);
                refreshTitleViews();
            } else if (code.equals("-1")) {
                showMessageDialog("购买失败！", getParent());
            } else if (code.equals("-80")) {
                showMessageDialog("购买VIP级别不够！", getParent());
            } else if (code.equals("-99")) {
                showMessageDialog("主公，请提高VIP等级增加购买次数", getParent());
            }
        }
    }

    private void parseGoodsList(Object xml) {
        giftStore = new CardDao(this);
        // A null reply still installs a new GoodsAdapter on goodsList, but goodsLoaded stays
        // false, so the goods tab fetches again next time.
        if (xml != null) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser;
            try {
                saxParser = factory.newSAXParser();
                XMLReader xmlReader = saxParser.getXMLReader();
                GoodsHandler2 giftHandler = new GoodsHandler2(true);
                xmlReader.setContentHandler(giftHandler);
                InputSource inputSource = new InputSource(
                        new StringReader(xml.toString()));
                saxParser.parse(inputSource, giftHandler);
                goodsItems = giftHandler.getGoods();
                goodsAdapter = new GoodsAdapter(this);
                goodsList.setAdapter(goodsAdapter);
                goodsLoaded = true;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            goodsAdapter = new GoodsAdapter(this);
            goodsList.setAdapter(goodsAdapter);
        }
    }

    /**
     * Parses the user's gold string; a null or non-numeric value throws NumberFormatException.
     */
    final int isAlipayConfigured() {
        int i = Integer.parseInt(getApp().getUserInfo().gold);
        return i;
    }

    /**
     * Shared listener for the recruit bar, the guide, and the popup and dialog buttons built in
     * this class.
     */
    View.OnClickListener clickListener3 = new ButtonClickListener2(this);

    /**
     * Puts the three count labels in order and starts a RecruitCountdownTask on them through
     * executeTask. onCreate calls this after showRechargeDialog has looked up the labels.
     */
    private void generateOrderNumber() {
        TextView countLabels[] = {countLabel1, countLabel2, countLabel3};
        countdownTask = new RecruitCountdownTask(JiShiActivity.this,
                countLabels);
        executeTask(countdownTask);
    }
}
