/*
 * Loads a group's skills, kismets, titles, esoterica, announcements and landing HTML from SOAP
 * services on a background thread. It parses the XML replies with one reused SAX parser and writes
 * the parsed skills, kismets, titles and esoterica into local stores. It then fetches the
 * area-wide title list. The UI-thread callback hands announcements, landing HTML and notices to
 * the activities and dismisses the loading dialog that onPreExecute showed. Nothing is fetched
 * unless the app data already holds a non-empty group id.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;

import com.zenvinor.sanguo.dao.ChenghaoDao;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.dao.KoujueDao;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.EsotericaInfo;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.ContestHandler;
import com.zenvinor.sanguo.parser.GrowthHandler;
import com.zenvinor.sanguo.parser.KismetXmlHandler;
import com.zenvinor.sanguo.parser.MessageHandler2;
import com.zenvinor.sanguo.parser.SkillXmlHandler;
import com.zenvinor.sanguo.parser.TitleHandler;
import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.ui.TabHostActivity;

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

public class GroupDataLoadTask extends AsyncTask{	
	private BaseActivity activity2;
	private String groupId;
	/**
	 * activity holds the parsed skill list, not an activity, and groupTitles holds the group's
	 * titles. titleList holds the area-wide contest list that becomes notices.
	 */
	private List activity,groupTitles;
	private List titleList;
	private List kismets;
	private List announcements;
	private String landingHtml;
	
	public GroupDataLoadTask(BaseActivity activity2){
		this.activity2 = activity2;
	}
	
	protected String fetchData(String... param) {
		
		SoapClient client = new SoapClient();
		
		// The group id must already be stored in the app data; this task does not fetch group info
		// itself.
		groupId = activity2.getAppData().getGroupInfo().groupId;
		if(groupId!=null && groupId.length()>0){
			LinkedHashMap params = new LinkedHashMap();
			params.put("GroupID", groupId);
			params.put("GenID", "-1");
			params.put("MAC", activity2.macAddress);
			// This first call is not wrapped in a try, so an exception from it leaves fetchData.
			// Each later call catches its own failure and leaves its reply null.
			String result = client.callSoap("http://gameserver.example/Skill/SkillInfo.svc?wsdl", "GetSkillInfoNew", "http://tempuri.org/ISkillInfo/GetSkillInfoNew", params,activity2);

			LinkedHashMap params2 = new LinkedHashMap();
			params2.put("GroupID", groupId);
			params2.put("ISUSE", "1");
			params2.put("MAC", activity2.macAddress);
			
			String skillResult = null;
			try {
				skillResult = client.callSoap("http://gameserver.example/Kismet/TKismet.svc?wsdl", "GroupKismet_GetList_FP", "http://tempuri.org/ITKismet/GroupKismet_GetList_FP",params2,activity2);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			LinkedHashMap param3 = new LinkedHashMap();
			param3.put("GroupID", groupId);
			String titleResult = null;
			try {
				titleResult = client.callSoap("http://gameserver.example/Group/GroupInfo.svc?wsdl", "GetTitleInfo", "http://tempuri.org/IGroupInfo/GetTitleInfo",param3,activity2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String eInfo = null;
			LinkedHashMap parm4 = new LinkedHashMap();
			parm4.put("GroupID",groupId);
			parm4.put("MAC", activity2.macAddress);
			try {
				eInfo = client.callSoap("http://gameserver.example/Group/GroupInfo.svc?wsdl", "GetEsoterica", "http://tempuri.org/IGroupInfo/GetEsoterica", parm4,activity2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String annoucement = null;
			LinkedHashMap param5 = new LinkedHashMap();
			param5.put("AreaID",activity2.getAppData().areaId);
			try {
				annoucement = client.callSoap("http://gameserver.example/Activity/Activity.svc?wsdl", "Announcement_GetList", "http://tempuri.org/IActivity/Announcement_GetList", param5,activity2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			LinkedHashMap param6 = new LinkedHashMap();
			param6.put("GroupID", activity2.getAppData().getGroupInfo().groupId);
			param6.put("MAC", activity2.macAddress);
			try {
				landingHtml = client.callSoap("http://gameserver.example/Activity/Activity.svc?wsdl", "GetLanding", "http://tempuri.org/IActivity/GetLanding", param6,activity2);
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			// A single parser and reader serve all six parses below. Each parse sets a new content
			// handler first, so results from one reply do not mix into the next.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = null;
	    	try {
				parser = factory.newSAXParser();
			} catch (ParserConfigurationException e1) {
				e1.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} 
	    	XMLReader reader = null;
			try {
				reader = parser.getXMLReader();
			} catch (SAXException e2) {
				e2.printStackTrace();
			}
			
			MessageHandler2 mh = new MessageHandler2();
			reader.setContentHandler(mh);
			
			try {
				// A null reply makes StringReader throw, and the catch then leaves the handler
				// with whatever it collected, which is nothing for this reply.
				parser.parse(new InputSource(new StringReader(annoucement)), mh);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			announcements = mh.getMessages();
			
			SkillXmlHandler handler = new SkillXmlHandler();
			reader.setContentHandler(handler);
			try {
				parser.parse(new InputSource(new StringReader(result)), handler);
			} catch (Exception e) {
				e.printStackTrace();
			}

			activity = handler.getSkills();
			
			KismetXmlHandler kXmlHandler = new KismetXmlHandler();
			reader.setContentHandler(kXmlHandler);
			try {
				parser.parse(new InputSource(new StringReader(skillResult)), kXmlHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}

			kismets = kXmlHandler.getEntries();
			
			TitleHandler tHandler = new TitleHandler();
			reader.setContentHandler(tHandler);			
			try {
				parser.parse(new InputSource(new StringReader(titleResult)), tHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			groupTitles = tHandler.getTitles();
			
			GrowthHandler eHandler = new GrowthHandler();
			reader.setContentHandler(eHandler);			
			try {
				parser.parse(new InputSource(new StringReader(eInfo)), eHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the current esoterica entry is kept and saved.
			EsotericaInfo eInfo2 = eHandler.getCurrent();
			
			SkillDao skillDao = new SkillDao(activity2);
			// The kismet, title and esoterica stores write while the skill store's writable handle
			// is open. close comes only after the last of them.
			skillDao.openWritable();
			skillDao.insertSkills(activity);
			new KismetStore(activity2).insertAll(kismets);
			new ChenghaoDao(activity2).insertAll(groupTitles);
			new KoujueDao(activity2).saveKoujue(eInfo2);
			skillDao.close();
			
			LinkedHashMap param7 = new LinkedHashMap();
			param7.put("AreaID", activity2.getAppData().getAreaId());
			// This reply depends only on the area id, unlike the group-scoped calls above.
			String titles = client.callSoap("http://gameserver.example/Group/GroupInfo.svc?wsdl", "GTitle_GetList", "http://tempuri.org/IGroupInfo/GTitle_GetList", param7,activity2);

			ContestHandler contestHandler = new ContestHandler();
			reader.setContentHandler(contestHandler);
			try {
				parser.parse(new InputSource(new StringReader(titles)), contestHandler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			titleList = contestHandler.getContests();
		}
		return null;
	}

	/**
	 * Runs on the UI thread. The skill and title lists are cleared because they are already in the
	 * stores. The activity is called only when a group id was found. Without one, nothing is
	 * reported; the dialog is dismissed either way.
	 */
	protected void onDataLoaded(String result) {
		super.onPostExecute(result);
		if (activity != null) {
			activity.clear();
			activity = null;
		}
		
		if(groupTitles != null){
			groupTitles.clear();
			groupTitles = null;
		}
		
		// Notices are set only when the contest list is non-empty, so an empty reply leaves the
		// tab host's notices unchanged.
		if(titleList != null && titleList.size() > 0) {
			TabHostActivity.getInstance().setNotices(titleList);
		}
		if(groupId != null && groupId.length() > 0){
			activity2.onListLoadedWithTag(announcements,landingHtml);
			activity2.onTaskResult("Ok");
		}
		activity2.dismissLoadingDialog();
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		// Arguments are copied into a String array; fetchData ignores them.
		return this.fetchData(java.util.Arrays.copyOf(arg0, arg0.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onDataLoaded((String)result);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		// The dialog is shown on the parent activity, and onDataLoaded dismisses it on every path.
		activity2.showLoadingDialog(activity2.getParent(), "");
	}
}
