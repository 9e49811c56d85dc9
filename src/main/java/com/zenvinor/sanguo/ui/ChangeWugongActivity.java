/*
 * Lets the player pick a skill to replace a disciple's current skill (the "skillInfo" extra) or to
 * fill an empty slot described by the "skill_place" extra. Candidates come from the local skill
 * table when isVibrateOn() is true. Otherwise they come from the server, whose XML is stored
 * first. They are then narrowed so that skills already on the disciple are left out. submitChange
 * sends ChangeSkill, and handleDeviceObject uses mode to tell the list answer (1) from the change
 * answer. On "1", applyChange moves stat effects between the disciples involved and records the
 * skill's new owner.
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
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.parser.SkillXmlHandler;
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

public class ChangeWugongActivity extends BaseGameActivity {
	private DiziDao genDao;
	private SkillDao skillDao;
	private List allSkills = new ArrayList();
	ActivityStackGroup groupActivity;
	WugongAdapter listAdapter;
	PopupWindow popupWindow;
	RadioButton radioButton;
	Button firstButton;
	CheckBox typeCheckBox4;
	CheckBox typeCheckBox3;
	CheckBox typeCheckBox2;
	CheckBox typeCheckBox1;
	CheckBox allCheckBox;
	private Button secondButton;
	private Button thirdButton;
	private ListView listView;
	/**
	 * Set to 1 while the skill list request is pending, and reset to 0 after every answer.
	 */
	private int mode = 0;
	private List enabledTypes;
	private Dizi currentDizi;
	/**
	 * placeName and placeSlot are filled from "skill_place" only when no current skill was passed;
	 * they are sent as Place and UseGenID.
	 */
	private String placeName;
	private String placeSlot;
	private SkillInfo currentSkill;
	List selectedSkills;
	Context context;
	List displayedSkills = new ArrayList();
	List filteredSkills;
	Boolean firstLoad = true;
	private View.OnClickListener clickListener = new ChangeWugongClickListener(this);

	// skills that may replace the given one: not the skill itself, not in place 1
	// and not already equipped on the disciple
	private List excludeSkillsFor(List allSkills, SkillInfo info) {
		// Used on the replace path.
		List skills = new ArrayList();
		// The equipped skillIds are joined as ";a;b;c;", with an empty part for a missing skill,
		// so an id only matches whole between semicolons: ";12;" does not match inside ";112;".
		// For example, first "a", no second, third "c" gives ";a;;c;", and replacing "c" leaves
		// ";a;;".
		String equippedSkillIds = (new StringBuilder(";").append(
				currentDizi.firstSkill == null ? ""
						: currentDizi.firstSkill.skillId)).append(";").append(
				currentDizi.secondSkill == null ? ""
						: currentDizi.secondSkill.skillId).append(";").append(
				currentDizi.thirdSkill == null ? ""
						: currentDizi.thirdSkill.skillId).append(";").toString();
		// the skill being replaced does not count as equipped
		equippedSkillIds = equippedSkillIds.replace(";" + info.skillId + ";", ";");
		SkillInfo item;
		for (SkillInfo skill : (List<SkillInfo>)allSkills) {
			item = skill;
			// The entry being replaced is dropped by its id. Another entry sharing its skillId can
			// still be offered, because that skillId was removed from the equipped string.
			if ((item.id.equals(info.id)) || (item.place.equals("1")) || (equippedSkillIds.contains(";" + item.skillId + ";")))
				continue;
			skills.add(item);
		}

		return skills;
	}

	/**
	 * The popup is 90% of screenHeight tall. The fields bind in reverse of the view ids:
	 * typeCheckBox1 is view genTypeCheckBox4 and is enabled by type "1", matching filterByTypes,
	 * where the first box adds "1". Only the enabled state depends on enabledTypes.
	 */
	void showFilterPopup(View v) {
		View popupContent = LayoutInflater.from(this).inflate(
				R.layout.layout_popup_gen_type, null);
		popupWindow = new PopupWindow(popupContent, -1,
				(int) (screenHeight * 0.9), true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(v, 48, 0,
				(int) (screenHeight * 0.05));
		ImageButton btn = (ImageButton) popupContent
				.findViewById(R.id.genTypeCancelBtn);
		btn.setOnClickListener(clickListener);
		allCheckBox = (CheckBox) popupContent
				.findViewById(R.id.allSkillTypeCheckBox);
		typeCheckBox1 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox4);
		typeCheckBox2 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox3);
		typeCheckBox3 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox2);
		typeCheckBox4 = (CheckBox) popupContent
				.findViewById(R.id.genTypeCheckBox1);
		radioButton = (RadioButton) popupContent
				.findViewById(R.id.giftRadioButton);
		Button confirmButton = (Button) popupContent
				.findViewById(R.id.genTypeConfirmBtn);
		
		allCheckBox.setEnabled(true);
		allCheckBox.setChecked(true);
		typeCheckBox1.setText("甲");
		typeCheckBox2.setText("乙");
		typeCheckBox3.setText("丙");
		typeCheckBox4.setText("丁");
		typeCheckBox1.setEnabled(this.enabledTypes.contains("1"));
		typeCheckBox2.setEnabled(this.enabledTypes.contains("2"));
		typeCheckBox3.setEnabled(this.enabledTypes.contains("3"));
		typeCheckBox4.setEnabled(this.enabledTypes.contains("4"));
		confirmButton.setOnClickListener(clickListener);
	}

	/**
	 * Used when filling an empty slot; diziId is placeSlot. Unowned skills (null genId) are kept
	 * unless their skillId is equipped. Skills owned by another disciple are kept unless they are
	 * in place "1" or equipped. Skills owned by diziId itself are never offered.
	 */
	private List filterByPlace(List allSkills, String diziId) {
		List skills = new ArrayList();
		String equippedSkillIds = (new StringBuilder(";").append(
				currentDizi.firstSkill == null ? ""
						: currentDizi.firstSkill.skillId)).append(";").append(
				currentDizi.secondSkill == null ? ""
						: currentDizi.secondSkill.skillId).append(";").append(
				currentDizi.thirdSkill == null ? ""
						: currentDizi.thirdSkill.skillId).append(";").toString();

		SkillInfo info;
		for (SkillInfo skill : (List<SkillInfo>)allSkills) {
			info = skill;
			if (info.genId == null) {
				if (!equippedSkillIds.contains(";" + info.skillId + ";"))
					skills.add(info);
			} else if (!info.genId.equals(diziId)) {
				if ((!info.place.equals("1"))
						&& (!equippedSkillIds.contains(";" + info.skillId + ";")))
					skills.add(info);
			}
		}

		return skills;
	}

	private void initScreenMetrics() {
		((ViewStub) findViewById(R.id.actStubTitleBar1)).inflate();
		((ViewStub) findViewById(R.id.actStubTitleBar2)).inflate();
		firstButton = (Button) findViewById(R.id.leftTitleButton);
		secondButton = (Button) findViewById(R.id.centerTitleButton);
		thirdButton = (Button) findViewById(R.id.rightTitleButton);
		((ImageView) findViewById(R.id.titleBackgroundImageView))
				.setImageResource(R.drawable.r_wudao);
		setViewVisibleById(Boolean.valueOf(false), R.id.backToParentButton);
		selectedSkills = new ArrayList();
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		thirdButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.actListView);
		addLoadMoreFooter();
		// enabledTypes starts empty so the popup can run before any skills are loaded.
		enabledTypes = new ArrayList();
	}

	/**
	 * Parses the skill list answer with SkillXmlHandler. On success the stored skills are replaced
	 * by the parsed list, and the vibrate flag is set so later openings read locally, before the
	 * list is reloaded.
	 */
	private void requestGroupInfo(String responseText) {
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
		SkillXmlHandler xmlHandler = new SkillXmlHandler();
		xmlReader.setContentHandler(xmlHandler);
		try {
			saxParser.parse(new InputSource(new StringReader(
					responseText)), xmlHandler);
		} catch (Exception e) {
			e.printStackTrace();
			// 解析失败时保留已存的武功，列表照旧从库中显示
			loadSkillList();
			return;
		}
		List skillList = xmlHandler.getSkills();
		skillDao.clearSkills();
		skillDao.insertSkills(skillList);
		setVibrateOn(true);
		loadSkillList();
	}

	private void addLoadMoreFooter() {
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.layout_load_more_button, null);
		Button footerButton = (Button) footerView
				.findViewById(R.id.loadMoreResultButton);
		footerButton.setText(R.string.confirm_wudao_titile);
		listView.addFooterView(footerView);
		footerButton.setOnClickListener(clickListener);
	}

	/**
	 * Only the first selected skill is sent. On the replace path the current skill's owner, place
	 * and id go out, the id as DownSysID. On the fill path placeSlot, placeName and a DownSysID of
	 * "0" go out. With nothing selected, no request is made and the screen goes back.
	 */
	final void submitChange() {
		if (!selectedSkills.isEmpty()) {
			showLoadingDialog(getParent(), "");
			LinkedHashMap params = new LinkedHashMap();
			if (currentSkill != null) {
				params.put("UseGenID", currentSkill.genId);
				params.put("Place", currentSkill.place);
				params.put("DownSysID", currentSkill.id);
			} else {
				params.put("UseGenID", this.placeSlot);
				params.put("Place", this.placeName);
				params.put("DownSysID", "0");
			}
			params.put("UpSysID", ((SkillInfo) selectedSkills.get(0)).id);
			params.put("GroupID", getSuiApp().getGroup().groupId);
			params.put("MAC", deviceId);
			sendRequest(
					"http://wpsanguo.90bf.cn/Skill/SkillInfo.svc?wsdl",
					"ChangeSkill",
					"http://tempuri.org/ISkillInfo/ChangeSkill", params,
					this);
		} else
			groupActivity.goBack();
	}

	/**
	 * The filter is chosen by whether a current skill exists. enabledTypes comes from the filtered
	 * candidates, so the popup enables only types that can actually be chosen.
	 */
	private void loadSkillList() {
		allSkills = skillDao.listSkills("Place != 1", null);
		if (currentSkill != null)
			filteredSkills = excludeSkillsFor(allSkills, currentSkill);
		else
			filteredSkills = filterByPlace(allSkills, placeSlot);
		GameUtils.sortList(filteredSkills, true);
		displayedSkills.addAll(filteredSkills);
		enabledTypes = GameUtils.distinctFieldValues(filteredSkills);
		listAdapter = new WugongAdapter(this);
		listView.setAdapter(listAdapter);
	}

	private void applyChange() {
		SkillInfo newSkill = (SkillInfo) selectedSkills.get(0);
		// take the new skill off the disciple that used it before
		if ((newSkill.genId != null) && (!newSkill.genId.equals("0"))) {
			// The previous owner is saved before the slot owner is read below. If both are the
			// same disciple, the second read starts from the stored row with this skill already
			// taken off.
			Dizi ownerDizi =  genDao.queryDizi(newSkill.genId, null);
			DiziStatCalculator.applySkillStat(ownerDizi, newSkill, false);
			DiziStatCalculator.applyItemRules(ownerDizi, newSkill, false, context);
			genDao.updateDizi(ownerDizi);
		}
		if (currentSkill != null) {
			Dizi ownerDizi =  genDao.queryDizi(currentSkill.genId, null);
			// The old skill's stats and rules are removed and the new skill's are added on the
			// same disciple, and then the skill table swaps the two owners.
			DiziStatCalculator.applySkillStat(ownerDizi, currentSkill, false);
			DiziStatCalculator.applySkillStat(ownerDizi, newSkill, true);
			DiziStatCalculator.applyItemRules(ownerDizi, currentSkill, false, context);
			DiziStatCalculator.applyItemRules(ownerDizi, newSkill, true, context);
			genDao.updateDizi(ownerDizi);
			skillDao.swapSkillOwner(currentSkill, newSkill);
		} else {
			Dizi ownerDizi =  genDao.queryDizi(placeSlot, null);
			DiziStatCalculator.applySkillStat(ownerDizi, newSkill, true);
			DiziStatCalculator.applyItemRules(ownerDizi, newSkill, true, context);
			// The slot is written onto the skill before assignSkillToGeneral stores it.
			newSkill.place = this.placeName;
			genDao.updateDizi(ownerDizi);
			skillDao.assignSkillToGeneral(ownerDizi, newSkill);
		}
	}

	/**
	 * For example, with the second and fourth boxes checked the string is "24", so a skillType of
	 * "2" is kept and "3" is dropped.
	 */
	protected List filterByTypes(List skills, CheckBox... checkBoxes) {
		// collect the type codes of the checked boxes, then keep the skills of those types
		StringBuffer typeString = new StringBuffer();
		if (checkBoxes[0].isChecked()) {
			typeString.append("1");
		}
		if (checkBoxes[1].isChecked()) {
			typeString.append("2");
		}
		if (checkBoxes[2].isChecked()) {
			typeString.append("3");
		}
		if (checkBoxes[3].isChecked()) {
			typeString.append("4");
		}
		List filteredSkills = new ArrayList();
		SkillInfo skill;
		for (SkillInfo entry : (List<SkillInfo>)skills) {
			skill = entry;
			if (typeString.toString().contains(skill.skillType))
				filteredSkills.add(skill);
		}

		return filteredSkills;
	}

	public void requestSkillInfo() {
		// mode is set before sending so that handleDeviceObject routes the answer to
		// requestGroupInfo.
		mode = 1;
		showLoadingDialog(getParent(), "");
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", getSuiApp().groupInfo.groupId);
		params.put("GenID", "1");
		params.put("MAC", deviceId);
		sendRequest(
				"http://wpsanguo.90bf.cn/Skill/SkillInfo.svc?wsdl",
				"GetSkillInfoNew",
				"http://tempuri.org/ISkillInfo/GetSkillInfoNew", params,
				this);
	}

	@Override
	public void handleDeviceObject(Object result) {
		super.handleDeviceObject(result);
		// With mode 1 the answer is the skill list. Otherwise "1" applies the change and goes
		// back, another non-null answer keeps the screen open, and a null answer goes back.
		switch (mode) {
		default:
			if (result != null) {
				if (result.toString().equals("1")) {
					applyChange();
					groupActivity.goBack();
				}
				break;
			} else
				groupActivity.goBack();
			break;
		case 1:
			requestGroupInfo(result.toString());
			break;
		}
		mode = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_nav_list);
		groupActivity = (ActivityStackGroup) getParent();
		context = this;
		genDao = new DiziDao(context);
		skillDao = new SkillDao(context);
		currentSkill = (SkillInfo) getIntent().getParcelableExtra("skillInfo");
		currentDizi = (Dizi) getIntent().getParcelableExtra("dizi");
		// Without a skillInfo extra, "skill_place" must hold two parts split on ";": "a;b" gives
		// placeName "a" and placeSlot "b".
		if (currentSkill == null) {
			String[] skillInfo = getIntent().getStringExtra("skill_place")
					.split(";");
			placeName = skillInfo[0];
			placeSlot = skillInfo[1];
		}
		initScreenMetrics();
		closeDatabase();
		if (isVibrateOn())
			loadSkillList();
		else
			requestSkillInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		commitDatabase();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
