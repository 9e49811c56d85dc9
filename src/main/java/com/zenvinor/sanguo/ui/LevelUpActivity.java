/*
 * Shows the level-up dialog. It reads the "UpgradeMsg" intent extra, fills in the current and next
 * level, the tier numbers and two reward texts, then picks a description for the new level with
 * parts colored green. All panels and the confirm button start invisible while the icon and text
 * layout begin animating in onCreate. The third animation is handed to listeners that also receive
 * this activity. A touch closes the screen only once touchState equals 5.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.GameUtils;

public class LevelUpActivity extends BaseActivity
{
	private ImageView levelIcon;
	/**
	 * Package-private, so other classes in this package, such as the listeners given this
	 * activity, can reach them.
	 */
	LinearLayout levelInfoLayout;
	LinearLayout attributeLayout;
	LinearLayout rewardLayout;
	LinearLayout extraLayout;
	private RelativeLayout rootLayout2;
	Button confirmButton;
    private TextView currentLevelText;
    private TextView newLevelText;
    private TextView oldValueText;
    private TextView newValueText;
    private TextView rewardTextA;
    private TextView rewardTextB;
    private TextView descriptionText;
    /**
     * Tier indices from GameUtils.getTierIndex for the next level and the current level.
     */
    int newValue;
    int oldValue;
    /**
     * onTouchEvent finishes the activity only when this equals 5; it starts at 0.
     */
    int touchState = 0;
    
    /**
     * Must follow setContentView; the confirm button gets a LevelUpCloseListener holding this
     * activity.
     */
    private void initScreenMetrics()
    {
        levelIcon = (ImageView)findViewById(R.id.levelup_level_image);
        levelInfoLayout = (LinearLayout)findViewById(R.id.levelup_level_text_layout);
        attributeLayout = (LinearLayout)findViewById(R.id.levelup_attribute_layout);
        rewardLayout = (LinearLayout)findViewById(R.id.levelup_reward_layout);
        extraLayout = (LinearLayout)findViewById(R.id.levelup_extra_layout);
        rootLayout2 = (RelativeLayout)findViewById(R.id.levelup_text_layout);
        confirmButton = (Button)findViewById(R.id.levelup_confirm_button);
        currentLevelText = (TextView)findViewById(R.id.levelup_current_level_text);
        newLevelText = (TextView)findViewById(R.id.levelup_new_level_text);
        oldValueText = (TextView)findViewById(R.id.levelup_attribute_current_text);
        newValueText = (TextView)findViewById(R.id.levelup_attribute_new_text);
        rewardTextA = (TextView)findViewById(R.id.levelup_reward_text_1);
        rewardTextB = (TextView)findViewById(R.id.levelup_reward_text_2);
        descriptionText = (TextView)findViewById(R.id.levelup_extra_text);
        levelInfoLayout.setVisibility(View.INVISIBLE);
        attributeLayout.setVisibility(View.INVISIBLE);
        rewardLayout.setVisibility(View.INVISIBLE);
        extraLayout.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setOnClickListener(new LevelUpCloseListener(this));
    }
    
    /**
     * Parses "UpgradeMsg" as semicolon-separated fields: the next level, then two reward texts.
     * For example, "12;A;B" gives level 12, with rewardTextA showing "B" and rewardTextB showing
     * "A". A missing extra, fewer than three fields or a non-numeric first field throws.
     */
    private void getDeviceId2()
    {
    	String str =  this.getIntent().getStringExtra("UpgradeMsg");
    	String[] words = str.split("[;]");
    	// The current level comes from getPlayerLevel, not from the extra.
    	int currentLevel = getPlayerLevel();
    	int nextLevel = Integer.parseInt(words[0]);
    	newValue = GameUtils.getTierIndex(nextLevel + "");
    	oldValue = GameUtils.getTierIndex(currentLevel + "");
    	currentLevelText.setText(currentLevel + "级");
        newLevelText.setText(nextLevel + "级");
        // Tier numbers are written only when the tier rises; the attribute layout stays invisible
        // here either way.
        if(newValue > oldValue)
        {
            attributeLayout.setVisibility(View.INVISIBLE);
            oldValueText.setText(oldValue + "");
            newValueText.setText(newValue + "");
        }
        rewardTextA.setText(words[2]);
        rewardTextB.setText(words[1]);
        
        SpannableStringBuilder stringBuilder = null;
        // The ranges cover every integer: below 5, 5, 6 to 9, 10, 11 to 14, 15, 16, 17 to 19, 20,
        // 21 to 24, 25 and above 25. So stringBuilder is never null when it is set on
        // descriptionText.
        if(nextLevel < 5)
        {
	        stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_1));
	        // Offsets are char indices into the resource text with an exclusive end, so (10, 11)
	        // colors one character. They must match the string and lie within its length or
	        // setSpan throws. SPAN_EXCLUSIVE_INCLUSIVE lets text added at a span's end take its
	        // color.
	        stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
	                .getColor(R.color.green)), 10, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
	                .getColor(R.color.green)), 17, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel == 5)
        {
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_2));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 11, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 30, 32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                
        }
        else if(nextLevel > 5 && nextLevel < 10)
        {
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_3));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 15, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel == 10)
        {
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_4));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 11, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 23, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            
        }
        else if(nextLevel > 10 && nextLevel < 15)
        {
        	// This range colors three separate stretches instead of two.
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_5));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 8, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 16, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 21, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel == 15)
        {
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_6));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 10, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 15, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel == 16)
        {
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_7));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 25, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 28, 33, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel > 16 && nextLevel < 20)
        {
        	// Levels 17 to 19 use description 13, with a single colored span.
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_13));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 26, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel == 20)
        {
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_8));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 19, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 38, 40, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel > 20 && nextLevel < 25)
        {
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_9));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 19, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 26, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        else if(nextLevel == 25)
        {
        	// Level 25 also colors only one stretch.
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_10));
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources()
                    .getColor(R.color.green)), 23, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            
        }
        else if(nextLevel > 25)
        {
        	// Above 25 the description is shown without any colored spans.
        	stringBuilder = new SpannableStringBuilder(getString(R.string.levelup_description_11));
        }
        descriptionText.setText(stringBuilder);
    	
    }
    
    private void playEntryAnimation()
    {
    	// ani0 and ani1 start together on the icon and the text layout. ani2 is not started here;
    	// it is passed to the listener of ani0 and is also given its own listener holding it.
    	Animation ani0 = AnimationUtils.loadAnimation(this, R.anim.level_bg_animation);
    	Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.level_text_animation);
		Animation ani2 = AnimationUtils.loadAnimation(this, R.anim.level_attribute_animation);
		
		levelIcon.startAnimation(ani0);
		rootLayout2.startAnimation(ani1);
		ani0.setAnimationListener(new ReplayAnimationListener(this, ani2));
		ani2.setAnimationListener(new LevelUpSequenceListener(this, ani2));
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelup_dialog);
		this.getSuiApp().addActivity(this);
		// Views must be bound before getDeviceId2 fills them and before playEntryAnimation starts
		// them.
		this.initScreenMetrics();
		this.getDeviceId2();
		this.playEntryAnimation();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back calls showLoadingPopupSafe, and the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            showLoadingPopupSafe(this);
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
		// Touches before that state only reach the default handling.
		if(touchState == 5)
			finish();
        return super.onTouchEvent(event);
    }
}
