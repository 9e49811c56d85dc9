/*
 * Runs a mine-seizing screen that shows mines in three tiers, five to a view, and talks to one
 * training web service. Each request method stores a code in requestType before calling
 * sendRequest, and handleDeviceObject switches on that code to read the reply: XML for the mine
 * list, the loot log and fight data, comma-separated text for one mine's detail, and bare numeric
 * codes for refusals. The mine list is split into three tier lists that showTier draws. Picking a
 * mine fetches its detail dialog. A successful loot opens a fight screen and sets pendingFight,
 * which onResume consumes to show the outcome and reload the list. One shared click listener
 * serves every button, including those in dialogs, and reaches private methods through the static
 * helpers.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.MineBattleRecord;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.parser.OccupationHandler;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.util.SoundManager;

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

// 夺矿山
public class DuoKuangShanActivity extends BaseActivity {
    /**
     * Created with the activity on the thread that builds it, so countingRun, once posted, runs on
     * that thread.
     */
    Handler handler = new Handler();

    /**
     * Filled from the user's groupName and compared with protectorId to decide which of the guard
     * and leave buttons is highlighted.
     */
    String currentPlayerId;
    Dialog dialog;

    private Button topButton;

    /**
     * Slot index 0-4 within the current view until selectMian rewrites it to an absolute list
     * index.
     */
    int selectedIndex = 0;
    ActivityGroupHost parentGroup;

    Button refreshButton;
    private RadioButton tierRadio1;
    private RadioButton tierRadio2;
    private RadioButton tierRadio3;
    /**
     * Per-minute silver yield of the tier currently on screen, set by showTier through calcOutput
     * and reused by the detail dialog.
     */
    private int output;
    private ImageView flagView1;
    private ImageView flagView2;
    private ImageView flagView3;
    private ImageView flagView4;
    private ImageView flagView5;
    private ImageButton closeButton;
    private TextView levelText1;
    private TextView occupyText1;
    private TextView levelText2;
    private TextView occupyText2;
    private TextView levelText3;
    private TextView occupyText3;
    private TextView levelText4;
    private TextView occupyText4;
    private TextView levelText5;
    private TextView occupyText5;
    private TextView outputText;
    /**
     * Player level read once in initScreenMetrics; it is the only input to calcOutput besides the
     * tier number.
     */
    private int level;
    private List tier1Mians;
    List tier2Mians;
    List tier3Mians;
    /**
     * Record picked by selectMian; its npc flag also decides whether the detail dialog starts the
     * protection countdown.
     */
    MineBattleRecord selectedMian;

    /**
     * Field 8 of the last detail reply.
     */
    String protectorId;
    /**
     * Whole parsed mine list from the last type-1 reply, before it is split by tier.
     */
    private List lootList;
    /**
     * Seconds of system protection left, set by showMianDetail just before countingRun is posted.
     */
    int protectSecondsLeft;
    TextView protectTimeView;
    /**
     * Routing key for replies: 1 all mines, 2 loot log, 3 one mine's detail, 4 loot fight, 5
     * remove protection. It holds whichever request was sent last.
     */
    private int requestType; // 同一方法中使用

    /**
     * Records with NPC flag "1" get an "(NPC)" suffix after the occupier name.
     */
    private String displayName(final MineBattleRecord r) { // 若为NPC则显示（NPC）
        return r.npc.equals("1") ? r.groupName + "(NPC)" : r.groupName;
    }

    /**
     * Tier tab on screen (1-3). splitByTier redraws this tab after each reload.
     */
    int currentTier = 1;
    /**
     * View page (1-3) used by showPage and selectMian to offset slot indices by 0, 5 or 10.
     */
    int currentPage = 1;
    /**
     * Built as a field initializer, so it exists before onCreate wires it to any view.
     */
    private View.OnClickListener clickListener = new DuoKuangShanClickListener(this);
    CustomDialog resultDialog;
    private PKInfo pkInfo;
    /**
     * Set after the fight screen is launched and cleared in onResume once the result has been
     * shown.
     */
    private boolean pendingFight = false;
	  /**
	   * A successful loot writes currentStamina minus 5 back into the user info as a string.
	   */
	  int currentStamina; // 当前体力

    // 保护时间倒计时
    Runnable countingRun = new ProtectionCountdownTask(this);

    // 左边列表适配器
    private KuangShanLogAdapter leftAdapter;
    /**
     * Kept with leftAdapter as fields, so each loot-log dialog replaces both.
     */
    private KuangShanLogAdapter rightAdapter;

    /**
     * Package-level static bridges let other classes in the package call the private requestLoot,
     * showPage and showTier methods of a given activity.
     */
    static void doRequestLoot(DuoKuangShanActivity activity, String mianId) {
        activity.requestLoot(mianId);
    }

    static void doShowPage(DuoKuangShanActivity activity, List results) {
        activity.showPage(results);
    }

    static void doShowTier(DuoKuangShanActivity activity, int tier) {
        activity.showTier(tier);
    }
	
    /**
     * 初始化控件事件
     */
    private void initScreenMetrics() {
        // All views must be found here before the listener is attached and before any reply
        // arrives, because reply handling writes straight into these fields.
        topButton = (Button) findViewById(R.id.topButton);
        closeButton = (ImageButton) findViewById(R.id.topleftbutton);
        refreshButton = (Button) findViewById(R.id.refreshButton);
        tierRadio1 = (RadioButton) findViewById(R.id.tierRadio1);
        tierRadio2 = (RadioButton) findViewById(R.id.tierRadio2);
        tierRadio3 = (RadioButton) findViewById(R.id.tierRadio3);
        flagView1 = (ImageView) findViewById(R.id.flagView1);
        flagView2 = (ImageView) findViewById(R.id.flagView2);
        flagView3 = (ImageView) findViewById(R.id.flagView3);
        flagView4 = (ImageView) findViewById(R.id.flagView4);
        flagView5 = (ImageView) findViewById(R.id.flagView5);
        levelText1 = (TextView) findViewById(R.id.levelText1);
        occupyText1 = (TextView) findViewById(R.id.occupyText1);
        levelText2 = (TextView) findViewById(R.id.levelText2);
        occupyText2 = (TextView) findViewById(R.id.occupyText2);
        levelText3 = (TextView) findViewById(R.id.levelText3);
        occupyText3 = (TextView) findViewById(R.id.occupyText3);
        levelText4 = (TextView) findViewById(R.id.levelText4);
        occupyText4 = (TextView) findViewById(R.id.occupyText4);
        levelText5 = (TextView) findViewById(R.id.levelText5);
        occupyText5 = (TextView) findViewById(R.id.occupyText5);
        outputText = (TextView) findViewById(R.id.outputText);

        topButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        tierRadio1.setOnClickListener(clickListener);
        tierRadio2.setOnClickListener(clickListener);
        tierRadio3.setOnClickListener(clickListener);
        flagView1.setOnClickListener(clickListener);
        flagView2.setOnClickListener(clickListener);
        flagView3.setOnClickListener(clickListener);
        flagView4.setOnClickListener(clickListener);
        flagView5.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        // The refresh button is wired to the listener but hidden at start.
        refreshButton.setVisibility(View.GONE);

        level = getPlayerLevel();
        // The tier lists are created here so splitByTier can clear and refill them on every type-1
        // reply. onCreate calls this before the first request for that reason.
        tier1Mians = new ArrayList();
        tier2Mians = new ArrayList();
        tier3Mians = new ArrayList();
        currentPlayerId = getSuiApp().getUserInfo().groupName;
    }

    /**
     * 获取所有矿山信息
     */
    private void requestAllMians() {
        // The code is set before sending so handleDeviceObject knows to parse the reply as the
        // mine list and split it by tier.
        requestType = 1;

        LinkedHashMap<String, String> requestArgs = new LinkedHashMap<String, String>();
        requestArgs.put("GroupID", getSuiApp().getUserInfo()
                .groupId);
        requestArgs.put("MAC", deviceId);
    	
        showLoadingDialog(getParent(), "");
        sendRequest("http://sanguo.example/Training/TrainingInfo.svc?wsdl", "GetAllMianInfo",
        		"http://tempuri.org/ITrainingInfo/GetAllMianInfo", requestArgs, this);
    }

    /**
     * 获取抢夺记录
     */
    final void requestLootDetail() {
        // Code 2 makes the reply go through the same XML handler as the mine list, but the records
        // go to the loot-log dialog instead.
        requestType = 2;

        LinkedHashMap<String, String> requestArgs = new LinkedHashMap<String, String>();
        requestArgs.put("GroupID", getSuiApp().getUserInfo()
                .groupId);
        requestArgs.put("MAC", deviceId);

        showLoadingDialog(getParent(), "");
        sendRequest("http://sanguo.example/Training/TrainingInfo.svc?wsdl", "GetMianLootDetail",
        		"http://tempuri.org/ITrainingInfo/GetMianLootDetail", requestArgs, this);
    }

    /**
     * 抢夺指定矿山
     */
    private void requestLoot(final String foeMianId) {
        // Code 4 makes the reply be checked for negative refusal codes first and otherwise parsed
        // as fight XML. FoeMianID names the target mine.
        requestType = 4;

        LinkedHashMap<String, String> requestArgs = new LinkedHashMap<String, String>();
        requestArgs.put("GroupID", getSuiApp().getUserInfo()
                .groupId);
        requestArgs.put("FoeMianID", foeMianId);
        requestArgs.put("MAC", deviceId);

        showLoadingDialog(getParent(), "");
        sendRequest("http://sanguo.example/Training/TrainingInfo.svc?wsdl", "LootMianPK",
        		"http://tempuri.org/ITrainingInfo/LootMianPK", requestArgs, this);
    }

    /**
     * 按当前矿山等级选中矿山并请求其详情
     */
    final void selectCurrentTier() {
        // Picks the list of the tab on screen. Any tier outside 1-3 does nothing, so no detail
        // request is sent.
        switch (currentTier) {
        case 1: selectMian(tier1Mians); break;
        case 2: selectMian(tier2Mians); break;
        case 3: selectMian(tier3Mians); break;
        }
    }

    /**
     * 接口回调，按请求类型处理返回数据
     */
    @Override
    public void handleDeviceObject(Object response) {
        super.handleDeviceObject(response);

            String result = response.toString();
            // A reply of "device" or one containing "errorSystem" only shows a generic toast,
            // whatever request it answers, and nothing on screen changes.
            if (result == null || result.equals("device") || result.contains("errorSystem")) {
         	   showToast(this, "数据错误");
               return;
            }

            // Dispatches on the code stored by the last request method, not on anything in the
            // reply itself.
            switch (requestType) {
            case 1:
            case 2:
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp;
                try {
                    sp = spf.newSAXParser();
                    XMLReader xr = sp.getXMLReader();
                    OccupationHandler handler = new OccupationHandler();
                    xr.setContentHandler(handler);
                    sp.parse(new InputSource(
                            new StringReader(response.toString())),
                            handler);
                    // Codes 1 and 2 share one parse. Only code 1 keeps the records in lootList and
                    // redraws the tiers.
                    if (requestType == 1) {
                    	lootList=handler.getResults();
                    	splitByTier(lootList);
                    } else {
                    	List allBattleRecord=handler.getResults();
                    	showLootDialog(allBattleRecord);
                    }
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Splits on commas only. showMianDetail reads fields up to index 19, so the reply
                // needs at least 20 fields.
                String[] ret = result.split("[,]");
                showMianDetail(ret);
                break;
            case 4: // 抢夺
            	
            	
    			// Each code from -1 to -7 shows its own toast and returns before any XML parsing.
    			// Any other text is treated as fight XML.
    			if(result.equals("-1")){
    				showToast(this, "抢夺次数不足！"); 
    				return;
    			} 
    			else if(result.equals("-2")){
    				showToast(this, "气力不足！"); 
    				return;
    			} 
    			else if(result.equals("-3")){
    				showToast(this, "系统保护时间内！"); 
    				return;
    			} 
    			else if(result.equals("-4")){
    				showToast(this, "不能抢自己的矿！"); 
    				return;
    			} 
    			else if(result.equals("-5")){
    				showToast(this, "不能抢自己守护的矿！"); 
    				return;
    			} 
    			else if(result.equals("-6")){
    				showToast(this, "请领取奖励！"); 
    				return;
    			} 
    			else if(result.equals("-7")){
    				showToast(this, "抢矿时间已满6小时！"); 
    				return;
    			}
            	
            	    SAXParserFactory spf2 = SAXParserFactory.newInstance();
                    SAXParser sp2;
                    // Reset before parsing so that a failed parse leaves null and shows the
                    // network error, instead of replaying the previous fight.
                    pkInfo = null;
                    try {
                        sp2 = spf2.newSAXParser();
                        XMLReader xr2 = sp2.getXMLReader();
                        PKInfoXmlHandler pkInfoHandler = new PKInfoXmlHandler();
                        xr2.setContentHandler(pkInfoHandler);
                        sp2.parse(new InputSource(
                                new StringReader(result.toString())),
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
                    	  // 扣除体力值 抢夺消耗5点体力
                   		getSuiApp().getUserInfo().stamina = currentStamina - 5 + "";
                   		
                   		// The fight screen gets the parsed PKInfo and isSilver set to true. The
                   		// outcome is read back in onResume from the same pkInfo field.
                   		Intent it = new Intent(DuoKuangShanActivity.this, FightingActivity1.class);
                   		it.putExtra("pkInfo", pkInfo); 
                   		it.putExtra("isSilver", true);
                   		startActivity(it);
                   		
                   		// Set after startActivity, so the next onResume, when the fight screen
                   		// closes, shows the result dialog.
                   		pendingFight = true;
                   	} else {
                   		// 返回错误
                   		showToastRes(this, R.string.tip_net_error);
                   	}
            	
            	
                break;
            case 5: // 解除保护
                // "-1" means there is no guarded mine to release and "1" means success. Every
                // other reply is reported as a failure. The mine list is not reloaded here.
                if (result.equals("-1"))
                    showToast(DuoKuangShanActivity.this, "没有守护的矿可解除！");
                else if (result.equals("1")) {
                    showToast(DuoKuangShanActivity.this, "解除成功！");
                } else
                    showToast(DuoKuangShanActivity.this, "解除失败！");
                break;
            }
        }


        /**
         * Fills the five slots from indices 0-4 whatever currentPage is. The list needs at least
         * five records or get throws IndexOutOfBoundsException.
         */
        private void showList(List results) {
            levelText1.setText("LV:"
                    + ((MineBattleRecord) results.get(0)).level);
            occupyText1.setText("占领:"
                    + displayName((MineBattleRecord) results.get(0)));
            levelText2.setText("LV:"
                    + ((MineBattleRecord) results.get(1)).level);
            occupyText2.setText("占领:"
                    + displayName((MineBattleRecord) results.get(1)));
            levelText3.setText("LV:"
                    + ((MineBattleRecord) results.get(2)).level);
            occupyText3.setText("占领:"
                    + displayName((MineBattleRecord) results.get(2)));
            levelText4.setText("LV:"
                    + ((MineBattleRecord) results.get(3)).level);
            occupyText4.setText("占领:"
                    + displayName((MineBattleRecord) results.get(3)));
            levelText5.setText("LV:"
                    + ((MineBattleRecord) results.get(4)).level);
            occupyText5.setText("占领:"
                    + displayName((MineBattleRecord) results.get(4)));
        }

        /**
         * 按当前页显示矿山
         */
        private void showPage(List results) {
            // Page 1 shows records 0-4, page 2 shows 5-9 and page 3 shows 10-14. Any other page
            // leaves the labels as they were. Page 3 needs at least 15 records.
            switch (currentPage) {
            case 1:
                levelText1.setText("LV:"
                        + ((MineBattleRecord) results.get(0)).level);
                occupyText1.setText("占领:"
                        + displayName((MineBattleRecord) results.get(0)));
                levelText2.setText("LV:"
                        + ((MineBattleRecord) results.get(1)).level);
                occupyText2.setText("占领:"
                        + displayName((MineBattleRecord) results.get(1)));
                levelText3.setText("LV:"
                        + ((MineBattleRecord) results.get(2)).level);
                occupyText3.setText("占领:"
                        + displayName((MineBattleRecord) results.get(2)));
                levelText4.setText("LV:"
                        + ((MineBattleRecord) results.get(3)).level);
                occupyText4.setText("占领:"
                        + displayName((MineBattleRecord) results.get(3)));
                levelText5.setText("LV:"
                        + ((MineBattleRecord) results.get(4)).level);
                occupyText5.setText("占领:"
                        + displayName((MineBattleRecord) results.get(4)));
                break;
            case 2:
                // 列表切换到第2页
                levelText1.setText("LV:"
                        + ((MineBattleRecord) results.get(5)).level);
                occupyText1.setText("占领:"
                        + displayName((MineBattleRecord) results.get(5)));
                levelText2.setText("LV:"
                        + ((MineBattleRecord) results.get(6)).level);
                occupyText2.setText("占领:"
                        + displayName((MineBattleRecord) results.get(6)));
                levelText3.setText("LV:"
                        + ((MineBattleRecord) results.get(7)).level);
                occupyText3.setText("占领:"
                        + displayName((MineBattleRecord) results.get(7)));
                levelText4.setText("LV:"
                        + ((MineBattleRecord) results.get(8)).level);
                occupyText4.setText("占领:"
                        + displayName((MineBattleRecord) results.get(8)));
                levelText5.setText("LV:"
                        + ((MineBattleRecord) results.get(9)).level);
                occupyText5.setText("占领:"
                        + displayName((MineBattleRecord) results.get(9)));
                break;
            case 3:
                // 列表切换到第3页
                levelText1.setText("LV:"
                        + ((MineBattleRecord) results.get(10)).level);
                occupyText1.setText("占领:"
                        + displayName((MineBattleRecord) results
                                .get(10)));
                levelText2.setText("LV:"
                        + ((MineBattleRecord) results.get(11)).level);
                occupyText2.setText("占领:"
                        + displayName((MineBattleRecord) results
                                .get(11)));
                levelText3.setText("LV:"
                        + ((MineBattleRecord) results.get(12)).level);
                occupyText3.setText("占领:"
                        + displayName((MineBattleRecord) results
                                .get(12)));
                levelText4.setText("LV:"
                        + ((MineBattleRecord) results.get(13)).level);
                occupyText4.setText("占领:"
                        + displayName((MineBattleRecord) results
                                .get(13)));
                levelText5.setText("LV:"
                        + ((MineBattleRecord) results.get(14)).level);
                occupyText5.setText("占领:"
                        + displayName((MineBattleRecord) results
                                .get(14)));
                break;
            }

        }

        /**
         * Turns the slot index into an absolute list index by adding 5 per page after the first.
         * For example, page 2 and slot 3 give selectedIndex 8. selectedIndex keeps that absolute
         * value after the call.
         */
        private void selectMian(List results) {
            switch (currentPage) {
            case 1:
                switch (selectedIndex) {
                case 0:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 1:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 2:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 3:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 4:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                }
                break;
            case 2:
                selectedIndex = 5 + selectedIndex;
                switch (selectedIndex) {
                case 5:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 6:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 7:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 8:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 9:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                }
                break;
            case 3:
                selectedIndex = 10 + selectedIndex;
                switch (selectedIndex) {
                case 10:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 11:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 12:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 13:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                case 14:
                    selectedMian = (MineBattleRecord) results
                            .get(selectedIndex);
                    break;
                }
                break;
            }
            // If no case matched, selectedMian keeps its previous value, so the detail request
            // goes out for the earlier mine.
            requestGroupInfo(selectedMian.mianId);
        }

        /**
         * Tier "1" and "2" records go to their own lists, and every other value goes to tier 3.
         * A reload (after a fight) replaces what the lists held.
         */
        private void splitByTier(List results) {
        	tier1Mians.clear(); tier2Mians.clear(); tier3Mians.clear();
        	Iterator it = results.iterator();
        	while (it.hasNext()) {
        		MineBattleRecord record = (MineBattleRecord) it.next();
        		if (record.mianType.equals("1")) {
        			tier1Mians.add(record);
        		} else if (record.mianType.equals("2")) {
        			tier2Mians.add(record);
        		} else {
        			tier3Mians.add(record);
        		}
        	}
        	showTier(currentTier);
        }

        /**
         * 获取指定矿山的详细信息
         */
        private void requestGroupInfo(final String mianId) {
            // Code 3 makes the reply be split on commas and shown as the detail dialog.
            requestType = 3;

            LinkedHashMap<String, String> requestArgs = new LinkedHashMap<String, String>();
            requestArgs.put("GroupID", getSuiApp()
                    .getUserInfo().groupId);
            requestArgs.put("MianID", mianId);
            requestArgs.put("MAC", deviceId);
    		
            showLoadingDialog(getParent(), "");
            sendRequest("http://sanguo.example/Training/TrainingInfo.svc?wsdl", "GetMianInfoByMianID",
            		"http://tempuri.org/ITrainingInfo/GetMianInfoByMianID", requestArgs, this);
        }

    /**
     * 点击矿山的弹出信息
     * @param showResult
     */
    private void showMianDetail(String[] showResult) {
        // The new dialog replaces the reference in the dialog field. The shared listener handles
        // its buttons.
        dialog = new CustomDialog(this, getParent(), R.style.dialog);
        View view = LayoutInflater.from(getParent()).inflate(
                R.layout.miandetaildialog, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth,
                screenHeight));
        dialog.show();

        ImageButton closeButton = (ImageButton) view
                .findViewById(R.id.closeButton);
        Button attackButton = (Button) view.findViewById(R.id.attackButton);
        Button guardButton = (Button) view.findViewById(R.id.guardButton);
        Button restView = (Button) view.findViewById(R.id.restButton);
        Button leaveButton = (Button) view.findViewById(R.id.leaveButton);
        ImageView tierView = (ImageView) view.findViewById(R.id.tierView);
        TextView occupyOutputText = (TextView) view
                .findViewById(R.id.occupyOutputText);
        TextView occupyCurrentText = (TextView) view
                .findViewById(R.id.occupyCurrentText);
        TextView occupyTimeText = (TextView) view
                .findViewById(R.id.occupyTimeText);
        TextView protectCurrentText = (TextView) view
                .findViewById(R.id.protectCurrentText);
        protectTimeView = (TextView) view
                .findViewById(R.id.protectTimeText);
        TextView protectProfitText = (TextView) view
                .findViewById(R.id.protectProfitText);

        // Field 14 picks the tier flag through setTierImage. An empty field leaves the layout's
        // default image.
        if (showResult[14] != null && !showResult[14].equals(""))
            setTierImage(Integer.valueOf(showResult[14]), tierView);

        // 匹配数据
        protectorId = showResult[8];

        // The yield shown is the one for the tier tab on screen, computed by showTier, not the
        // tier in field 14.
        occupyOutputText.setText("产出：" + output + "银/分");
        occupyCurrentText.setText("当前占领：" + showResult[1]);
        occupyTimeText.setText("占领时间：" + showResult[18]);
        if (showResult[8] != null && !showResult[8].equals(""))
            protectCurrentText.setText("当前保护者：" + showResult[8]);
        else
            protectCurrentText.setText("当前保护者：无");
        // Protection profit is a tenth of field 7 times the yield plus field 3, truncated. For
        // example, 30 and 433 with 1000 give (12990 + 1000) * 0.1 = 1399.
        if (showResult[7] != null && !showResult[7].equals(""))
            protectProfitText.setText("保护收益：" + (int) ((Integer.valueOf(showResult[7])
                    * output + Integer.valueOf(showResult[3])) * 0.1));
        // Field 19 is taken as minutes already passed in a 20-minute window. For example, 5 passed
        // gives 15 minutes, or 900 seconds, before countingRun is posted. With 20 or more passed,
        // the label shows 0 minutes. NPC-held mines skip this, so the label keeps its layout text.
        if (showResult[19] != null && !showResult[19].equals("")
                && !selectedMian.npc.equals("1")) { // 非NPC占领的矿才进行保护倒计时
            int systemPassed = Integer.valueOf(showResult[19]);
            if (20 - systemPassed > 0) { 
                protectSecondsLeft = (20 - systemPassed)*60;// 分钟换成秒，供倒计时使用
                handler.post(countingRun);
            } else {
                protectTimeView
                        .setText("系统保护时间：0分钟");
            }
        }
        // When the player's name equals the protector in field 8, guard is highlighted yellow and
        // leave is grey. Otherwise the colours swap.
        if (currentPlayerId.equals(protectorId)) {
            guardButton.setBackgroundResource(R.drawable.btn_yellow_bg);
            leaveButton.setBackgroundResource(R.drawable.btn_gray_bg);
        } else {
            guardButton.setBackgroundResource(R.drawable.btn_gray_bg);
            leaveButton.setBackgroundResource(R.drawable.btn_yellow_bg);
        }

        closeButton.setOnClickListener(clickListener);
        attackButton.setOnClickListener(clickListener);
        guardButton.setOnClickListener(clickListener);
        restView.setOnClickListener(clickListener);
        leaveButton.setOnClickListener(clickListener);
    }

    // 计算产出公式
    private int calcOutput(int i) {
        // Yield per minute is (base + factor * (2 * level)^exp) / 360, truncated. At level 10,
        // tier 1 gives (150000 + 1.9 * 20^2.7) / 360 ≈ 433, and tier 3 gives (50000 + 1.5 *
        // 20^2.5) / 360 ≈ 146. Any tier other than 1-3 returns 0.
        int output=0;
        switch (i) {
        case 1:
            output=(int)((150000 + 1.9 * Math.pow(level * 2, 2.7)) / 360);
            break;
        case 2:
            output=(int)((100000 + 1.7 * Math.pow(level * 2, 2.6)) / 360);
            break;
        case 3:
            output=(int)((50000 + 1.5 * Math.pow(level * 2, 2.5)) / 360);
            break;

        }
        return output;
    }

    /**
     * showTier(int currentTier)
     * @param currentTier1
     *  切换标签，显示对应等级的矿山
     */
    private void showTier(int currentTier1) {
        // Each tab sets all five flags to its tier image, fills the slots from that tier's first
        // five records and recomputes output. Tiers outside 1-3 change nothing.
        switch (currentTier1) {
        case 1:
            flagView1.setImageResource(R.drawable.flg_big3);
            flagView2.setImageResource(R.drawable.flg_big3);
            flagView3.setImageResource(R.drawable.flg_big3);
            flagView4.setImageResource(R.drawable.flg_big3);
            flagView5.setImageResource(R.drawable.flg_big3);

            showList(tier1Mians);

            output=calcOutput(1);
            outputText.setText("产出：" + output + "银/分");
            break;
        case 2:
            flagView1.setImageResource(R.drawable.flg_big4);
            flagView2.setImageResource(R.drawable.flg_big4);
            flagView3.setImageResource(R.drawable.flg_big4);
            flagView4.setImageResource(R.drawable.flg_big4);
            flagView5.setImageResource(R.drawable.flg_big4);

            showList(tier2Mians);

            output=calcOutput(2);
            outputText.setText("产出：" + output + "银/分");
            break;
        case 3:
            flagView1.setImageResource(R.drawable.flg_big2);
            flagView2.setImageResource(R.drawable.flg_big2);
            flagView3.setImageResource(R.drawable.flg_big2);
            flagView4.setImageResource(R.drawable.flg_big2);
            flagView5.setImageResource(R.drawable.flg_big2);

            showList(tier3Mians);
            output=calcOutput(3);
            outputText.setText("产出：" + output + "银/分");
            break;
        }
    }

    /**
     * Uses the same tier-to-drawable pairs as showTier, so the detail flag matches the tab flags.
     */
    private void setTierImage(int i, ImageView v) {
        switch (i) {
        case 1:
            v.setImageResource(R.drawable.flg_big3);
            break;
        case 2:
            v.setImageResource(R.drawable.flg_big4);
            break;
        case 3:
            v.setImageResource(R.drawable.flg_big2);
            break;
        }
    }

    /**
     * 显示抢夺记录
     */
    private void showLootDialog(List loots) {
        // Replaces the dialog field, as showMianDetail does, so only the most recent of the two
        // dialogs is referenced.
        dialog = new CustomDialog(this, getParent(), R.style.dialog);
        View view = LayoutInflater.from(getParent()).inflate(
                R.layout.kuangshandialog, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth,
                screenHeight));
        dialog.show();

        Button closeButton = (Button) view.findViewById(R.id.closeLogButton);
        closeButton.setOnClickListener(clickListener);

        ListView leftList = (ListView) view.findViewById(R.id.leftList);
        ListView rightList = (ListView) view.findViewById(R.id.rightList);

        // 分左右两部分
        List lootAttackList=new ArrayList();
        List battledAttackList=new ArrayList();
        Iterator it=loots.iterator();
        while(it.hasNext()) {
        	MineBattleRecord r=(MineBattleRecord)it.next();
        	// Records with NPC flag "1" fill the left list, and all others go to the right list.
        	if (r.npc.equals("1"))
        		lootAttackList.add(r);
        	else
        		battledAttackList.add(r);
        }
        // The left list gets the NPC records with a true flag, and the right list gets the rest
        // with false.
        leftAdapter = new KuangShanLogAdapter(this, lootAttackList,true);
        rightAdapter = new KuangShanLogAdapter(this, battledAttackList,false);
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
    }

    /**
     *  战斗结果提示框
     * @param result
     */
    private void showResultDialog(boolean result) {
		// Kept in its own field so it does not replace the mine-detail or loot-log dialog
		// reference.
		resultDialog = new CustomDialog(this, getParent(), R.style.dialog);   
		View resultView = LayoutInflater.from(getParent()).inflate(R.layout.dialog_result, null);
		resultDialog.setContentView(resultView, new ViewGroup.LayoutParams(screenWidth,screenHeight));
		resultDialog.show();
		
		Button closeDialogButton = (Button) resultView.findViewById(R.id.closeDialog);
		TextView resultText = (TextView) resultView.findViewById(R.id.text_Result_Promot);
		 if(result){
			 resultText.setText("恭喜将军，成功抢夺矿山!");
        } else {
        	resultText.setText("败给对手，抢夺失败!");
        } 
        // Reloading the mines here sets requestType to 1, so the fresh list redraws the current
        // tier with the new occupiers.
        requestAllMians();
		closeDialogButton.setOnClickListener(clickListener);
	}


	/**
     * 解除保护
     */
    final void requestRemoveProtection() {
        // Code 5 sends only the player's group and device ID. The reply is a bare status code, not
        // XML.
        requestType = 5;

        LinkedHashMap<String, String> requestArgs = new LinkedHashMap<String, String>();
        requestArgs.put("GroupID", getSuiApp().getUserInfo()
                .groupId);
        requestArgs.put("MAC", deviceId);

        showLoadingDialog(getParent(), "");
        sendRequest("http://sanguo.example/Training/TrainingInfo.svc?wsdl", "RemoveProtection",
        		"http://tempuri.org/ITrainingInfo/RemoveProtection", requestArgs, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initScreenMetrics looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duokuangshan);

        // Assumes the host activity is an ActivityGroupHost. Loading and result dialogs are also
        // built on getParent().
        parentGroup = (ActivityGroupHost) getParent();

        // 初始化控件
        initScreenMetrics();

        // The first mine-list request goes out only after views and tier lists exist, since its
        // reply writes into both.
        requestAllMians();
    }

    /**
     * 战斗结束返回后显示结果
     */   
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// Runs only after a loot fight was launched. A normal resume skips all of this.
    	if (pendingFight) {
    		SoundManager.switchToFirstTrack();
    		
    		// Only the first ";" field is checked: "0" counts as a loss and anything else as a
    		// win. For example, "1;..." shows the success text.
    		String[] xrocText = pkInfo.getInfo.split(";");
    		if (xrocText != null && !xrocText[0].equals("0")) { //胜利
    			showResultDialog(true);
    		}
    		else {	//失败
    			showResultDialog(false);
    		}
    		 // A title message, if present, opens its dialog after the result dialog.
    		 if (pkInfo.titleMsg != null && pkInfo.titleMsg.length() > 0) {
   		   		showChenghaoDialog(this, pkInfo.titleMsg);
   		   	}
    		// Cleared last so later resumes do not show the same result again.
    		pendingFight = false;
    	}
    }
   
    
}
