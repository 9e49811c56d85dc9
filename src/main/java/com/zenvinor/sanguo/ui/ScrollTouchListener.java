/*
 * Touch listener that, on each event, lets the scroll view's parent intercept touches again
 * through requestDisallowInterceptTouchEvent(false). It returns false, so the event still reaches
 * the view's own handling.
 */
package com.zenvinor.sanguo.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollTouchListener implements View.OnTouchListener {
    final BaseGameActivity owner;
    private final ScrollView scrollView;
    
    ScrollTouchListener(BaseGameActivity owner, ScrollView scrollView){
        this.owner = owner;
        this.scrollView = scrollView;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scrollView.getParent().requestDisallowInterceptTouchEvent(false); 
        return false;
    }
}
