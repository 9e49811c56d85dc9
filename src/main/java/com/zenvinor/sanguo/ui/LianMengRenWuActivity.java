/*
 * Shows an alliance's task list and lets the player refresh, accept and claim tasks through
 * web-service calls. Each request method sets mode, shows the loading dialog and calls sendRequest
 * with this activity as the callback. handleDeviceObject later reads mode to decide whether the
 * reply is task XML, a reset result, an accept code or a reward string. groupInfo and myInfo come
 * from the launching intent and are updated locally when a reward is claimed. onCreate wires the
 * views, reads the intent and then loads the list, so the first reply is handled as mode 1.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.parser.TaskXmlHandler;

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

public class LianMengRenWuActivity extends BaseActivity {
	
	private Button refreshButton;
	private Button claimButton;
	private TextView contributionText;
	private ListView taskList;
	private List tasks;
	private LianMengRenWuAdapter taskAdapter;
	/**
	 * Selects how the next reply is read in handleDeviceObject: 1 is the task list, 2 a reset, 3
	 * an accept and 4 a claim. It is read only when the reply arrives, so it must still match the
	 * request that produced that reply.
	 */
	private int mode = 1;
	
	ActivityGroupHost allianceActivity;
	LianMengInfo groupInfo;
	LianMengInfo myInfo;
	/**
	 * Confirmation dialog built by initScreenMetrics; the reset branch of handleDeviceObject
	 * dismisses it.
	 */
	CustomDialog loadingDialog3;
	
	View.OnClickListener clickListener = new LianMengRenWuClickListener(this);
	
	/**
	 * Reads the two LianMengInfo parcelables and shows the player's total from allPrestige. A rank
	 * that parses below 2 gets the refresh background. This must run after the views are looked
	 * up, because it writes to refreshButton and contributionText.
	 */
	private void resolveActivityClass(Intent intent){
        groupInfo = intent.getParcelableExtra("object1");
        myInfo = intent.getParcelableExtra("object2");
        if (Integer.valueOf(myInfo.rank)<2)
        	refreshButton.setBackgroundResource(R.drawable.refresh);
		contributionText.setText("我的总帮威："+myInfo.allPrestige);
	}

	/**
	 * Rebuilds rewardLayout with one small card per reward entry, in the same comma-separated
	 * code*amount format that applyReward reads. Codes 4201, 4202 and 4204 pick an icon, and any
	 * other code keeps the layout's default image. Each entry needs a number after '*', or the
	 * index and formatCount steps throw.
	 */
	void fillRewardView(String rewards, LinearLayout rewardLayout){
		rewardLayout.removeAllViews();
	    if(rewardLayout != null && rewardLayout.getChildCount()==0){
	    	if (rewards.contains(",")){
	    		String[] rewardsAry = rewards.split("[,]");
	    		for(int i=0; i<rewardsAry.length; i++){
	    			String[] str = rewardsAry[i].split("[*]");
	    			FrameLayout frameLayout = (FrameLayout)View.inflate(LianMengRenWuActivity.this, R.layout.card_small_cell, null);
	    			frameLayout.setPadding(3,3,3,3);
	    			final ImageView headImageView = (ImageView)frameLayout.findViewById(R.id.smallcardcell_image);
	    			if (str[0].equals("4201")){
	    				headImageView.setImageResource(R.drawable.lmrw_10);
	    			}else if(str[0].equals("4202")){
	    				headImageView.setImageResource(R.drawable.lmrw_9);
	    			}else if(str[0].equals("4204")){
	    				headImageView.setImageResource(R.drawable.credit);
	    			}
	    			final TextView textView = (TextView)frameLayout.findViewById(R.id.smallcardcell_level);
	    			// The amount is shortened by formatCount, so 25000 shows as 2万.
	    			textView.setText(formatCount(str[1]));
	    			rewardLayout.addView(frameLayout);	
	    		}
	    		
	    	}else{
	    		// A string with no comma is a single entry and is handled like one pass of the
	    		// loop above.
	    		String[] str = rewards.split("[*]");
    			FrameLayout frameLayout = (FrameLayout)View.inflate(LianMengRenWuActivity.this, R.layout.card_small_cell, null);
    			frameLayout.setPadding(3,3,3,3);
    			final ImageView headImageView = (ImageView)frameLayout.findViewById(R.id.smallcardcell_image);
    			if (str[0].equals("4201")){
    				headImageView.setImageResource(R.drawable.lmrw_10);
    			}else if(str[0].equals("4202")){
    				headImageView.setImageResource(R.drawable.lmrw_9);
    			}else if(str[0].equals("4204")){
    				headImageView.setImageResource(R.drawable.credit); 				
    			}
    			final TextView textView = (TextView)frameLayout.findViewById(R.id.smallcardcell_level);
    			textView.setText(formatCount(str[1]));	    			
    			rewardLayout.addView(frameLayout);	
	    	}
	    		
		}else{
			showToastRes(LianMengRenWuActivity.this, R.string.pleaseretry);
		}
	}
	
	/**
	 * Sends the id as TaskID to accept a task. Mode 3 makes the reply be read as a status code,
	 * and a reply of 1 triggers loadTaskList.
	 */
	void doReceiveTask(String bankCountDataId){
		mode = 3;
		showLoadingDialog(getParent(), "");
		// LinkedHashMap keeps the parameters in the order they are put when they are handed to
		// sendRequest.
		LinkedHashMap parms = new LinkedHashMap();
		String groupId = getSuiApp().getGroup().groupId;
		parms.put("GroupID", groupId);
		parms.put("TaskID", bankCountDataId);
		parms.put("MAC", macAddress);
		parms.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game-server.example/Alliance/Alliance.svc?wsdl", "AllianceTask_Receive",
				"http://tempuri.org/IAlliance/AllianceTask_Receive", parms, LianMengRenWuActivity.this);
	}	
	
	/**
	 * Shows the confirmation dialog at 85% of screenWidth (720 px gives 612). Both of its buttons
	 * are routed to the shared clickListener, which decides what each press does.
	 */
	public void initScreenMetrics(){
    	loadingDialog3 = new CustomDialog(this, getParent(), R.style.Dialog);
	    View myView = LayoutInflater.from(this).inflate(R.layout.loading_dialog3, null);
	    loadingDialog3.setContentView(myView, new ViewGroup.LayoutParams((int)(0.85*screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT));
	    loadingDialog3.show();
	    ImageButton backben = (ImageButton)myView.findViewById(R.id.loading3_back);
	    Button okbtn = (Button)myView.findViewById(R.id.loading3_ok);
	    backben.setOnClickListener(clickListener);
	    okbtn.setOnClickListener(clickListener);
    }
	
	/**
	 * Looks up the views, attaches the shared listener and then reads the intent. setContentView
	 * must already have run, or findViewById returns null.
	 */
	private void initScreenMetrics2(){
		contributionText = (TextView)findViewById(R.id.lmrw_text5);
		refreshButton = (Button)findViewById(R.id.lmrw_button1);
		claimButton = (Button)findViewById(R.id.lmrw_button2);
		taskList = (ListView)findViewById(R.id.lmrw_list);
		
		refreshButton.setOnClickListener(clickListener);
		claimButton.setOnClickListener(clickListener);
		
		resolveActivityClass(getIntent());
		
	}
	
	/**
	 * Sends the id as TaskID to claim a finished task's reward. Under mode 4, a reply containing
	 * '*' is treated as the reward string for applyReward.
	 */
	void doTaskReward(String bankCountDataId){
		mode = 4;
		showLoadingDialog(getParent(), "");
		LinkedHashMap parms = new LinkedHashMap();
		String groupId = getSuiApp().getGroup().groupId;
		parms.put("GroupID", groupId);
		parms.put("TaskID", bankCountDataId);
		parms.put("MAC", macAddress);
		parms.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game-server.example/Alliance/Alliance.svc?wsdl", "AllianceTask_Reward",
				"http://tempuri.org/IAlliance/AllianceTask_Reward", parms, LianMengRenWuActivity.this);
	}
	
	/**
	 * Shortens counts above 10000 to whole units of 万 by integer division: 25000 gives 2万 and
	 * 19999 gives 1万, while 10000 itself is returned unchanged. Non-numeric input throws
	 * NumberFormatException.
	 */
	private String formatCount(String count){
		int tmp = Integer.valueOf(count);
		if (tmp>10000){
			tmp = tmp/10000;
			return String.valueOf(tmp)+"万";
		}else{
			return count;
		}
	}
	
	/**
	 * Requests the task list for the current group. Mode 1 makes handleDeviceObject parse the
	 * reply as task XML and replace the adapter. It is also called after a successful accept or
	 * claim to refresh the rows.
	 */
	private void loadTaskList(){	
		mode = 1;
		showLoadingDialog(getParent(),"");
	    LinkedHashMap parms = new LinkedHashMap();  
	    String groupId = getSuiApp().getGroup().groupId;
	    parms.put("GroupID", groupId);
	    parms.put("MAC", macAddress);  
		parms.put("AreaID", getSuiApp().areaId);  
	    sendRequest("http://game-server.example/Alliance/Alliance.svc?wsdl", "Alliance_TaskInfo",
	  			"http://tempuri.org/IAlliance/Alliance_TaskInfo", parms, LianMengRenWuActivity.this);
	  }	
	
	/**
	 * Asks the server to reset the group's tasks. Under mode 2, codes -1, -2 and -3 each show
	 * their own refusal toast, and any other reply is parsed as the new task XML.
	 */
	final void resetTasks(){
		mode = 2;
		showLoadingDialog(getParent(),"");
	    LinkedHashMap parms = new LinkedHashMap();  
	    String groupId = getSuiApp().getGroup().groupId;
	    parms.put("GroupID", groupId);
	    parms.put("MAC", macAddress);  
		parms.put("AreaID", getSuiApp().areaId);  
	    sendRequest("http://game-server.example/Alliance/Alliance.svc?wsdl", "TaskReset",
	  			"http://tempuri.org/IAlliance/TaskReset", parms, LianMengRenWuActivity.this);
	  }		
	
	/**
	 * Adds a claimed reward to the cached LianMengInfo strings without making a new request. Each
	 * code*amount entry is parsed and added: 4201 goes to prestige and allPrestige, 4202 to group
	 * funds, and 4203 to honor and allHonor; other codes are ignored. With prestige 10,
	 * allPrestige 100 and funds 1000, the string 4201*50,4202*300 leaves 60, 150 and 1300. The
	 * totals are kept in locals across entries, so a repeated code adds up.
	 */
	private void applyReward(String rewards){
		int _bankMoney = Integer.valueOf(groupInfo.funds);
		int _zhanGong = Integer.valueOf(myInfo.allPrestige);
		int _tuJinZhi = Integer.valueOf(myInfo.allHonor);
		int _myDedcation = Integer.valueOf(myInfo.prestige);
		int _wuJiangCost = Integer.valueOf(myInfo.honor);
		if (rewards.contains(",")){
			String[] reward = rewards.split("[,]");
			for (int i=0;i<reward.length;i++){
				String[] t = reward[i].split("[*]");
				if (t[0].equals("4201")){
					_zhanGong += Integer.valueOf(t[1]);
					_myDedcation += Integer.valueOf(t[1]);
					myInfo.prestige = String.valueOf(_myDedcation);
					myInfo.allPrestige = String.valueOf(_zhanGong);
				}else if(t[0].equals("4202")){
					_bankMoney += Integer.valueOf(t[1]);
					groupInfo.funds = String.valueOf(_bankMoney);
				}else if(t[0].equals("4203")){
					_wuJiangCost += Integer.valueOf(t[1]);
					_tuJinZhi += Integer.valueOf(t[1]);
					myInfo.honor = String.valueOf(_wuJiangCost);
					myInfo.allHonor = String.valueOf(_tuJinZhi);
				}
			}
		}else{
			String[] str = rewards.split("[*]");
			if (str[0].equals("4201")){
				_myDedcation += Integer.valueOf(str[1]);
				_zhanGong += Integer.valueOf(str[1]);
				myInfo.prestige = String.valueOf(_myDedcation);
				myInfo.allPrestige = String.valueOf(_zhanGong);
			}else if(str[0].equals("4202")){
				_bankMoney += Integer.valueOf(str[1]);
				groupInfo.funds = String.valueOf(_bankMoney);
			}else if(str[0].equals("4203")){
				_wuJiangCost += Integer.valueOf(str[1]);
				_tuJinZhi += Integer.valueOf(str[1]);
				myInfo.honor = String.valueOf(_wuJiangCost);
				myInfo.allHonor = String.valueOf(_tuJinZhi);
			}
		}
	}
	
	/**
	 * Calls the base handler first, then returns early on the literal device reply before
	 * branching on mode.
	 */
	@Override
    public void handleDeviceObject(Object object) {     
        super.handleDeviceObject(object); 
        String result = object.toString();
        if (result == null || result.equals("device"))
        	return;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		switch(mode){
			case 1:
				try {
					SAXParser parser = spf.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					TaskXmlHandler taskHandler = new TaskXmlHandler();
				    xmlReader.setContentHandler(taskHandler);
				    InputSource inSource = new InputSource(new StringReader(object.toString()));
				    parser.parse(inSource, taskHandler); 
				    // tasks is replaced wholesale and a new adapter is built, so the list shows
				    // only the latest reply. A parse error keeps the previous adapter, and only a
				    // SAXException shows the failure toast.
				    tasks = taskHandler.getEntries();
				    taskAdapter = new LianMengRenWuAdapter(this,tasks); 
				    taskList.setAdapter(taskAdapter);
			    } catch (ParserConfigurationException e) {
				    e.printStackTrace();
			    } catch (SAXException e) {
				    e.printStackTrace();
				    showToastRes(this, R.string.request_failed);
			    } catch (IOException e) {
				    e.printStackTrace();
			    }
				break;
			case 2:
				// A reset reply closes the confirmation dialog before its result is checked.
				loadingDialog3.dismiss();
				if (result.equals("-2")){
					showToast(LianMengRenWuActivity.this,"元宝不足！");
				}else if(result.equals("-1")){
					showToast(LianMengRenWuActivity.this,"您没有权限操作！");
				}else if(result.equals("-3")){
					showToast(LianMengRenWuActivity.this,"今日已重置过任务了！");
				}else{
					// Any other reply counts as success and is parsed as task XML, as in mode 1,
					// but here a parse failure shows no toast.
					showToast(LianMengRenWuActivity.this,"重置成功！");
					try {
						SAXParser parser = spf.newSAXParser();
						XMLReader xmlReader = parser.getXMLReader();
						TaskXmlHandler taskHandler = new TaskXmlHandler();
					    xmlReader.setContentHandler(taskHandler);
					    InputSource inSource = new InputSource(new StringReader(object.toString()));
					    parser.parse(inSource, taskHandler); 
					    tasks = taskHandler.getEntries();
					    taskAdapter = new LianMengRenWuAdapter(this,tasks); 
					    taskList.setAdapter(taskAdapter);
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
				if (result.equals("1")){
	                showToast(LianMengRenWuActivity.this,"接受任务成功！");
	                // Reloading sets mode back to 1, so the list reply that follows is parsed as
	                // XML.
	                loadTaskList();
	            }else if(result.equals("-2")){
	                showToast(LianMengRenWuActivity.this,"当天申请人员不能领取任务！");
	            }else if(result.equals("-3")){
	                showToast(LianMengRenWuActivity.this,"该任务已领取！");
	            }else{
	                showToast(LianMengRenWuActivity.this,"接受任务失败！");
	            }
				break;
			case 4:
				// Only a reward reply contains '*'. It is added to the cached info before the list
				// is reloaded.
				if (result.contains("*")){
					showToast(LianMengRenWuActivity.this,"领取成功！");
					applyReward(result);
					loadTaskList();
	            }else if(result.equals("-1")){
	                showToast(LianMengRenWuActivity.this,"该任务未完成！");
	            }else{
	                showToast(LianMengRenWuActivity.this,"领取失败！");
	            }
				break;
		}
	}	
  
    /**
     * Order matters here: the layout is set before the views are looked up, the host is taken from
     * getParent, and loadTaskList runs last so the first reply is read as the task list.
     */
    @Override   
    public void onCreate(Bundle savedInstanceState){   
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.alliance_task);
        allianceActivity = (ActivityGroupHost)this.getParent();
        initScreenMetrics2();
        loadTaskList();
    }   	
}
