/*
 * Shows the player's group messenger list and handles the remote service's replies for sending a
 * message, listing messages, marking one read, reading its rewards and starting loot or silver
 * battles. Each request method sets requestType and then calls sendRequest with this activity as
 * the callback. handleDeviceObject switches on that field to decide how to read the reply, so the
 * field must still hold the matching type when the reply arrives. List replies are parsed into
 * ChargeItem lists and grouped by type, while reward replies become ItemInfo2 cards shown in a
 * dialog. Battle replies become a PKInfo that launches FightingActivity1, and onResume shows the
 * outcome popup when that screen returns.
 */
package com.zenvinor.sanguo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.model.ChargeItem;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.parser.MailHandler;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.util.WordFilter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ChuanShuActivity extends BaseGameActivity {
    private RadioButton radioTab1;
    private RadioButton radioTab2;
    private RadioButton radioTab3;
    private RadioButton radioTab4;
    private RadioButton radioTab5;
    private ListView listView;
    private MessageAdapter messageAdapter;
    List<ChargeItem> messages;
    /**
     * Holds every message from the last list reply; groupPlayersByType reads it to fill
     * messagesByType.
     */
    List allMessages;
    /**
     * Keyed by the message types "1" to "4", each key holding a list of the messages of that type;
     * a LinkedHashMap keeps the keys in insertion order.
     */
    Map messagesByType;
    private PopupWindow popupWindow;
    private Dialog dialog;
    TextView messageInput;
    private ListView rewardListView;
    private ChuanShuListAdapter rewardAdapter;
    List<ItemInfo2> rewardItems;
    private ActivityStackGroup activityLauncher;
    /**
     * Tells handleDeviceObject which kind of reply to expect. Every request method overwrites it,
     * so a second request sent before the first reply arrives changes how that first reply is
     * read.
     */
    private int requestType = TYPE_SEND_CHUANSHU;
    private static final int TYPE_SEND_CHUANSHU = 0;
    private static final int TYPE_SHOW_CHUANSHU = 1;
    private static final int TYPE_BEGIN_READCHUANSHU = 2;
    private static final int TYPE_READ_CHUANSHU = 3;
    private static final int TYPE_LOOT_SKILL = 4;
    private static final int TYPE_SILVER_PK = 5;

    /**
     * Set once a silver battle has started, and read and cleared in onResume so the result popup
     * appears only once per battle.
     */
    private boolean pendingFightResult = false;
    private ItemInfo2 reward = null;
    /**
     * When zero, a successful mark-read reply shows only a toast; any other value makes the reply
     * be parsed as rewards and shown in the dialog.
     */
    int sessionMode = 0;

    /**
     * Counter values captured when the reward dialog opens; initScreenMetrics adds reward counts
     * onto these captured values.
     */
    private int baseValueA = 0;
    private int baseValueB = 0;
    /**
     * The last parsed battle, reused by onResume to read its getInfo text after the fight screen
     * returns.
     */
    private PKInfo pkInfo = null;


    /**
     * A single listener instance is shared by the tabs, the popup buttons and the dialog's button,
     * so it must tell those views apart itself.
     */
    private View.OnClickListener tabClickListener = new ChuanShuTabClickListener(this);
    private View.OnClickListener buttonClickListener2 = new ChuanShuClickListener(this);

    /**
     * Inflates the battle result layout with the parent context and centres it over the list. The
     * OK button is hidden, so only the close image and Cancel are wired up. The labels and the foe
     * name are filled in only on a win; on a loss the popup shows the layout's default content.
     */
    private void showResultPopup(boolean status, String foeGroupName)
    {
        // Closes any open popup first, so that popupWindow always refers to the only popup on
        // screen and none is left without a reference to dismiss it.
        dismissPopup();
        Context context = getParent();
        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.team_battle_result, null);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is given so that the focusable PopupWindow reacts to outside
        // touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);

        ImageView closeImage = (ImageView)popupView.findViewById(2131100815);
        Button buttonCancel = (Button)popupView.findViewById(R.id.buttonCancel);
        Button buttonOK = (Button)popupView.findViewById(R.id.buttonOK);


        buttonOK.setVisibility(View.GONE);
        TextView resultLabel  = (TextView)popupView.findViewById(R.id.resultLabel);
        TextView foeTitle = (TextView)popupView.findViewById(R.id.foeTitle);
        TextView resultText = (TextView)popupView.findViewById(R.id.resultText);
        ImageView resultMark = (ImageView)popupView.findViewById(R.id.resultMark);

        if (status)
        {
            resultLabel.setVisibility(View.VISIBLE);
            foeTitle.setVisibility(View.VISIBLE);
            resultMark.setVisibility(View.VISIBLE);
            resultLabel.setText(R.string.success);
            String strResult = getString(R.string.foegroup_name);
            // The foe name is wrapped in a red font tag between two string resources, and
            // Html.fromHtml turns the markup into styled text.
            resultText.setText(Html.fromHtml(strResult +"<font color=\"#ff0000\">" +
                    foeGroupName + "</font>" + getString(R.string.loot_silver_ok)));

            appendMark(foeGroupName);
        }


        closeImage.setOnClickListener(buttonClickListener2);
        buttonCancel.setOnClickListener(buttonClickListener2);

    }

    /**
     * Asks the training service for a silver battle against the given foe group. The reply is
     * routed to handleFightResponse through TYPE_SILVER_PK.
     */
    void requestGroupInfo( String foeGroupID) {
        requestType = TYPE_SILVER_PK;
        showLoadingDialog(getParent(), "");

        // A LinkedHashMap iterates in insertion order, so the parameters keep the order in which
        // they are put.
        Map arg = new LinkedHashMap();
        arg.put("GroupID",getSuiApp().getPlayerInfo().groupId);
        arg.put("FoeGroupID",foeGroupID);
        arg.put("MAC", deviceId);


        sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "LootSilverPK", "http://tempuri.org/ITrainingInfo/LootSilverPK", arg, this);
    }


    /**
     * Opens the write-message popup for the ChargeItem stored as the clicked view's tag, sized to
     * 80% of the screen width and 50% of its height. The confirm button carries the same item so
     * its listener knows the recipient. The messageInput field is replaced on every call, so
     * sendMessage always reads the text of the newest popup.
     */
    void showMemberPopup(View v) {
        dismissPopup();
        final ChargeItem cItem = (ChargeItem)v.getTag();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.write_message, null);
        popupWindow = new PopupWindow(
                popupView,
                (int) (screenWidth*0.8),
                (int) (screenHeight*0.5), true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        TextView title  = (TextView)popupView.findViewById(R.id.titleLabel);
        messageInput = (TextView)popupView.findViewById(R.id.editGroupNotice);
        Button editCancel = (Button)popupView.findViewById(R.id.editCancel);
        Button editConfirm = (Button)popupView.findViewById(R.id.editConfirm);

        editCancel.setOnClickListener(buttonClickListener2);
        editConfirm.setTag(cItem);
        editConfirm.setOnClickListener(buttonClickListener2);
        title.setText(cItem.title);

        messageInput.setOnClickListener(buttonClickListener2);
    }

    /**
     * Clearing the reference makes repeated calls harmless, and it lets showResultPopup and
     * showMemberPopup open a fresh window each time.
     */
    final void dismissPopup(){
        if (popupWindow != null)
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }



    /**
     * Reloads the filter words and checks the trimmed input against them. A match shows a toast
     * and sends nothing. Otherwise the untrimmed text is sent as Content, with the player's group
     * name as Title and the fixed values "2" and "3". Only a reply of "1" counts as success.
     */
    void sendMessage(String GroupID) {
        WordFilter.loadFilterWords(this);
        if (WordFilter.containsFilteredWord(messageInput.getText().toString().trim())) {
            showToastRes(this, R.string.containing_filtered_words);
        } else {
            requestType = TYPE_SEND_CHUANSHU;
            showLoadingDialog(getParent(), "");

            Map arg = new LinkedHashMap();
            arg.put("GroupID", GroupID);
            arg.put("FromID", getSuiApp().getPlayerInfo().groupId);
            arg.put("Title", getSuiApp().getPlayerInfo().groupName);
            arg.put("Content", messageInput.getText().toString());
            arg.put("Type ", "2");
            arg.put("Isok ", "3");
            arg.put("MAC", deviceId);

            sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl", "Messenger_ADD", "http://tempuri.org/IGroupInfo/Messenger_ADD", arg, this);
        }
    }



    /**
     * If a list already exists, its contents are replaced in place so that any holder of the same
     * list object sees the new items. Otherwise the given list itself is adopted. Either way the
     * adapter, if present, is told to redraw.
     */
    void setMessages(List messages)
    {
        if (this.messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
        }
        else {
            this.messages = messages;
        }

        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Must run after setContentView because it looks up views in the chuanshu layout. It wires all
     * five tabs to the shared listener and checks the first tab. It then creates empty containers
     * with the four type keys before loadMessages, because the list reply clears and fills those
     * containers.
     */
    private void getDeviceId2()
    {
        listView = (ListView)findViewById(R.id.messageList);

        radioTab1 = (RadioButton)findViewById(R.id.radioTab1);
        radioTab2 = (RadioButton)findViewById(R.id.radioTab2);
        radioTab3 = (RadioButton)findViewById(R.id.radioTab3);
        radioTab4 = (RadioButton)findViewById(R.id.radioTab4);
        radioTab5 = (RadioButton)findViewById(R.id.radioTab5);

        radioTab1.setOnClickListener(tabClickListener);
        radioTab2.setOnClickListener(tabClickListener);
        radioTab3.setOnClickListener(tabClickListener);
        radioTab4.setOnClickListener(tabClickListener);
        radioTab5.setOnClickListener(tabClickListener);

        radioTab1.setChecked(true);

        allMessages = new ArrayList();
        messagesByType = new LinkedHashMap();
        messagesByType.put("1", new ArrayList());
        messagesByType.put("2", new ArrayList());
        messagesByType.put("3", new ArrayList());
        messagesByType.put("4", new ArrayList());

        messages = new ArrayList();


        refreshTitleViews();

        loadMessages();

    }



    /**
     * Asks the group service for the message list with Type "0"; the reply is parsed in the
     * TYPE_SHOW_CHUANSHU branch.
     */
    private void loadMessages() {
        requestType = TYPE_SHOW_CHUANSHU;
        showLoadingDialog(getParent(), "");

        Map arg = new LinkedHashMap();
        arg.put("GroupID",getSuiApp().getPlayerInfo().groupId);
        arg.put("Type","0");
        arg.put("MAC",this.deviceId);

        sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl", "Messenger_GetList", "http://tempuri.org/IGroupInfo/Messenger_GetList", arg, this);
    }


    /**
     * For each key, scans the whole list and appends the items whose type equals that key.
     * Example: items of type "1", "3" and "5" land in lists "1" and "3", and the "5" item is left
     * out. It adds to the existing lists, so the caller must reset them first or items appear
     * twice.
     */
    private void groupPlayersByType(Map messagesByType2, List allMessage2) {
        Set keys = messagesByType2.keySet();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            String key2 = (String)iter.next();
            Iterator iter2 = allMessage2.iterator();
            while (iter2.hasNext()) {
                ChargeItem item = (ChargeItem)iter2.next();
                if (key2.equals(item.type)) {
                    ((List)messagesByType2.get(key2)).add(item);
                }
            }
        }
    }


    /**
     * Sends the read status for one message. The reply is handled under TYPE_BEGIN_READCHUANSHU,
     * which afterwards always reloads the list.
     */
    void updateMessengerStatus(String ID, String isOK) {
        requestType = TYPE_BEGIN_READCHUANSHU;
        showLoadingDialog(getParent(), "");

        Map arg = new LinkedHashMap();
        arg.put("MessengerID", ID);
        arg.put("IsType ", isOK);
        arg.put("GroupID", getSuiApp().getPlayerInfo().groupId);
        arg.put("Mac", deviceId);
        sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl", "MessengerISOK_Update", "http://tempuri.org/IGroupInfo/MessengerISOK_Update", arg, this);
    }


    /**
     * Requests a skill-piece loot battle against the foe group. The reply goes to
     * handleLootResponse through TYPE_LOOT_SKILL.
     */
    void lootSkillPiece(String foeGroupID, String skillID, String type)
    {
        requestType = TYPE_LOOT_SKILL;
        showLoadingDialog(getParent(), "");

        Map arg = new LinkedHashMap();
        arg.put("GroupID",getSuiApp().getPlayerInfo().groupId);
        arg.put("FoeGroupID ",foeGroupID);
        arg.put("SkillID",skillID);
        arg.put("CZ_Number ",type);
        arg.put("MAC", deviceId);


        sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "LootSkillPiecePK", "http://tempuri.org/ITrainingInfo/LootSkillPiecePK", arg, this);
    }


    /**
     * Opens a text-entry AlertDialog on the parent context, prefilled with the current popup text.
     * The local EditText hides the field of the same name, and it is handed to the positive-button
     * listener so the typed text can be read back.
     */
    final void showMessageInput()
    {
        LayoutInflater factory = getLayoutInflater();
        final View dialogTextEntryView = factory.inflate(R.layout.dialog_text_entry, (ViewGroup)findViewById(R.id.layout_root));

        final EditText messageInput = ((EditText)dialogTextEntryView.findViewById(R.id.message_text_entry));
        messageInput.setHint("请在此输入");
        messageInput.setText(this.messageInput.getText().toString());

        new AlertDialog.Builder(getParent())
                .setTitle("留言")
                .setView(dialogTextEntryView)
                .setPositiveButton("确定",
                        new ChuanShuInputDialogListener(this, messageInput
        ))
                .setNegativeButton("取消", new ChuanShuDismissListener(this)).show();
    }



    /**
     * Builds the reward dialog at 98% of the screen width. Touching outside does not close it, and
     * keys go to a custom listener. It assigns rewardListView, so callers must call it before
     * giving that list an adapter, as handleDeviceObject does.
     */
    public void showRewardDialog()
    {
        dialog = new Dialog(getParent(), R.style.commonDiaglog);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentLayout = layoutInflater.inflate(R.layout.dialog_show_items,null);
        dialog.setContentView(contentLayout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (screenWidth * 0.98);
        window.setAttributes(layoutParams);

        dialog.show();

        // Captures the current counter values after the dialog opens; initScreenMetrics adds the
        // reward counts onto these values.
        baseValueA = getFooterValue();
        baseValueB = getSubtitleValue() ;

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new ChuanShuKeyListener(this));


        rewardListView = (ListView)contentLayout.findViewById(R.id.reward_list);

        ImageButton ibutton = (ImageButton)contentLayout.findViewById(R.id.reward_heartBuy);
        Button see = (Button)contentLayout.findViewById(R.id.reward_see);

        ibutton.setVisibility(View.GONE);

        see.setOnClickListener(tabClickListener);

    }

    /**
     * Starts the target inside the parent ActivityStackGroup, keyed by its simple class name and
     * with CLEAR_TOP set.
     */
    protected void openActivity(Class<?> cls) {
        Intent intent;
        intent = new Intent(this, cls)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activityLauncher.startChild(cls.getSimpleName(), intent);
    }



    /**
     * Routes each service reply by the current requestType. A reply whose text is "device" is
     * ignored after the superclass has seen it.
     */
    @Override
    public void handleDeviceObject(Object deviceObj) {
        super.handleDeviceObject(deviceObj);

        String rawObj = deviceObj.toString();

        if (rawObj == null || rawObj.equals("device"))
            return;

        switch (this.requestType)
        {
            // Only "1" counts as success; the popup is closed whatever the result.
            case TYPE_SEND_CHUANSHU:
                if (deviceObj.toString().equals("1"))
                    showToastRes(this, R.string.send_chuanshu_ok);
                else
                    showToastRes(this, R.string.send_chuanshu_failed);

                dismissPopup();
                break;

            case TYPE_SHOW_CHUANSHU:


                String rawObj2 = deviceObj.toString();


                if (rawObj2 != null) {
                    // Parses the XML list with MailHandler. A parse failure is only printed, and
                    // the previous lists and adapter stay as they were.
                    SAXParserFactory spf = SAXParserFactory.newInstance();
                    SAXParser sp;

                    try {
                        sp = spf.newSAXParser();
                        XMLReader xr = sp.getXMLReader();
                        MailHandler mHandler = new MailHandler();
                        xr.setContentHandler(mHandler);
                        sp.parse(new InputSource(new StringReader(deviceObj.toString())),
                                mHandler);

                        messages = mHandler.getMails();


                        if (allMessages != null)
                            allMessages.clear();

                        // The type lists are recreated so that grouping does not add onto the
                        // previous reply's items.
                        if (messagesByType != null) {
                            messagesByType.clear();
                            messagesByType.put("1", new ArrayList());
                            messagesByType.put("2", new ArrayList());
                            messagesByType.put("3", new ArrayList());
                            messagesByType.put("4", new ArrayList());
                        }
                        // allMessages was created in getDeviceId2, so it holds exactly the new
                        // reply's items once it has been cleared.
                        allMessages.addAll(messages);
                        groupPlayersByType(messagesByType, allMessages);
                        // The adapter is created on the first reply and only refreshed on later
                        // replies.
                        if (messageAdapter == null) {
                            messageAdapter = new MessageAdapter(this);
                            listView.setAdapter(messageAdapter);
                        }
                        else {
                            messageAdapter.notifyDataSetChanged();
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

            case TYPE_BEGIN_READCHUANSHU:
                // Known negative codes map to specific toasts; any other reply counts as success.
                if ( deviceObj.toString().equals("-1"))
                    showToastRes(this, R.string.player_info_not_exist);
                else if ( deviceObj.toString().equals("-94"))
                    showToastRes(this, R.string.proto_error_not_avaliable);
                else if ( deviceObj.toString().equals("-95"))
                    showToastRes(this, R.string.proto_error_read_already);
                else if ( deviceObj.toString().equals("-97"))
                    showToastRes(this, R.string.proto_error_send_out_date);

                else {
                    if (sessionMode == 0)
                        showToastRes(this, 2131297063);
                    else {


                        // rewards arrive as "id*count*extra" entries separated by commas
                        rewardItems = new ArrayList();
                        if (deviceObj.toString().contains("*")){
                            // Example: "A*2*x,B*5*y" gives two entries, each split into id, count
                            // and an extra part for buildCard. Every entry needs three parts.
                            String[] items = deviceObj.toString().split("[,]");
                            rewardItems = new ArrayList();
                            // The database is opened before the cards are built and committed
                            // after the loop.
                            openDatabase();
                            for ( int index = 0; index < items.length; index++)
                            {
                                String[] subItems = items[index].split("[*]");
                                reward = new ItemInfo2(subItems[0], subItems[1]);
                                ItemInfo2 item = GameUtils.buildCard(this, reward.id, reward.count, true, subItems[2]);
                                rewardItems.add(item);
                            }
                            commitDatabase();
                        }



                        // A reply without '*' leaves rewardItems empty, so the dialog opens with
                        // an empty list.
                        showRewardDialog();

                        rewardAdapter = new ChuanShuListAdapter(this);
                        rewardListView.setAdapter(rewardAdapter);
                    }
                }
                // Reloads after every reply, including errors, which also sets requestType back to
                // TYPE_SHOW_CHUANSHU.
                loadMessages();
                break;
            case TYPE_READ_CHUANSHU:
                String id = deviceObj.toString();

                if ( id.equals("-1"))
                    showToastRes(this, R.string.read_chuanshu_not_exist);
                else if ( id.equals("-97"))
                    showToastRes(this, R.string.proto_error_send_out_date);
                else {

                    // Only replies longer than three characters are read as reward lists, so short
                    // codes other than the two checked above show nothing. Cards here are built
                    // with buildCardWithCheck.
                    if (id.length() > 3) {
                        String[] items = id.split("[,]");
                        rewardItems = new ArrayList();
                        openDatabase();
                        for ( int index = 0; index < items.length; index++)
                        {
                            String[] subItems = items[index].split("[*]");
                            reward = new ItemInfo2(subItems[0], subItems[1]);
                            ItemInfo2 item = GameUtils.buildCardWithCheck(this, reward.id, reward.count, true, subItems[2]);
                            rewardItems.add(item);
                        }
                        commitDatabase();
                        showRewardDialog();


                        if (null != rewardItems){
                            rewardAdapter = new ChuanShuListAdapter(this);
                            rewardListView.setAdapter(rewardAdapter);
                        }
                        else
                            showToast(this, getResources().getString(R.string.read_chuanshu_not_exist));
                    }
                }
                break;   //阅读传书
            case TYPE_LOOT_SKILL:
                // Any reply for a loot request goes to the loot handler, with no code checks made
                // here.
                handleLootResponse(deviceObj);
                break;
            case TYPE_SILVER_PK:
                handleFightResponse(deviceObj);
                break;
            default:
                break;

        }
    }

    /**
     * Closes the reward dialog and adds each reward's count onto the matching displayed counter,
     * chosen by item id. Two ids add to the values captured when the dialog opened, and the others
     * add to the pending value or to the player's miziCount and putongCount. Example: a captured
     * footer value of 100 and a matching count "20" set the footer to "120". Counts go through
     * Integer.valueOf, so a non-numeric count throws NumberFormatException.
     */
    public void initScreenMetrics() {
        dialog.cancel();
        for (int idx = 0; idx < rewardItems.size(); idx++) {
            if (((ItemInfo2)rewardItems.get(idx)).id.equals("4036")) {
                // The captured base does not change inside the loop, so two entries with this id
                // each set base plus their own count, and the later one is what shows.
                int value = baseValueA + Integer.valueOf(((ItemInfo2)rewardItems.get(idx)).count);
                setFooterText(String.valueOf(value));
            }
            else if (((ItemInfo2)rewardItems.get(idx)).id.equals("4037")) {
                int value = baseValueB + Integer.valueOf(((ItemInfo2)rewardItems.get(idx)).count) ;
                setSubtitle(String.valueOf(value));
            }
            else if (((ItemInfo2)rewardItems.get(idx)).id.equals("4008")) {
                int value = Integer.valueOf(getPendingValue()) +  Integer.valueOf(((ItemInfo2)rewardItems.get(idx)).count);
                setPendingValue( value);

            }
            else if (((ItemInfo2)rewardItems.get(idx)).id.equals("4011")) {
                int value = Integer.valueOf(getSuiApp().getPlayerInfo().miziCount) + Integer.valueOf(((ItemInfo2)rewardItems.get(idx)).count);
                setStatusValue("mizi", value);
            }
            else if (((ItemInfo2)rewardItems.get(idx)).id.equals("4010")) {
                int value = Integer.valueOf(getSuiApp().getPlayerInfo().putongCount) + Integer.valueOf(((ItemInfo2)rewardItems.get(idx)).count) ;
                setStatusValue("putong", value);
            }
        }
    }

    /**
     * Parses the reply as PKInfo XML. When that yields a battle, it starts FightingActivity1 with
     * isLJ set. Otherwise "-1" shows the not-found toast and any other reply shows the generic
     * read error. Plain error codes are not XML, so the parser's exception is printed and the else
     * branch runs.
     */
    public void handleLootResponse(Object response)
    {
        String responseText = response.toString();
        // Cleared first so that a parse failure cannot launch a battle from an earlier reply.
        pkInfo = null;
        if (responseText != null)
        {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp;

            try {
                sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                PKInfoXmlHandler pkInfoHandler = new PKInfoXmlHandler();
                xr.setContentHandler(pkInfoHandler);
                sp.parse(new InputSource(new StringReader(responseText.toString())),
                        pkInfoHandler);

                pkInfo = pkInfoHandler.getPKInfo();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            if (pkInfo != null) {
                Intent intent = new Intent(this, FightingActivity1.class);
                intent.putExtra("pkInfo", pkInfo);
                intent.putExtra("isLJ", true);
                startActivity(intent);
            }
            else {
                if (responseText.equals("-1"))
                    showToastRes(this, R.string.loot_skill_not_exist);
                else
                    showToastRes(this, R.string.read_chuanshu_not_exist);
            }

        }
    }

    /**
     * Only replies containing "PKInfo" are parsed. A parsed battle lowers lootCount by one from
     * getPkCount (3 gives "2"), starts the fight with isSilver set, and marks pendingFightResult
     * for onResume. "-1" shows the confirm dialog only when fewer than one attempt remains. Other
     * known codes show toasts, and anything else shows the network error.
     */
    private  void    handleFightResponse(Object responseMessage)
    {
        String pkInfo2 = responseMessage.toString();

        if ( pkInfo2 != null){
            if (pkInfo2.contains("PKInfo"))
            {
                pkInfo = null;
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp;

                try {
                    sp = spf.newSAXParser();
                    XMLReader xr = sp.getXMLReader();
                    PKInfoXmlHandler pkInfoHandler = new PKInfoXmlHandler();
                    xr.setContentHandler(pkInfoHandler);
                    sp.parse(new InputSource(new StringReader(pkInfo2.toString())),
                            pkInfoHandler);

                    pkInfo = pkInfoHandler.getPKInfo();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (pkInfo != null) {
                    getSuiApp().getPlayerInfo().lootCount = String.valueOf(getPkCount() - 1);
                    Intent intent = new Intent(this, FightingActivity1.class);
                    intent.putExtra("pkInfo", pkInfo);
                    intent.putExtra("isSilver", true);
                    startActivity(intent);
                    pendingFightResult = true;
                }
            }
            else if ( pkInfo2.equals("-1"))
            {
                if (getPkCount() < 1)
                    this.showConfirmOnActivity( getParent(), 1, tabClickListener);
            }
            else if ( pkInfo2.equals("-2"))
                showToastRes( this, R.string.foe_not_exist);
            else if ( pkInfo2.equals("-3"))
                showToastRes( this, R.string.friend_foe_not_fight);
            else if ( pkInfo2.equals("-4"))
                showToastRes( this, R.string.gw_result_foe_name_same);

            else{
                showToastRes( this, R.string.error_requert_internet_failed);

            }
        }

    }
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // messengerFlag is reset to "0" and stored back before the views are set up. The parent
        // must be an ActivityStackGroup, or the cast fails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chuanshu);
        activityLauncher = (ActivityStackGroup)this.getParent();
        getSuiApp().getPlayerInfo().messengerFlag = "0";
        getSuiApp().setPlayerInfo(getSuiApp().getPlayerInfo());
        getDeviceId2();
    }

    @Override
    protected void onResume() {
        // Runs when the fight screen returns and pendingFightResult is set.
        super.onResume();


        if (pendingFightResult) {
            SoundManager.switchToFirstTrack();
            // the first part flags a win, the third is the foe group's name
            String[] battleInfo = pkInfo.getInfo.split(";");

            if (battleInfo != null &&
                    !battleInfo[0].equals("0"))
                showResultPopup( true, battleInfo[2]);
            else
                showResultPopup( false, battleInfo[2]);
            pendingFightResult = false;
        }
    }
}
