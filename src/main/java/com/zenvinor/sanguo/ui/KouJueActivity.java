/*
 * Lets the player raise one of four koujue types by consuming selected generals and souls, with
 * the server deciding the result before the local database changes. onCreate creates the DAOs,
 * binds the views, reads the chosen type and current values from the Intent in bindInfo, and fills
 * two grids from the database. Confirming goes through KouJueClickListener and a confirmation
 * dialog. sendUpdate posts the selections, and the reply comes back in handleDeviceObject. If the
 * reply parses, applyUpgrade deletes and consumes the selected items locally and records the new
 * level. selectedGenIdsList, selectedSouls and currentLevel are package-visible state shared with
 * the listener and adapter classes.
 */
package com.zenvinor.sanguo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.KoujueDao;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EsotericaInfo;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.parser.GrowthHandler;

public class KouJueActivity extends BaseGameActivity {
	private TextView titleView;
	private TextView subtitleView;
	TextView levelLabelView;
	TextView levelView;
	TextView nameView;
	TextView nextCostView;
	TextView progressTextView;
	private ImageView iconView2;
	private GridView genGrid;
	private GridView soulGrid;
	private ImageView leftImage;
	private ImageView rightImage;
	private DiziDao genDao;
	private SoulDao soulDao;
	private KoujueDao esotericaDao;
	private KouJueListAdapter genAdapter;
	private KouJueListAdapter soulAdapter;
	/**
	 * Rows shown in the generals grid, loaded in initScreenMetrics.
	 */
	List<Dizi> genRanks = new ArrayList();
	List<HunPoInfo> soulRanks = new ArrayList();
	/**
	 * IDs of the generals chosen for consumption; each ID is written into the GenID parameter and
	 * later deleted by applyUpgrade.
	 */
	List selectedGenIdsList = new ArrayList();
	/**
	 * Soul ID mapped to how many of that soul to consume.
	 */
	Map<String, Integer> selectedSouls = new HashMap();
	private EsotericaInfo koujueInfo;
	private EsotericaInfo resultInfo;
	private String name;
	/**
	 * Cost per level of the next upgrade, set per type in bindInfo: 6, 8, 2 or 3.
	 */
	int unitsPerLevel;
	private String typeName;
	boolean busy = false;
	/**
	 * Starts equal to originalLevel. It is package-visible, so other classes in the package can
	 * raise it before applyUpgrade compares the two.
	 */
	int currentLevel;
	private int originalLevel;
	ActivityStackGroup parentActivity;
	ProgressBar progressBar;
	private String progressValue;
	/**
	 * Server and DAO code for the type; the Intent's 0, 1, 2 and 3 become 1, 4, 3 and 2.
	 */
	private int esotericaType;
	private Button confirmButton;
	private Button cancelButton;

	private void applyUpgrade(EsotericaInfo esotericaInfo) {
		// The consumed generals and souls are removed whether or not the level rose.
		this.genDao.deleteByIds(this.selectedGenIdsList);
		this.soulDao.consumeSouls(this.selectedSouls);
		// Example: originalLevel 2 and currentLevel 4 give 2, so the bonus for two levels is
		// applied; with no gain only the level record is updated.
		int i = this.currentLevel - this.originalLevel;
		if (i > 0) {
			this.genDao.applyBonus(this.esotericaType, esotericaInfo, i);
		} else {
			this.esotericaDao.updateKoujueLevel(this.esotericaType,
					esotericaInfo);
		}
		// Writes the deletions and the level change in one commit after all of them are made.
		commitDatabase();
	}

	private void bindInfo() {
		Intent localIntent = getIntent();
		int i = localIntent.getIntExtra("type", 0);
		this.koujueInfo = ((EsotericaInfo) localIntent
				.getSerializableExtra("koujueInfo"));
		// The type must be 0 to 3. Any other value leaves progressValue null, so the parseInt at
		// the end throws.
		switch (i) {
		case 0:
			this.unitsPerLevel = 6;
			this.typeName = "血字诀";
			this.titleView.setTextColor(getResources()
					.getColor(R.color.r_level));
			this.esotericaType = 1;
			this.currentLevel = Integer.parseInt(this.koujueInfo.hpLevel);
			this.name = this.koujueInfo.hp;
			this.progressValue = this.koujueInfo.hpExp;
			this.iconView2.setImageResource(R.drawable.koujue_texture_xue);
			break;
		case 1:
			this.titleView.setTextColor(getResources().getColor(R.color.cy));
			this.leftImage.setImageResource(R.drawable.p_duzhan_unused);
			this.rightImage.setImageResource(R.drawable.p_duzhan_unused);
			this.unitsPerLevel = 8;
			this.typeName = "谋字诀";
			this.esotericaType = 4;
			this.currentLevel = Integer.parseInt(this.koujueInfo.magLevel);
			this.name = this.koujueInfo.mag;
			this.progressValue = this.koujueInfo.magExp;
			this.iconView2.setImageResource(R.drawable.koujue_texture_mou);
			break;
		case 2:
			this.titleView.setTextColor(getResources().getColor(R.color.cw));
			this.leftImage.setImageResource(R.drawable.p_fangzhan_unused);
			this.rightImage.setImageResource(R.drawable.p_fangzhan_unused);
			this.unitsPerLevel = 2;
			this.typeName = "防字诀";
			this.esotericaType = 3;
			this.currentLevel = Integer.parseInt(this.koujueInfo.defLevel);
			this.name = this.koujueInfo.def;
			this.progressValue = this.koujueInfo.defExp;
			this.iconView2.setImageResource(R.drawable.koujue_texture_fang);
			break;
		case 3:
			this.titleView.setTextColor(getResources()
					.getColor(R.color.dqblue));
			this.leftImage.setImageResource(R.drawable.p_gongzhan_unused);
			this.rightImage.setImageResource(R.drawable.p_gongzhan_unused);
			this.unitsPerLevel = 3;
			this.typeName = "攻字诀";
			this.esotericaType = 2;
			this.currentLevel = Integer.parseInt(this.koujueInfo.attLevel);
			this.name = this.koujueInfo.att;
			this.progressValue = this.koujueInfo.attExp;
			this.iconView2.setImageResource(R.drawable.koujue_texture_gong);
			break;
		}
		// Snapshot for applyUpgrade and the result toast to measure the gain against.
		this.originalLevel = this.currentLevel;
		this.titleView.setText(this.typeName);
		setStyledText(this.typeName, this.subtitleView, 1);
		this.levelLabelView.setText("等级：" + this.currentLevel);
		this.levelView
				.setText(new StringBuilder(String.valueOf(this.currentLevel))
						.toString());
		this.nameView.setText(this.name);
		// Next cost is (level + 1) × unitsPerLevel; for type 0 at level 2 that is 3 × 6 = 18.
		this.nextCostView
				.setText(new StringBuilder(String.valueOf((1 + this.currentLevel)
						* this.unitsPerLevel)).toString());
		// Progress runs to (level + 1) × 4; at level 2 the text reads "exp/12", and the bar uses
		// the same maximum.
		this.progressTextView.setText(new StringBuilder(String
				.valueOf(this.progressValue))
				.append("/")
				.append((1 + this.currentLevel) * 4).toString());
		this.progressBar.setMax((1 + this.currentLevel) * 4);
		this.progressBar.setProgress(Integer.parseInt(this.progressValue));
	}

	private void getDeviceId2() {
		// Looks up each view by its numeric ID; this must run before bindInfo, which writes into
		// these views.
		this.titleView = ((TextView) findViewById(2131100131));
		this.subtitleView = ((TextView) findViewById(2131100130));
		this.levelLabelView = ((TextView) findViewById(2131100132));
		this.levelView = ((TextView) findViewById(2131100142));
		this.nameView = ((TextView) findViewById(2131100134));
		this.nextCostView = ((TextView) findViewById(2131100136));
		this.progressTextView = ((TextView) findViewById(2131100144));
		this.iconView2 = ((ImageView) findViewById(2131100126));
		this.leftImage = ((ImageView) findViewById(2131100133));
		this.rightImage = ((ImageView) findViewById(2131100135));
		this.confirmButton = (Button) findViewById(2131100129);
		this.cancelButton = ((Button) findViewById(2131100128));
		this.progressBar = ((ProgressBar) findViewById(2131100138));
		this.genGrid = ((GridView) findViewById(2131100139));
		this.soulGrid = ((GridView) findViewById(2131100140));
		// Both buttons share one listener, which tells them apart.
		this.confirmButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
	}

	private View.OnClickListener clickListener = new KouJueClickListener(this);

	// sends the selected generals and souls as comma lists, "0" when none is selected
	final void sendUpdate()
	{
		 String str ="";
		 String num ="";
		 if(selectedSouls.size()>0)
		 {
		   StringBuffer strBuffer = new StringBuffer();
		   StringBuffer numBuffer = new StringBuffer();
		   // Keys and counts are appended in the same pass, so position n in SOULGenID pairs with
		   // position n in SOULGenNum; for example {12→2, 30→1} gives "12,30" and "2,1".
		   Iterator iter = selectedSouls.entrySet().iterator();
		   while (iter.hasNext()) { 
		     Map.Entry entry = (Map.Entry) iter.next(); 
		     String key =(String) entry.getKey(); 
		     Integer val =(Integer) entry.getValue(); 
		     strBuffer.append(key+",");
		     numBuffer.append(val+",");
		   }
		   // Drops the trailing comma. The size check above guarantees the buffer is not empty.
		   str = strBuffer.substring(0, strBuffer.length()-1).toString();
		   num = numBuffer.substring(0, numBuffer.length()-1).toString();
		 }
		 else
		 {
			 str = "0";
			 num = "0";
		 }
		 
		 String strGen = "";
		 if(selectedGenIdsList.size()>0)
		 {
		   StringBuffer strBuffer = new StringBuffer(); 
		   Iterator iter = selectedGenIdsList.iterator();
		   while (iter.hasNext()) {
		     strBuffer.append(iter.next()+",");
		   }
		   // IDs [5, 9] become "5,9".
		   strGen = strBuffer.substring(0, strBuffer.length()-1).toString();
		 }else{strGen="0";}
		 
		 this.showLoadingDialog(this.getParent(), "");
		 // LinkedHashMap keeps the parameters in the order they are put.
		 Map<String, String> localMap = new LinkedHashMap<String, String>();
		 localMap.put("GroupID", this.getSuiApp().getGroupInfo().groupId);
		 localMap.put("GenID", strGen);
		 localMap.put("SOULGenID", str);
		 localMap.put("SOULGenNum", num);
		 localMap.put("EsotericaType", this.esotericaType+"");
		 localMap.put("MAC", this.macAddress);
		 this.sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl", "GenInfo_SOULInfo_Update",
				"http://tempuri.org/IGroupInfo/GenInfo_SOULInfo_Update",
				    localMap, this); 
	}

	final void showConfirmDialog() {
		// Built on the parent activity, since this screen runs inside ActivityStackGroup. The
		// negative button has no listener and only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle("提示");
		builder.setMessage("确定要消耗4星武将或魂魄吗?");
		// Confirmation is handled by KouJueDialogListener.
		builder.setPositiveButton("确定", new KouJueDialogListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	@Override
	public void handleDeviceObject(Object object) {
		super.handleDeviceObject(object);
		String response = object.toString();
		// The "device" reply is left to the superclass; only other replies are handled here.
		if (response != null && !response.equals("device")) {
			// The "-96" code shows its own message and skips parsing and navigation.
			if (response.equals("-96")) {
				showToast((Context) this, "主公！阅历等级已达到门派等级了！");
			} else {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					// Turns off external entity resolution before parsing the server reply. A
					// parser that lacks these features throws, which is caught, and parsing goes
					// on without them.
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception ignored) {
					// parsers without these features parse as before
				}
				SAXParser parser;
				try {
					parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					GrowthHandler handler = new GrowthHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(object
							.toString())), handler);
					// GrowthHandler returns null when it finds no result, and that is treated as a
					// failed upgrade.
					this.resultInfo = handler.getCurrent();
					if (this.resultInfo != null) {
						this.applyUpgrade(this.resultInfo);
						// The success wording depends on whether currentLevel has passed the
						// snapshot taken in bindInfo.
						if (currentLevel > originalLevel) {
							showToast((Context) this, "恭喜主公，升级 " + typeName + " 成功！！");
						} else {
							showToast((Context) this, "恭喜主公， " + typeName + " 魄力增加！！");
						}
					} else {
						showToast((Context) this, "升级 " + typeName + " 失败！！");
					}
					// Leaves the screen after success or a reported failure.
					parentActivity.goBack();
				} catch (ParserConfigurationException e) {
					// Configuration and IO errors are only printed; the screen stays open with no
					// message.
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
					showToast((Context) this, "升级 " + typeName + " 失败！！");
					parentActivity.goBack();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void initScreenMetrics() {
		closeDatabase();
		// The second argument is the sort order: generals by rank, then level.
		genRanks = genDao.queryDiziList(0, "d_base.GenRank,d.GenLevel");
		// Souls are sorted by rank, then count.
		soulRanks = soulDao.querySoulList("d.GenRank,h.SoulCount");
		// The flag selects the general (true) or soul (false) variant of the shared adapter.
		genAdapter = new KouJueListAdapter(this, true);
		soulAdapter = new KouJueListAdapter(this, false);
		genGrid.setAdapter(genAdapter);
		soulGrid.setAdapter(soulAdapter);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.kj);

		// Cast to ActivityStackGroup, which handleDeviceObject uses to go back.
		parentActivity = (ActivityStackGroup) getParent();
		genDao = new DiziDao(this);
		soulDao = new SoulDao(this);
		esotericaDao = new KoujueDao(this);
		// Views are bound before bindInfo fills them; the grids are filled last.
		getDeviceId2();
		bindInfo();
		initScreenMetrics();
	}
}
