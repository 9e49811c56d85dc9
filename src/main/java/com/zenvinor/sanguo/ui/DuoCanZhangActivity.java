/*
 * Shows the opponents returned for one skill by GetSkillPieceFoe and runs the loot fight flow.
 * onCreate reads a CanzhangInfo from the intent and requests that list, whose XML reply fills
 * skillPieces for the adapter. lootSkillPiece either offers a confirm dialog when vitality is 0 or
 * requests a PK result, and a parsed result starts FightingActivity1 and sets pendingFight. On the
 * next onResume the result string picks the win dialog, which first raises the local count for the
 * current level, or the loss dialog; group info is then refetched. requestType tags which of the
 * four requests is outstanding so handleDeviceObject can route each reply.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.CanzhangInfo;
import com.zenvinor.sanguo.model.ChallengeRecord;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.model.ServerInfo;
import com.zenvinor.sanguo.parser.GroupRewardXmlHandler;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.MyListView;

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

public class DuoCanZhangActivity extends BaseActivity {
	private MyListView listView;
	ActivityGroupHost tabGroup;
	private DuoCanZhangAdapter adapter;
	List skillPieces;
	private TextView titleText3;
	private Button backButton;
	private Button actionButton4;
	/**
	 * Count for the current level after a win; set in initScreenMetrics and shown by
	 * showWinDialog.
	 */
	private int ownedCount;
	CustomDialog dialog;
	CustomDialog unusedDialog;
    private CanzhangInfo canzhangInfo;
    private String canzhangName;
    private String skillId;
    private PKInfo pkInfo;
	/**
	 * 1 opponent list, 2 group info, 3 loot fight, 4 item use.
	 */
	private int requestType;
	/**
	 * Set once a fight activity is started and cleared in onResume after its outcome is shown.
	 */
	private boolean pendingFight=false;
	String level;//记录当前残章的星级
	private GroupInfo groupInfo;
	ServerInfo battleResult;
	/**
	 * Vitality read when a loot is attempted; a parsed fight result stores this value minus one
	 * back.
	 */
	private int attemptCount;
	
	View.OnClickListener clickListener = new DuoCanZhangClickListener(this);
	
	/**
	 * Any open dialog is dismissed first, so only one dialog is shown at a time. The content text
	 * is replaced only when the first result field is 0; otherwise the layout's own text stays.
	 */
	private void showLostDialog(int sundawbVal){
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new CustomDialog(this, getParent(),
				R.style.popDialog_wulin);

		LayoutInflater inflater = LayoutInflater.from(getParent());
		View view = inflater.inflate(
				R.layout.duocanzhang_fail, null);

		dialog.setContentView(view, new ViewGroup.LayoutParams(
				(int) (screenWidth * 0.85), (int) (screenHeight * 0.65)));
		dialog.show();

        ImageView conIcon=(ImageView) view.findViewById(R.id.ib_falidcanzhang_close);
        Button continueButton = (Button) view.findViewById(R.id.continueButton);
        Button okButton10 = (Button) view.findViewById(R.id.okButton10);
        TextView failTitle = (TextView) view.findViewById(R.id.failTitle);
        TextView failContent = (TextView) view.findViewById(R.id.failContent);
        if(sundawbVal==0){
        failContent.setText("\u8d25\u7ed9\u5bf9\u624b\uff0c\u672a\u80fd\u83b7\u53d6\u6b8b\u7ae0");
        }
        conIcon.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);
        okButton10.setOnClickListener(clickListener);
        
	}
	
	/**
	 * With vitality "0" no request is sent and a confirm dialog opens instead; with "5" the
	 * request goes out, and a parsed result lowers vitality to "4".
	 */
	void lootSkillPiece(String groupId,String czNumber)
	{
		attemptCount = Integer.parseInt(getSuiApp().getGroupInfo().vitality);
		if (attemptCount == 0) {
			showConfirmOnActivity(this.getParent(), 1, this.clickListener);
		} else {
		requestType = 3;
		showLoadingDialog(getParent(),"");
		LinkedHashMap map = new LinkedHashMap();
		map.put("GroupID",getSuiApp().getGroupInfo().groupId);
		map.put("FoeGroupID ",groupId);
		map.put("SkillID",skillId);
		map.put("CZ_Number ",czNumber);
		map.put("MAC", deviceId);
		sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl", "LootSkillPiecePK",
				"http://tempuri.org/ITrainingInfo/LootSkillPiecePK", map, this);
	}
	}
	
	/**
	 * Only levels 1 to 5 are handled; for example, level "3" with cz3Count 2 raises it to 3 and
	 * sets ownedCount to 3. Any other number changes nothing, and a non-numeric level throws.
	 */
	private void initScreenMetrics()
	{
		//只是为了 把数据同步
		switch(Integer.parseInt(level))
		{
		case 1:
			canzhangInfo.cz1Count ++;
			ownedCount = canzhangInfo.cz1Count;
			break;
		case 2:
			canzhangInfo.cz2Count ++;
			ownedCount = canzhangInfo.cz2Count;
			break;
		case 3:
			canzhangInfo.cz3Count ++;
			ownedCount = canzhangInfo.cz3Count;
			break;
		case 4:
			canzhangInfo.cz4Count ++;
			ownedCount = canzhangInfo.cz4Count;
			break;
		case 5:
			canzhangInfo.cz5Count ++;
			ownedCount = canzhangInfo.cz5Count;
			break;
		}
		
	}
	private void getDeviceId2(){
		listView = (MyListView) findViewById(R.id.duocz_list);
		backButton = (Button) findViewById(R.id.back_btn);
		titleText3 = (TextView) findViewById(R.id.page_title3);
		actionButton4 = (Button) findViewById(R.id.right_btn);
		titleText3.setText(canzhangName);
		backButton.setOnClickListener(clickListener);
		actionButton4.setOnClickListener(clickListener);
	}
	/**
	 * Full-width dialog at 80% of screen height, with the second button hidden; it expects
	 * initScreenMetrics to have updated ownedCount just before.
	 */
	private void showWinDialog() {

		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new CustomDialog(this, getParent(),
				R.style.popDialog_wulin);

		LayoutInflater inflater = LayoutInflater.from(getParent());
		View view = inflater.inflate(
				R.layout.duocanzhang, null);

		dialog.setContentView(view, new ViewGroup.LayoutParams(
				screenWidth, (int) (screenHeight * 0.8)));
		dialog.show();

        ImageView headImage1 = (ImageView) view.findViewById(R.id.getcanzhang_close);
        ImageView canzhangImage1 = (ImageView) view.findViewById(R.id.canzhangImage1);
        Button moveButton = (Button) view.findViewById(R.id.getcanzhang_btn1);
        Button backButton2 = (Button) view.findViewById(R.id.getcanzhang_btn2);
        TextView titleText4 = (TextView) view.findViewById(R.id.title_duocan);
        TextView messageText2 = (TextView) view.findViewById(R.id.messageText2);
        TextView sldContent = (TextView) view.findViewById(R.id.sldContent);
        TextView sqContent = (TextView) view.findViewById(R.id.sqContent);
        TextView remainNumText = (TextView) view.findViewById(R.id.remainNumText);
        TextView sldText = (TextView) view.findViewById(R.id.sldText);
        moveButton.setOnClickListener(clickListener);
        headImage1.setOnClickListener(clickListener);
        backButton2.setOnClickListener(clickListener);
        backButton2.setVisibility(View.GONE);
        sldContent.setText(new StringBuilder(String.valueOf(canzhangName)).append("\u6b8b\u7ae0").append(level).toString());
        remainNumText.setText("\u62e5\u6709\u6570\u91cf\uff1a"+ownedCount);
	    
        messageText2.setText(String.format(getResources()
 				.getString(R.string.duocan_gg6), canzhangName, level,canzhangName));
        // Formatted with name, level, name and czCount, in that order, to match the duocan_gg11
        // placeholders.
        sldText.setText(String.format(getResources()
  				.getString(R.string.duocan_gg11), canzhangName, level,canzhangName,canzhangInfo.czCount));
	    sqContent.setText(canzhangInfo.skillDirections);
	    canzhangImage1.setImageResource(randomBackgroundRes());
			
	}
	
	
	
	/**
	 * Sends one unit of goods "4017"; the reply is handled as request type 4.
	 */
	final void eatPhyVit(){
		requestType = 4;
		
		LinkedHashMap map = new LinkedHashMap();
		map.put("GroupID",getSuiApp().getGroupInfo().groupId);
		map.put("GoodsID","4017");
		map.put("GoodsNum","1");
		map.put("MAC", deviceId);
		showLoadingDialog(getParent(),"");
		sendRequest("http://game.example/Goods/GoodsInfo.svc?wsdl", "GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", map, this);
	}
	
	
	final void requestSkillPieces() {
		requestType = 1;
		
		showLoadingDialog(getParent(),"");
		
		LinkedHashMap map = new LinkedHashMap();
		map.put("GroupID",getSuiApp().getGroupInfo().groupId);
		map.put("SkillID",skillId);
		map.put("MAC", deviceId);
		
		sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl", "GetSkillPieceFoe",
				"http://tempuri.org/ITrainingInfo/GetSkillPieceFoe", map, this);
	}
	
	/**
	 * The groupInfo made here is replaced by the parse result when the reply arrives.
	 */
	private void requestGroupInfo(){	
		requestType = 2;
		showLoadingDialog(getParent(),"");
		groupInfo = new GroupInfo();
		
		LinkedHashMap map = new LinkedHashMap();
		map.put("UID",getSuiApp().getUid());
		map.put("AreaID",getSuiApp().getAreaId());
		
		sendRequest("http://game.example/Group/GroupInfo.svc?wsdl", "GetGroupInfo",
				"http://tempuri.org/IGroupInfo/GetGroupInfo", map, this);
	}
	/**
	 * Copies the server's id, name and address into a ChallengeRecord's groupId, groupName and
	 * level, and stores it in LunJianActivity's static opponentInfo, where any screen can read it.
	 */
	protected void storeLunJianInfo(ServerInfo sever) {
		ChallengeRecord challengeRecord = new ChallengeRecord();
		challengeRecord.groupId = sever.id;
		challengeRecord.groupName = sever.name;
		challengeRecord.level = sever.address;
		LunJianActivity.opponentInfo = challengeRecord;
	}
	
	
	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);
		String objString = obj.toString();
		if (objString != null && !objString.equals("device")) {
			switch (requestType) {
			case 1:
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = null;
				try {
					sp = spf.newSAXParser();
					XMLReader xfr = sp.getXMLReader();
					
					
					GroupRewardXmlHandler grXmlHandler = new GroupRewardXmlHandler();
					
					xfr.setContentHandler(grXmlHandler);
					sp.parse(new InputSource(new StringReader(obj.toString())), grXmlHandler);
					skillPieces = grXmlHandler.getRewards();
					
					// Each opponent-list reply builds a new adapter over skillPieces.
					adapter = new DuoCanZhangAdapter(this);
					listView.setAdapter(adapter);
					
				} catch (ParserConfigurationException e3) {
					e3.printStackTrace();
				} catch (SAXException e3) {
					e3.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				
				this.groupInfo = new ItemStringParser().parseItem(obj.toString());
				if (groupInfo != null) {
					// The parsed group info is published app-wide before the title views are
					// refreshed.
					getSuiApp().setGroupInfo(groupInfo);
					refreshTitleViews();
					// Clearing pkInfo means that a later fight reply whose parsing throws finds
					// pkInfo null and shows the error toast, instead of reusing the last fight.
					this.pkInfo = null;
				}
				break;
			case 3:
				spf = SAXParserFactory.newInstance();
				sp = null;
				try {
					sp = spf.newSAXParser();
					XMLReader xfr = sp.getXMLReader();
					
					PKInfoXmlHandler pkInfoHandler = new PKInfoXmlHandler();
					
					xfr.setContentHandler(pkInfoHandler);
					sp.parse(new InputSource(new StringReader(objString.toString())), pkInfoHandler);
					this.pkInfo = pkInfoHandler.getPKInfo();
				} catch (ParserConfigurationException e3) {
					e3.printStackTrace();
				} catch (SAXException e3) {
					e3.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// Vitality is lowered locally only when a fight result was parsed; otherwise the
				// count is unchanged.
				if (pkInfo != null) {
					getSuiApp().getGroupInfo().vitality = new StringBuilder(String.valueOf(attemptCount-1)).toString();
					
					Intent intent = new Intent(DuoCanZhangActivity.this,
							FightingActivity1.class);
					intent.putExtra("pkInfo", pkInfo);
					intent.putExtra("isLJ", true);
					startActivity(intent);
					pendingFight = true;
				} else {
					showToastRes(this, R.string.err_connection);
				}
				break;
				
			case 4:
				int resVal4=Integer.parseInt(objString);
				// A positive reply lowers gold by 36 and raises vitality by 12 locally, then
				// refreshes the panel. The codes -26 and -99 each get their own message, and any
				// other value gets the connection error.
				if(resVal4>0)
				{
					showToast(this,"\u606d\u559c\u4e3b\u516c\u83b7\u5f9712\u70b9\u5143\u6c14!");
					
					
					int phyVitVal = Integer.parseInt(getSuiApp().getGroupInfo().gold);
					int newPhyVitVal = phyVitVal - 36;
					getSuiApp().getGroupInfo().gold = String.valueOf(newPhyVitVal);
					
					int vipAttemptCountVal = Integer.parseInt(getSuiApp().getGroupInfo().vitality);
					int newVipAttemptCountVal = vipAttemptCountVal + 12;
					getSuiApp().getGroupInfo().vitality = String.valueOf(newVipAttemptCountVal);
					
					refreshPlayerPanel();
				}
				else if(resVal4==-26)
				{
					showToast(this,"\u60a8\u7684\u5143\u5b9d\u4e0d\u8db3!");
				}
				else if(resVal4==-99)
				{
					showToast(this,"\u60a8\u7684VIP\u7b49\u7ea7\u4e0d\u591f!");
				}
				else
				{
					showToastRes(this, R.string.err_connection);
				}
				break;
			}
		}
	}
	
	
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
		 
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.duocz);
	        tabGroup = (ActivityGroupHost) getParent();
	        refreshTitleViews();
	       
	        Intent intent = getIntent();
	        // canzhangName must be set before getDeviceId2, which puts it in the title.
	        canzhangInfo = (CanzhangInfo) intent.getSerializableExtra("CanzhangInfo");
	        canzhangName = canzhangInfo.skillName;
	        skillId = canzhangInfo.skillId;
	        closeDatabase();
	        getDeviceId2();
	        requestSkillPieces();
	      
	 }

	@Override
	protected void onResume() {
		super.onResume();
		// Back from a fight: show its outcome
		if (pendingFight) {
			
			SoundManager.switchToFirstTrack();
			
			// getInfo must have at least five ';'-separated fields: field 4 equal to "1" picks the
			// win branch and field 0 is an int passed to the loss dialog. For example, "0;a;b;c;1"
			// is a win.
			String response7[] = pkInfo.getInfo.split("[;]");
			String isSuc = response7[4];
			int sundawbVal = Integer.parseInt(response7[0]);
			
			if(isSuc.equals("1"))
			{
				
				initScreenMetrics();
				
				showWinDialog();
			}
			else
			{
				showLostDialog(sundawbVal);
			}
			
			
			if (pkInfo.titleMsg != null && pkInfo.titleMsg.length() > 0) {
				showChenghaoDialog(this, pkInfo.titleMsg);
			}
			// Group info is refetched after every fight, and clearing the flag keeps later resumes
			// from showing the outcome again.
			requestGroupInfo();
			pendingFight = false;
		}
	}
}
