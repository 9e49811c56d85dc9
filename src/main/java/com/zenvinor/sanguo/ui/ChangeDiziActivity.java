/*
 * Lets the player pick a disciple to replace the one passed in the "dizi_info" extra, or to join
 * the line-up when no disciple is passed. The list is read from the local database when
 * isMusicOn() is true. Otherwise it is fetched from the server, and the XML answer is stored
 * first. submitChange sends only the chosen disciple's id, and handleDeviceObject uses
 * pendingRequest to tell the list answer (2) from the change answer (any other value). Only after
 * the server answers "1" does applyChange move skills, equipment and line-up place locally and
 * recompute every line-up member's stats from their base values.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.parser.GeneralXmlHandler;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;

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

public class ChangeDiziActivity extends BaseActivity {
	private DiziDao genDao;
	private EquipDao equipDao;
	private SkillDao skillDao;
	private KismetStore storageDao;
	List allGens;
	RadioButton selectRadio;
	/**
	 * Distinct values taken from the loaded list; showFilterPopup enables a type box only when its
	 * code appears here.
	 */
	private List availableTypes;
	ActivityStackGroup groupActivity;
	ChangeDiziAdapter listAdapter;
	PopupWindow popupWindow;
	CheckBox allCheckBox;
	CheckBox checkBox4;
	CheckBox checkBox3;
	CheckBox checkBox2;
	CheckBox checkBox1;
	Button firstButton;
	private Button secondButton;
	Button thirdButton;
	private ListView listView;
	/**
	 * Set to 2 while the list request is outstanding and reset to 0 after every answer, so any
	 * later answer is read as a change result.
	 */
	private int pendingRequest = 0;
	/**
	 * Stays null when no disciple came with the intent, which selects the add path in submitChange
	 * and applyChange.
	 */
	private Dizi currentDizi;
	List selectedDizis;
	Context context;
	List displayedGens = new ArrayList();
	Boolean firstLoad = true;
	View.OnClickListener clickListener = new ChangeDiziClickListener(this);

	/**
	 * The first box adds "4", the second "3", the third "2" and the fourth "1", so callers must
	 * pass checkBox4, checkBox3, checkBox2, checkBox1 to match how showFilterPopup enables them.
	 * For example, with the first and third boxes checked the string is "42", so a genRank of "2"
	 * is kept and "3" is dropped.
	 */
	List filterByTypes(List genList, CheckBox... checkBox) {
		// collect the type codes of the checked boxes, then keep the entries of those types
		StringBuffer typeString = new StringBuffer();
		if (checkBox[0].isChecked()) {
			typeString.append("4");
		}
		if (checkBox[1].isChecked()) {
			typeString.append("3");
		}
		if (checkBox[2].isChecked()) {
			typeString.append("2");
		}
		if (checkBox[3].isChecked()) {
			typeString.append("1");
		}
		List filteredList = new ArrayList();
		Dizi gen;
		for (Dizi item : (List<Dizi>)genList){
			gen = item;
			if (typeString.toString().contains(gen.genRank))
				filteredList.add(gen);
		}
		return filteredList;
	}

	// restores the current stats to the base values before they are recalculated
	private void resetDiziFields(Dizi gen) {
		gen.ihp = gen.pihp;
		gen.iatt = gen.piatt;
		gen.idef = gen.pidef;
		gen.sumPrice = gen.genPrice;
		gen.imag = gen.pimag;
		// Strips every "A" from fate, so "xAy" becomes "xy"; fate must not be null here.
		gen.fate = gen.fate.replace("A", "");
	}

	// the new disciple takes the old one's battle place, its other skills
	// (unless they match the new one's own skill) and its slots
	private void transferState(Dizi oldGen, Dizi newGen) {
		newGen.isUse = "true";
		oldGen.isUse = "false";
		// The outgoing disciple's order number becomes "0" after the incoming one takes it over.
		newGen.genOrderNum = oldGen.genOrderNum;
		oldGen.genOrderNum = "0";
		// newGen.firstSkill is read whenever the old disciple has a second or third skill, so it
		// must already be loaded; applyChange does this before calling. A skill whose type equals
		// the new first skill's type is not copied, and the new disciple keeps its own slot value.
		if ((oldGen.secondSkill != null)
				&& (!newGen.firstSkill.skillType.equals(oldGen.secondSkill.skillType)))
			newGen.secondSkill = oldGen.secondSkill;
		if (((oldGen.thirdSkill != null) && (!newGen.firstSkill.skillType.equals(oldGen.thirdSkill.skillType))))
			newGen.thirdSkill = oldGen.thirdSkill;
		newGen.firstEquip = oldGen.firstEquip;
		newGen.secondEquip = oldGen.secondEquip;
		newGen.thirdEquip = oldGen.thirdEquip;
	}

	/**
	 * pendingRequest is set before sending so that handleDeviceObject routes the answer to
	 * parseResponse.
	 */
	private void requestGenInfo() {
		pendingRequest = 2;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().getGroup().groupId);
		params.put("IsUse", "2");
		params.put("MAC", deviceId);
		sendRequest("http://wpsanguo.90bf.cn/Gen/GenInfo.svc?wsdl",
				"GetGenInfo",
				"http://tempuri.org/IGenInfo/GetGenInfo",
				params, this);
	}

	void showFilterPopup(View anchor) {
		View popupContent = LayoutInflater.from(this).inflate(
				R.layout.layout_popup_gen_type, null);
		// Width -1 is MATCH_PARENT and the height is 80% of screenHeight. With a 1000-pixel screen
		// the popup is 800 pixels tall and appears at gravity 48 (Gravity.TOP), 50 pixels below
		// the top.
		popupWindow = new PopupWindow(popupContent, -1,
				(int) (screenHeight * 0.8), true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(anchor, 48, 0,
				(int) (screenHeight * 0.05));
		ImageButton cancelButton = (ImageButton) popupContent
				.findViewById(R.id.genTypeCancelBtn);
		cancelButton.setOnClickListener(clickListener);
		allCheckBox = (CheckBox) popupContent
				.findViewById(R.id.allGenTypeCheckBox);
		checkBox4 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox4);
		checkBox3 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox3);
		checkBox2 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox2);
		checkBox1 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox1);
		selectRadio = (RadioButton) popupContent
				.findViewById(R.id.giftRadioButton);
		Button confirmButton = (Button) popupContent
				.findViewById(R.id.genTypeConfirmBtn);
		
		allCheckBox.setEnabled(true);
		allCheckBox.setChecked(true);
		
		// A type box is enabled and pre-checked only when its rank code occurs in the loaded list,
		// so ranks absent from the list cannot be picked.
		checkBox4.setEnabled(availableTypes.contains("4"));
		checkBox3.setEnabled(availableTypes.contains("3"));
		checkBox2.setEnabled(availableTypes.contains("2"));
		checkBox1.setEnabled(availableTypes.contains("1"));
		checkBox4.setChecked(availableTypes.contains("4"));
		checkBox3.setChecked(availableTypes.contains("3"));
		checkBox2.setChecked(availableTypes.contains("2"));
		checkBox1.setChecked(availableTypes.contains("1"));
		confirmButton.setOnClickListener(clickListener);
	}

	/**
	 * GeneralXmlHandler receives this activity and builds the disciple list from the XML. On
	 * success the stored rows are replaced by exactly the parsed list, the list is reloaded, and
	 * the music flag is set, so later openings read from the database instead of the server.
	 */
	private void parseResponse(String responseText) {
		SAXParser saxParser;
		XMLReader xmlReader = null;
		SAXParserFactory saxFactory = SAXParserFactory.newInstance();
		try {
			saxParser = saxFactory.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			saxParser = null;
		} catch (SAXException e) {
			e.printStackTrace();
			saxParser = null;
		}
		try {
			xmlReader = saxParser.getXMLReader();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		GeneralXmlHandler xmlHandler = new GeneralXmlHandler(this);
		xmlReader.setContentHandler(xmlHandler);
		try {
			saxParser.parse(new InputSource(new StringReader(
					responseText)), xmlHandler);
		} catch (Exception e) {
			e.printStackTrace();
			// 解析失败时保留已存的武将，列表照旧从库中显示
			loadGenList();
			return;
		}
		List genList = xmlHandler.getGenerals();
		// Deleting before inserting keeps older rows from surviving beside the new list.
		genDao.deleteAll();
		genDao.insertAll(genList);
		loadGenList();
		setMusicOn(true);
	}

	private void addLoadMoreFooter() {
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.layout_load_more_button, null);
		Button footerButton = (Button) footerView
				.findViewById(R.id.loadMoreResultButton);
		footerButton.setText(R.string.show_all_gen_list);
		listView.addFooterView(footerView);
		footerButton.setOnClickListener(clickListener);
	}

	/**
	 * The title-bar stubs are inflated before the title buttons are looked up. availableTypes and
	 * selectedDizis start empty here, so the popup and submitChange work before any list is
	 * loaded.
	 */
	private void initViews() {
		((ViewStub) findViewById(R.id.actStubTitleBar1)).inflate();
		((ViewStub) findViewById(R.id.actStubTitleBar2)).inflate();
		firstButton = (Button) findViewById(R.id.leftTitleButton);
		secondButton = (Button) findViewById(R.id.centerTitleButton);
		thirdButton = (Button) findViewById(R.id.rightTitleButton);
		((ImageView) findViewById(R.id.titleBackgroundImageView))
				.setImageResource(R.drawable.r_gen);
		setViewVisibleById(Boolean.valueOf(false), R.id.backToParentButton);
		availableTypes = new ArrayList();
		selectedDizis = new ArrayList();
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		thirdButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.actListView);
		// The footer needs listView, so it is added only after the list view is found.
		addLoadMoreFooter();
	}

	/**
	 * Only the first selected disciple is sent. With a current disciple the request is ChangeGen
	 * with both ids; without one it is GenUp with only the incoming id. With nothing selected, no
	 * request is made and the screen goes back.
	 */
	final void submitChange() {
		if (!selectedDizis.isEmpty()) {
			showLoadingDialog(getParent(), "");
			LinkedHashMap params = new LinkedHashMap();
			params.put("GroupID", getSuiApp().getGroup().groupId);
			if (currentDizi != null)
				params.put("DownGenID", currentDizi.genId);
			params.put("UpGenID", ((Dizi) selectedDizis.get(0)).genId);
			params.put("MAC", deviceId);
			if (currentDizi != null)
				sendRequest(
						"http://wpsanguo.90bf.cn/Gen/GenInfo.svc?wsdl",
						"ChangeGen",
						"http://tempuri.org/IGenInfo/ChangeGen",
						params, this);
			else
				sendRequest("http://wpsanguo.90bf.cn/Gen/GenInfo.svc?wsdl",
						"GenUp", "http://tempuri.org/IGenInfo/GenUp",
						params, this);
		} else
			groupActivity.goBack();
	}

	/**
	 * Runs both on a cached start and after parsing, whether parsing succeeded or failed. The
	 * sorted list is appended to displayedGens and availableTypes is derived before a new adapter
	 * is built and installed.
	 */
	private void loadGenList() {
		allGens = genDao.queryDiziList(0, null);
		GameUtils.sortList(allGens, true);
		displayedGens.addAll(allGens);
		availableTypes = GameUtils.distinctFieldValues(allGens);
		listAdapter = new ChangeDiziAdapter(this);
		listView.setAdapter(listAdapter);
	}

	// doubles single quotes so a name can be embedded in a SQL string literal
	private static String escapeQuote(String value) {
		// For example "a'b" becomes "a''b"; null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	private void applyChange() {
		Dizi newGen = (Dizi) selectedDizis.get(0);
		if (currentDizi != null) {
			// Resetting and then re-applying only the first skill leaves the outgoing disciple
			// with its base stats plus its own first skill, since its other skills and equipment
			// pass to newGen.
			resetDiziFields(currentDizi);			
			DiziStatCalculator.applySkillStat(currentDizi, currentDizi.firstSkill, true);
			newGen.firstSkill = skillDao.loadSkillForGeneral(newGen.genId);
			transferState(currentDizi, newGen);
			equipDao.transferEquips(currentDizi, newGen);
			skillDao.updateSkillSlots(currentDizi, newGen);
			// The line-up is read with flag 1. The outgoing disciple is skipped by genId, so only
			// remaining members are reset and recomputed.
			List gens = genDao.queryDiziList(1, null);
			List selectedGens = new ArrayList();
			Dizi gen;
			for (Dizi gen2 : (List<Dizi>)gens){
				gen = gen2;
				if (!gen.genId.equals(currentDizi.genId)) {
					resetDiziFields(gen);
					selectedGens.add(gen);
				}
			}
			// newGen is reset like the others and added last, so every member's recomputation sees
			// the complete new line-up.
			resetDiziFields(newGen);
			selectedGens.add(newGen);
			// recalculate the stats of every disciple in the line-up
			for (Dizi gen2 : (List<Dizi>)selectedGens){
				gen = gen2;
				// Only skills and equipment with Place above 0 count, in Place order. The name is
				// escaped because it is spliced into a quoted SQL filter.
				List skillList = skillDao.listSkills("GenName='"+ escapeQuote(gen.genName) +"' and Place>0", "Place");
				SkillInfo skill;
				for(SkillInfo skillInfo : (List<SkillInfo>)skillList){
					skill = skillInfo;
					DiziStatCalculator.applySkillStat(gen, skill, true);
				}
				List equipList = equipDao.listEquips(0, "GenName='"+ escapeQuote(gen.genName) +"' and Place>0", "Place");
				EquInfo equ;
				for (EquInfo equInfo : (List<EquInfo>)equipList){
					equ = equInfo;
					DiziStatCalculator.applyEquipStat(gen, equ, true);
				}
				// The rule step gets the whole line-up plus this member's skill and equipment
				// lists, so it must follow both loops that fill and apply them.
				DiziStatCalculator.applyRulesForHero(gen, selectedGens, true, this.context, skillList, equipList);
				DiziStatCalculator.applyBonusSet(gen, true, context);
			}
			// The outgoing disciple is saved to both stores, then each recomputed line-up member
			// is saved.
			genDao.updateDizi(currentDizi);
			storageDao.update(currentDizi);
			for (Dizi gen2 : (List<Dizi>)selectedGens)
				genDao.updateDizi(gen2);
		} else {
			List originalList = genDao.queryDiziList(1, null);
			newGen.isUse = "true";
			// The order number continues the line-up count: with 3 members the new one gets "4".
			newGen.genOrderNum = (new StringBuilder(String
					.valueOf(originalList.size() + 1))).toString();
			originalList.add(newGen);
			Dizi gen;
			for (Dizi gen2 : (List<Dizi>)originalList){
				gen = gen2;
				resetDiziFields(gen);
			}
			for (Dizi gen2 : (List<Dizi>)originalList){
				gen = gen2;
				List skillList = skillDao.listSkills("GenName='"+ escapeQuote(gen.genName) +"' and Place>0", "Place");
				SkillInfo skill;
				for (SkillInfo skillInfo : (List<SkillInfo>)skillList){
					skill = skillInfo;
					DiziStatCalculator.applySkillStat(gen, skill, true);
				}
				List equipList = equipDao.listEquips(0, "GenName='"+ escapeQuote(gen.genName) +"' and Place>0", "Place");
				EquInfo equ;
				for (EquInfo equInfo : (List<EquInfo>)equipList){
					equ = equInfo;
					DiziStatCalculator.applyEquipStat(gen, equ, true);
				}
				DiziStatCalculator.applyRulesForHero(gen, originalList, true, context, skillList, equipList);
				DiziStatCalculator.applyBonusSet(gen, true, context);
			}
			for (Dizi gen2 : (List<Dizi>)originalList)
				genDao.updateDizi(gen2);
		}
	}

	final boolean isLoadingShowing() {
		return loadingDialog != null && loadingDialog.isShowing();
	}

	// the lineup reads its generals from the database again when it resumes, so nothing is sent
	final void notifyDataChanged(int what) {
	}

	/**
	 * With pendingRequest 2 the answer is the disciple list. Any other value is the answer to
	 * submitChange: "1" applies the change locally, "-2" shows a toast, and the screen goes back
	 * in every case, including a null answer.
	 */
	@Override
	public void handleDeviceObject(Object result) {
		super.handleDeviceObject(result);
		switch (pendingRequest) {
		default:
			if (isLoadingShowing()) {
				dismissLoadingDialog();
			}
			if (result != null) {
				if (result.toString().equals("1")) {
					applyChange();
					notifyDataChanged(23);
				} else if (result.toString().equals("-2"))
					showToastRes(this, R.string.gen_change_not_bandits);
			}
			groupActivity.goBack();
			break;
		case 2:
			parseResponse(result.toString());
			break;
		}
		pendingRequest = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_nav_list);
		groupActivity = (ActivityStackGroup) getParent();
		context = this;
		genDao = new DiziDao(this);
		equipDao = new EquipDao(this);
		skillDao = new SkillDao(this);
		storageDao = new KismetStore(this);
		// The DAOs and currentDizi are set up before initViews and the first load, which both rely
		// on them.
		currentDizi = (Dizi) getIntent().getParcelableExtra("dizi_info");
		initViews();
		closeDatabase();
		if (isMusicOn()) {
			loadGenList();
		} else {
			requestGenInfo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		commitDatabase();
	}
}
