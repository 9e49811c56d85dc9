/*
 * Lets the player pick a piece of equipment, either to put into a character's slot or to hand back
 * to the QiYuActivity or ZhuangbeiHechengActivity screen. onCreate reads the mode from the intent,
 * builds the views, then fills the list from the local EquipDao or asks the server for it. The
 * reply goes through parseResponse into the DAO, and loadEquipList filters it in one of three ways
 * depending on the mode. When a choice is confirmed, the equipment either goes back to the calling
 * page or is sent in a change request. A "1" reply to that request rewrites the stats in the local
 * tables. The requestType field decides which of the two server replies handleDeviceObject is
 * handling, so it must be set before each call.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.parser.EquInfoHandler;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Nothing runs before onCreate: it sets the mode flags and ids that every filter and confirm path
 * reads.
 */
public class ChangeZhuangBeiActivity extends BaseActivity {
    /**
     * First "#"-separated part of the "selectedId" extra; the value "2" limits candidates to
     * equipment whose genId is "0" and enables the consume confirmation.
     */
    String selectedGroup;
    Button actionButton1;
    private Button actionButton2;
    Button actionButton3;
    RadioButton typeRadioButton;
    PopupWindow popupWindow;
    Context context;

    /**
     * Full list read from EquipDao; filteredEquips is the subset for the current mode, and
     * selectedEquips holds the player's choice, of which only element 0 is ever read here.
     */
    private List allEquips;
    List filteredEquips;
    List selectedEquips;
    /**
     * Values taken from filteredEquips by GameUtils.distinctFieldValues; showFilterPopup enables
     * and checks type boxes "1" to "4" only for values found here.
     */
    private List ownedTypes = new ArrayList();
    /**
     * Equipment currently in the slot, or null when the slot is empty, in which case equPlace and
     * genId describe the slot instead.
     */
    private EquInfo equipInfo;
    private String equPlace;
    private String genId;
    private String selectedEquId;
    /**
     * Semicolon-separated string from the "getselEquIdStrs" extra: the fields are ids, a
     * number-and-type string, allowed ranks, and in merge mode a fourth rank list.
     */
    private String selectedEquIds;
    private ListView equipListView;
    private boolean fromQiyu = false;
    private boolean mergeMode = false;
    private EquipDao equipDao;
    private DiziDao diziDao;
    List displayedEquips = new ArrayList();
    boolean enabled = true;
    /**
     * 1 while the equipment list request is in flight, 0 otherwise; handleDeviceObject resets it
     * to 0 after every reply.
     */
    private int requestType = 0;
    View.OnClickListener clickListener = new ChangeZhuangBeiClickListener(
            this);
    ZhuangBeiAdapter equipAdapter;
    ActivityStackGroup parentGroup;
    /**
     * Parsed from the second field of selectedEquIds in filterMergeCandidates and returned by
     * getRankFilter in the qiyu and merge modes.
     */
    private int selectedLevel = 0;
    CheckBox typeBox1, typeBox2, typeBox3, typeBox4, rankBox1, rankBox2, rankBox3;

    /**
     * 过滤同类型的装备
     */
    private List filterSameKind(List equips, EquInfo targetEquip) {
        // For example, with a target of id "7" and type "2", an item of id "9" and type "2" is
        // kept, while the target itself and items of other types are dropped.
        List filtered = new ArrayList();
        for (Object obj : equips) {
            EquInfo equip = (EquInfo) obj;
            // 排除相同装备ID，保留相同种类的装备
            if (!equip.id.equals(targetEquip.id)
                    && equip.equType.equals(targetEquip.equType)) {
                filtered.add(equip);
            }
        }
        return filtered;
    }

    /**
     * 过滤合成或奇遇时可选的装备列表
     */
    private List filterMergeCandidates(List equips) {
        List candidates = new ArrayList();
        // The split needs at least three fields, and four in merge mode, or the index reads below
        // throw ArrayIndexOutOfBoundsException.
        String[] idRanges = selectedEquIds.split(";"); // 分号分隔的选中ID列表
        String selectedIds = idRanges[0];
        String killedIds = idRanges[1];
        String allowedRanks = idRanges[2];
        // The same second field serves both as the level value stored for getRankFilter and as the
        // substring set that equType is tested against below.
        selectedLevel = GameUtils.parseIntSafe(killedIds.trim());
        if (selectedIds.contains("#")) {
            List chosenIds = Arrays.asList(selectedIds.trim().split("#"));
            for (Object obj : equips) {
                EquInfo equip = (EquInfo) obj;
                // Grade and kind checks are substring matches: allowedRanks "12" accepts grade "1" and
                // grade "2". An id is excluded only if it equals one of the "#"-separated selectedIds.
                if (allowedRanks.contains(equip.equRank)
                        && killedIds.contains(equip.equType)
                        // 排除当前已选中
                        && !equip.id.equals(selectedEquId)
                        // 排除已在选中列表中的
                        && !chosenIds.contains(equip.id)) {

                    if (mergeMode) {
                        // Merge mode also needs the rank to appear in the fourth field, so an item
                        // must pass both allowedRanks and idRanges[3].
                        if (idRanges[3].contains(equip.equRank)) {
                            // group 为 "2" 时只保留未被装备的装备
                            if (selectedGroup.equals("2")) {
                                if (equip.genId != null && equip.genId.equals("0")) {
                                    candidates.add(equip);
                                }
                            } else {
                                candidates.add(equip);
                            }
                        }
                    } else {
                        candidates.add(equip);
                    }
                }
            }
        } else {
            // Without "#" there is a single id, and the exclusion is a substring test: with
            // selectedIds "12", an item whose id is "1" or "2" is also left out.
            for (Object obj : equips) {
                EquInfo equip = (EquInfo) obj;
                if (!equip.id.equals(selectedEquId)
                        && (equip.equRank.equals("1") || equip.equRank
                        .equals("2")) // 只允许"神级"和"圣级"装备
                        && !selectedIds.contains(equip.id)) {
                    // group 为 "2" 时只保留未被装备的装备
                    if (selectedGroup.equals("2")) {
                        if (equip.genId != null && equip.genId.equals("0")) {
                            candidates.add(equip);
                        }
                    } else {
                        candidates.add(equip);
                    }
                }
            }
        }

        return candidates;
    }

    // 按装备位置等级过滤
    private List filterByLevel(List equips, String location) {
        // 根据装备槽位映射到等级 (4=等级1, 5=等级2, 6=等级3)
        String targetLevel = null;
        // Integer.parseInt throws NumberFormatException when location is null or not a number, so
        // the empty-slot path needs equPlace from the "equ_place" extra.
        switch (Integer.parseInt(location)) {
            case 4:
                targetLevel = "1";
                break;
            case 5:
                targetLevel = "2";
                break;
            case 6:
                targetLevel = "3";
                break;
            default:
                // 未知槽位，不匹配任何装备
                break;
        }

        List filtered = new ArrayList();
        for (Object obj : equips) {
            EquInfo equip = (EquInfo) obj;
            // For a slot not in 4 to 6, targetLevel stays null, so equals always returns false and
            // the result is an empty list.
            if (equip.equType.equals(targetLevel)) {
                filtered.add(equip);
            }
        }
        return filtered;
    }

    private void initViews() {

        // Both stubs must be inflated before the findViewById calls below, since the buttons and
        // the list live inside their layouts.
        ViewStub infoStub = (ViewStub) findViewById(R.id.stub_anim);
        infoStub.inflate();
        ViewStub filterStub = (ViewStub) findViewById(R.id.page_choice_equ);
        filterStub.inflate();
        actionButton1 = (Button) findViewById(R.id.ok_equ1);
        actionButton2 = (Button) findViewById(R.id.ok_equ2);
        actionButton3 = (Button) findViewById(R.id.ok_equ3);
        ImageView titleDecor = (ImageView) findViewById(R.id.ordescri_title_image1);
        titleDecor.setImageResource(R.drawable.page_order_70);

        setTitleState(Boolean.valueOf(false), R.string.changezhuangbei);

        selectedEquips = new ArrayList();
        actionButton1.setOnClickListener(clickListener);
        actionButton2.setOnClickListener(clickListener);
        actionButton3.setOnClickListener(clickListener);
        equipListView = (ListView) findViewById(R.id.equ_list);
        // The footer button is only added in the plain change mode, and it is added before
        // loadEquipList sets the adapter, which older Android ListView versions require for
        // footers.
        if (!fromQiyu && !mergeMode) {
            addFooterButton();
        }
    }

    void showFilterPopup(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.popw_zhuangbei, null);
        // Full width (-1 is MATCH_PARENT) and 80% of the screen height, shown at the top (gravity
        // 48) with a 5% offset from the top edge.
        popupWindow = new PopupWindow(popupView, -1,
                (int) (screenHeight * 0.8), true);
        popupWindow.showAtLocation(anchor, 48, 0, (int) (screenHeight * 0.05));
        ((ImageButton) popupView.findViewById(R.id.qx_equtypechange))
                .setOnClickListener(clickListener);

        // 根据当前过滤条件预先勾选对应的选项
        if (getRankFilter().equals("1")) {
            rankBox1 = (CheckBox) popupView.findViewById(R.id.cb2);
            rankBox2 = (CheckBox) popupView.findViewById(R.id.cb3);
            rankBox3 = (CheckBox) popupView.findViewById(R.id.cb4);
            rankBox1.setEnabled(true);
            rankBox1.setChecked(true);
        } else if (getRankFilter().equals("2")) {
            rankBox1 = (CheckBox) popupView.findViewById(R.id.cb2);
            rankBox2 = (CheckBox) popupView.findViewById(R.id.cb3);
            rankBox3 = (CheckBox) popupView.findViewById(R.id.cb4);
            rankBox2.setEnabled(true);
            rankBox2.setChecked(true);
        } else if (getRankFilter().equals("3")) {
            rankBox1 = (CheckBox) popupView.findViewById(R.id.cb2);
            rankBox2 = (CheckBox) popupView.findViewById(R.id.cb3);
            rankBox3 = (CheckBox) popupView.findViewById(R.id.cb4);
            rankBox3.setEnabled(true);
            rankBox3.setChecked(true);
        } else if (getRankFilter().equals("0")) {
            rankBox1 = (CheckBox) popupView.findViewById(R.id.cb2);
            rankBox2 = (CheckBox) popupView.findViewById(R.id.cb3);
            rankBox3 = (CheckBox) popupView.findViewById(R.id.cb4);
            rankBox1.setEnabled(true);
            rankBox1.setChecked(true);
            rankBox2.setEnabled(true);
            rankBox2.setChecked(true);
            rankBox3.setEnabled(true);
            rankBox3.setChecked(true);
        }

        // Checkbox 初始化
        typeBox1 = (CheckBox) popupView.findViewById(R.id.cb5);
        typeBox2 = (CheckBox) popupView.findViewById(R.id.cb6);
        typeBox3 = (CheckBox) popupView.findViewById(R.id.cb7);
        typeBox4 = (CheckBox) popupView.findViewById(R.id.cb8);
        typeRadioButton = (RadioButton) popupView.findViewById(R.id.radioButton);
        Button confirmButton = (Button) popupView
                .findViewById(R.id.confirm_type_equ);
        // A type box can only be ticked when that type occurs among the filtered equipment, so the
        // player can only narrow the list to types it holds.
        typeBox1.setEnabled(this.ownedTypes.contains("1"));
        typeBox2.setEnabled(this.ownedTypes.contains("2"));
        typeBox3.setEnabled(this.ownedTypes.contains("3"));
        typeBox4.setEnabled(this.ownedTypes.contains("4"));
        typeBox1.setChecked(this.ownedTypes.contains("1"));
        typeBox2.setChecked(this.ownedTypes.contains("2"));
        typeBox3.setChecked(this.ownedTypes.contains("3"));
        typeBox4.setChecked(this.ownedTypes.contains("4"));
        typeBox1.setText("甲");
        typeBox2.setText("乙");
        typeBox3.setText("丙");
        typeBox4.setText("丁");
        confirmButton.setOnClickListener(clickListener);

    }

    private void parseResponse(String xmlResponse) {

        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = null;
        XMLReader xmlReader = null;
        try {
            parser = factory.newSAXParser();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        try {
            xmlReader = parser.getXMLReader();
        } catch (SAXException e1) {
            e1.printStackTrace();
        }
        EquInfoHandler handler = new EquInfoHandler();
        xmlReader.setContentHandler(handler);
        // 不解析外部实体
        try {
            // Turning off general and parameter external entities keeps the parser from fetching
            // outside resources named in the reply.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // On a parse error the stored equipment is kept and the list is shown from it.
        try {
            parser.parse(new InputSource(new StringReader(xmlResponse)),
                    handler);
        } catch (Exception e) {
            e.printStackTrace();
            loadEquipList();
            return;
        }

        // The stored equipment is cleared before the parsed list is inserted, so the table holds
        // exactly the latest reply; setLoaded then marks the data as present before the list is
        // rebuilt from it.
        List equipments = handler.getEquInfos();
        equipDao.clearAll();
        equipDao.insertAll(equipments);
        setLoaded(true);
        loadEquipList();
    }

    /**
     * The footer's button goes to the shared clickListener, so its action is decided there
     * alongside the three action buttons.
     */
    private void addFooterButton() {
        View footerView = LayoutInflater.from(this).inflate(
                R.layout.fragment_fallin, null);
        Button gatherButton = (Button) footerView.findViewById(R.id.growup_action_button5);
        equipListView.addFooterView(footerView);

        gatherButton.setOnClickListener(clickListener);
    }

    /**
     * 装备消耗确认框
     */
    private void showConsumeConfirm(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.qizhenchapin_consume_ensure_popw, null);
        // 95% of the screen width, with height set to content (-2 is WRAP_CONTENT), centred
        // (gravity 17); it is stored in popupWindow, replacing any earlier reference there.
        popupWindow = new PopupWindow(popupView, (int) (screenWidth * 0.95),
                -2, true);
        popupWindow.showAtLocation(anchor, 17, 0, 0);
        Button confirm = (Button) popupView
                .findViewById(R.id.qizhenchapin_consume_confirm_ok_button);
        Button cancel = (Button) popupView
                .findViewById(R.id.qizhenchapin_consume_confirm_cancle_button);
        TextView prompt = (TextView) popupView
                .findViewById(R.id.qizhenchapin_consume_confirm_prompt_text);
        // 设置标题和提示信息
        TextView title = (TextView) popupView
                .findViewById(R.id.current_consume_confirm_item_texttitle);
        title.setText("装备消耗确认");
        // The text depends only on the first selected item: rank "1" gives the 神 wording, and any
        // other rank gives 圣.
        prompt.setText(((EquInfo) selectedEquips.get(0)).equRank.equals("1") ? "主公您确定要消耗 神 级装备吗？"
                : "主公您确定要消耗 圣 级装备吗？");
        ImageButton close = (ImageButton) popupView
                .findViewById(R.id.qizhenchapin_consume_confirm_cross_button);

        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        close.setOnClickListener(clickListener);
    }

    /**
     * 确认选择的装备
     */
    final void confirmSelection() {
        // 未选择装备时直接返回
        if (selectedEquips.isEmpty()) {
            // An empty selection just closes the page through the parent group, with no result
            // sent anywhere.
            parentGroup.goBack();
            return;
        }
        if (fromQiyu) {
            // 返回奇遇界面
            Intent intent = new Intent(this, QiYuActivity.class);
            // The caller receives "group#equipId", the same format this page parses in onCreate,
            // plus the equipment itself as a Parcelable.
            intent.putExtra("selectedId", selectedGroup + "#"
                    + ((EquInfo) selectedEquips.get(0)).id);
            intent.putExtra("selectedEqu", (Parcelable) selectedEquips.get(0));
            startPage("QiYuActivity", 1, intent);
            return;
        }
        if (mergeMode) {
            // 需要确认消耗时先弹出确认框
            if (selectedGroup.equals("2")
                    && GameUtils
                    .parseIntSafe(((EquInfo) selectedEquips.get(0)).equLevel) > 0) {
                showConsumeConfirm(actionButton3);
                return;
            }

            // 合成界面
            Intent intent = new Intent(this, ZhuangbeiHechengActivity.class);
            intent.putExtra("selectedId", selectedGroup + "#"
                    + ((EquInfo) selectedEquips.get(0)).id);
            intent.putExtra("selectedEqu", (Parcelable) selectedEquips.get(0));
            startPage("ZhuangbeiHechengActivity", 1, intent);
        } else {
            // 更换装备
            showProgress(getParent(), "");
            LinkedHashMap parameters = new LinkedHashMap();
            // DownSysID names the equipment being removed; for an empty slot it is "0", and the
            // slot's owner and place come from the "equ_place" extra.
            if (equipInfo != null) {
                parameters.put("UseGenID", equipInfo.genId);
                parameters.put("Place", equipInfo.place);
                parameters.put("DownSysID", equipInfo.id);
            } else {
                parameters.put("UseGenID", genId);
                parameters.put("Place", equPlace);
                parameters.put("DownSysID", "0");
            }
            parameters.put("UpSysID", ((EquInfo) selectedEquips.get(0)).id);
            parameters.put("GroupID", this.getSession().getCurrentGroup().groupId);
            parameters.put("MAC", mac);
            // requestType is still 0 here, so handleDeviceObject treats the reply as the result of the
            // change.
            callService(
                    "http://game.example/Equ/EquInfo.svc?wsdl",
                    "ChangeEqu",
                    "http://tempuri.org/IEquInfo/ChangeEqu", parameters,
                    this);
        }
    }

    /**
     * 根据当前上下文，计算要过滤的装备品质等级
     */
    private String getRankFilter() {
        // Falls back to "-1" when no mode or slot information applies; in that case, as with an
        // unknown slot, which returns null, showFilterPopup pre-ticks no rank box.
        String rankFilter = "-1";

        if (fromQiyu || mergeMode) {
            rankFilter = selectedLevel + "";
        } else if (equipInfo != null) {
            rankFilter = equipInfo.equType;
        } else if (equPlace != null) {
            rankFilter = null;
            // 根据装备槽位映射到品质描述 (4=等级1, 5=等级2, 6=等级3)
            switch (Integer.parseInt(equPlace)) {
                case 4:
                    rankFilter = "1";
                    break;
                case 5:
                    rankFilter = "2";
                    break;
                case 6:
                    rankFilter = "3";
                    break;
                default:
                    // unknown slot
                    break;
            }
        }

        return rankFilter;
    }

    /**
     * 加载并显示装备列表
     */
    private void loadEquipList() {
        // Reads everything from the DAO again each time, so a call after parseResponse shows the
        // freshly stored reply.
        allEquips = equipDao.queryEquips(0, "", null);
        if (fromQiyu || mergeMode) {
            filteredEquips = filterMergeCandidates(allEquips);
        } else if (equipInfo != null) {
            filteredEquips = filterSameKind(allEquips, equipInfo);
        } else {
            filteredEquips = filterByLevel(allEquips, equPlace);
        }

        // displayedEquips gets the items in their filtered order before sorting and is appended
        // to, not replaced; only filteredEquips is sorted by GameUtils.sortList.
        displayedEquips.addAll(filteredEquips);
        GameUtils.sortList(filteredEquips, true);
        ownedTypes = GameUtils.distinctFieldValues(filteredEquips);
        // A new adapter is built and set on each load, so the ListView reflects the lists as they
        // stand after this call.
        equipAdapter = new ZhuangBeiAdapter(this);
        equipListView.setAdapter(equipAdapter);
    }

    /**
     * 更新数据库中的装备信息
     */
    private void applyExchange() {
        // The chosen equipment's stats are applied with true on the character gaining it and with
        // false wherever it or the replaced equipment is taken off.
        EquInfo newEquip = (EquInfo) selectedEquips.get(0);
        // If the chosen equipment is already worn by someone else (genId is not "0"), that
        // character loses its stats and item rules first and is saved.
        if (newEquip.genId != null && !newEquip.genId.equals("0")) {
            Dizi owner = diziDao.queryDizi(newEquip.genId, null);
            DiziStatCalculator.applyEquipStat(owner, newEquip, Boolean.valueOf(false));
            DiziStatCalculator.applyItemRules(owner, newEquip,
                    Boolean.valueOf(false), this.context);
            diziDao.updateDizi(owner);
        }
        // The replaced equipment is removed before the new one is added, and both characters are
        // saved before swapEquip updates the equipment rows.
        if (equipInfo != null) {
            Dizi dizi = diziDao.queryDizi(equipInfo.genId, null);
            DiziStatCalculator.applyEquipStat(dizi, equipInfo, Boolean.valueOf(false));
            DiziStatCalculator.applyEquipStat(dizi, newEquip, Boolean.valueOf(true));
            DiziStatCalculator.applyItemRules(dizi, equipInfo, Boolean.valueOf(false),
                    this.context);
            DiziStatCalculator.applyItemRules(dizi, newEquip, Boolean.valueOf(true),
                    this.context);
            diziDao.updateDizi(dizi);
            equipDao.swapEquip(equipInfo, newEquip);
        } else { // 从空位到有装备
            Dizi dizi = diziDao.queryDizi(genId, null);
            DiziStatCalculator.applyEquipStat(dizi, newEquip, Boolean.valueOf(true));
            DiziStatCalculator.applyItemRules(dizi, newEquip, Boolean.valueOf(true),
                    this.context);
            // The empty-slot path sets the new equipment's place to the slot before attachEquip
            // links it to the character.
            newEquip.place = equPlace;
            diziDao.updateDizi(dizi);
            equipDao.attachEquip(dizi, newEquip);
        }
    }

    /**
     * 按已选品质和已选类型过滤
     */
    protected List filterByChecked(List source,
                                   CheckBox... typeboxes) {
        // filterByChecked needs at least four type boxes, and rankBox1 to rankBox3 must already be
        // set by showFilterPopup.
        List result = new ArrayList();

        // 品质列表
        String checkedRanks = "";
        if (rankBox1.isChecked()) {
            checkedRanks = checkedRanks + "1";
        }
        if (rankBox2.isChecked()) {
            checkedRanks = checkedRanks + "2";
        }
        if (rankBox3.isChecked()) {
            checkedRanks = checkedRanks + "3";
        }

        StringBuffer typeBuf = new StringBuffer();
        if (typeboxes[0].isChecked()) {
            typeBuf.append("1");
        }
        if (typeboxes[1].isChecked()) {
            typeBuf.append("2");
        }
        if (typeboxes[2].isChecked()) {
            typeBuf.append("3");
        }
        if (typeboxes[3].isChecked()) {
            typeBuf.append("4");
        }

        // The rank string is tested against equType and the type string against equRank. For
        // example, with rank boxes 1 and 3 and only the first type box checked, an item with
        // equType "3" and equRank "1" is kept, but one with equRank "2" is not.
        for (Object o : source) {
            EquInfo item = (EquInfo) o;
            if ((checkedRanks.contains(item.equType))
                    && typeBuf.toString().contains(item.equRank)) {
                result.add(item);
            }
        }
        return result;
    }

    public void requestEquipList() {
        // Setting requestType to 1 before the call makes handleDeviceObject pass the reply to parseResponse.
        requestType = 1;
        showProgress(getParent(), "");
        LinkedHashMap parameters = new LinkedHashMap();
        // GenID "0" is sent with the group id and MAC; the reply is XML that parseResponse turns
        // into EquInfo rows.
        parameters.put("GroupID", this.getSession().groupInfo.groupId);
        parameters.put("GenID", "0");
        parameters.put("MAC", mac);
        callService("http://game.example/Equ/EquInfo.svc?wsdl",
                "GetEquInfoNew", "http://tempuri.org/IEquInfo/GetEquInfoNew",
                parameters, this);
    }

    @Override
    public void handleDeviceObject(Object data) {
        super.handleDeviceObject(data);
        // Case 1 is the equipment list reply. Any other value is taken as the reply to ChangeEqu:
        // "1" applies the exchange locally, shows result code 26 and goes back, another non-null
        // value stays on the page, and null goes back.
        switch (requestType) {
            case 1:
                parseResponse(data.toString());
                break;
            default:
                if (data != null) {
                    String result = data.toString();
                    if (result.equals("1")) {
                        applyExchange();
                        showResultCode(26);

                        parentGroup.goBack();
                    }
                    break;
                }

                parentGroup.goBack();
                break;
        }
        // The reset means the next reply is treated as a change result unless requestEquipList
        // sets 1 again.
        requestType = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changezhuangbei);

        parentGroup = (ActivityStackGroup) getParent();
        this.context = this;
        equipDao = new EquipDao(this);
        diziDao = new DiziDao(this);
        // The two intent flags choose the mode: qiyu or merge use "selectedId" and
        // "getselEquIdStrs", and otherwise the page needs either "equinfo" or an "equ_place" of
        // the form "place;genId".
        fromQiyu = getIntent().getBooleanExtra("isFromqiyu", false);
        mergeMode = getIntent().getBooleanExtra("isMergeEqu", false);
        if (fromQiyu || mergeMode) {
            // 来自奇遇或合成界面
            String selectedId = getIntent().getStringExtra("selectedId");
            selectedGroup = selectedId.split("[#]")[0];
            selectedEquId = selectedId.split("[#]")[1];
            selectedEquIds = getIntent().getStringExtra("getselEquIdStrs");
        } else {
            equipInfo = getIntent().getParcelableExtra("equinfo");
            if (equipInfo == null) {
                String[] parts = getIntent().getStringExtra("equ_place")
                        .split("[;]");
                equPlace = parts[0];
                genId = parts[1];
            }
        }
        // loadState runs before initViews, and initViews must run before either load path, since
        // loadEquipList uses equipListView and the footer choice depends on the mode flags set
        // above.
        loadState();
        initViews();
        // With cached data the list comes straight from the DAO; otherwise the server is asked,
        // and the list appears once handleDeviceObject passes the reply to parseResponse.
        if (hasCachedData()) {
            loadEquipList();
        } else {
            this.requestEquipList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseResources runs after the base class teardown.
        releaseResources();
    }
}
