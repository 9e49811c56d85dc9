/*
 * A ListView that, when built, stores a quarter of the default display's height in a static field
 * and scales it by screen density into scaledSize. Each constructor stores the context and the
 * quarter-height before initScaledSize, which reads both.
 */
package com.zenvinor.sanguo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ListView;

public class LazyListView extends ListView{
	
	private Context context;
	private static int quarterScreenHeight;
	private int scaledSize;
	

	public LazyListView(Context context) {
		super(context);
		this.context = context; 
		// Integer division: a 1281-pixel height gives 320, and the remainder is dropped.
		quarterScreenHeight = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getHeight()/4;
		initScaledSize();
	}

	public LazyListView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs, defStyle);
		this.context = context; 
		quarterScreenHeight = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getHeight()/4;
		initScaledSize();
	}
	
	public LazyListView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context; 
		quarterScreenHeight = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getHeight()/4;
		initScaledSize();
	}
	
	private void initScaledSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Example: 320 at density 3.0 gives 960; fractional results truncate toward zero.
        scaledSize = (int) (quarterScreenHeight * density);
    }
}
