/*
 * Refreshes the player's group info, then fetches integration points and sword-fight data for that
 * group. The two replies go into a map that the activity uses to open its next screen. A loading
 * dialog is shown before the work and dismissed when the result arrives.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.ui.LunJianActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class IntegrationTask extends AsyncTask{
	private LunJianActivity activity;
	
	public IntegrationTask(LunJianActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Returns a map with "jifen" and "lunjian" entries, each present only when its reply is
	 * non-empty. Returns null when the server replies "device".
	 */
	protected Map loadData(Object... param) {
		Map data = new HashMap();
		SoapClient client = new SoapClient();
		LinkedHashMap params = new LinkedHashMap();
		
		params.put("UID", activity.getAppData().getUid());
		params.put("AreaID", activity.getAppData().getAreaId());
		
		String gData = client.callSoap("http://gameserver.example/Group/GroupInfo.svc?wsdl", "GetGroupInfo", "http://tempuri.org/IGroupInfo/GetGroupInfo", params,activity);

		ItemStringParser parser = new ItemStringParser();
		GroupInfo gInfo = parser.parseItem(gData);
		// When parsing fails, the group info already stored is kept, and its group id is used
		// below.
		if(gInfo!=null){
			activity.getAppData().setGroupInfo(gInfo);
		}
		LinkedHashMap params2 = new LinkedHashMap();
		params2.put("GroupID", activity.getAppData().getGroupInfo().groupId);
		params2.put("MAC", activity.macAddress);

		try{
			String result = client.callSoap("http://gameserver.example/Training/TrainingInfo.svc?wsdl", "NewIntegration", "http://tempuri.org/ITrainingInfo/NewIntegration", params2,activity);
			// A "device" reply shows a toast and returns null, so onIntegrationLoaded does not
			// launch the next screen.
			if(result!=null && result.equals("device")){
				activity.showToast(activity, activity.getResources().getString(R.string.ndata));
				return null;
			}
			
			if(result!=null && result.length()>0){
				data.put("jifen", result);
			}
			
			// This call reuses params2, the same group id and MAC as the integration call.
			String jjList = client.callSoap("http://gameserver.example/Training/TrainingInfo.svc?wsdl", "GetSwordFightInfo", "http://tempuri.org/ITrainingInfo/GetSwordFightInfo", params2,activity);
			if(jjList!=null && jjList.length()>0){
				data.put("lunjian", jjList);
			}
		}catch(Exception e){
			
		}
		
		// An exception in either training call is swallowed, and the map gathered so far is
		// returned, possibly empty.
		return data;
	}
	
	protected void onIntegrationLoaded(Map result) {
		activity.dismissLoadingDialog();
		// An empty map still launches the screen; only null stops it.
		if(result != null)
			activity.launchZhenRongActivity(result);
		super.onPostExecute(result);
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return this.loadData((Object[])arg0);
	}
	
	@Override
	protected void onCancelled(){
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onIntegrationLoaded((Map)result);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		activity.showLoadingDialog(activity.getParent(), "");
	}
}
