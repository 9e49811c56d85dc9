/*
 * Training screen for one general (Dizi): shows its four stats, potential, level, quality frame
 * and count of training pills, and sends a Genfoster request built from fosterNum and isFostering.
 * resolveActivityClass fills the views from an intent, both at creation and when a child returns
 * result 1. A parsed reply lowers the locally kept pill count and, when fostering, the potential.
 * It then starts PeiYangActivity2 as a child with the result and the original general. Clicks go
 * to one PeiYangActivity1ClickListener built with this activity; getDeviceId2, fosterNum,
 * isFostering and fosterButton are package-visible.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.parser.DiziHandler;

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

public class PeiYangActivity1 extends BaseGameActivity {
	
	/**
	 * Read only when page_show is "py2"; its stats then replace those of receivedDizi in the stat
	 * and potential views.
	 */
	private Dizi currentDizi;
	/**
	 * Parsed from the foster reply; its first entry becomes resultDizi.
	 */
	private List resultList;
	
	
	private Dizi resultDizi;
	ActivityStackGroup parentActivity;
	
	private ImageView avatarView;
	private ImageView backgroundView;

	private TextView titleView;
	private TextView descriptionView;
	private TextView levelLabelView;
	private TextView levelView;
	private TextView nameView;
	private TextView valueView;
	private TextView attributeView;
	private TextView skillView;
	private TextView potentialView;
	private TextView trainingView;

	TextView firstOptionView, secondOptionView,  thirdOptionView,  fourthOptionView;
	
	Button fosterButton;
	private Button backButton;
	
	private LinearLayout leftPanel;
	private LinearLayout rightPanel;
	/**
	 * "py2" picks currentDizi for the stats, and "dizi" makes the child open page1 with flag
	 * "true". The extra must be present, since equals is called on it.
	 */
	private String pageShow;
	
	private Dizi receivedDizi; // 获得当前的武将对象

	/**
	 * Pill count as returned by getPendingValue when the intent was last resolved.
	 */
	int trainingCount = 0; 
	
	int potential = 0;
	/**
	 * Checked as "1" or "10"; each unit costs 5 pills, so "1" costs 5 and "10" costs 50.
	 */
	String fosterNum = "1";
	/**
	 * Sent as FosterType "1" when true and "0" otherwise; only when true does a reply also lower
	 * the potential.
	 */
	boolean isFostering = false;
	/**
	 * Must run after the views are bound, since it writes to them.
	 */
	private void resolveActivityClass(Intent src) {
		
		pageShow=src.getStringExtra("page_show");
		receivedDizi = (Dizi)src.getParcelableExtra("object_jieshou");
		trainingCount = getPendingValue();
		// "py2" shows currentDizi's stats; other values show receivedDizi's, with a null cap shown
		// as 0.
		if(pageShow.equals("py2")){
			currentDizi = (Dizi)src.getParcelableExtra("now");
			nameView.setText(currentDizi.ihp);
			valueView.setText(currentDizi.iatt);
			attributeView.setText(currentDizi.idef);
			skillView.setText(currentDizi.imag);
			potentialView.setText("潜力：" + currentDizi.cap);
		    
		}else{
			nameView.setText(receivedDizi.ihp);
			valueView.setText(receivedDizi.iatt);
			attributeView.setText(receivedDizi.idef);
			skillView.setText(receivedDizi.imag);
			if(receivedDizi.cap==null){
				potentialView.setText("潜力：0");
			}else{
			potentialView.setText("潜力：" + receivedDizi.cap);
		}	}
		trainingView.setText("培养丹：" + trainingCount);
		// Frame, name, quality and level always come from receivedDizi, even in the "py2" case.
		setQualityFrame(backgroundView,avatarView,receivedDizi.genRank,receivedDizi.genId,2);
		titleView.setText(getString(R.string.dizi_b_title));
		descriptionView.setText(receivedDizi.genName);
		setDiziQuality(receivedDizi, levelLabelView);
		
		// Greys the foster button when the pills are below the cost, e.g. 4 pills with fosterNum
		// "1" or 49 with "10". It does not change the button back when there are enough.
		if(fosterNum.equals("1")){
			if(trainingCount<5){
				fosterButton.setBackgroundResource(R.drawable.grey_button);
				fosterButton.setTextColor(this.getResources().getColor(R.color.white));
			}
		}else if(fosterNum.equals("10")){
			if(trainingCount<50){
				fosterButton.setBackgroundResource(R.drawable.grey_button);
				fosterButton.setTextColor(this.getResources().getColor(R.color.white));
			}
		}
		
		levelView.setText("等级：" + receivedDizi.genLevel);
		// Potential as getSubtitleValue returns it.
		potential=getSubtitleValue();
		// Starts as an empty Dizi until a reply is parsed.
		resultDizi=new Dizi();
	}
	
	private void initScreenMetrics() {
		avatarView = (ImageView) findViewById(R.id.avatarView);
		backgroundView = (ImageView) findViewById(R.id.backgroundView);

		titleView = (TextView) findViewById(R.id.titleView);
		fosterButton = (Button) findViewById(R.id.fosterButton);


		backButton = (Button) findViewById(R.id.backButton);
		firstOptionView = (TextView) findViewById(R.id.firstOptionView);
		fourthOptionView = (TextView) findViewById(R.id.fourthOptionView);
		thirdOptionView = (TextView) findViewById(R.id.thirdOptionView);
		descriptionView = (TextView) findViewById(R.id.descriptionView);
		secondOptionView = (TextView) findViewById(R.id.secondOptionView);
		levelLabelView = (TextView) findViewById(R.id.levelLabelView);
		levelView = (TextView) findViewById(R.id.levelView);
		nameView = (TextView) findViewById(R.id.nameView);
		valueView = (TextView) findViewById(R.id.valueView);
		attributeView = (TextView) findViewById(R.id.attributeView);
		skillView = (TextView) findViewById(R.id.skillView);	
		potentialView = (TextView) findViewById(R.id.potentialView);		
		trainingView = (TextView) findViewById(R.id.training_view);		
		leftPanel = (LinearLayout) findViewById(R.id.subSelectionView1);
		rightPanel = (LinearLayout) findViewById(R.id.subSelectionView2);
		
		// Only the first and third option views, both panels, and the back and foster buttons get
		// the listener.
		firstOptionView.setOnClickListener(clickListener);
		thirdOptionView.setOnClickListener(clickListener);
		leftPanel.setOnClickListener(clickListener);
		rightPanel.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		fosterButton.setOnClickListener(clickListener);
		
		// Runs last so every view it writes to is already bound.
		resolveActivityClass(getIntent());
		
	};
	
	/**
	 * Reads isFostering and fosterNum when called, so they must be set before the request is
	 * built.
	 */
	final void getDeviceId2() {
		showLoadingDialog(getParent(), "");

		LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("GroupID", getSuiApp().getGroup().groupId);
		
		properties.put("GenID", receivedDizi.genId);
		if(isFostering){ 
			properties.put("FosterType", "1");
		}else{
			properties.put("FosterType", "0");
		}
		properties.put("FosterNum", fosterNum);
		properties.put("MAC", deviceId);
		sendRequest("http://game-server.example/Gen/GenInfo.svc?wsdl", "Genfoster", "http://tempuri.org/IGenInfo/Genfoster",
				properties, this);
	}
	

	@Override
	protected void onSubResult(int requestCode, int resultCode, Intent data) {
		super.onSubResult(requestCode, resultCode, data);
		// Result 1 re-reads the returned intent, refreshing the stats and the pill count.
		if (resultCode == 1) {
			resolveActivityClass(data);
		}
	}
	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);
		String result = obj.toString();
		// A "device" reply is ignored. Codes -1, -5 and -26 each show their own toast and stop
		// before parsing.
		if (result != null && !result.toString().equals("device")) {
			if(obj.toString().equals("-1")){
				showToastRes(this, R.string.network_error1);
				return;
			}else if(obj.toString().equals("-5")){
				showToastRes(this, R.string.error_foster_5);
				return;
			}else if(obj.toString().equals("-26")){
				showToastRes(this, R.string.error_foster_26);
				return;
			}
			SAXParserFactory spf = SAXParserFactory.newInstance();
			try {
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				DiziHandler diziHandler = new DiziHandler();
				xr.setContentHandler(diziHandler);
				sp.parse(new InputSource(new StringReader(obj.toString())), diziHandler);
				resultList = diziHandler.getDizis();
				resultDizi = (Dizi) resultList.get(0);
			
				// Trace with 60 pills and potential 20: fostering with "10" leaves 10 pills and
				// potential 10, and fostering with "1" leaves 55 and 19. Without fostering only
				// the pills drop, by 50 or 5.
				int traincalc=getPendingValue();
				
				// 本地计算所剩余的潜力值与培养丹数；
				int pretential2=getSubtitleValue();
				if(isFostering){
					
				if(fosterNum.equals("10")){
					traincalc=traincalc-50;
					pretential2=pretential2-10;
					
					}else{
					pretential2--;
					traincalc=traincalc-5;
					
					}
					// Potential is written back only when fostering.
					setSubtitle(String.valueOf(pretential2));
					
				}else{
					if(fosterNum.equals("10")){
						traincalc=traincalc-50;
					}else{
						traincalc=traincalc-5;
					}
				}
				setPendingValue(traincalc);
				
				trainingView.setText("培养丹：" + getPendingValue());
				Intent intent = new Intent(this, PeiYangActivity2.class).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("object1", resultDizi);
				intent.putExtra("object2", receivedDizi);
				// "dizi" opens the child on page1 with flag "true"; any other value opens page2.
				if(pageShow.equals("dizi")){
					intent.putExtra("show", "page1");
					intent.putExtra("flag","true");
				} else{
					intent.putExtra("show", "page2");
				}
			
				// Request code 0; the child's result comes back through onSubResult.
				startChildActivity("PeiYangActivity2", intent, 0);
				
			} catch (ParserConfigurationException e) {
				// Parser setup and I/O failures return with no toast; only a SAXException shows
				// the network error.
				e.printStackTrace();
				return;
			} catch (SAXException e) {
				e.printStackTrace();
				showToastRes(this, R.string.network_error1);
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pei_yang1);
		
		parentActivity = (ActivityStackGroup) this.getParent();
	
		initScreenMetrics();
	}
	/**
	 * Built during construction with this activity, before onCreate binds the views.
	 */
	private View.OnClickListener clickListener = new PeiYangActivity1ClickListener(this);
	
	
		@Override
		protected void onResume() {
			super.onResume();
			refreshTitleViews();
		}
}
