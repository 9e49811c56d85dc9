/*
 * Lets the player choose a kismet for one slot of a general and sends that swap to the server. On
 * each resume the list is rebuilt from the local KismetStore when the notify flag is on. Otherwise
 * the group's kismet list is first fetched over SOAP, saved locally, the flag is turned on, and
 * then the list is built. The list leaves out the kismet being replaced and every kismet type the
 * general already holds, except the replaced one's type. Confirming a chosen row sends an update
 * request; a positive reply equips it locally and returns to the hosting ActivityStackGroup.
 */
package com.zenvinor.sanguo.ui;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.parser.KismetXmlHandler;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MingGeChangActivity extends BaseGameActivity implements View.OnClickListener{

	private ListView listView;

	private TextView emptyView;
	
	private Button confirmButton;

	private ActivityStackGroup parentActivity;

	// 持有adapter中的list的reference
	List kismetList;
	private List genKismets;

	private MingGeChangAdapter adapter;

	/**
	 * Tells handleDeviceObject which reply is arriving: 2 means the list fetch and any other value
	 * means the swap update. It is set back to 0 after every reply.
	 */
	private int pendingRequest = 0;

	// 查询本地数据库的条件
	private StringBuilder whereClause ;

	// 当前选中要进行替换的命格Id
	private String preKismetId ;
	private String preKismetType ;
	
	// 当前干部的id
	private String genId ;
	// 当前选择的要替换的位置
	private int position ;

	boolean dirty = false;

	private KismetStore kismetDao;
	DiziDao2 dataDao;
	
	/**
	 * Row index into kismetList of the chosen kismet, or -1 when none is chosen.
	 */
	int selectedIndex = -1;
	
	/**
	 * Called right after setContentView; it shows the confirm button and its container and hides
	 * the empty-list text.
	 */
	private void initScreenMetrics() {
		listView = (ListView) findViewById(R.id.listView);
		emptyView = (TextView) findViewById(R.id.emptyView);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		confirmButton.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		confirmButton.setOnClickListener(this);
		LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.buttonContainer);
		buttonContainer.setVisibility(View.VISIBLE);
	}
	
	// 与网络请求相关
	 // 发送请求更新干部命格更换
	private void requestGroupInfo(String kismetId) {
		showLoadingDialog(getParent(), "");

		// pendingRequest is not set here; it is 0 after any earlier reply, so the answer goes to
		// the swap branch of handleDeviceObject.
		LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("GroupKismetID", kismetId);
		properties.put("GroupID", getSuiApp().getGroup().groupId);
		properties.put("GenID", genId);
		// The slot is sent as a decimal string, e.g. position 3 becomes "3"; it is -1 when the
		// intent carried no position.
		properties.put("Place", position + "");
		properties.put("MAC", deviceId);

		sendRequest("http://game-server.example/Kismet/TKismet.svc?wsdl",
				"GroupKismet_Update",
				"http://tempuri.org/ITKismet/GroupKismet_Update", properties,
				this);
	}

	MingGeChangViewHolder priHolder = null;
	Kismet kismet = null;
	
	private void getDeviceId2() {
		// 每次重新组装查询条件
		whereClause.setLength(0);
		
		// Trace with sqlEscapeString quoting each value: replacing id 12, whose type is B, on a
		// general holding types A and B gives genKismets [A] and the clause "ID != '12'  and
		// KismetType !='A'". With an empty slot, every type the general holds is excluded.
		if(preKismetId !=null){
			
			whereClause.append("ID != " + DatabaseUtils.sqlEscapeString(preKismetId) +  " ");
			// 若当前的命格不为空，说明是进行替换，需要跳过当前的命格类型
			
			// 获取更换干部的命格类型
			genKismets = kismetDao.query("GenID=" + DatabaseUtils.sqlEscapeString(String.valueOf(genId)) + " and KismetType!=" + DatabaseUtils.sqlEscapeString(String.valueOf(preKismetType)), null );
			
		
		}else{
			// 当前原来的位置上无命格，无类型跳过限制
			genKismets = kismetDao.query("GenID=" + DatabaseUtils.sqlEscapeString(String.valueOf(genId)), null );
		}
		
		for(Kismet k:(List<Kismet>) genKismets){
			// " and " is only added once the clause has text, so with an empty slot the first type
			// condition has no leading "and".
			if(whereClause.toString().length() > 0){
				whereClause.append(" and ");
			}
			
			whereClause.append("KismetType !=" + DatabaseUtils.sqlEscapeString(String.valueOf(k.kismetType)) );
		}
		// 根据条件获取相应的命格
		
		kismetList = kismetDao.query(whereClause.toString(), "KismetLV,KismetValue" );
		
		// A new adapter is set on each rebuild because onPause drops the previous one together
		// with the lists.
		adapter = new MingGeChangAdapter(MingGeChangActivity.this);
		listView.setAdapter(adapter);
	}

	/**
	 * Parses the list reply into Kismet objects, stores them all locally, sets the notify flag and
	 * rebuilds by query. The local kismetList shadows the field, so the screen shows what the
	 * query returns, not the parsed list. Parse errors are only printed.
	 */
	private void parseKismetResponse(String response) {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = null;
		XMLReader xr = null;

		try {
			sp = spf.newSAXParser();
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

		KismetXmlHandler handler = new KismetXmlHandler();
		xr.setContentHandler(handler);

		try {
			sp.parse(new InputSource(new StringReader(response)), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List kismetList = handler.getEntries();
		
		kismetDao.saveAll(kismetList);
		
		setNotifyOn(true);
		getDeviceId2();
	}

	
	
	private void fetchKismets() {
		// Routes the coming reply to parseKismetResponse.
		pendingRequest = 2;
		showLoadingDialog(getParent(),"");

		LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("GroupID", getSuiApp().getGroup().groupId);
		properties.put("ISUSE", "0"); 
		properties.put("MAC", deviceId);

		sendRequest("http://game-server.example/Kismet/TKismet.svc?wsdl",
				"GroupKismet_GetList_FP",
				"http://tempuri.org/ITKismet/GroupKismet_GetList_FP", properties,
				this);

	}

	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);
		switch (pendingRequest) {
		case 2:
			parseKismetResponse(obj.toString());
			break;
		default:

			// A positive number means the server accepted the swap. A non-numeric reply counts
			// as a failure.
			int updateResult = 0;
			try {
				if (obj != null) {
					// For example, a reply "1" equips the kismet, while "0" or "-3" shows the
					// failure toast.
					updateResult = Integer.valueOf(obj.toString());
				}
			} catch (NumberFormatException e) {
				updateResult = 0;
			}
			if (updateResult > 0) {
				// Writes the swap to the local store using the chosen row, the general and the
				// replaced id, which is null when the slot was empty.
				kismetDao.equip((Kismet) kismetList.get(selectedIndex),  genId, preKismetId);
				showToastRes(this, R.string.ming_ge_change_success);
				
				parentActivity.goBack();
			} else {
				showToastRes(this, R.string.ming_ge_change_failure);
			}
		}
		// A later reply is handled as a swap result unless fetchKismets sets 2 again.
		pendingRequest = 0;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirmButton:
			// With a row chosen, the target slot is written onto that Kismet first so the later
			// equip call carries it; with none chosen the screen just closes.
			if(selectedIndex>-1){
				((Kismet)kismetList.get(selectedIndex)).place = position;
				requestGroupInfo(((Kismet)kismetList.get(selectedIndex)).id);
			}else{
				parentActivity.goBack();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ming_ge_change);
		initScreenMetrics();
		
		whereClause = new StringBuilder();
		
		// The screen closes through this parent's goBack, so it must be hosted in an
		// ActivityStackGroup.
		parentActivity = (ActivityStackGroup) this.getParent();
		
		refreshTitleViews();
		
		kismetDao = new KismetStore(this);
		dataDao = new DiziDao2(this);
		// A null pre_kismetId marks an empty slot and lifts the type restriction in getDeviceId2.
		preKismetId = getIntent().getStringExtra("pre_kismetId");
		preKismetType = getIntent().getStringExtra("pre_lismetType");
		genId = getIntent().getStringExtra("genId");
		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Commits pending store writes and drops the lists and adapter; onResume rebuilds them.
		commitDatabase();
		if(genKismets!=null){
			genKismets.clear();
			genKismets=null;
		}
		if(kismetList!=null){
			kismetList.clear();
			kismetList=null;
		}
		adapter =null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		closeDatabase();
		// The flag is on once a fetched list has been parsed and saved, so later resumes skip the
		// network and query the store directly.
		if (isNotifyOn()) {
			getDeviceId2();
		} else {
			fetchKismets();
		}
	}
}
