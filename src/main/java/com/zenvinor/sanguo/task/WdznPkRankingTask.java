/*
 * Loads the wdzn real-time PK data and the wdzn harm ranking from the training service on a
 * background thread and hands both to the activity on the UI thread. Both SOAP calls send the same
 * GroupID and MAC; the first reply is parsed with GroupAttackXmlHandler into pkList and the second
 * with BattleRankHandler into harmRanking. A "device" reply to the first call shows a toast and
 * skips the second call and both parses. onLoaded runs its callbacks on every path, passing null
 * for anything not loaded.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GenData;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.BattleRankHandler;
import com.zenvinor.sanguo.parser.GroupAttackXmlHandler;
import com.zenvinor.sanguo.ui.BaseActivity;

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

public class WdznPkRankingTask extends AsyncTask {
	private BaseActivity activity;
	private List pkList;
	private GenData harmRanking;
	
	public WdznPkRankingTask(BaseActivity activity){
		this.activity = activity;
	}
	
	private void loadWdznPkData(){
		SoapClient client = new SoapClient();
		// Filled once and sent unchanged with both requests.
		LinkedHashMap args = new LinkedHashMap();
        String wsdl = "http://api.example/Training/TrainingInfo.svc?wsdl";
        
		try {
			args.put("GroupID", activity.getSuiApp().getPlayer().groupId);
			args.put("MAC", activity.deviceId);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			
			String ziyuanPkInfo = client.callSoap(wsdl, "RealTimePkData_wdzn", "http://tempuri.org/ITrainingInfo/RealTimePkData_wdzn", args, activity);
			if(ziyuanPkInfo != null && ziyuanPkInfo.equals("device")){
				activity.showToast(activity, activity.getResources().getString(R.string.message_deivce));
			}else{
				// Requested only after the first reply is known not to be "device", and before
				// either reply is parsed.
				String ziyuanRankingXml = client.callSoap(wsdl, "HarmHPRanking_wdzn", "http://tempuri.org/ITrainingInfo/HarmHPRanking_wdzn", args, activity);
				
				SAXParser parser = factory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				
				GroupAttackXmlHandler ziyuanPkHandler = new GroupAttackXmlHandler();
				xmlReader.setContentHandler(ziyuanPkHandler);
				parser.parse(new InputSource(new StringReader(ziyuanPkInfo.toString())), ziyuanPkHandler);
				pkList = ziyuanPkHandler.getGroups();
				
				BattleRankHandler rankHandler = new BattleRankHandler();
				// The same parser serves both replies because the handler passed to parse is the
				// one that receives the events.
				xmlReader.setContentHandler(rankHandler);
				parser.parse(new InputSource(new StringReader(ziyuanRankingXml.toString())), rankHandler);
				harmRanking = rankHandler.getResult();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected String runLoad(Object... params) {
		loadWdznPkData();
		return null;
	}
	
	protected void onLoaded(String result) {
		super.onPostExecute(result);
		// Runs even when loading stopped early or a parse exception was caught, so onListLoaded
		// and onDataUpdated can receive null.
		activity.onListLoaded(pkList);
		activity.onDataUpdated(harmRanking);
	}

	protected void onTick(Integer... progress) {
		super.onProgressUpdate(progress);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return runLoad((Object[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onLoaded((String) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		onTick((Integer[]) values);
	}
}
