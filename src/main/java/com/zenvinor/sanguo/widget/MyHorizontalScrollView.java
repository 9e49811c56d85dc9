/*
 * A HorizontalScrollView that always allows overscroll and lets content pull past its horizontal
 * edges by half the screen width times density. Once setActivity supplies an activity, touch
 * events also feed a VelocityTracker that follows X and computes X velocity on release. Every
 * event then still goes to the normal scroll handling.
 */
package com.zenvinor.sanguo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.zenvinor.sanguo.ui.TabHostActivity;

public class MyHorizontalScrollView extends HorizontalScrollView {
	
	private Context context;
	/**
	 * Static and rewritten by each construction, so all instances share the latest half-width.
	 */
	private static int halfScreenWidth;
	private int scaledWidth;
	private VelocityTracker velocityTracker;
	private float lastTouchX;
	
	private TabHostActivity activity;
	

	public MyHorizontalScrollView(Context context) {
		super(context);
		this.context = context; 
		halfScreenWidth = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getWidth()/2;
		initScaledWidth();
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs, defStyle);
		this.context = context; 
		halfScreenWidth = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getWidth()/2;
		initScaledWidth();
	}
	
	public MyHorizontalScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context; 
		halfScreenWidth = ((WindowManager) this.context.getSystemService("window"))
		.getDefaultDisplay().getWidth()/2;
		initScaledWidth();
	}
	
	private void initScaledWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Example: a 720-pixel width gives 360, and density 2.0 makes the overscroll limit 720
        // pixels.
        scaledWidth = (int) (halfScreenWidth * density);
    }
	
    @SuppressLint("NewApi")
	@SuppressWarnings("unused")
	@Override
    protected void onOverScrolled(int scrollX, int scrollY,
            boolean clampedX, boolean clampedY) {
    	
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

    }
    
    
    
    @SuppressLint("NewApi")
	@Override
    protected boolean overScrollBy(int deltaX, int deltaY,
            int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent) {

        // Replaces the caller's maxOverScrollX with scaledWidth, while the vertical limit passes
        // through unchanged.
        return super
                .overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                        scrollRangeY, scaledWidth, maxOverScrollY,
                        isTouchEvent);
       
    }
    
    @SuppressLint("NewApi")
    @Override
    public void setOverScrollMode(int mode) {
        // Ignores the requested mode, so overscroll stays enabled whatever callers ask for.
        super.setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
    
    @SuppressWarnings({ "unused", "static-access" })
	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Without an activity no tracker is created, and events go straight to the superclass.
    	if(activity!=null){
	    	//acquire the velocity tracker
			if(velocityTracker==null){
				// obtain is static, so Java resolves this call by type even though the reference
				// is null.
				velocityTracker=velocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
	
	    	int action = event.getAction();
			float x = event.getX();
			float y = event.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				lastTouchX = x;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Positive when the finger moves left.
				int dx = (int) (lastTouchX - x);
				
				lastTouchX = x;
				break;
			}
			case MotionEvent.ACTION_UP: {	
				int initialVelocity=0;
				final VelocityTracker vt=velocityTracker;
				// A unit of 1000 gives the velocity in pixels per second.
				vt.computeCurrentVelocity(1000);
				initialVelocity=(int)(vt.getXVelocity());
				
				// Recycling and clearing the tracker on release means the next gesture obtains a
				// fresh one.
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			}
    	}
        return super.onTouchEvent(event);
    }
    
    public void setActivity(TabHostActivity activity) {
		this.activity = activity;
	}

}
