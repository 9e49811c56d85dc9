/*
 * Loads training data for the player's group on a background thread: skill pieces, equipment
 * pieces and silver loot groups. Each comes from a SOAP call whose XML reply is parsed by a shared
 * SAX parser into a list. On the UI thread the loading dialog is dismissed, and the three lists go
 * to the activity unless the task returned null after a "device" reply.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.parser.EquipSpCountHandler;
import com.zenvinor.sanguo.parser.GroupRewardXmlHandler;
import com.zenvinor.sanguo.parser.SkillHandler;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.ui.LilianActivity;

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

public class TrainingLoadTask extends AsyncTask{ 
	private LilianActivity activity;
	private List skillPieces,silverLootGroup;
	private List equipPieces;
	/**
	 * The parser, reader and factory are created in loadTrainingData and reused for all three
	 * parses. A new content handler is set before each parse.
	 */
	private SAXParser parser;
	private XMLReader xmlReader; 
	private SAXParserFactory parserFactory;
	
	public TrainingLoadTask(LilianActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Returns null when either piece call replies "device", and "0" otherwise.
	 */
	protected String loadTrainingData(String... param) {	
		SoapClient client = new SoapClient();
		try {
			// Only configuration, SAX and I/O exceptions are caught. After one, the remaining
			// steps are skipped, the lists not yet filled stay null, and "0" is still returned.
			parserFactory = SAXParserFactory.newInstance();
			parser = parserFactory.newSAXParser();
			xmlReader = parser.getXMLReader();
			
			//skill pieces
			LinkedHashMap param0 = new LinkedHashMap();
			param0.put("GroupID", activity.getAppData().getGroupInfo().groupId);
			param0.put("MAC", activity.macAddress);
			String result0 = client.callSoap("http://gameserver.example/Training/TrainingInfo.svc?wsdl", "GetSkillPieceInfo", "http://tempuri.org/ITrainingInfo/GetSkillPieceInfo", param0,activity);
			
			if(result0 != null && result0.equals("device")){
				activity.showToast(activity, activity.getResources().getString(R.string.ndata));
				return null;
			}
			SkillHandler sitemHandler = new SkillHandler();
			xmlReader.setContentHandler(sitemHandler);
			parser.parse(new InputSource(new StringReader(result0)), sitemHandler);

			skillPieces = sitemHandler.getSkills();
			
			//equip pieces
			
			LinkedHashMap param1 = new LinkedHashMap();
			param1.put("GroupID", activity.getAppData().getGroupInfo().groupId);
			param1.put("MAC", activity.macAddress);
			// Only this request adds the area id. The loot-group call below reuses param0, which
			// holds the group id and MAC.
			param1.put("AreaID", activity.getAppData().areaId);
			String result1 = client.callSoap("http://gameserver.example/Training/TrainingInfo.svc?wsdl", "GetEquPieceInfo", "http://tempuri.org/ITrainingInfo/GetEquPieceInfo", param1,activity);
			
			if(result1 != null && result1.equals("device")){
				activity.showToast(activity, activity.getResources().getString(R.string.ndata));
				return null;
			}
			EquipSpCountHandler eHandler = new EquipSpCountHandler();
			xmlReader.setContentHandler(eHandler);
			parser.parse(new InputSource(new StringReader(result1)), eHandler);

			equipPieces = eHandler.getItems();
			
			//silver loot groups
			
			String result2 = client.callSoap("http://gameserver.example/Training/TrainingInfo.svc?wsdl", "GetSilverLootGroup", "http://tempuri.org/ITrainingInfo/GetSilverLootGroup", param0,activity);
			
			// The loot-group reply is not checked for "device" before parsing.
			GroupRewardXmlHandler bHandler = new GroupRewardXmlHandler();
			xmlReader.setContentHandler(bHandler);
			parser.parse(new InputSource(new StringReader(result2)), bHandler);
			
			silverLootGroup = bHandler.getRewards();
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "0";
	}
	
	protected void onTrainingLoaded(String result) {
		super.onPostExecute(result);
		// The dialog is dismissed even when setData is skipped for a null result.
		activity.dismissLoadingDialog();
		if(result != null)
			activity.setData(skillPieces,silverLootGroup,equipPieces);
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		// Arguments are copied into a String array; loadTrainingData does not use them.
		return this.loadTrainingData(java.util.Arrays.copyOf(arg0, arg0.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onTrainingLoaded((String)result);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		activity.showLoadingDialog(activity.getParent(), "");
	}
}
