/*
 * Sets up a single-duel fight screen. It binds the two fighters' images, names and an effect
 * image, loads the enter, attack, strike, death and fade-out animations, and starts the left
 * sprite's entry. One shared listener is attached to every loaded animation except strike, so that
 * listener is where the end of each stage is observed. The PKInfo from the Intent is kept in a
 * field.
 */
package com.zenvinor.sanguo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.PKInfo;

public class FightingActivity extends BaseGameActivity {
	private ImageView leftSprite;
	ImageView leftHero, leftShadow;
	ImageView rightSprite, rightShadow;
	ImageView effectImage;
	private PKInfo pkInfo;
	TextView leftName, rightName;
	int roundIndex = 0;
	Animation enterAnimation, attackAnimation, strikeAnimation,
			leftDeathAnimation, rightDeathAnimation, endAnimation;
	AnimationDrawable leftFrames = null, rightFrames = null;

	private void initScreenMetrics() {
		this.leftSprite = (ImageView) findViewById(R.id.fight_left_image);
		this.leftHero = (ImageView) findViewById(R.id.fight_lefthero);
		this.leftShadow = (ImageView) findViewById(R.id.fight_left_shadow);

		this.rightSprite = (ImageView) findViewById(R.id.fight_right_image);
		this.rightShadow = (ImageView) findViewById(R.id.fight_right_shadow);

		this.effectImage = (ImageView) findViewById(R.id.fight_effect);

		this.leftName = (TextView) findViewById(R.id.fight_left_name);
		this.rightName = (TextView) findViewById(R.id.fight_right_name);
	}

	private void getDeviceId2() {
		this.enterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.half_fight_enter_anim);
		this.attackAnimation = AnimationUtils.loadAnimation(this,
				R.anim.half_fight_attack_anim);
		this.strikeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.half_fight_strike_anim);
		// Each side's death animation is loaded as its own instance, so both sides can run one
		// with separate state.
		this.leftDeathAnimation = AnimationUtils.loadAnimation(this,
				R.anim.half_fight_death_anim);
		this.rightDeathAnimation = AnimationUtils.loadAnimation(this,
				R.anim.half_fight_death_anim);
		this.endAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_out_anim);

		// The backgrounds of leftHero and rightSprite must be AnimationDrawable, or the casts
		// throw; one-shot makes each frame sequence stop on its last frame instead of looping.
		this.leftFrames = (AnimationDrawable) leftHero.getBackground();
		this.rightFrames = (AnimationDrawable) rightSprite.getBackground();
		this.leftFrames.setOneShot(true);
		this.rightFrames.setOneShot(true);

		leftSprite.startAnimation(enterAnimation);

		enterAnimation.setAnimationListener(animationListener);
		attackAnimation.setAnimationListener(animationListener);
		leftDeathAnimation.setAnimationListener(animationListener);
		rightDeathAnimation.setAnimationListener(animationListener);
		endAnimation.setAnimationListener(animationListener);
	}

	Animation.AnimationListener animationListener = new FightingAnimationListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fight);
		this.pkInfo = (PKInfo) getIntent().getParcelableExtra("pkInfo");
		// The views are bound first because getDeviceId2 reads their backgrounds.
		initScreenMetrics();
		getDeviceId2();
	}
}
