/*
 * Shows the outcome of recruiting a general, optionally after a full-screen sprite intro. With the
 * "isZhaoMu" extra set, onCreate hides the main content and plays the sprite, whose onUpdate posts
 * message 0 to messageHandler; otherwise loadDiziDetails runs at once. loadDiziDetails parses the
 * "dizi_info" extra, which is split on ';', into the general, an optional six-slot soul list and a
 * target soul. It writes them through the DAOs and fills the stat card. ShouTuAnimationListener
 * instances, tagged with a slot index or "1"/"2"/"3", are attached to the animations. playStep,
 * startRecruitFlow, playEnterAnimation and showResult are the non-private steps left for the
 * listeners and handler to drive. canExit, set in startRecruitFlow or showResult, lets a touch
 * close the screen.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.SkillInfo;

public class ShouTuActivity extends BaseActivity {
	/**
	 * Read once from the "isZhaoMu" intent extra; it picks the sprite intro or the direct detail
	 * load.
	 */
	private boolean zhaoMu;
	private ImageView zhaoMuImage;
	LinearLayout zhaoMuLayout;
	private com.zenvinor.sanguo.dao.DiziDao2 diziDao;
	private com.zenvinor.sanguo.dao.DiziDao stateHelper;
	private com.zenvinor.sanguo.dao.SoulDao zhaoMuManager;
	FrameLayout qualityFrame;
	FrameLayout qualityBackground;
	View headerView;
	TextView nameText;
	TextView attackText;
	TextView defenseText;
	TextView magicText;
	TextView luckText;
	TextView descText;
	TextView soulText;
	ImageView portraitImage;
	private ImageView avatarImage;
	ImageView glowImage;
	private ImageView effectImage;
	/**
	 * Fields of the "dizi_info" extra split on ';': [0] general id, [1] "0" or a skill id, and
	 * optionally [2] a comma list of "id*count" entries and [3] one "id*count" target.
	 */
	String[] diziInfo;
	/**
	 * One looked-up general per entry of diziInfo[2], with count set from the part after '*';
	 * initIconViews reads the first six.
	 */
	Dizi[] fodderDizis;
	Dizi targetDizi;
	LinearLayout contentLayout;
	private View zhaoMuPanel;
	private View resultPanel;
	private Button confirmButton;
	/**
	 * Six per-slot animations, each with a listener carrying its slot index.
	 */
	Animation iconAnimations[];
	Animation exitAnimation;
	Animation enterAnimation;
	Animation highlightAnimation;
	private ImageView[] iconViews;
	private ImageView[] frameViews;
	private ImageView[] outlineViews;
	/**
	 * Stays false until startRecruitFlow or showResult sets it; only then does a touch finish the
	 * activity.
	 */
	private boolean canExit = false;
	/**
	 * Counts completed passes over the six slots; playStep raises it after slot 5.
	 */
	private int animationStep = 0;
	/**
	 * Slot of the target soul within diziInfo[2], from findHunpoIndex.
	 */
	private int hunpoIndex;
	// size of the general's card, in pixels
	private int avatarWidth = 240, avatarHeight = 320;
	/**
	 * Built in a field initializer, so it exists before bindViews attaches it to the confirm
	 * button.
	 */
	private View.OnClickListener clickListener = new ShouTuClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, because every findViewById there depends on it.
		setContentView(R.layout.activity_zhaomu);
		getSuiApp().addActivity(this);
		bindViews();
		zhaoMu = getIntent().getBooleanExtra("isZhaoMu", false);
		if (zhaoMu) {
			zhaoMuImage = (ImageView) findViewById(R.id.st_zhaomu_img);
			zhaoMuLayout = (LinearLayout) findViewById(R.id.ll_shou_tu);
			setViewVisible(false, zhaoMuLayout);
			{
				// Plays a 5 by 4 grid of frames scaled to the screen; onUpdate then posts
				// message 0 to messageHandler.
				com.zenvinor.sanguo.sprite.AnimatedSprite spriteZhaoMu = new com.zenvinor.sanguo.sprite.AnimatedSprite(
						zhaoMuImage, "zmwj.jpg", screenWidth, screenHeight,
						this);
				spriteZhaoMu.setGrid(5, 4);
				spriteZhaoMu.load(false);
				spriteZhaoMu.play();
			}
		} else
			loadDiziDetails();
	}

	/**
	 * Also a field initializer, so it is ready before the sprite started in onCreate can trigger
	 * onUpdate.
	 */
	private Handler messageHandler = new ShouTuHandler(this);


	@Override
	protected void onDestroy() {
		// Dropping the DAO references before super.onDestroy leaves no DAO reachable from the
		// finished activity.
		diziDao = null;
		stateHelper = null;
		zhaoMuManager = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back still passes the event on to super after finish.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// In guide mode touches never close the screen; the guide flow goes through the confirm
		// button instead.
		if (canExit && !isGuideMode()) {
			finish();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 闪烁动画效果
	 * 
	 * @param blinkView
	 */
	private void blinkView(View blinkView) {
		// Fades from 10% to full opacity over one second, then reverses, and repeats without end
		// until the view's animation is replaced.
		AlphaAnimation alphaAnim = new AlphaAnimation(0.1f, 1.0f);
		alphaAnim.setDuration(1000);
		alphaAnim.setRepeatCount(Animation.INFINITE);
		alphaAnim.setRepeatMode(Animation.REVERSE);
		blinkView.setAnimation(alphaAnim);
		alphaAnim.start();
	}

	/**
	 * Shows the outline of slot i only and hides the other five. On the third pass, when
	 * animationStep is 2, the target slot plays highlightAnimation with listener "1" instead of
	 * its scale animation. Example: hunpoIndex 3 gives passes 0 and 1 plain, and the third visit
	 * to slot 3 highlights it.
	 */
	void playStep(int i) {
		for (int j = 0; j < 6; j++)
			if (j == i) {

				if (animationStep == 2 && i == hunpoIndex) {

					outlineViews[j].setVisibility(View.VISIBLE);
					outlineViews[j].startAnimation(highlightAnimation);
				} else {
					outlineViews[j].setVisibility(View.VISIBLE);
					outlineViews[j].startAnimation(iconAnimations[i]);
				}
			} else {
				outlineViews[j].setVisibility(View.INVISIBLE);
			}

		if (i == 5)
			animationStep++;
	}

	// the shadow copy behind a text, drawn as an outline of the given width
	private void setStrokeText(String text, TextView shadow, int width) {
		shadow.setText(text);
		// Both the stroke width and the STROKE style go on the shadow's own Paint, so only the
		// outline is drawn for the duplicated text.
		shadow.getPaint().setStrokeWidth(width);
		shadow.getPaint().setStyle(android.graphics.Paint.Style.STROKE);
	}

	/**
	 * Returns 0 when no id resource of that name exists in the app package.
	 */
	public int getIdByName(String s) {
		return getResources().getIdentifier(s, "id", getPackageName());
	}

	public void startRecruitFlow() {
		// Four or more fields mean a soul list came with the general, so the six-slot sequence
		// runs; otherwise the screen becomes exit-ready straight away.
		if (diziInfo.length >= 4)
			initIconViews();
		else {
			canExit = true;
			setViewVisible(true, confirmButton);
			blinkView(confirmButton);
			// Shared static flag on JiShiActivity, set every time this screen reaches its
			// exit-ready state.
			JiShiActivity.buyEnabled = true;

		}
	}

	@Override
	public void onUpdate() {
		messageHandler.sendEmptyMessage(0);
	}

	public void showResult() {
		setViewVisible(false, zhaoMuPanel);
		setViewVisible(true, resultPanel);

		ImageView _portrait = (ImageView) findViewById(R.id.st_hunpo_avatar);
		ImageView _qualityBg = (ImageView) findViewById(R.id.st_avatar_backgroud);
		TextView _descTextView = (TextView) findViewById(R.id.st_hunpo_desc);
		// The target soul's count, kept as a String from the "*" part of diziInfo[3], is appended
		// directly into the description.
		setQualityFrame(_qualityBg, _portrait, targetDizi.genRank, targetDizi.genId, 2);
		_descTextView.setText(targetDizi.genName
				+ "魂魄("
				+ com.zenvinor.sanguo.util.GameUtils.getStatusLabel(targetDizi.genRank)
				+ ")" + targetDizi.count+"个");

		canExit = true;
		setViewVisible(true, confirmButton);
		blinkView(confirmButton);
		JiShiActivity.buyEnabled = true;
		if (isGuideMode()) {
			showGuide(this, confirmButton, clickListener, 7);
		}
	}

	final void playEnterAnimation() {
		// With fewer than four fields no slot sequence follows, so the guide is attached to the
		// confirm button here instead of in showResult.
		if (isGuideMode() && diziInfo.length < 4) {
			showGuide(this, confirmButton, clickListener, 7);
		}

		effectImage.setVisibility(View.VISIBLE);
		effectImage.startAnimation(enterAnimation);
	}

	/**
	 * Mutates d in place and writes a skill row; the caller must then insert d. The general's
	 * skill is copied from SkillDao2, re-keyed with point as its id, bound to d at level 1 and
	 * place 1, and inserted through SkillDao.
	 */
	private void applyHunpo(Dizi d, String point) {
		com.zenvinor.sanguo.dao.SkillDao2 sd_orgin = new com.zenvinor.sanguo.dao.SkillDao2(
				this);
		SkillInfo si_orgin = sd_orgin.findSkill(d.skillId);
		si_orgin.id = point;
		si_orgin.genId = d.genId;
		si_orgin.genName = d.genName;
		si_orgin.skillLevel = "1";
		si_orgin.place = "1";

		com.zenvinor.sanguo.dao.SkillDao sd_new = new com.zenvinor.sanguo.dao.SkillDao(this);
		sd_new.insertSkill(si_orgin, true);
		// Current and p-prefixed attributes are reset to the g-prefixed base values, so the
		// general starts fresh at level 1 with zero experience.
		d.idef = d.pidef = d.gdef;
		d.imag = d.pimag = d.gmag;
		d.iatt = d.piatt = d.gatt;
		d.ihp = d.pihp = d.ghp;
		d.genLevel = "1";
		d.genExp = "0";
		d.genNextExp = com.zenvinor.sanguo.util.GameUtils.calcPower(d.genLevel, d.genRank) + "";
		d.phase = "0";
		d.isUse = "false";
		d.genOrderNum = "0";
		// The total price combines the general's price with the skill's price through applyDelta
		// with the flag true.
		d.sumPrice = com.zenvinor.sanguo.util.DiziStatCalculator.applyDelta(d.genPrice, si_orgin.skillPrice, true);
	}

	private void initIconViews() {
		iconViews = new ImageView[6];
		frameViews = new ImageView[6];
		outlineViews = new ImageView[6];
		iconAnimations = new Animation[6];
		highlightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.scale_alpha_anim);
		highlightAnimation.setAnimationListener(new ShouTuAnimationListener(
				this, "1"));
		// Loops 1 to 6 because view names are 1-based: i = 1 fills index 0 from "st_img_icon1",
		// "st_img_kuang1", "st_img_out_kuang1" and "tv_st_hunponum1". fodderDizis must hold at
		// least six entries.
		for (int i = 1; i <= 6; i++) {
			iconViews[i - 1] = (ImageView) findViewById(getIdByName("st_img_icon"
					+ i));
			frameViews[i - 1] = (ImageView) findViewById(getIdByName("st_img_kuang"
					+ i));
			outlineViews[i - 1] = (ImageView) findViewById(getIdByName("st_img_out_kuang"
					+ i));
			((TextView) findViewById(getIdByName("tv_st_hunponum" + i)))
					.setText(fodderDizis[i - 1].count);
			setQualityFrame(frameViews[i - 1], iconViews[i - 1],
							fodderDizis[i - 1].genRank,
							fodderDizis[i - 1].genId, 2);
			iconAnimations[i - 1] = AnimationUtils.loadAnimation(this,
					R.anim.scale_anim);
			iconAnimations[i - 1]
					.setAnimationListener(new ShouTuAnimationListener(this, i - 1));
		}
		hunpoIndex = findHunpoIndex();
		setViewVisible(true, zhaoMuPanel);
		// Only slot 0 starts here; later slots are reached through playStep.
		outlineViews[0].setVisibility(View.VISIBLE);
		outlineViews[0].startAnimation(iconAnimations[0]);
	}

	// position of the target entry (diziInfo[3]) in the list diziInfo[2], 0 if absent
	private int findHunpoIndex() {
		// Compares whole "id*count" entries with diziInfo[3]. Example: "5*2,9*1" against "9*1"
		// returns 1, while "9*3" matches nothing and returns 0.
		String _hunpoIdStrList[] = diziInfo[2].split(",");
		int i = 0;
		do {
			if (i >= _hunpoIdStrList.length)
				return 0;
			if (_hunpoIdStrList[i].equals(diziInfo[3]))
				return i;
			i++;
		} while (true);
	}

	final void loadDiziDetails() {
		findViewById(R.id.zhaomu_root_layout_id).setBackgroundResource(
				R.drawable.bg);
		setViewVisible(false, confirmButton);
		// The exit animation's listener is tagged "3".
		contentLayout.startAnimation(exitAnimation);
		blinkView(glowImage);
		diziDao = new com.zenvinor.sanguo.dao.DiziDao2(this);
		String s2 = getIntent().getStringExtra("dizi_info");
		String s1 = getIntent().getStringExtra("page");
		diziInfo = s2.split(";");

		showLoadingDialog(this, "");		

		if (diziInfo.length >= 4) {
			// Splits on a literal comma and then each entry on a literal '*'; an entry without '*'
			// makes s[1] throw.
			String hunpoIdList[] = diziInfo[2].split("[,]");
			fodderDizis = new Dizi[hunpoIdList.length];
			for (int i = 0; i < hunpoIdList.length; i++) {
				String s[] = hunpoIdList[i].split("[*]");
				fodderDizis[i] = diziDao.findDizi(s[0]);
				fodderDizis[i].count = s[1];
			}

			String s[] = diziInfo[3].split("[*]");
			targetDizi = diziDao.findDizi(s[0]);
			targetDizi.count = s[1];			
			zhaoMuManager = new com.zenvinor.sanguo.dao.SoulDao(this);
			// The target soul's count is credited through SoulDao on every load that has four or
			// more fields.
			zhaoMuManager.addSoul(s[0], targetDizi.count);
		}

		Dizi dizi = diziDao.findDizi(diziInfo[0]);
		// A "hunpo" page and a non-"0" diziInfo[1] take the same path: the general gets a new
		// skill row with id diziInfo[1] and is inserted.
		if (s1 != null && s1.equals("hunpo")) {
			String s = diziInfo[1];
			descText.setText(com.zenvinor.sanguo.util.GameUtils.formatSkillNames(dizi.fate));

			applyHunpo(dizi, s);
			stateHelper = new com.zenvinor.sanguo.dao.DiziDao(this);
			stateHelper.insertDizi(dizi, true);

			if (dizi.genId != null) {
				avatarImage.setImageResource(getImageResByCode(dizi.genId, 1));
			}

			portraitImage.setImageResource(com.zenvinor.sanguo.util.GameUtils.getIconByIndex(dizi.genRank));
		} else if (!diziInfo[1].equals("0")) {
			String s = diziInfo[1];
			descText.setText(com.zenvinor.sanguo.util.GameUtils.formatSkillNames(dizi.fate));

			applyHunpo(dizi, s);
			stateHelper = new com.zenvinor.sanguo.dao.DiziDao(this);
			stateHelper.insertDizi(dizi, true);

			if (dizi.genId != null) {
				avatarImage.setImageResource(getImageResByCode( dizi
						.genId,1));
			}

			portraitImage.setImageResource(com.zenvinor.sanguo.util.GameUtils.getIconByIndex(dizi.genRank));
		} else {
			// diziInfo[1] equal to "0" outside the "hunpo" page converts the general into souls.
			// The shown count is getSkillPoints of the rank's quality level.
			zhaoMuManager = new com.zenvinor.sanguo.dao.SoulDao(this);
			zhaoMuManager.convertToSoul(dizi);

			if (dizi.genId != null) {
				avatarImage.setImageResource(getImageResByCode( dizi
						.genId,1));
			}

			effectImage.setBackgroundResource(R.drawable.hunpohitaolu);
			setViewVisible(true, findViewById(R.id.yipin_hunpo_imgview));
			setViewVisible(false, findViewById(R.id.shouhun_tip_layout));
			descText.setText((new StringBuilder("已拥有此武将，自动转化为魂魄\n获得魂魄的数量：")).append(com.zenvinor.sanguo.util.GameUtils.getSkillPoints(com.zenvinor.sanguo.util.GameUtils.toQualityLevel(dizi.genRank).intValue()))
					.toString());
			portraitImage.setImageResource(com.zenvinor.sanguo.util.GameUtils.getIconByIndex(dizi.genRank));
		}
		dismissLoadingDialog();

		// The card is filled from base g-prefixed stats. Each value is drawn twice, in the plain
		// TextView and in its stroked shadow copy.
		com.zenvinor.sanguo.util.ResourceIconMapper.setQualityBackground(this,
				qualityFrame, dizi.genRank);
		qualityBackground.setBackgroundResource(com.zenvinor.sanguo.util.ResourceIconMapper
				.getGradeIcon(dizi.genRank));
		nameText.setText(dizi.genName);
		soulText.setText(com.zenvinor.sanguo.util.GameUtils.getStatusLabel(dizi.genRank));
		attackText.setText(dizi.gatt);
		defenseText.setText(dizi.gdef);
		magicText.setText(dizi.gmag);
		luckText.setText(dizi.ghp);
		setStrokeText(dizi.genName, (TextView) findViewById(R.id.st_Name_tv_shadow),1);

		setStrokeText(com.zenvinor.sanguo.util.GameUtils.getStatusLabel(dizi.genRank),
				(TextView) findViewById(R.id.st_SoulStatus_tv_shadow),1);

		setStrokeText(dizi.gatt,(TextView) findViewById(R.id.st_AttrAtk_tv_shadow),1);
		setStrokeText(dizi.gdef,(TextView) findViewById(R.id.st_AttrDfc_tv_shadow),1);
		setStrokeText(dizi.gmag,(TextView) findViewById(R.id.st_AttrMag_tv_shadow),1);
		setStrokeText(dizi.ghp,(TextView) findViewById(R.id.st_AttrLuk_tv_shadow),1);
	}

	private void bindViews() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_shou_tu);
		qualityFrame = (FrameLayout) findViewById(R.id.st_avatar_fl);
		qualityBackground = (FrameLayout) findViewById(R.id.st_avatar_fl_1);
		headerView = findViewById(R.id.hero_info);
		nameText = (TextView) findViewById(R.id.st_Name_tv);
		attackText = (TextView) findViewById(R.id.st_AttrAtk_tv);
		magicText = (TextView) findViewById(R.id.st_AttrMag_tv);
		defenseText = (TextView) findViewById(R.id.st_AttrDfc_tv);
		luckText = (TextView) findViewById(R.id.st_AttrLuk_tv);
		descText = (TextView) findViewById(R.id.st_desc);
		zhaoMuPanel = findViewById(R.id.st_hunpo_layout_id);
		resultPanel = findViewById(R.id.zhaomu_result_layout_id);
		soulText = (TextView) findViewById(R.id.st_SoulStatus_tv);
		avatarImage = (ImageView) findViewById(R.id.st_avatar_fl_backgroud);
		portraitImage = (ImageView) findViewById(R.id.st_avatar);
		glowImage = (ImageView) findViewById(R.id.st_tiao_bg);
		effectImage = (ImageView) findViewById(R.id.st_play_zhaomuhuxi);
		confirmButton = (Button) findViewById(R.id.btn_confirm_blue);
		// The size is written into the avatar view's existing layout params object.
		ViewGroup.LayoutParams params = avatarImage
				.getLayoutParams();
		params.height = avatarHeight;
		params.width = avatarWidth;
		confirmButton.setOnClickListener(clickListener);
		exitAnimation = AnimationUtils.loadAnimation(this, R.anim.exit_anim);
		enterAnimation = AnimationUtils
				.loadAnimation(this, R.anim.shou_tu_anim);
		// Enter and exit animations get listeners tagged "2" and "3"; highlightAnimation later
		// gets "1".
		enterAnimation
				.setAnimationListener(new ShouTuAnimationListener(this, "2"));
		exitAnimation
				.setAnimationListener(new ShouTuAnimationListener(this, "3"));
	}
}
