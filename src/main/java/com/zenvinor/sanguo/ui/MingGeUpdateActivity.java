/*
 * Upgrade screen for one kismet passed in the intent. The player picks unequipped kismets from a
 * grid to feed into it, sees the projected experience, level and value bounds, and submits the
 * chosen ids to the server. getDeviceId2 resets every display from the current kismet; updateTotal
 * then adds or removes one candidate's experience and recomputes from the running total. On a
 * reply containing a table, the fed kismets are deleted locally, the upgraded kismet from the
 * server replaces the old one, the selection is cleared and the candidates are queried again. The
 * store is opened and committed around each query or write.
 */
package com.zenvinor.sanguo.ui;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.parser.KismetXmlHandler;
import com.zenvinor.sanguo.util.GameUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MingGeUpdateActivity extends BaseGameActivity implements View.OnClickListener {
	
	/**
	 * Candidates to feed: every stored kismet other than this one with Place < 1 and GenId '0',
	 * ordered by KismetLV then KismetValue.
	 */
	List candidateList;
	
	private ProgressBar progressBar;
	
	private TextView nameView;
	private TextView valueView;
	private ProgressBar totalProgressBar;
	private TextView totalView;
	
	private TextView minView;
	private TextView maxView;
	
	private Button clearButton;
	private Button submitButton;
	
	private Kismet kismet;
	
	private MingGeUpdateAdapter adapter;
	
	private KismetStore kismetDao;
	
	private GridView gridView;

	private ActivityStackGroup parentActivity;
	
	private int minValue = 0;
	private int maxValue = 0;
	
	// 总的待增加的经验数
	private int totalValue; 
	
	// 阶梯递增的值
	private int step = 0;
	
	/**
	 * Value gained per level, from kismetValue / kismetLv with integer division: value 100 at
	 * level 3 gives 33.
	 */
	private int perItemValue = 0;
	
	// 当前命格的经验等级
	private int currentValue = 0;
	// 当前命格的最大等级
	private int maxStep = 0;
	
	
	/**
	 * Keys are the ids of the chosen kismets; they are joined into the request and passed to
	 * deleteAll. The map size picks the submit button's label and action.
	 */
	Map selectedKismets = new HashMap();

	/**
	 * Current level, parsed from kismetLv in getDeviceId2.
	 */
	private int count = 0;
	
	/**
	 * 增加或减少选择的命格时计算总的增加经验与上下限
	 * @param item 操作的命格实例
	 * @param increment 是否增加命格:true增加命格，false:减少命格
	 */
	void updateTotal(Kismet item, boolean increment) {
		// 记录当前正在进行的命格升级总经验
		if(increment){
			 // A candidate contributes countDoublings of its level minus one and its grade.
			 // Removing subtracts the same amount, so adding and then removing one kismet restores
			 // totalValue. kismetLv must parse as an integer.
			 totalValue+= GameUtils.countDoublings(Integer.valueOf(item.kismetLv) - 1, item.kismetGrade);
		}else{
			totalValue-= GameUtils.countDoublings(Integer.valueOf(item.kismetLv) - 1, item.kismetGrade);
		}
		
		
		// The level reached by the running total; it is shown in valueView and used for the bar
		// and the bounds.
		int value = GameUtils.countDoublings(totalValue, step);
	
		totalProgressBar.setMax(GameUtils.scaleByLevel(value, step));
		totalProgressBar.setProgress(totalValue);
		totalView.setText(totalValue + " / " + GameUtils.scaleByLevel(value, step));
	
		// With perItemValue 33 and a reached level of 4, the bounds become 132 and 165.
		minValue = perItemValue * value;
		minView.setText(minValue + "");
		
		maxValue = perItemValue * (value + 1);
		maxView.setText(maxValue + "");

		String text = getString(R.string.kismet_ug_arvd)+"<font color=\"#b10000\">" +value + "</font>";
		valueView.setText(Html.fromHtml(text));
		
		// With an empty selection the button only confirms and closes the screen; otherwise it
		// submits the upgrade.
		if(selectedKismets.size()<1){
			submitButton.setText(R.string.kismet_confirm);
		}else{
			submitButton.setText(R.string.kismet_ug_title);
		}
	}

	private void initScreenMetrics() {
		clearButton = (Button) findViewById(R.id.clearButton);
		submitButton = (Button) findViewById(R.id.submitButton);
		clearButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		nameView = (TextView) findViewById(R.id.nameView);
		valueView = (TextView) findViewById(R.id.valueView);
		
		minView = (TextView) findViewById(R.id.minView);
		maxView = (TextView) findViewById(R.id.maxView);
		totalProgressBar = (ProgressBar) findViewById(R.id.totalProgressBar);
		totalView = (TextView) findViewById(R.id.totalView);
		
		gridView = (GridView) findViewById(R.id.gridView);
		
		// The ring drawable depends on the kismet, so kismet must be set before this method runs,
		// as onCreate does.
		progressBar.setIndeterminateDrawable(getResources().getDrawable(getRingResId(kismet.kismetId)));
		progressBar.setIndeterminate(false);
		
		// Fills the views from the kismet once they are all bound.
		getDeviceId2();
	}
	
	/**
	 * Puts the screen back to the current kismet with nothing fed: name and grade label, level,
	 * value bounds, type icons, and the experience bar from stored experience up to the maximum
	 * for its level. The local totalValue shadows the field, which is reset separately below.
	 * kismetLv must parse to a non-zero integer, since it divides kismetValue.
	 */
	private void getDeviceId2() {
		
		String kismetIntroduction = kismet.name + "&#160;&#160;&#160;&#160;" + getString(R.string.kismet_ug_reqType) + "<font color=\"#b10000\">"+ GameUtils.getTypeLabel(kismet.kismetGrade)+"</font>"  + "&#160;&#160;&#160;&#160;" ;
		
		nameView.setText(Html.fromHtml(kismetIntroduction));
			 
		String valueIntroduction = getString(R.string.kismet_ug_arvd) + "<font color=\"#b10000\">" + kismet.kismetLv + "</font>" ;
		
		valueView.setText(Html.fromHtml(valueIntroduction));

		// 可升级的最大等级
		count = Integer.valueOf(kismet.kismetLv);
		//每级总的可升级的总经验
		int totalValue = Integer.valueOf(kismet.kismetValue);
		
		// 每级对应的总经验
		perItemValue = totalValue / count;
		
		// 下限
		minView.setText(kismet.kismetValue + "");
		
		// 上限
		maxView.setText( (perItemValue + Integer.valueOf(kismet.kismetValue))+ "");
		
		// Both bound labels show the icon for the kismet's type on their left.
		minView.setCompoundDrawablesWithIntrinsicBounds(GameUtils.getIconRes(kismet.kismetType), 0, 0, 0);
		maxView.setCompoundDrawablesWithIntrinsicBounds(GameUtils.getIconRes(kismet.kismetType), 0, 0, 0);
		
		// 阶梯递增的经验
		step = GameUtils.getCooldownSeconds(kismet.kismetGrade);
		// 当前经验
		currentValue = (kismet.kismetExp == null )? Integer.valueOf("0") : Integer.valueOf(kismet.kismetExp);
		
		// updateTotal counts on from here, which is how clearButton undoes all additions.
		this.totalValue = currentValue;
		
		// Bar maximum for the current level, from scaleByLevel with the level and the step derived
		// from the grade.
		maxStep = GameUtils.scaleByLevel(count, step);
		
		// 可升级的最大经验
		totalView.setText(currentValue +  " / " + maxStep);
		totalProgressBar.setMax(maxStep);
		totalProgressBar.setProgress(currentValue);

	}
	
	/**
	 * Sends the upgrade with the kismet's id and the chosen ids as one comma-separated list. It is
	 * only called with a non-empty selection, because the trailing comma is cut with substring and
	 * an empty buffer would give an end index of -1.
	 */
	private void submitUpdate(){
		showLoadingDialog(getParent() ,"");

		LinkedHashMap<String , String> properties = new LinkedHashMap<String, String>();
		//GroupKismetId  ; 待升级的命格ID
		//GroupKismetValue；用于累计升级的命格ID；
		properties.put("GroupID", getSuiApp().getGroup().groupId);
		properties.put("GroupKismetID", kismet.id);
		
		StringBuffer sBuffer = new StringBuffer();
		if(selectedKismets!=null && !selectedKismets.isEmpty()){
			for(Map.Entry entry : (Set<Map.Entry>) selectedKismets.entrySet()){
				// Ids 7 and 9 become "7,9," before the cut; their order follows HashMap iteration.
				sBuffer.append((String) entry.getKey() + "," );
			}
		}
		properties.put("GroupKismetValue", sBuffer.substring(0, sBuffer.length()-1).toString());
		properties.put("MAC", deviceId);
		
		sendRequest("http://game-server.example/Kismet/TKismet.svc?wsdl", "GroupKismetUPGrade",
				"http://tempuri.org/ITKismet/GroupKismetUPGrade", properties, this);
		
	}

	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);
		// A null or "device" reply, or one without "Table", only shows the network failure toast.
		if (obj != null && !obj.toString().equals("device")) {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			try {
				if(obj==null || !obj.toString().contains("Table")){
					showToastRes(this, R.string.network_get_failed);
					return;
				}
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				KismetXmlHandler diziHandler = new KismetXmlHandler();
				xr.setContentHandler(diziHandler);
				sp.parse(new InputSource(new StringReader(obj.toString())), diziHandler);
				List<Kismet> kismetList = diziHandler.getEntries();

				// closeDatabase here and commitDatabase after the re-query frame all store changes
				// for this reply.
				closeDatabase();
				
				kismetDao.deleteAll(selectedKismets);
				
				// The old kismetValue is kept before kismet is replaced by the first parsed entry,
				// and is passed to update with it. The reply must hold at least one entry.
				String level = kismet.kismetValue;
				
				kismet = kismetList.get(0);
				
				kismetDao.update(kismet,level+"");
				
				// Cleared before getDeviceId2 so the redraw starts from the upgraded kismet with
				// nothing fed.
				selectedKismets.clear();
				
				submitButton.setText(R.string.kismet_confirm);
				
				getDeviceId2();
				
				// The re-query drops the deleted kismets from the candidates.
				candidateList = kismetDao.query("ID !=" + DatabaseUtils.sqlEscapeString(String.valueOf(kismet.id)) + " and Place < 1 and GenId = '0'", "KismetLV,KismetValue" );
				
				commitDatabase();
				
				adapter.notifyDataSetChanged();
				
				showToastRes(this, R.string.kismet_ug_success);
				
			} catch (ParserConfigurationException e) {
				// Parse and I/O failures are only printed; no toast follows.
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			showToastRes(this, R.string.network_get_failed);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clearButton:
			// Clearing only acts when something is chosen; it resets the totals through
			// getDeviceId2 and redraws the grid.
			if(selectedKismets.size()>0){
				selectedKismets.clear();
				submitButton.setText(R.string.kismet_confirm);
				getDeviceId2();
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.submitButton:
			if(selectedKismets.size()<1){
				parentActivity.goBack();
			}else{
				submitUpdate();
			}
			break;			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ming_ge_update);
		
		parentActivity = (ActivityStackGroup) this.getParent();
		
		refreshTitleViews();
		
		// Required before initScreenMetrics, which reads it.
		kismet = (Kismet) getIntent().getSerializableExtra("kismet");
		
		initScreenMetrics();
		kismetDao = new KismetStore(this);
		
		// The store is opened for the candidate query and committed right after.
		openDatabase();
		
		candidateList = kismetDao.query("ID !=" + DatabaseUtils.sqlEscapeString(String.valueOf(kismet.id)) + " and Place < 1 and GenId = '0'", "KismetLV,KismetValue" );
		
		commitDatabase();
		
		adapter = new MingGeUpdateAdapter(this);
		
		gridView.setAdapter(adapter);
		
	}
	
	
}
