/*
 * Runs the server-choice request on a background thread. It stops early on an error-like reply;
 * otherwise it loads the group info, recruit counts, generals and equipment, and rebuilds the
 * local tables from the generals and equipment. The string result goes to the activity's
 * onTaskResult on the UI thread. setHandler must be called before execute, because a message is
 * sent to that handler once the recruit info is stored.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.DatabaseManager;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.RecruitInfo;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.EquInfoHandler;
import com.zenvinor.sanguo.parser.GeneralXmlHandler;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.parser.RecordParser;
import com.zenvinor.sanguo.ui.BaseActivity;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ServerSelectTask extends AsyncTask{
	private BaseActivity activity;
	private String groupId;
	private List generals,heroes;
	
	private DatabaseManager dataHelper;
	private List pendingItems;
	/**
	 * The handler receives message 0 after the recruit info is stored in the app data.
	 */
	private Handler handler;
	
	public ServerSelectTask(BaseActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Returns the server's own reply when choosing a server fails, and "BusiOK" otherwise, even
	 * when no group id was found.
	 */
	protected String loadBusiness(String... param) {
		SoapClient client = new SoapClient();
		LinkedHashMap params = new LinkedHashMap();
		
		params.put("UID", activity.getAppData().getUid());
		params.put("AreaID",activity.getAppData().getAreaId());
		params.put("MAC", activity.macAddress);
		params.put("IP", activity.getIpAddress());

		try {
			String result = client.callSoap("http://gameserver.example/User/UserInfo.svc?wsdl", "ChooseServer", "http://tempuri.org/IUserInfo/ChooseServer", params,activity);

			// Errors, a rejected device or a missing reply end the task early
			if (result != null && !result.equals("device")) {
				if(result.contains("error")||result.contains("anyType{}")){
					return result;
				}

				// For example, "-1" and "error..." are returned unchanged, while a reply such as
				// "5" falls through to loading the group.
				if ("0".equals(result) || "-1".equals(result)) {
					return result;
				}				
			} else {
				if(result != null && result.equals("device")){
					return result;
				}

				if(result==null){
					return result;
				}
			} 
		} catch (Exception e) {
			// If the call throws, the task goes on to load group info as if the server choice had
			// succeeded.
			e.printStackTrace();
		}

		LinkedHashMap param2 = new LinkedHashMap();
		param2.put("UID", activity.getAppData().getUid());
		param2.put("AreaID",activity.getAppData().getAreaId());
		
		String gdata = client.callSoap("http://gameserver.example/Group/GroupInfo.svc?wsdl", "GetGroupInfo", "http://tempuri.org/IGroupInfo/GetGroupInfo", param2,activity);

		ItemStringParser parser = new ItemStringParser();
		GroupInfo gInfo = parser.parseItem(gdata);
		if(gInfo!=null){
			activity.getAppData().setGroupInfo(gInfo);
			// groupId is set only from a freshly parsed reply. With no group info, nothing below
			// runs and the stored tables are left as they were.
			groupId = gInfo.groupId; 
		}
		
		if(groupId!=null && groupId.length()>0){
			LinkedHashMap param3 = new LinkedHashMap();
			param3.put("GroupID", groupId);
			param3.put("MAC", activity.macAddress);
			
			RecordParser tParser = new RecordParser();
			try{
				String recruits = client.callSoap("http://gameserver.example/Gen/GenInfo.svc?wsdl", "GenRecruitCount", "http://tempuri.org/IGenInfo/GenRecruitCount", param3,activity);
				// A "device" reply only shows a toast; it is still parsed and stored as recruit
				// info.
				if(recruits!=null && recruits.equals("device")){
					activity.showToast(activity, activity.getResources().getString(R.string.ndata));
				}
				RecruitInfo rInfo = tParser.parse(recruits);

				activity.getAppData().setRecruitInfo(rInfo);
				// If the handler was never set, this throws, and the empty catch skips it after
				// the recruit info is already stored.
				handler.sendEmptyMessage(0);
			} catch(Exception e){

			}
			
			LinkedHashMap param4 = new LinkedHashMap();
			param4.put("GroupID", groupId);
			param4.put("IsUse", "1");
			param4.put("MAC", activity.macAddress);
			String dizi = null;
			try {
				dizi = client.callSoap("http://gameserver.example/Gen/GenInfo.svc?wsdl", "GetGenInfo", "http://tempuri.org/IGenInfo/GetGenInfo", param4,activity);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			

			LinkedHashMap param5 = new LinkedHashMap();
			param5.put("GroupID", groupId);
			param5.put("GenID", "-1");
			param5.put("MAC", activity.macAddress);
			String equ = null;
			try {
				equ = client.callSoap("http://gameserver.example/Equ/EquInfo.svc?wsdl", "GetEquInfoNew", "http://tempuri.org/IEquInfo/GetEquInfoNew", param5,activity);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser2 = null;
	    	try {
				parser2 = factory.newSAXParser();
			} catch (ParserConfigurationException e1) {
				e1.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} 
	    	XMLReader reader = null;
			try {
				reader = parser2.getXMLReader();
			} catch (SAXException e2) {
				e2.printStackTrace();
			}
				
			// The parser and reader are reused for the equipment reply, with a new content handler
			// set before each parse.
			GeneralXmlHandler handler = new GeneralXmlHandler(activity);
			reader.setContentHandler(handler);
			try {
				parser2.parse(new InputSource(new StringReader(dizi)), handler);
			} catch (Exception e) {
				e.printStackTrace();
			}

			generals = handler.getGenerals();
			
			EquInfoHandler eHandler = new EquInfoHandler();
			reader.setContentHandler(eHandler);
			try {
				parser2.parse(new InputSource(new StringReader(equ)), eHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			heroes = eHandler.getEquInfos();
			
			DatabaseManager.openDatabase(activity);
			dataHelper = DatabaseManager.getInstance(activity);
			dataHelper.openWritable();
			// All tables are cleared before the fresh generals and equipment are inserted, so the
			// stores hold only this load's data.
			dataHelper.clearAllTables();
			
			DiziDao dao = new DiziDao(activity);
			dao.insertAll(generals);
			
			EquipDao eDao = new EquipDao(activity);
			eDao.insertAll(heroes);
			dataHelper.close();
		}
		// Reached whether or not a group was found.
		return "BusiOK";
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}

	protected void onResult(String result) {
		super.onPostExecute(result);
		if(heroes != null){
			heroes.clear();
			heroes = null;
		}
		if(generals != null){
			generals.clear();
			generals = null;
		}
		// pendingItems is cleared alongside the lists loaded here.
		if(pendingItems != null){
			pendingItems.clear();
			pendingItems = null;
		}
		// Passes the result to the activity after the lists are released.
		activity.onTaskResult(result);
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return this.loadBusiness(java.util.Arrays.copyOf(arg0, arg0.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onResult((String)result);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
	}
}
