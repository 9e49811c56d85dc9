/*
 * Lists the player's disciples and starts fostering one. On resume the list comes from the local
 * DiziDao when isMusicOn() is true. Otherwise a GetGenInfo request is sent, and its XML reply is
 * parsed, written over the stored rows and followed by setMusicOn(true). The state field records
 * which request is outstanding (1 foster, 2 list load) so that handleDeviceObject, the shared
 * reply callback, can route the reply. diziList is kept as one object that is cleared and
 * refilled, with the adapter created once and then notified.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.parser.DiziHandler;
import com.zenvinor.sanguo.parser.GeneralXmlHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DiziActivity extends BaseActivity {
	
	private DiziDao dataHelper;
	private DiziAdapter adapter;
	private ListView listView;
	List diziList;
	private Button backButton;
	private Button recruitButton;
	Dizi selectedDizi;
	ActivityGroupHost tabGroup;
	/**
	 * 0 means no request outstanding; handleDeviceObject resets it to 0 after every callback.
	 */
	private int state = 0;
	Intent pendingIntent2 = null;
	@SuppressWarnings("rawtypes")
	private List parsedDizi;

	/**
	 * Marks a list load as pending and shows the loading dialog before sending GroupID, IsUse "2"
	 * and the device id.
	 */
	private void initScreenMetrics(){
		state = 2;
		showLoadingDialog(getParent(), "");
		
		LinkedHashMap map = new LinkedHashMap();
		map.put("GroupID", getSuiApp().getGroupInfo().groupId);
		map.put("IsUse","2");
		map.put("MAC", deviceId);
		sendRequest("http://game.example/Gen/GenInfo.svc?wsdl", "GetGenInfo","http://tempuri.org/IGenInfo/GetGenInfo", map, this);
		
	}
	
	
	
	/**
	 * Parses the list reply; if parsing throws it returns early, leaving the stored rows untouched
	 * and the flag unset, so the next resume requests again.
	 */
	private void requestGroupInfo(String diziContent){
		
		List values;
		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = null;
		try {
			sp = spf.newSAXParser();
		} catch (ParserConfigurationException e3) {
			e3.printStackTrace();
		} catch (SAXException e3) {
			e3.printStackTrace();
		}
		XMLReader xfr = null;
		try {
			xfr = sp.getXMLReader();
		} catch (SAXException e2) {
			e2.printStackTrace();
		}
		
		GeneralXmlHandler diziHandler = new GeneralXmlHandler(this);
		
		xfr.setContentHandler(diziHandler);
		try {
			sp.parse(new InputSource(new StringReader(diziContent)), diziHandler);
		} catch (Exception e5) {
			e5.printStackTrace();
			return;
		}
		
		values = diziHandler.getGenerals();		
		
		closeDatabase();
		// Every stored row is replaced by the parsed set before the list is reread from the
		// database.
		dataHelper.deleteAll();		
		dataHelper.insertAll(values);
		
		if(diziList == null)
		{
			diziList = new ArrayList();
		}
		else
		{
			diziList.clear();
		}
		// Rows from queryDiziList(1, ...) come first and rows from queryDiziList(0, ...) follow,
		// each in its own sort order.
		diziList.addAll(dataHelper.queryDiziList(1, "d.GenOrderNum,d_base.GenRank desc"));
		diziList.addAll(dataHelper.queryDiziList(0, "d.GenOrderNum desc,d_base.GenRank desc"));
		if(adapter == null)
	  	{
			adapter = new DiziAdapter(this);
			listView.setAdapter(adapter);
	  	}else{
	  		adapter.notifyDataSetChanged();
	  	}
		// After this call onResume takes the database path instead of requesting again.
		setMusicOn(true);
		commitDatabase();
	
	}
	
	
	private View.OnClickListener clickListener = new DiziActivityClickListener(this);
	
	private void getDeviceId2(){

		
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(clickListener);
		
        listView = (ListView) findViewById(R.id.listView_dizi);
		
		diziList = new ArrayList();
		
		// The footer reuses another layout; its button gets this screen's background, label and
		// shared listener.
		View footerView = LayoutInflater.from(this).inflate(R.layout.choujiang_footer_view, null);
		recruitButton = (Button)footerView.findViewById(R.id.choujiang_btn);
		recruitButton.setBackgroundResource(R.drawable.dizi_zhaomu);
		recruitButton.setText("\u53bb\u96c6\u5e02\u62db\u52df");
		recruitButton.setOnClickListener(clickListener);
		listView.addFooterView(footerView);
		
		refreshTitleViews();

	}
	
	/**
	 * The request uses dizi2's id, but the reply handler forwards selectedDizi, so callers set
	 * selectedDizi before calling.
	 */
	void sendFoster(Dizi dizi2){
		
		state = 1;
		showLoadingDialog(getParent(), "");
		
		LinkedHashMap map = new LinkedHashMap();
		map.put("GroupID", getSuiApp().getGroupInfo().groupId);
		map.put("GenID", dizi2.genId);
		map.put("FosterType", "0");
		map.put("FosterNum", "0");
		map.put("MAC", deviceId);
		sendRequest("http://game.example/Gen/GenInfo.svc?wsdl", "Genfoster","http://tempuri.org/IGenInfo/Genfoster", map, this);
	}
	
	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);
		String objString = obj.toString();
		if (objString != null && !objString.equals("device")) {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = null;
			switch (state) {
			
			case 1:
				// A reply of "0" opens PeiYangActivity1 with the selected disciple; any other
				// reply is parsed as disciple XML.
				if(obj.toString().equals("0"))
				{
				pendingIntent2 = new Intent(DiziActivity.this, PeiYangActivity1.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pendingIntent2.putExtra("page_show", "dizi");
				pendingIntent2.putExtra("object_jieshou",selectedDizi);
			    tabGroup.startChild("PeiYangActivity1", pendingIntent2);
				}
				else
				{
					try {
						
						sp = spf.newSAXParser();
						XMLReader xfr = sp.getXMLReader();
						DiziHandler dh = new DiziHandler();
						xfr.setContentHandler(dh);
						sp.parse(new InputSource(new StringReader(obj.toString())), dh);
						parsedDizi = dh.getDizis();
						// The first parsed disciple goes to PeiYangActivity2 as object1 and the
						// selected one as object2.
						Dizi otherDiziDizi = (Dizi) parsedDizi.get(0);
						Intent intent = new Intent(DiziActivity.this, PeiYangActivity2.class).addFlags(
								Intent.FLAG_ACTIVITY_CLEAR_TOP);		
						intent.putExtra("show", "page1");
						intent.putExtra("flag", "false");
						intent.putExtra("object1", otherDiziDizi);
						intent.putExtra("object2", selectedDizi);
						tabGroup.startChild("PeiYangActivity2", intent);						
						
					} catch (ParserConfigurationException e3) {
						e3.printStackTrace();
					} catch (SAXException e3) {
						e3.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					}
				break;
			case 2:
					requestGroupInfo(objString);
			break;
		}  
	}
			// Runs even for the "device" reply, so any outstanding request tag is dropped.
			state = 0;
		}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.dizi);
	        
	        tabGroup = (ActivityGroupHost) getParent();
		 // The DAO must exist before onResume, which reads from it on the database path.
		 dataHelper = new DiziDao(this);
	        getDeviceId2();
	 }
	 
	 @Override
		protected void onResume() {
			super.onResume();
			
			 if(isMusicOn()){
					
					// Same reload as after a network load, but from the stored rows only.
					openDatabase();
				    if(diziList == null)
				    {
				    	diziList = new ArrayList();
				    }
				    else
				    {
				    	diziList.clear();
				    }
					diziList.addAll(dataHelper.queryDiziList(1, "d.GenOrderNum,d_base.GenRank desc"));
					diziList.addAll(dataHelper.queryDiziList(0, "d.GenOrderNum desc,d_base.GenRank desc"));
				    if(adapter == null)
			      	{
				    	adapter = new DiziAdapter(this);
						listView.setAdapter(adapter);
			      	}else{
			      		adapter.notifyDataSetChanged();
			      	}
					commitDatabase();
			 	}
			 else
				{
					
					initScreenMetrics();
				}
	 }
}
