/*
 * Lists, ranks, searches and joins alliances through the Alliance web service, starting with the
 * full list loaded in onCreate. The radio buttons, the search and refresh buttons and the dialog's
 * search button all report to one LianMengAddClickListener holding this activity. Replies are read
 * in handleDeviceObject by requestType: 1 and 5 fill the main list, 2 fills search results, and 3
 * and 4 are read as a join result. A join reply with no known code opens LianMengDaDingActivity
 * inside the activity group. The request methods here never set requestType, so the value in place
 * when a reply arrives decides how it is read.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.parser.AllianceHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LianMengAddActivity extends BaseActivity {
	ListView resultList;
	private RadioButton allianceIdRadio;
	private RadioButton allianceNameRadio;
	private ImageButton searchButton;
	private Button refreshButton;
	LianMengListAdapter allianceAdapter;
    LianMengListAdapter searchAdapter;
    /**
     * Raw lists from AllianceHandler results; allianceList backs the main list and searchList the
     * search results.
     */
    List allianceList;
    List searchList;
    /**
     * Starts at 1, matching the list request sent from onCreate.
     */
    int requestType = 1;
    View.OnClickListener clickListener = new LianMengAddClickListener(this);
    private CustomDialog searchDialog;
    /**
     * Package-private and replaced on each showSearchDialog call, so it always refers to the
     * latest dialog's field.
     */
    EditText searchInput;
    private Button dialogSearchButton;
    private ActivityGroupHost activityGroup;
    
    /* 加入联盟 */
    void joinAlliance(String id, String code)
    {
        // Sends group id, alliance id, verification code, device id and area id to Alliance_Join;
        // the reply is read as a join result only while requestType is 3 or 4.
        showLoadingDialog(this.getParent(), "");
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApp().getUserInfo().groupId);
		map.put("AllianceID", id);
		map.put("code", code);
		map.put("MAC", deviceId);
		map.put("AreaID", getSuiApp().areaId);
		this.sendRequest("http://game.example/Alliance/Alliance.svc?wsdl", "Alliance_Join",
			"http://tempuri.org/IAlliance/Alliance_Join", map, this);
    }
    
    private void initScreenMetrics()
    {
    	allianceIdRadio = (RadioButton)this.findViewById(R.id.lianmeng_add_radio_button_1);
    	allianceNameRadio = (RadioButton)this.findViewById(R.id.lianmeng_add_radio_button_2);
    	searchButton = (ImageButton)this.findViewById(R.id.lianmeng_add_search_button);
    	refreshButton = (Button)this.findViewById(R.id.lianmeng_add_refresh_button);
    	allianceIdRadio.setOnClickListener(clickListener);
    	allianceNameRadio.setOnClickListener(clickListener);
    	searchButton.setOnClickListener(clickListener);
    	refreshButton.setOnClickListener(clickListener);
    	resultList = (ListView)this.findViewById(R.id.lianmeng_add_list);
    }
    
    void requestGroupInfo(String str)
    {
        // Null or empty input shows the input hint instead of searching.
        if (str != null && str.length() > 0)
        {
        	// A string of ASCII digits is sent as Type "1" and anything else as "2", e.g. "1024"
        	// gives "1" and "abc" gives "2".
        	String type = this.isNumeric(str) ? "1" : "2";
        	requestSearch(str, type);
        }
        else
        {
            this.showToastRes(this, R.string.trainingpage_input_hint);
        }
    }
    
    /* 请求搜索  */
    private void requestSearch(String id, String key)
    {
        showLoadingDialog(this.getParent(), "");
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("AllianceID", id);
		map.put("Type", key);
		map.put("AreaID", getSuiApp().areaId);
		this.sendRequest("http://game.example/Alliance/Alliance.svc?wsdl", "Alliance_Seach", "http://tempuri.org/IAlliance/Alliance_Seach", map, this);
    }
    
    final void getDeviceId2()
    { 	
    	// Does nothing when no dialog is open.
    	if(searchDialog != null)
    	{
    		searchDialog.dismiss();
    		searchDialog = null;
    	}
    }
    
    private boolean isNumeric(String str)
    {
         // The pattern also matches an empty string, but requestGroupInfo rejects empty input
         // first; "12a" or "-5" are not numeric.
         Pattern pattern = Pattern.compile("[0-9]*"); 
         return pattern.matcher(str).matches();    
    }
    
    /* 获取联盟列表 */
	final void loadAllianceList()
	{
        // Sends only the area id; loadRanking differs only in the service operation.
        showLoadingDialog(this.getParent(), "");
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("AreaID", getSuiApp().areaId);
		this.sendRequest("http://game.example/Alliance/Alliance.svc?wsdl", "Alliance_AllInfo", "http://tempuri.org/IAlliance/Alliance_AllInfo", map, this);  	
    }
	
	/* 加载联盟排名 */
    final void loadRanking()
    {
        showLoadingDialog(this.getParent(), "");
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("AreaID", getSuiApp().areaId);
		this.sendRequest("http://game.example/Alliance/Alliance.svc?wsdl", "AllianceRanking", "http://tempuri.org/IAlliance/AllianceRanking", map, this);  	
    }
    
    /* 搜索联盟 */
    protected void showSearchDialog(Context context)
	{
    	// Any earlier dialog is dismissed first, so at most one search dialog exists at a time.
    	if (searchDialog != null)
		{
    		searchDialog.dismiss();
    		searchDialog = null;
		}
    	LayoutInflater mInflater = (LayoutInflater) getParent().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.singleline_dialog, null);
		searchDialog = new CustomDialog(this, this.getParent(), R.style.Dialog);
        // The dialog takes 85% of the screen width and 65% of its height, truncated, e.g. 800 by
        // 480 gives 680 by 312.
        int padingWidth = (int) (this.screenWidth * 0.85);
        int padingHeight = (int) (this.screenHeight * 0.65);
        searchDialog.setContentView(view, new ViewGroup.LayoutParams(padingWidth, padingHeight));
        searchDialog.show();
        // Taps outside the dialog do not close it.
        searchDialog.setCanceledOnTouchOutside(false);
        Button confirmButton = (Button)view.findViewById(R.id.singleline_dialog_input_button);
        // The built-in confirm button is hidden; searching goes through the separate search button
        // wired to the shared listener.
        confirmButton.setVisibility(View.GONE);
        TextView titleText = (TextView)view.findViewById(R.id.singleline_dialog_input_title_text);
        titleText.setText("");
        TextView remindText = (TextView)view.findViewById(R.id.singleline_dialog_input_text);
        remindText.setText("请输入要搜索的联盟ID或名称");
        TextView underText = (TextView)view.findViewById(R.id.singleline_dialog_under_text);
        underText.setText("");
        searchInput = (EditText)view.findViewById(R.id.singleline_dialog_input_edit);
        searchInput.setHint("联盟ID或名称");
        dialogSearchButton = (Button)view.findViewById(R.id.singleline_dialog_search_button);
        dialogSearchButton.setOnClickListener(clickListener);
	}
	
	@Override
	public void handleDeviceObject(Object object)
	{
        super.handleDeviceObject(object);
		String result = object.toString();
		if (result != null && !result.equals("device"))
		{
			// A new factory, parser and handler are built for each reply, so no parse state
			// carries over.
			SAXParserFactory factory = SAXParserFactory.newInstance();
	    	SAXParser parser;
			try
			{
				// server responses are parsed without resolving external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parser = factory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				AllianceHandler handler = new AllianceHandler();
		    	xmlReader.setContentHandler(handler);
		    	// Other requestType values fall through the switch and the reply is ignored.
		    	switch(requestType)
		    	{
		    	case 1:
		    	case 5:
		    		parser.parse(new InputSource(new StringReader(object.toString())), handler);
		    		allianceList = handler.getResults();
		    		// A new adapter replaces whatever the list showed before.
		    		allianceAdapter = new LianMengListAdapter(
		    				this, allianceList);
		    		resultList.setAdapter(allianceAdapter);
		    		break;
		    	case 2:
		    		parser.parse(new InputSource(new StringReader(object.toString())), handler);
		    		searchList = handler.getResults();
		    		searchAdapter = new LianMengListAdapter(
		    				this, searchList);
		    		resultList.setAdapter(searchAdapter);
		    		break;
		    	case 3:
		    	case 4:
		    		// These codes are checked as plain text before any XML parsing; "2" means the
		    		// application was sent.
		    		if(result.equals("-1"))
		    		{
		    			this.showToast(this, "验证码不对，加入失败！");
		    		}
		    		else if(result.equals("-2"))
		    		{
		    			this.showToast(this, "该联盟人员已满！");
		    		}
		    		else if(result.equals("-3"))
		    		{
		    			this.showToast(this, "您已加入联盟！");
		    		}
		    		else if(result.equals("-4"))
		    		{
		    			this.showToast(this, "您等级不够不能加入联盟！");
		    		}
		    		else if(result.equals("-5"))
		    		{
		    			this.showToast(this, "申请中，不要重复申请！");
		    		}
		    		else if(result.equals("2"))
		    		{
		    			this.showToast(this, "申请发送成功！");
		    		}
		    		else
		    		{
		    			parser.parse(new InputSource(new StringReader(object.toString())), handler);
			    		List list = handler.getResults();
			    		// The reply must yield at least two results or get throws. Passing them as
			    		// extras requires LianMengInfo to be Serializable or Parcelable.
			    		LianMengInfo info1 = (LianMengInfo)list.get(0);
			    		LianMengInfo info2 = (LianMengInfo)list.get(1);
			    		Intent intent = new Intent(this, LianMengDaDingActivity.class);
	            		// The child is started through the activity group with CLEAR_TOP and the
	            		// "lm_add" page extra.
	            		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            		intent.putExtra("object1", info1);
	            		intent.putExtra("object2", info2);
	            		intent.putExtra("page", "lm_add");
	            		activityGroup.startChild("LianMengDaDingActivity", intent);
		    		}
		    		break;
		    	}
			}
			catch (ParserConfigurationException e)
			{
				// Parse failures only print a stack trace; the list keeps its previous adapter and
				// no message is shown.
				e.printStackTrace();
			}
			catch (SAXException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianmeng_add);
		// The parent must be an ActivityGroupHost or the cast throws; join results open their
		// screen through it.
		activityGroup = (ActivityGroupHost) getParent();
		this.initScreenMetrics();
		// This initial load is read under the starting requestType of 1.
		this.loadAllianceList();
	}
}
