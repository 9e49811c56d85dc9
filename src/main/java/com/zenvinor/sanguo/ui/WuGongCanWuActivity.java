/*
 * Shows one skill to be awakened by consuming other skills, and sends the awaken request to the
 * game server. onCreate binds the views in getDeviceId2. If isVibrateOn is false, it first fetches
 * skill data with initScreenMetrics. That reply comes back through handleDeviceObject with
 * requestMode 1 and replaces the stored skills before showSkillDetail runs. showSkillDetail reads
 * the skill from the intent, fills the header, loads the candidate skills, and computes the soul
 * cost and the awaken progress. requestAwaken sends the selected skill ids, and handleDeviceObject
 * applies the reply to the footer, the skill store and the Dizi records before reloading the
 * candidates and clearing the selection.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.dao.SkillDao2;
import com.zenvinor.sanguo.parser.SkillXmlHandler;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.util.DiziStatCalculator;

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

public class WuGongCanWuActivity extends BaseActivity {

	/**
	 * Grid adapter over the candidate skills; it is recreated in loadCandidates and notified after
	 * each awaken reply.
	 */
	CanWuAdapter adapter;

	ActivityGroupHost parentHost;

	private TextView borderIconFirst;

	private Button cancelButton;

	private TextView nameText;

	/**
	 * Base data for the shown skill, looked up by skillId in showSkillDetail;
	 * refreshAwakenProgress passes it to showSkillGrowth for the current level and the next one.
	 */
	SkillInfo awakenSkill;

	/**
	 * Maps ranks 1, 2, 3 and 4 to 8, 4, 2 and 1, so a lower rank gives a larger base value; any
	 * other rank gives 0.
	 */
	public static int rankToMask(int skillRank) {
		int mask = 0;
		switch (skillRank) {
		case 1:
			mask = 8;
			break;
		case 2:
			mask = 4;
			break;
		case 3:
			mask = 2;
			break;
		case 4:
			mask = 1;
			break;
		default:
			break;
		}
		return mask;
	}

	// Points a consumed skill contributes, depending on its level and rank.
	public static int calcSkillPoints(SkillInfo target) {
		int temp = 0;
		int lvl = GameUtils.parseIntSafe(target.skillLevel);
		int star = GameUtils.parseIntSafe(target.skillRank);
		int mask = rankToMask(star);
		// Level 1 is worth the base mask alone. From level 2 on, the loop doubles the mask once
		// per level and sums only the doubled values. For example, rank 2 at level 3 starts from
		// mask 4, adds 8 and then 16, and returns 24; rank 2 at level 1 returns 4.
		if (lvl == 1) {
			temp = mask;
		}
		for (int i = 1; i != lvl; i++) {
			mask *= 2;
			temp += mask;
		}
		return temp;
	}

	/**
	 * The skill's own exp plus the points of every selected skill, set by refreshAwakenProgress;
	 * after a "-1" reply it becomes the skill's new exp.
	 */
	private int totalPoints;

	// Returns the points left in the current level, the points needed for it and the reached level.
	public static int[] splitPoints(int points, int skillRank) {
		int count = 1;
		int total = rankToMask(skillRank) * 2;
		// Each level needs twice the points of the one before, starting at twice the rank's mask.
		// For example, 30 points at rank 2 start against 8: 30-8 leaves 22 at level 2 (needs 16),
		// then 22-16 leaves 6 at level 3 (needs 32), which stops and returns {6, 32, 3}.
		while (points >= total) {
			points -= total;
			total = total * 2;
			count++;
		}
		return new int[] { points, total, count };
	}

	/**
	 * Skills that may be consumed, loaded from skillStore by loadCandidates and reloaded after
	 * every awaken reply.
	 */
	List candidateSkills;

	/**
	 * The skill being awakened, taken from the intent's "skillInfo" extra and replaced by the
	 * parsed result after a "Table" reply.
	 */
	private SkillInfo skillInfo;

	/**
	 * Parses the GetSkillInfo reply XML (passed in as id) with SkillXmlHandler. If parsing throws,
	 * it returns before the store is touched and showSkillDetail does not run. Setting the vibrate
	 * flag lets a later getDeviceId2 that sees isVibrateOn go straight to showSkillDetail.
	 */
	private void requestGroupInfo(String id) {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = null;
		try {
			sp = spf.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		XMLReader xr = null;
		try {
			xr = sp.getXMLReader();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		SkillXmlHandler userXmlHandler = new SkillXmlHandler();
		xr.setContentHandler(userXmlHandler);
		try {
			sp.parse(new InputSource(new StringReader(id)), userXmlHandler);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		List skills = userXmlHandler.getSkills();

		// Clearing first means the table holds only the skills from this reply.
		skillStore.clearSkills();

		skillStore.insertSkills(skills);

		setVibrateOn(true);

		showSkillDetail();
	}

	private SkillDao skillStore;
	private DiziDao diziDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cang_chu_masudy);

		// The cast requires the hosting parent to be an ActivityGroupHost; getParent() is also the
		// context used for the dialogs and toasts below.
		parentHost = (ActivityGroupHost) this.getParent();

		// The DAOs are built before getDeviceId2, because showSkillDetail can run from it at once
		// and reads them.
		skillStore = new SkillDao(this);
		diziDao = new DiziDao(this);
		skillDao = new SkillDao2(this);

		refreshTitleViews();

		getDeviceId2();
	}

	private SkillDao2 skillDao;
	private ProgressBar progressBar;
	private GridView skillGrid;
	private TextView costText;
	private TextView levelText;
	/**
	 * Binds the views and click handlers, then takes one of two paths: show the skill from stored
	 * data, or request the skill data first. The views must be bound before either path, since
	 * both end up writing to them.
	 */
	private void getDeviceId2() {
		costText = (TextView) findViewById(R.id.textView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar0);
		skillGrid = (GridView) findViewById(R.id.gridView0);
		nameText = (TextView) findViewById(R.id.textView2);
		typeText = (TextView) findViewById(R.id.textView3);
		levelText = (TextView) findViewById(R.id.TextView01);
		borderIconFirst = (TextView) findViewById(R.id.imageView3);
		borderIconResult = (TextView) findViewById(R.id.imageView5);
		progressText = (TextView) findViewById(R.id.textView5);
		skillIconFirst = (ImageView) findViewById(R.id.imageView1);
		backgroundFirst = (ImageView) findViewById(R.id.imageView2);
		backgroundSecond = (ImageView) findViewById(R.id.imageView4);
		skillIconSecond = (ImageView) findViewById(R.id.imageView6);
		confirmButton = (Button) findViewById(R.id.wugong_canwu_consume);
		cancelButton = (Button) findViewById(R.id.wugong_canwu_back);
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		if (isVibrateOn()) {
			showSkillDetail();
		} else {
			initScreenMetrics();
		}
	}

	/**
	 * Shared by the consume and back buttons; WuGongCanWuListener is given this activity.
	 */
	View.OnClickListener clickListener = new WuGongCanWuListener(this);

	private Button confirmButton;

	/**
	 * Soul cost of one awaken, set by updateCost and subtracted from the footer value when a reply
	 * arrives.
	 */
	int cost;

	/**
	 * awakenSkill is looked up before loadCandidates, updateCost and refreshAwakenProgress run,
	 * because refreshAwakenProgress uses it to draw the growth icons.
	 */
	private void showSkillDetail() {
		skillInfo = (SkillInfo) getIntent().getParcelableExtra("skillInfo");
		openDatabase();
		awakenSkill = skillDao.findSkillBase(skillInfo.skillId);
		commitDatabase();
		nameText.setText(skillInfo.skillName);
		typeText.setText(GameUtils.getStarLabel(skillInfo.skillRank));
		GameUtils.showBonusIcon(skillInfo, borderIconFirst, backgroundSecond, true);
		skillIconFirst.setImageResource(getSkillIconRes(skillInfo.skillId, 3));
		skillIconFirst.setBackgroundResource(ResourceIconMapper.getFrameIcon(skillInfo.skillRank, false));
		backgroundFirst.setBackgroundResource(ResourceIconMapper.getBadgeIcon(skillInfo.skillRank, false));
		loadCandidates();
		updateCost();
		refreshAwakenProgress();
	}
	private TextView typeText;
	private ImageView backgroundFirst;
	private ImageView backgroundSecond;
	private ImageView skillIconFirst;

	private void loadCandidates() {
		openDatabase();
		// Candidates exclude the awakened skill itself, skills whose Place is 1, and skills with a
		// nonzero GenID. They are ordered by rank descending, then level, then price descending.
		String query = "ID!='" + skillInfo.id + "' and Place != 1 and s.[GenID]=0 ";
		candidateSkills = skillStore.listSkills(query, "s_base.SkillRank desc,s.SkillLevel,s.SkillPrice desc");
		commitDatabase();
		adapter = new CanWuAdapter(this);
		skillGrid.setAdapter(adapter);
	}

	/**
	 * Cost is level × 100 × rank mask, so level 3 at rank 2 costs 3 × 100 × 4 = 1200.
	 * Integer.parseInt throws on a non-numeric level or rank, unlike the parseIntSafe used
	 * elsewhere.
	 */
	private void updateCost() {
		cost = Integer.parseInt(skillInfo.skillLevel) * 100 * rankToMask(Integer
				.parseInt(skillInfo.skillRank));
		costText.setText(new StringBuilder().append(cost).toString());
	}

	/**
	 * Ids of the skills chosen for consumption; refreshAwakenProgress and requestAwaken read it,
	 * and every awaken reply clears it.
	 */
	ArrayList selectedSkillIds = new ArrayList();

	private ArrayList selectedSkills = new ArrayList();

	/**
	 * Reloads the selected skills, adds their points to the current exp, and shows the reached
	 * level and the progress within it. The result icon gets level sta+1 to preview the next
	 * level.
	 */
	final void refreshAwakenProgress() {
		selectedSkills = (ArrayList) loadSelectedSkills();

		totalPoints = GameUtils.parseIntSafe(skillInfo.exp);
		for (SkillInfo skill : (ArrayList<SkillInfo>) selectedSkills) {
			totalPoints += calcSkillPoints(skill);
		}

		int[] split = splitPoints(totalPoints, GameUtils.parseIntSafe(skillInfo.skillRank));
		int sta = split[2];

		GameUtils.showSkillGrowth(awakenSkill, borderIconFirst, backgroundSecond, sta);

		GameUtils.showSkillGrowth(awakenSkill, borderIconResult, skillIconSecond, sta + 1);
		levelText.setText(new StringBuilder().append(sta).toString());

		// Max and progress come straight from splitPoints, so 30 points at rank 2 show as 6/32.
		progressBar.setMax(split[1]);
		progressBar.setProgress(split[0]);
		progressText.setText(new StringBuilder().append(split[0]).append("/")
				.append(split[1]).toString());
	}

	private TextView progressText;

	/**
	 * Each selected id is loaded on its own, inside one openDatabase and commitDatabase pair.
	 */
	private List loadSelectedSkills() {
		openDatabase();
		List skills = new ArrayList();
		for (String id : (ArrayList<String>) selectedSkillIds) {
			skills.add(skillStore.loadSkill(id));
		}
		commitDatabase();
		return skills;
	}

	private TextView borderIconResult;

	private ImageView skillIconSecond;

	/**
	 * Comma-joined ids built by requestAwaken; it is reset to empty after each awaken reply,
	 * because the loop appends to the existing value.
	 */
	private String usedIds = "";

	final void requestAwaken() {
		showLoadingDialog(getParent(), "");
		LinkedHashMap props = new LinkedHashMap();
		props.put("GroupID", getSuiApp().getGroupInfo().groupId);
		props.put("SkillInfoID", skillInfo.id);
		// Ids "a" and "b" build "a,b," and the trailing comma is trimmed to give "a,b"; with
		// nothing selected the empty string is sent.
		if (selectedSkillIds.size() > 0) {
			for (int i = 0; i < selectedSkillIds.size(); i++) {
				usedIds = usedIds + (String) selectedSkillIds.get(i) + ",";
			}
			usedIds = usedIds.substring(0, usedIds.length() - 1);
		}
		props.put("UseSkillInfoID", usedIds);
		props.put("MAC", deviceId);
		sendRequest("http://game.example/Skill/SkillInfo.svc?wsdl",
				"GetSkillInfoAwaken", "http://tempuri.org/ISkillInfo/GetSkillInfoAwaken",
				props, this);
	}

	private SkillInfo resultSkill;

	/**
	 * 1 while the GetSkillInfo request from initScreenMetrics is pending, and 0 for awaken
	 * requests; handleDeviceObject routes on it and sets it back to 0.
	 */
	int requestMode = 0;

	@Override
	public void handleDeviceObject(Object o) {
		super.handleDeviceObject(o);
		String id = o.toString();
		if (id != null) {
			if (requestMode == 1) {
				requestGroupInfo(id);
			} else {
				closeDatabase();
				if (!id.equals("device")) {
					// The cost is subtracted from the footer for every reply except "device" and "-27".
					if (!id.equals("-27")) {
						int soul = getFooterValue();
						setFooterText(new StringBuilder().append(soul - cost)
								.toString());
					}
					if (o.toString().equals("-1")) {
						// Gained points are the new total minus the old exp; for example, a total
						// of 30 over an old exp of 22 shows 8. The total is then saved as the
						// skill's exp.
						int points = totalPoints
								- GameUtils.parseIntSafe(skillInfo.exp);

						showToast(
								getParent(),
								new StringBuilder().append("参悟点提升")
										.append(points).append("点!")
										.toString());
						skillInfo.exp = new StringBuilder().append(totalPoints).toString();
						skillStore.updateSkillStats(skillInfo);
					} else if (o.toString().equals("-27")) {
						showToast(getParent(), getResources().getString(
								R.string.error_souls_not_enough));
					} else if (o.toString().contains("Table")) {
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = null;
						try {
							sp = spf.newSAXParser();
							XMLReader xr = sp.getXMLReader();
							SkillXmlHandler userXmlHandler = new SkillXmlHandler();
							xr.setContentHandler(userXmlHandler);
							sp.parse(new InputSource(new StringReader(o
									.toString())), userXmlHandler);

							List skills = userXmlHandler.getSkills();

							// Only the first parsed skill is used. An empty list or bad XML ends
							// in the catch, and resultSkill keeps its previous value.
							resultSkill = (SkillInfo) skills.get(0);
							levelText.setText(resultSkill.skillLevel);

							GameUtils.showBonusIcon(resultSkill, borderIconResult,
									skillIconSecond, true);

							showToast(getParent(), "参悟成功！");
						} catch (Exception e) {
						}

					}
					// Runs for every awaken reply except "-27", with the skills selected at
					// request time.
					if (!id.equals("-27")) {
						skillStore.rebuildSkillOwners(selectedSkills);
					}
					if (resultSkill != null) {
						// A skill held by a Dizi (genId above 0) shifts that Dizi's stats and
						// sumPrice by the difference between the old and new skill; for example,
						// sumPrice 500 with the price going from 100 to 120 becomes 520.
						if (GameUtils.parseIntSafe(skillInfo.genId) > 0) {
							Dizi dizi = diziDao.queryDizi(skillInfo.genId, null);
							DiziStatCalculator.applySkillDiff(skillInfo, resultSkill, dizi);

							dizi.sumPrice = new StringBuilder().append(
									Integer.valueOf(dizi.sumPrice)
											+ Integer.valueOf(resultSkill.skillPrice)
											- Integer.valueOf(skillInfo.skillPrice))
									.toString();

							diziDao.updateDizi(dizi);
						}
						skillStore.updateSkillStats(resultSkill);
						// Later awakens and the candidate query below work from the new record.
						skillInfo = resultSkill;
					}
				}
				String query = "ID!='" + skillInfo.id + "' and Place != 1 and s.[GenID]=0 ";
				candidateSkills = skillStore.listSkills(query, "s_base.SkillRank desc,s.SkillLevel,s.SkillPrice desc");
				usedIds = "";
				// The selection is emptied after every awaken reply, so the next awaken starts
				// with no skills chosen.
				selectedSkills.clear();
				selectedSkillIds.clear();
				adapter.notifyDataSetChanged();
				commitDatabase();
			}
		}else{
			showToastRes(this, R.string.error_network);
		}
		requestMode = 0;
	}

	/**
	 * Requests skill data with GenID "1". The reply arrives in handleDeviceObject, which sees
	 * requestMode 1 and hands it to requestGroupInfo.
	 */
	public void initScreenMetrics() {
		requestMode = 1;
		showLoadingDialog(getParent(), "");
		LinkedHashMap props = new LinkedHashMap();
		props.put("GroupID", getSuiApp().groupInfo.groupId);
		props.put("GenID", "1");
		props.put("MAC", deviceId);
		sendRequest("http://game.example/Skill/SkillInfo.svc?wsdl",
				"GetSkillInfo",
				"http://tempuri.org/ISkillInfo/GetSkillInfo", props, this);
	}
}
