/*
 * Shows four buff slots and the player's gold, and buys buffs through the training web service.
 * Each resume sends GetBuffInfo with requestType 1, and its comma-separated reply fills the four
 * slot values and redraws the icons and buttons. A purchase sends BuyBuff with requestType 2. On
 * reply "1" the screen asks for the buff info again, and that follow-up reply also deducts gold by
 * costLevel. Replies are read in handleDeviceObject according to whichever requestType the latest
 * request set.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

import java.util.LinkedHashMap;

public class KuangShanJiFaActivity extends BaseActivity {
	private Button backButton;
	private Button allSlotsButton;
	private Button slot1Button;
	private Button slot2Button;
	private Button slot3Button;
	private TextView goldText;
	private ImageView slot1Icon;
	private ImageView slot2Icon;
	private ImageView slot3Icon;
    private ImageView slot4Icon;
    private RelativeLayout slot1Layout;
    private RelativeLayout slot2Layout;
    private RelativeLayout slot3Layout;
    private RelativeLayout slot4Layout;
    /**
     * Slot values as parsed from GetBuffInfo; a value of 30 or less gives that slot its skill icon
     * and the btn_tg_8_2 frame in updateBuffViews.
     */
    int slot1Value;
    int slot2Value;
    int slot3Value;
    int slot4Value;
	/**
	 * Seeded once from getSubtitleValue when the views are bound, then lowered locally by
	 * deductGold rather than reloaded from the server.
	 */
	int goldAmount;
	/**
	 * Picks the deduction in deductGold: level n costs 10 times n gold for n from 1 to 4, and any
	 * other value deducts nothing.
	 */
	int costLevel;
	ActivityGroupHost activityGroup;
	/**
	 * False until the first GetBuffInfo reply, so that reply only redraws; each later type-1 reply
	 * also deducts gold.
	 */
	private boolean loaded = false;
    /**
     * One listener instance serves all five buttons.
     */
    private View.OnClickListener clickListener = new JiFaClickListener(this);
    private boolean enabled = true;
    /**
     * Set to 1 before GetBuffInfo and to 2 before BuyBuff; handleDeviceObject uses it to choose
     * how to read the next reply.
     */
    private int requestType;

    // Entry points for the helper classes, which cannot reach the private methods
    static void buyBuff(KuangShanJiFaActivity activity, String str)
    {
    	// The chosen buff type goes out unchanged as the BuyBuff Type parameter, and the reply is
    	// read as a purchase result because requestGroupInfo sets requestType 2.
    	activity.requestGroupInfo(str);
    }
    
    /**
     * Must run after setContentView, otherwise findViewById returns null and the listener calls
     * throw.
     */
    private void initScreenMetrics()
    {
    	backButton = (Button)this.findViewById(R.id.kuang_jifa_return);
    	allSlotsButton = (Button)this.findViewById(R.id.kuang_jifa_button_0);
    	slot1Button = (Button)this.findViewById(R.id.kuang_jifa_button_1);
    	slot2Button = (Button)this.findViewById(R.id.kuang_jifa_button_2);
    	slot3Button = (Button)this.findViewById(R.id.kuang_jifa_button_3);
    	backButton.setOnClickListener(clickListener);
    	slot1Button.setOnClickListener(clickListener);
    	slot2Button.setOnClickListener(clickListener);
    	slot3Button.setOnClickListener(clickListener);
    	allSlotsButton.setOnClickListener(clickListener);
    	
    	goldText = (TextView)this.findViewById(R.id.kuang_jifa_num);
    	// Gold comes from getSubtitleValue here, e.g. 120 shows as "元宝：120".
    	goldAmount = this.getSubtitleValue();
    	goldText.setText("元宝：" + goldAmount);
    	
    	slot1Icon = (ImageView)this.findViewById(R.id.kuang_jifa_image_0);
    	slot2Icon = (ImageView)this.findViewById(R.id.kuang_jifa_image_1);
    	slot3Icon = (ImageView)this.findViewById(R.id.kuang_jifa_image_2);
    	slot4Icon = (ImageView)this.findViewById(R.id.kuang_jifa_image_3);
    	slot1Layout = (RelativeLayout)this.findViewById(R.id.kuang_jifa_buff_0);
    	slot2Layout = (RelativeLayout)this.findViewById(R.id.kuang_jifa_buff_1);
    	slot3Layout = (RelativeLayout)this.findViewById(R.id.kuang_jifa_buff_2);
    	slot4Layout = (RelativeLayout)this.findViewById(R.id.kuang_jifa_buff_3);
    }
    
    private void requestGroupInfo(String str)
    {
    	// Set before sending so the reply is read as a purchase result; the loading dialog is
    	// shown on the parent activity.
    	requestType = 2;
            showLoadingDialog(getParent(), "");
                // LinkedHashMap keeps the parameters in insertion order.
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApp().getUserInfo().groupId);
		map.put("Type", str);
		map.put("MAC", deviceId);
		this.sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl", "BuyBuff",
			"http://tempuri.org/ITrainingInfo/BuyBuff", map, this);
    }
    
    /**
     * Requests the slot values for the player's group; called from onResume and after a successful
     * purchase.
     */
    private void getDeviceId2()
    {
    	requestType = 1;
    	LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApp().getUserInfo().groupId);
		map.put("MAC", deviceId);
		showLoadingDialog(this.getParent(), "");
		this.sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl", "GetBuffInfo",
			"http://tempuri.org/ITrainingInfo/GetBuffInfo", map, this);
    }
    
    private void updateBuffViews()
    {
    	// A slot at 30 or below gets its icon and frame; slots above 30 are not touched, so they
    	// keep whatever look they had before.
    	if(slot1Value <= 30)
    	{
    		slot1Icon.setBackgroundResource(R.drawable.skill_3);
    		slot1Layout.setBackgroundResource(R.drawable.btn_tg_8_2);
    	}
    	if(slot2Value <= 30)
    	{
    		slot2Icon.setBackgroundResource(R.drawable.skill_5);
    		slot2Layout.setBackgroundResource(R.drawable.btn_tg_8_2);
    	}
    	if(slot3Value <= 30)
    	{
    		slot3Icon.setBackgroundResource(R.drawable.skill_1);
    		slot3Layout.setBackgroundResource(R.drawable.btn_tg_8_2);
    	}
    	
    	if(slot4Value <= 30)
    	{
    		slot4Icon.setBackgroundResource(R.drawable.skill_6);
    		slot4Layout.setBackgroundResource(R.drawable.btn_tg_8_2);
    	}
    	
    	// All four buttons are reset to btn_tg_5_2 first, so only the buttons picked below end
    	// with btn_tg_5.
    	allSlotsButton.setBackgroundResource(R.drawable.btn_tg_5_2);
    	slot1Button.setBackgroundResource(R.drawable.btn_tg_5_2);
    	slot2Button.setBackgroundResource(R.drawable.btn_tg_5_2);
    	slot3Button.setBackgroundResource(R.drawable.btn_tg_5_2);
    	
    	// If all four slots are above 30, the all-slots button is picked; otherwise slot button n
    	// is picked when slot n is 30 or below and slot n+1 is above it. For example, 10, 50, 50,
    	// 50 picks only slot1Button, and 10, 10, 50, 50 picks only slot2Button.
    	if(slot1Value > 30 && slot3Value > 30 && slot2Value > 30 && slot4Value > 30)
    	{
    		allSlotsButton.setBackgroundResource(R.drawable.btn_tg_5);
    	}
    	else
    	{
    		if(slot1Value <= 30 && slot2Value > 30)
        	{
        		slot1Button.setBackgroundResource(R.drawable.btn_tg_5);
        	}
        	if(slot2Value <= 30 && slot3Value > 30)
        	{
        		slot2Button.setBackgroundResource(R.drawable.btn_tg_5);
        	}
        	if(slot3Value <= 30 && slot4Value > 30)
        	{
        		slot3Button.setBackgroundResource(R.drawable.btn_tg_5);
        	}
    	}
    }
    
    /**
     * For example, costLevel 3 with 100 gold leaves 70; the label is refreshed even when no case
     * matches.
     */
    private void deductGold()
    {
    	switch(costLevel)
    	{
    	case 1:
    		goldAmount -= 10;
    		break;
    	case 2:
    		goldAmount -= 20;
    		break;
    	case 3:
    		goldAmount -= 30;
    		break;
    	case 4:
    		goldAmount -= 40;
    		break;
    	}
    	goldText.setText("元宝：" + goldAmount);
    }
    
	@Override
	public void handleDeviceObject(Object object)
	{
        super.handleDeviceObject(object);
		// A "device" reply is skipped.
		String result = object.toString();
		if (result != null && !result.equals("device"))
		{
			switch (requestType)
			{
            case 1:
            	// Expects at least four integer fields in the order slot3, slot4, slot2, slot1, so
            	// "5,40,12,60" gives slot3=5, slot4=40, slot2=12 and slot1=60. Fewer fields or
            	// non-numeric text throws.
            	String[] strs = result.split("[,]");
            	slot3Value = Integer.valueOf(strs[0]);
            	slot4Value = Integer.valueOf(strs[1]);
            	slot2Value = Integer.valueOf(strs[2]);
            	slot1Value = Integer.valueOf(strs[3]);
            	this.updateBuffViews();
            	if(loaded)
                    deductGold();
                loaded = true;
                break;
            case 2:
            	// Only "1" counts as success and reloads the slot values; codes -1 to -5 get their
            	// own messages and anything else gets the generic failure toast.
            	if(result.equals("1"))
            	{
            		showToast(this, "购买成功！");
            		getDeviceId2();
            	}
            	else if(result.equals("-1"))
                {
                    showToast(this, "元宝不足！");
                }
            	else if(result.equals("-2"))
            	{
            		showToast(this, "状态时间为结束！");
            	}
                else if(result.equals("-3"))
                {
                    showToast(this, "必须先激活谋状态！");
                }
                else if(result.equals("-4"))
                {
                    showToast(this, "必须先激活防状态！");
                }
                else if(result.equals("-5"))
                {
                    showToast(this, "必须先激活血状态！");
                }
                else
                    showToast(this, "购买失败！");
                break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuang_jifa);
		// The parent must be an ActivityGroupHost, or this cast throws.
		activityGroup = (ActivityGroupHost) getParent();
		this.initScreenMetrics();
	}
	
	@Override
	protected void onResume()
	{
		// Reloads slot values on every resume, including the first one after onCreate.
		getDeviceId2();
		super.onResume();
	}
}
