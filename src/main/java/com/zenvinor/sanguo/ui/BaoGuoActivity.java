/*
 * Shows the player's bag of goods as a list hosted inside a tab group, and handles using, opening
 * and renaming through web-service calls. Each request records its kind in requestType before
 * sendRequest, and handleDeviceObject branches on that field when the reply arrives. A list reply
 * is SAX-parsed into itemList plus chest and key counts. Item use is first gated locally on VIP
 * level, player level and chest/key counts. A use reply either opens a reward dialog that also
 * updates cached player stats, or shows a toast, and then the list is requested again. Only one
 * dialog at a time is kept in the dialog field.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.parser.GoodsHandler2;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.util.WordFilter;
import com.zenvinor.sanguo.widget.LazyListView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Activity that extends the shared recharge activity for its request, dialog, toast and guide
 * helpers, and listens to clicks on the dialog buttons it creates.
 */
public class BaoGuoActivity extends ChongzhiActivity implements
        View.OnClickListener {
    /**
     * The single open dialog; every show method dismisses and clears it before building a new one,
     * so two dialogs never stack.
     */
    Dialog dialog;
    /**
     * The parent activity group, used to open other screens as children in the same tab.
     */
    private ActivityGroupHost tabHost;
    private EditText groupNameInput;
    private Button randomNameButton, submitNameButton;
    /**
     * Per-goods counts from the last list reply, keyed by strings such as "box_gold"; the chest
     * and key fields below are copied out of it.
     */
    public Map attributes;
    private LazyListView goodsListView;
    /**
     * Goods from the last list reply; replaced on each successful parse.
     */
    List itemList;
    private BaoGuoListAdapter adapter;
    // 0: goods list, 1: use one item, 2: rename group, 3: use ten items
    private int requestType = 0;
    /**
     * Raw text of the last use reply; dismissPopup turns it into reward dialogs.
     */
    private String rewardData;
    /**
     * Id of the selected goods; the VIP, level and chest checks and the stat changes after a use
     * reply read this field, not the item passed in.
     */
    int goodsId;
    /**
     * Chest and key counts copied from attributes on each parse, 0 when absent; checkAndUse
     * compares them with the number of uses requested.
     */
    private int keyGold=0,
                keyYin=0,
                keyTong=0,
                keyMu=0,
                boxGold=0,
                boxYin=0,
                boxTong=0,
                boxMu=0;
    /**
     * False until the first use reply arrives; parseXmlResponse creates and attaches the adapter
     * while it is false and only notifies the adapter afterwards.
     */
    private boolean adapterLoaded=false;

    /**
     * Binds the list view, shows a loading dialog over the parent, and requests the goods list;
     * the reply ends up in handleDeviceObject with requestType 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bao_guo_activity);

        // The cast assumes this activity always runs inside an ActivityGroupHost; any other parent
        // throws ClassCastException here.
        tabHost = (ActivityGroupHost) getParent();
        showLoadingDialog(getParent(), "");
        isAlipayConfigured();
        attributes = new HashMap();

        closeDatabase();

        // Must run after isAlipayConfigured, because the reply handler sets an adapter on
        // goodsListView and reads itemList.
        generateOrderNumber();
    }

    /**
     * Binds the goods list view, starts with an empty item list and refreshes the title views.
     */
    private void isAlipayConfigured() {
        goodsListView = (LazyListView) findViewById(R.id.goods_grid);
        itemList = new ArrayList();

        refreshTitleViews();
    }

    /**
     * Requests the goods list (Type "1") for the current group; resets requestType to 0 so the
     * reply is parsed as list XML. Runs at create and again after every use reply.
     */
    private void generateOrderNumber() {
        requestType = 0;

        LinkedHashMap requestParams = new LinkedHashMap();
        requestParams.put("GroupID", getApp().getGroupInfo().groupId);
        requestParams.put("Type", "1");
        requestParams.put("MAC", deviceId);
        sendRequest("http://api.game.example/Goods/GoodsInfo.svc?wsdl", "GetGoodsInfoNEW",
                "http://tempuri.org/IGoodsInfo/GetGoodsInfoNEW", requestParams, this);
    }

    /**
     * Opens the rename dialog prefilled with currentName; the random-name and confirm buttons
     * route back to onClick.
     */
    protected void showRenameDialog(String currentName) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        View layout = LayoutInflater.from(this).inflate(
                R.layout.rengmingcianjie, null);
        dialog = createPositionedDialog(getParent(), dialog, layout, screenWidth, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);


        groupNameInput = (EditText) layout.findViewById(R.id.et_renming);
        randomNameButton = (Button) layout.findViewById(R.id.bt_suiji);
        submitNameButton = (Button) layout.findViewById(R.id.bt_queren);
        groupNameInput.setText(currentName);

        randomNameButton.setOnClickListener(this);
        submitNameButton.setOnClickListener(this);
    }

    /**
     * Sends the new group name, trimmed, to the rename service; requestType 2 makes
     * handleDeviceObject treat the reply as a rename result.
     */
    private void showRechargeDialog() {
        requestType = 2;
        LinkedHashMap requestParams = new LinkedHashMap();
        showLoadingDialog(getParent(), "");
        requestParams.put("GroupID", getApp().getGroupInfo().groupId);
        requestParams.put("GroupName", groupNameInput.getText().toString()
                .trim());
        requestParams.put("AlterSource", "1");
        requestParams.put("MAC", deviceId);
        sendRequest("http://api.game.example/Group/GroupInfo.svc?wsdl", "AlterGroupName",
                "http://tempuri.org/IGroupInfo/AlterGroupName", requestParams, this);
    }

    /**
     * Every click plays the sound effect first, then acts on the view id.
     */
    @Override
    public void onClick(View v) {
        SoundManager.playSoundEffectOne();

        // The close, off, buy and seal-image ids fall through to one shared branch that only
        // dismisses the current dialog.
        switch (v.getId()) {
            case R.id.lingquwenzhi:
            case R.id.bt_close:

            case R.id.bt_off:
            case R.id.bt_buy:
                dismissDialogOrPopup(dialog);
                break;
            case R.id.bt_queren:
                // Checks run in order: length over 7 after trimming, then non-alphanumeric
                // characters, then filtered words, each with its own toast. For example, an
                // 8-character name is rejected before the character check runs. Only a name
                // passing all three is sent.
                WordFilter.loadFilterWords(this);

                if (!(groupNameInput.getText().toString().trim().length() > 7)) {
                    if (WordFilter.isAlphanumeric(groupNameInput.getText()
                            .toString().trim())) {
                        if (!WordFilter.containsFilteredWord(groupNameInput
                                .getText().toString().trim())) {
                            showRechargeDialog();
                        } else {
                            showToastRes(this, R.string.joingroup_ileagel_info_notice);
                        }
                    } else {
                        showToastRes(this, R.string.joingroup_ileagel_character_notice);
                    }

                } else {
                    showToastRes(this, R.string.shurushuju_buannong);
                }

                break;
            // Replaces the input text with a generated name; nothing is sent until confirm is
            // pressed.
            case R.id.bt_suiji:
                groupNameInput.setText(GameUtils.randomName(this));
                break;
        }
    }

    /**
     * Parses the goods-list XML with GoodsHandler2 and copies out the goods, the count map and the
     * eight chest/key counts. Any parser or IO exception is printed and swallowed, which leaves
     * the previous list and counts in place.
     */
    private void parseXmlResponse(String data) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser saxParser = factory.newSAXParser();
            XMLReader reader = saxParser.getXMLReader();
            GoodsHandler2 handler = new GoodsHandler2(false);
            reader.setContentHandler(handler);
            saxParser.parse(new InputSource(new StringReader(data)),
                    handler);
            itemList = handler.getGoods();
            attributes = handler.getGoodsCounts();
            // A missing key counts as 0, so checkAndUse rejects that chest or key type rather than
            // throwing on unboxing null.
            boxGold=(attributes.get("box_gold")==null)?0:(Integer)attributes.get("box_gold");
            boxYin=(attributes.get("box_yin")==null)?0:(Integer)attributes.get("box_yin");
            boxTong=(attributes.get("box_tong")==null)?0:(Integer)attributes.get("box_tong");
            boxMu=(attributes.get("box_mu")==null)?0:(Integer)attributes.get("box_mu");
            keyGold=(attributes.get("key_gold")==null)?0:(Integer)attributes.get("key_gold");
            keyYin=(attributes.get("key_yin")==null)?0:(Integer)attributes.get("key_yin");
            keyTong=(attributes.get("key_tong")==null)?0:(Integer)attributes.get("key_tong");
            keyMu=(attributes.get("key_mu")==null)?0:(Integer)attributes.get("key_mu");
            // The adapter is built and attached only while adapterLoaded is false; after a use
            // reply sets it to true, later parses just notify the existing adapter.
            if(!adapterLoaded) {
                adapter = new BaoGuoListAdapter(this);
                goodsListView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the action button for a goods type code. Type 1 gets "开启". Types 2, 5 and 6 get "使用",
     * except goods 4108, which is hidden. Type 3 gets "传功" and type 4 gets "培养". Type 0 is hidden.
     * Any other type leaves the button as it was.
     */
    void updateButtonState(String type, String model, Button button, Button button2) {
        int door = 0;
        // button2 is touched only when model is non-null, so callers that pass a null model may
        // pass a null button2. The second button is shown for ids 4000 to 4003 only.
        if (model != null) {
            door = Integer.valueOf(model);
            if (door>3999&&door<4004) {
                button2.setVisibility(View.VISIBLE);
            }else{
                button2.setVisibility(View.INVISIBLE);
            }
        }

        // A non-numeric type throws NumberFormatException from Integer.valueOf.
        switch (Integer.valueOf(type)) {
            case 1: {
                button.setVisibility(View.VISIBLE);
                button.setText("开启");
                break;
            }
            case 2:
            case 5:
            case 6: {
                if ("4108".equals(model)) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                }
                button.setText("使用");
                break;
            }
            case 3: {
                button.setVisibility(View.VISIBLE);
                button.setText("传功");
                break;
            }
            case 4: {
                button.setVisibility(View.VISIBLE);
                button.setText("培养");
                break;
            }
            case 0:
                button.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the detail dialog for one goods item at 90% of screen height. Both use buttons carry
     * the item as their tag and share itemClickListener; close and the seal image dismiss through
     * onClick.
     */
    void showItemDialog(ItemInfo3 item) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        View layout = LayoutInflater.from(this).inflate(R.layout.baoguo_dialog1, null);
        dialog = createPositionedDialog(getParent(), dialog, layout, screenWidth, (int) (screenHeight * 0.9), Gravity.CENTER, 0);

        TextView gift_Detailed_Name = (TextView) layout.findViewById(R.id.gift_Detailed_Name),
                bg4_text = (TextView) layout.findViewById(R.id.bg4_text),
                vipp_text = (TextView) layout.findViewById(R.id.vipp_text);
        ImageView gift_image = (ImageView) layout.findViewById(R.id.gift_image);

        Button bt_close = (Button) layout.findViewById(R.id.bt_close);
        Button bt_use = (Button) layout.findViewById(R.id.bt_use),
                bt_use2 = (Button) layout.findViewById(R.id.bt_use2);

        ImageView lingquwenzhi = (ImageView) layout.findViewById(R.id.lingquwenzhi);
        // Ids 4000 to 4003 inclusive show the ten-at-once button; every other id hides it with
        // GONE.
        Integer type_id=Integer.valueOf(item.id);

        // only the four chest items can be opened ten at a time
        if (type_id>3999&type_id<4004) {
            bt_use2.setVisibility(View.VISIBLE);
        }else{
            bt_use2.setVisibility(View.GONE);
        }

        gift_image.setImageResource(getImageResByCode(item.id, 0));
        // Passing a null model skips updateButtonState's second-button logic, which is already
        // handled just above.
        updateButtonState(item.useType, null, bt_use, null);

        gift_Detailed_Name.setText(item.name);
        bg4_text.setText(item.intro);
        vipp_text.setText(item.explain);

        bt_use.setTag(item);
        bt_use.setOnClickListener(itemClickListener);
        bt_use2.setTag(item);
        bt_use2.setOnClickListener(itemClickListener);

        bt_close.setOnClickListener(this);
        lingquwenzhi.setOnClickListener(this);
    }

    /**
     * Sends a single-use request for goods id; requestType 1 makes the reply go to the reward or
     * toast handling. The rename flow reuses it with "4012", and use type 5 calls it directly.
     */
    private void runCharge(String id) {
        requestType = 1;
        showLoadingDialog(getParent(), "");
        LinkedHashMap params = new LinkedHashMap();
        params.put("GroupID", getApp().getGroupInfo().groupId);
        params.put("GoodsID", id);
        params.put("MAC", deviceId);

        sendRequest("http://api.game.example/Goods/GoodsInfo.svc?wsdl", "GoodsInfoUse",
                "http://tempuri.org/IGoodsInfo/GoodsInfoUse", params, this);
    }

    /**
     * Adds count to a locally cached stat so the UI matches the server without a reload: stamina
     * for 4036, vitality for 4037. Any other id is ignored. For example, 4036 with count "5" and
     * stamina 20 gives 25.
     */
    private void applyItemEffect(String id, String count) {
        // A null or empty count is treated as 0. The same guard appears in the two bonus methods
        // below.
        if (count == null || count.length() < 1) {
            count = "0";
        }
        if ("4036".equals(id)) {
            int total = getApp().getStamina() + Integer.valueOf(count);
            getApp().setStamina(total);
        } else if ("4037".equals(id)) {
            // vitality is stored as a string, so it is parsed, added to and written back; a
            // non-numeric value throws NumberFormatException.
            int total = Integer.parseInt(getApp().getGroupInfo().vitality) + Integer.valueOf(count);
            getApp().getGroupInfo().vitality = String.valueOf(total);
        }
    }

    /**
     * Adds count to cached group experience for goods 4013 only.
     */
    private void applyExpBonus(String id, String count) {
        if (count == null || count.length() < 1) {
            count = "0";
        }
        if ("4013".equals(id)) {
            int total = getApp().getGroupInfo().experience + Integer.valueOf(count);
            getApp().getGroupInfo().experience = total;
        }
    }

    /**
     * For goods 4008, combines count with the cached pillCount through
     * DiziStatCalculator.applyDelta and passes the parsed result to setPendingValue.
     */
    private void applyMoneyBonus(String id, String count) {
        if (count == null || count.length() < 1) {
            count = "0";
        }
        if ("4008".equals(id)) {
            setPendingValue(Integer.parseInt(DiziStatCalculator.applyDelta(count, getApp().getGroupInfo().pillCount, true)));
        }
    }

    /**
     * Same as runCharge but for GoodsInfoUseY with Num fixed at "10"; requestType 3 shares the
     * reply handling of case 1.
     */
    private void requestUseGoodsY(String goodsId) {
        requestType = 3;
        showLoadingDialog(getParent(), "");
        LinkedHashMap requestParams = new LinkedHashMap();
        requestParams.put("GroupID", getApp().getGroupInfo().groupId);
        requestParams.put("GoodsID", goodsId);
        requestParams.put("Num", "10");
        requestParams.put("MAC", deviceId);
        sendRequest("http://api.game.example/Goods/GoodsInfo.svc?wsdl", "GoodsInfoUseY",
                "http://tempuri.org/IGoodsInfo/GoodsInfoUseY", requestParams, this);
    }

    /**
     * Before using a chest, verifies there are at least times matching boxes and keys, each
     * shortage with its own toast. For example, goodsId 4001 with times 10 and keyYin 7 shows
     * notice6 and sends nothing. Ids outside 4000 to 4007 skip all checks.
     */
    public void checkAndUse(int times){
        // 4000 to 4003 and 4004 to 4007 map to the same four box/key pairs. The first group checks
        // keys before boxes and the second checks boxes before keys, which only changes which
        // toast appears when both are short.
        if(4000==goodsId){
            if(keyGold<times){
                showToastRes(this,R.string.bag_openbox_notice4);
                return;
            }
            if(boxGold<times){
                showToastRes(this,R.string.bag_openbox_notice3);
                return;
            }
        }else if(4001==goodsId){
            if(keyYin<times){
                showToastRes(this,R.string.bag_openbox_notice6);
                return;
            }
            if (boxYin<times) {
                showToastRes(this,R.string.bag_openbox_notice5);
                return;
            }
        }else if(4002==goodsId){
            if(keyTong<times){
                showToastRes(this,R.string.bag_openbox_notice8);
                return;
            }
            if (boxTong<times) {
                showToastRes(this,R.string.bag_openbox_notice7);
                return;
            }
        }else if(4003==goodsId){
            if(keyMu<times){
                showToastRes(this,R.string.bag_openbox_notice10);
                return;
            }
            if (boxMu<times) {
                showToastRes(this,R.string.bag_openbox_notice9);
                return;
            }
        }else if(4004==goodsId){
            if(boxGold<times){
                showToastRes(this,R.string.bag_openbox_notice3);
                return;
            }if(keyGold<times){
                showToastRes(this,R.string.bag_openbox_notice4);
                return;
            }
        }else if(4005==goodsId){
            if(boxYin<times){
                showToastRes(this,R.string.bag_openbox_notice5);
                return;
            }
            if (keyYin<times) {
                showToastRes(this,R.string.bag_openbox_notice6);
                return;
            }
        }else if(4006==goodsId){
            if(boxTong<times){
                showToastRes(this,R.string.bag_openbox_notice7);
                return;
            }
            if (keyTong<times) {
                showToastRes(this,R.string.bag_openbox_notice8);
                return;
            }
        }else if(4007==goodsId){
            if(boxMu<times){
                showToastRes(this,R.string.bag_openbox_notice9);
                return;
            }
            if (keyMu<times) {
                showToastRes(this,R.string.bag_openbox_notice10);
                return;
            }
        }
        // Exactly 1 sends a single use. Any other value sends the ten-use request, whose Num is
        // always "10" whatever times is.
        if(times==1){
            runCharge(String.valueOf(goodsId));
        }else{
            requestUseGoodsY(String.valueOf(goodsId));
        }

    }

    /**
     * Click handler shared by the use buttons in the item dialog; it receives this activity.
     */
    View.OnClickListener itemClickListener = new BaoGuoTabClickListener(this);

    /**
     * Routes a use click by goods id and use type. A null item does nothing. The VIP and level
     * gates read the goodsId field, while use type 5 sends item.id, so goodsId must already hold
     * the selected id.
     */
    public void handleItemClick(ItemInfo3 item){
        if (item!=null) {
            // && binds tighter than ||, so the VIP gate covers ids 4018 to 4035 and 4038 to 4046.
            // These need vipLevel of at least 18.
            if (4017 < goodsId && goodsId < 4036 || goodsId > 4037 && goodsId < 4047) {
                // vipLevel must be a numeric string, or parseInt throws.
                String vip_num = new String(getApp().getGroupInfo().vipLevel);
                Integer level = Integer.parseInt(vip_num);
                if (level < 18) {
                    showToastRes(this, R.string.guanka_viplevel_tongsha);
                    return;
                }
            }
            switch (Integer.valueOf(item.useType)) {
            case 1:
            case 6: {
                // some items need a minimum player level
                int caigou = Integer.valueOf(getApp().groupInfo.level);
                // Minimum player level per id: 4061 needs 5, 4062 needs 10, 4063 needs 15, 4064
                // needs 20, 4065 needs 25, 4066 needs 30, and 4076 through 4080 need 40, 50, 60,
                // 70 and 80. For example, 4064 at level 19 is refused. Any other id has no level
                // gate.
                if (goodsId == 4061) {
                    if (caigou < 5) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }else if(goodsId == 4062){
                    if (caigou < 10) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4063){
                    if (caigou < 15) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4064){
                    if (caigou < 20) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }else if(goodsId == 4065){
                    if (caigou < 25) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4066){
                    if (caigou < 30) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4076){
                    if (caigou < 40) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4077){
                    if (caigou < 50) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4078){
                    if (caigou < 60) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4079){
                    if (caigou < 70) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                else if(goodsId == 4080){
                    if (caigou < 80) {
                        showToast(this, getString(R.string.leixing_lv_buqu));
                        return;
                    }
                }
                // Use types 1 and 6 go through the chest/key check as a single use.
                checkAndUse(1);
                break;
            }
            case 2: {

                // Goods 4012 opens the rename dialog with the current group name. The item itself
                // is consumed only after the rename succeeds, in handleDeviceObject. Other type-2
                // goods open the equipment screen.
                if ("4012".equals(item.id))
                {
                    showRenameDialog(getApp().getGroupInfo().groupName);
                } else {

                    // CLEAR_TOP makes the tab host reuse an existing equipment screen instead of
                    // stacking another one.
                    Intent openZhuangBeiActivity = new Intent(
                            BaoGuoActivity.this, ZhuangBeiActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    tabHost.startChild("ZhuangBeiActivity",
                            openZhuangBeiActivity);
                }
                break;
            }
            case 3:
            case 4: {
                Intent openDiZiActivity = new Intent(BaoGuoActivity.this,
                        DiziActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tabHost.startChild("DiziActivity", openDiZiActivity);
                break;
            }
            // Type 5 is sent straight to the server with no local checks.
            case 5: {
                runCharge(item.id);
                break;
            }
            default:
                break;
            }

        }
    }

    /**
     * Handles every web-service reply. The text "device" is ignored. The branch taken depends on
     * requestType, which the last request set.
     */
    @Override
    public void handleDeviceObject(Object object) {
        super.handleDeviceObject(object);
        String message = object.toString();

        if (message == null || message.equals("device")) {
            return;
        }

        // Case 0 and a completed case 2 fall through to parseXmlResponse after the switch. Cases 1
        // and 3 return early after asking for a fresh list.
        switch (requestType) {
            case 0:
                break;
            case 1:
            case 3:
                rewardData = object.toString();
                // A comma or asterisk means the reply is a reward list to display. Otherwise it
                // must be an integer status, or Integer.valueOf throws.
                if (rewardData.contains(",") || rewardData.contains("*")) {
                    dismissPopup();
                } else {

                    // A positive status means success. For goods 4014 the loot count becomes
                    // getPkCount() plus 3, for 4016 the cached max stamina grows by 10, and for
                    // 4017 the max energy grows by 12.
                    if (Integer.valueOf(object.toString()) > 0) {
                        switch (goodsId) {
                            case 4014:
                                getApp().getGroupInfo().lootCount = String.valueOf(getPkCount() + 3);
                                break;
                            case 4016:
                                getApp().getGroupInfo().maxStamina = String.valueOf(
                                        Integer.parseInt(getApp().getGroupInfo().maxStamina) + 10);
                                break;
                            case 4017:
                                getApp().getGroupInfo().maxEnergy = String.valueOf(
                                        Integer.parseInt(getApp().getGroupInfo().maxEnergy) + 12);
                                break;
                            default:
                                break;
                        }
                        showToastRes(this, R.string.shiyong_chenggong);
                    } else {
                        // "-98" means the level requirement was not met; any other non-positive
                        // value is a generic failure.
                        if ("-98".equals(message)) {
                            showToastRes(this, R.string.leixing_lv_buqu);
                        } else {
                            showToastRes(this, R.string.shiyong_shibai);
                        }
                    }
                }
                // From here on, list replies only notify the existing adapter, and the list is
                // re-requested so counts reflect the use.
                adapterLoaded=true;
                generateOrderNumber();
                return;
            // On rename success ("1"), updates the cached group name and then consumes goods 4012
            // through runCharge, which switches requestType to 1 for the next reply.
            case 2:
                if (object.equals("1"))
                {
                    showToastRes(this, R.string.gaimingxiugai_chenggong);
                    dismissDialogOrPopup(dialog);
                    getApp().getGroupInfo().groupName = groupNameInput.getText().toString();
                    runCharge("4012");
                } else {
                    showToastRes(this, R.string.gaimingxiugai_shibai);
                }
                break;

            default:
                return;
        }
        // Reached only for cases 0 and 2; the whole reply text is parsed as goods-list XML.
        parseXmlResponse(object.toString());
    }

    /**
     * Closes the current dialog, and while the guide is at step 21 points the guide at a view on
     * this screen.
     */
    public void showPendingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Matches the step 21 that showResultDialog registers with its BaoGuoBackListener during
        // guide step 1.
        if (isInGuide() && guideStep == 21) {
            View content = findViewById(2131102187);
            showGuide(getParent(), content, null, 2);
        }
    }

    /**
     * Lists reward entries in a dialog pinned near the top. When flag is true, each entry's count
     * is also applied to the cached stats through the three apply methods. A null list shows a
     * toast instead.
     */
    void showResultDialog(List lists, boolean flag) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (lists != null) {
            dialog = new Dialog(getParent(), R.style.customDialog);
            View layout = LayoutInflater.from(this).inflate(
                    R.layout.baoguo_dialog2, null);
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = screenWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP;
            // Offsets the dialog 5% of screen height below the top edge.
            layoutParams.y = (int) (screenHeight * 0.05);
            window.setAttributes(layoutParams);
            dialog.show();

            TextView gift_Detailed_Name = (TextView) layout.findViewById(R.id.bg5_text);
            ImageButton bt_off = (ImageButton) layout.findViewById(R.id.bt_off);
            Button bt_buy = (Button) layout.findViewById(R.id.bt_buy);
            LinearLayout goods_reward = (LinearLayout) layout.findViewById(R.id.goods_reward);
            if (isInGuide() && guideStep == 1) {
                showGuide(getParent(), bt_buy, new BaoGuoBackListener(this), 21);
            }
            // The heading is cleared when flag is false.
            if (!flag) {
                gift_Detailed_Name.setText("");
            }
            for (Object list : lists) {
                if (flag) {
                    applyItemEffect(((ItemInfo2) list).id, ((ItemInfo2) list).count);
                    applyExpBonus(((ItemInfo2) list).id, ((ItemInfo2) list).count);
                    applyMoneyBonus(((ItemInfo2) list).id, ((ItemInfo2) list).count);
                }
                RelativeLayout dialog_item = (RelativeLayout) View.inflate(this, R.layout.baoguo_dialog2_item, null);
                ImageView dialog2_image = (ImageView) dialog_item.findViewById(R.id.dialog2_iamge);
                int ix=Integer.valueOf(((ItemInfo2) list).id);
                // Ids above 4046, except 4070 and 4107, use one fixed image resource, and their
                // type and quality are left unconverted.
                if(ix>4046&&ix!=4070&&ix!=4107){
                    dialog2_image.setImageResource(2130838980);
                }else {
                    // Type 1 entries are rewritten in place to type 2 with quality inverted as 5
                    // minus quality, so quality "1" becomes "4". This rewrite also makes them pass
                    // the badge check below.
                    if(((ItemInfo2) list).type==1){
                        ((ItemInfo2) list).type=2;
                        ((ItemInfo2) list).quality=String.valueOf(5-Integer.valueOf(((ItemInfo2) list).quality));
                    }
                    if(((ItemInfo2) list).type==9) {
                        TextView dialog_suipian = (TextView) dialog_item.findViewById(R.id.dialog2_suipian);
                        dialog_suipian.setVisibility(View.VISIBLE);
                        // Type 9 entries show a vertical fragment label with suffix plus 1 and
                        // take their image as type 4; for example, suffix "2" shows 3.
                        dialog_suipian.setText(new StringBuilder().append("碎\n片\n").append(GameUtils.parseIntSafe(((ItemInfo2) list).suffix) + 1).toString());
                        dialog_suipian.setBackgroundResource(R.drawable.biankuang_tanchuang1);
                        dialog2_image.setImageResource(getImageResByCode(new StringBuilder().append(Math.abs(ix)).toString(), 4));
                    } else {
                        dialog2_image.setImageResource(getImageResByCode(new StringBuilder().append(Math.abs(ix)).toString(), ((ItemInfo2) list).type));
                    }
                }
                TextView dialog2_name = (TextView) dialog_item.findViewById(R.id.dialog2_name);
                TextView dialog2_num = (TextView) dialog_item.findViewById(R.id.dialog2_num);
                String display_flag="";
                // Types 2, 3, 4 and 9 get a quality badge and frame. Only 3, 4 and 9 get the
                // quality label in brackets, and 9 also gets the fragment suffix.
                if (((ItemInfo2) list).type == 2 || ((ItemInfo2) list).type == 3 || ((ItemInfo2) list).type == 4 || ((ItemInfo2) list).type == 9) {
                    if (((ItemInfo2) list).type != 2) display_flag = new StringBuilder().append("(").append(GameUtils.getTypeLabel(((ItemInfo2) list).quality)).append(")").toString();
                    if(((ItemInfo2) list).type == 9) display_flag =new StringBuilder().append(display_flag).append("碎片").toString();
                    ImageView dialog2_bage = (ImageView) dialog_item.findViewById(R.id.dialog2_bage);
                    dialog2_bage.setVisibility(View.VISIBLE);
                    dialog2_bage.setBackgroundResource(ResourceIconMapper.getBadgeIcon(((ItemInfo2) list).quality, false));
                    dialog2_image.setBackgroundResource(ResourceIconMapper.getFrameIcon(((ItemInfo2) list).quality, false));
                }

                dialog2_name.setText(new StringBuilder().append(((ItemInfo2) list).name).append(display_flag).toString());
                // negative ids are hero souls
                if(ix<0) dialog2_num.setText("魂魄数量：" + ((ItemInfo2) list).count);
                else dialog2_num.setText("数量：" + ((ItemInfo2) list).count);
                // Each entry becomes one inflated row appended to the reward container.
                goods_reward.addView(dialog_item);
            }

            bt_buy.setOnClickListener(this);
            bt_off.setOnClickListener(this);
        } else {
            showToastRes(this, R.string.product_buy_flag2_notice);
        }
    }

    /**
     * Shows a single reward built by GameUtils.buildCard from goodsId, count and code. It then
     * applies the stat changes, using the raw goodsId and count for stamina, vitality and
     * experience, and the card's id and count for applyMoneyBonus.
     */
    private void showGoodsDialog(String goodsId, String count, String code) {
        ItemInfo2 Goods = GameUtils.buildCard(this,
                goodsId, count, true, code);

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        View layout = LayoutInflater.from(this).inflate(
                R.layout.baoguo_dialog2_1, null);
        dialog = createPositionedDialog(getParent(), dialog, layout, screenWidth, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);

        TextView gift_Detailed_Name = (TextView) layout.findViewById(2131100657),
                dialog2_name = (TextView) layout.findViewById(R.id.bg5_text),
                dialog2_num = (TextView) layout.findViewById(2131100658);
        ImageButton bt_off = (ImageButton) layout.findViewById(R.id.bt_off);
        Button bt_buy = (Button) layout.findViewById(R.id.bt_buy);
        ImageView lingquwenzhi = (ImageView) layout.findViewById(2131100655);
        lingquwenzhi.setImageResource(getImageResByCode(Goods.id, Goods.type));
        dialog2_num.setText(Goods.description);
        gift_Detailed_Name.setText(Goods.name);

        String command1 = "";
        // Types 3 and 4 insert a quality label and a kind before the name; other types get only
        // the counter word.
        if(Goods.type==3) command1 ="个"+GameUtils.getTypeLabel(Goods.quality)+"级技能:";
        else if(Goods.type==4) command1 = "个"+GameUtils.getTypeLabel(Goods.quality)+"级装备:";
        else command1 ="个";
        if (Goods.type == 3 || Goods.type == 4) {
            ImageView dialog2_bage = (ImageView) layout.findViewById(R.id.bg4_image_background);
            dialog2_bage.setVisibility(View.VISIBLE);
            dialog2_bage.setBackgroundResource(ResourceIconMapper.getBadgeIcon(Goods.quality, false));
            lingquwenzhi.setBackgroundResource(ResourceIconMapper.getFrameIcon(Goods.quality, false));
        }
        dialog2_name.setText(getResources().getString(R.string.product_buy_flag) + Goods.count + command1 + Goods.name);

        bt_buy.setOnClickListener(this);
        bt_off.setOnClickListener(this);
        applyItemEffect(goodsId, count);
        applyExpBonus(goodsId, count);
        applyMoneyBonus(Goods.id, Goods.count);
    }

    /**
     * Turns rewardData into dialogs: a comma-separated list goes to showResultDialog, and a single
     * "id*count*extra" goes to showGoodsDialog. Each record needs three asterisk-separated parts,
     * or the index into augment throws.
     */
    private void dismissPopup() {
        if (rewardData != null) {
            // several rewards: "id*count*extra,id*count*extra,..."
            if (rewardData.contains(",")) {
                String[] rewa = rewardData.split("[,]");
                List items = new ArrayList();
                for (int record_index = 0; record_index < rewa.length; record_index++) {
                    String[] augment = rewa[record_index].split("[*]");
                    ItemInfo2 item = new ItemInfo2(augment[0], augment[1]);

                    int dizi_id = Integer.valueOf(item.id);
                    // Ids 1000 to 1999 are stored as a new Dizi record through DiziDao before
                    // being shown. For example, "1005*1*3,4008*50*0" stores 1005 and then lists
                    // both entries.
                    if (dizi_id > 999 && dizi_id < 2000) {
                        Dizi dizi = buildDizi(item.id, augment[2]);
                        new DiziDao(this).insertDizi(dizi, true);
                        items.add(GameUtils.buildCard(this, item.id, item.count, false, augment[2]));
                    } else if (dizi_id > 0) {
                        items.add(GameUtils.buildCard(this, item.id, item.count, true, augment[2]));
                    } else if (dizi_id < 0) {
                        items.add(GameUtils.buildCard(this, new StringBuilder().append(dizi_id * -1).toString(), item.count, true, augment[2]));
                    }
                }
                showResultDialog(items, true);
            } else {
                // In this branch the reply has no comma, so only the asterisk test matters; a
                // reply with neither character shows nothing.
                if (rewardData.contains("*") && !rewardData.contains(",")) {
                    String[] augment = rewardData.split("[*]");
                    showGoodsDialog(augment[0], augment[1], augment[2]);
                }

            }
        }

    }

    /**
     * Commits the database after the base teardown, then drops the cached list, counts, loader and
     * adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        commitDatabase();

        if (attributes != null) {
            attributes.clear();
            attributes = null;
        }
        if (itemList != null) {
            itemList.clear();
            itemList = null;
        }

        diziLoader = null;
        adapter = null;
    }

    /**
     * Closes any open dialog whenever the activity leaves the foreground, so a dialog never
     * outlives the visible screen.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Adds nothing beyond the base class; the goods list is not re-requested on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
