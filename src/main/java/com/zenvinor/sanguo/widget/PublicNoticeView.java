/*
 * A LinearLayout that cycles notices in a ViewFlipper. Call setTitleList before startFlipping.
 * startFlipping inflates view_public_notice into this layout and gives the flipper push-down
 * animations with a CurveInterpolator. It then has fillNotices build one item per list entry and
 * starts the flipper cycling.
 */
package com.zenvinor.sanguo.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LoginInfo;
import com.zenvinor.sanguo.util.CurveInterpolator;

import java.util.List;

public class PublicNoticeView extends LinearLayout{
	
	private ViewFlipper noticeFlipper;
	private View noticeView;	
	private Context context;
	
	/**
	 * A raw list whose elements are cast to LoginInfo, with each entry's password field supplying
	 * one notice's text.
	 */
	private List titleList;
	
	/**
	 * Each instance gets its own handler holding a back-reference to this view, bound to the
	 * constructing thread's Looper.
	 */
	Handler handler = new PublicNoticeHandler(this);
	private CurveInterpolator interpolator = new CurveInterpolator(1);
	
	public PublicNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PublicNoticeView(Context context) {
		super(context);
		this.context = context;
	}
	
	protected void fillNotices() {
    	
		// Clearing first stops repeated calls from duplicating notices, and an empty list leaves
		// the flipper with no children.
		noticeFlipper.removeAllViews();
    	for(int i=0;i< titleList.size();i++){
    		String title = ((LoginInfo)titleList.get(i)).password;
    		View view = LayoutInflater.from(context).inflate(R.layout.view_notice_item, null);
    		
    	        TextView info = (TextView)view.findViewById(R.id.name);
    	        info.setTextColor(context.getResources().getColor(R.color.black));
    	        info.setText(title);
    	        
    	        noticeFlipper.addView(view);
    	}
    }
	
	public void startFlipping() {
		
		noticeView = LayoutInflater.from(context).inflate(R.layout.view_public_notice, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		// Each call appends another inflated layout, and noticeFlipper then points at the newest
		// one.
		this.addView(noticeView,params); 
		
		noticeFlipper=(ViewFlipper)noticeView.findViewById(R.id.notice);//得到ViewFlipper
		
		Animation left_in=AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		left_in.setInterpolator(interpolator);
		
		Animation left_out=AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		left_out.setInterpolator(interpolator);
		
		// Both the in and out animations are set on the flipper.
		noticeFlipper.setInAnimation(left_in);
		noticeFlipper.setOutAnimation(left_out);
		// Needs titleList to be set, and relies on noticeFlipper, which is only assigned above.
		fillNotices();
		noticeFlipper.startFlipping();
    }
	
	public void getPublicNotices(){
	}
	
	public void setTitleList(List titleList) {
		this.titleList = titleList;
	}
	
}
