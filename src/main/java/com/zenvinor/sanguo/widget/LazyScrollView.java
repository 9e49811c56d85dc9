/*
 * A ScrollView that, when built, stores half the default display's height in a static field and
 * multiplies it by screen density into scaledSize. All three constructors follow the same order:
 * context, then half-height, then initScaledSize, which depends on both.
 */
package com.zenvinor.sanguo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView{
	
	private Context context;
	/**
	 * Static, so every construction overwrites it and all instances share it.
	 */
	private static int halfScreenHeight;
	private int scaledSize;
	

	public LazyScrollView(Context context) {
		super(context);
		this.context = context; 
		halfScreenHeight = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getHeight()/2;
		initScaledSize();
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs, defStyle);
		this.context = context; 
		halfScreenHeight = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getHeight()/2;
		initScaledSize();
	}
	
	public LazyScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context; 
		halfScreenHeight = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getHeight()/2;
		initScaledSize();
	}
	
	private void initScaledSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Example: 960 / 2 = 480, and at density 0.75 this gives 360.
        scaledSize = (int) (halfScreenHeight * density);
    }
}
