/*
 * Shows the player's skill list inside an activity group. onCreate sets up SkillDao and the list
 * views. onResume then either loads skills from the local database or, when the setVibrateOn flag
 * is not set, requests them from the skill service. handleDeviceObject passes every reply to
 * requestGroupInfo. That method parses the XML, replaces the stored skills, sets the flag and
 * reloads the list, and on a parse failure it shows the skills already stored.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.parser.SkillXmlHandler;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WuGongActivity extends BaseActivity {

	private ListView skillListView;
	private TextView titleView;
	private ViewStub stubView;
	private SkillDao skillDao;
	private Context context;
	private Button footerButton;
	List skillList;
	
	/**
	 * Set to 1 when the skill request is sent.
	 */
	private int tabType = 0;
	
	private void requestGroupInfo(String response) {
		XMLReader xr = null;
		SAXParserFactory sf = SAXParserFactory.newInstance();
		SAXParser sp = null;
		try {
			sp = sf.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
			    
		try {
			xr = sp.getXMLReader();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		SkillXmlHandler handler = new SkillXmlHandler();
		xr.setContentHandler(handler);
		InputSource is = new InputSource(new StringReader(response));
		try {
			sp.parse(is, handler);
		} catch (Exception ex) {
			ex.printStackTrace();
			loadSkills();
			return;
		}

		List skills = handler.getSkills();
		// Cleared before inserting, so the table holds only the latest reply and not an
		// accumulation.
		skillDao.clearSkills();
    	skillDao.insertSkills(skills);
    	// Sets the flag that onResume checks, so later resumes load from the database instead of
    	// sending a new request.
    	setVibrateOn(true);
        loadSkills();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		commitDatabase();
	}

	long lastTime = 0;
	int currentType = 0;
	
	/**
	 * Both stubs must be inflated before findViewById, since the list view exists only after
	 * inflation. The footer is added here, before loadSkills sets an adapter.
	 */
	private void getDeviceId2() {
		stubView = (ViewStub) findViewById(R.id.activity_skill_stub);
	    ViewStub btnstubView = (ViewStub) findViewById(R.id.activity_skill_btnstub_view);
	    stubView.inflate();
	    btnstubView.inflate();	
	    skillListView = (ListView) findViewById(R.id.view_skill_listview);
		setViewVisibleById(false, R.id.view_studyskill_gridview);
		setViewVisibleById(false, R.id.activity_trumps_bgimg);
		ImageView frontBtn = (ImageView) setViewVisibleById(true, R.id.skill_btnfront);
		frontBtn.setImageResource(R.drawable.x_btheroes);
		titleView = (TextView) findViewById(R.id.skill_title);
		titleView.setText(getString(R.string.activity_wugong_title));	
		
		View v = LayoutInflater.from(this).inflate(R.layout.item_listview_wugong, null);
	    footerButton = (Button) v.findViewById(R.id.item_listview_wugong_button_back);
	    footerButton.setText("去历练夺技能残章");
	    skillListView.addFooterView(v);
	    footerButton.setOnClickListener(new WuGongLilianListener(this));
	}
	
	private void loadSkills() {	
		 // Skips skills whose Place is 1 and orders by base rank, then by level and price, both
		 // descending.
		 skillList = skillDao.listSkills("Place != 1", "s_base.SkillRank,s.SkillLevel desc,s.SkillPrice desc");
		 skillListView.setAdapter(new WuGongAdapter(this));
	}
	
	public void initScreenMetrics() {
		tabType = 1;
		// The loading dialog is attached to the parent activity because this screen runs inside an
		// activity group.
		showLoadingDialog(getParent(), "");
		LinkedHashMap param = new LinkedHashMap();
		param.put("GroupID", getApp().groupInfo.groupId);
		// GenID is always sent as "1".
		param.put("GenID", "1");
		param.put("MAC", deviceId);
		sendRequest("http://game-server.example/Skill/SkillInfo.svc?wsdl", "GetSkillInfo", "http://tempuri.org/ISkillInfo/GetSkillInfo", param, this);
	}
	
	protected void startActivityTo(Class activityClass) {
		// Opens the target screen through the group host, keyed by its simple class name, with
		// CLEAR_TOP.
		Intent intent = new Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		host.startChild(activityClass.getSimpleName(), intent);
	}
	
	ActivityGroupHost host;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wugong);
		// The parent must be an ActivityGroupHost, or this cast throws ClassCastException.
		host = (ActivityGroupHost) getParent();
		context = this;
	    skillDao = new SkillDao(this);
	    closeDatabase();
		getDeviceId2();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshTitleViews();
		if (isVibrateOn()) {
			loadSkills();
		} else {
			initScreenMetrics();
		}
	}
	
	@Override
	public void handleDeviceObject(Object result) {
		super.handleDeviceObject(result);
		// Every reply is treated as skill XML.
		requestGroupInfo(result.toString());
	}
}
