package com.zenvinor.sanguo.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字滚轮: 当前项居中, 上下各露一项; b(项数, 毫秒) 减速滚过这些项后停在新的当前项,
 * 滚动开始与结束时通知 addScrollingListener() 加入的监听器
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 3;

	private NumericWheelAdapter adapter;

	private int currentItem;

	private boolean cyclic;

	/** 滚动中已滚过的项数(含小数) */
	private float scrollOffset;

	private List<WheelScrollListener> listeners = new ArrayList<WheelScrollListener>();

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		currentItem = wrap(index);
		invalidate();
	}

	/**
	 * 加入滚动监听
	 */
	public void addScrollingListener(WheelScrollListener listener) {
		listeners.add(listener);
	}

	/**
	 * 在 time 毫秒内滚过 itemsToScroll 项
	 */
	public void scroll(final int itemsToScroll, int time) {
		for (WheelScrollListener listener : listeners) {
			listener.onScrollingStarted(this);
		}
		ValueAnimator animator = ValueAnimator.ofFloat(0, itemsToScroll);
		animator.setDuration(time);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollOffset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				scrollOffset = 0;
				setCurrentItem(currentItem + itemsToScroll);
				for (WheelScrollListener listener : listeners) {
					listener.onScrollingFinished(WheelView.this);
				}
			}
		});
		animator.start();
	}

	/** 循环时取模, 否则限定在首末项之间 */
	private int wrap(int index) {
		int count = adapter.getItemsCount();
		if (cyclic) {
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(index, count - 1));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
		paint.setColor(Color.WHITE);
		paint.setTextSize(itemHeight * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		int passed = (int) Math.floor(scrollOffset);
		float fraction = scrollOffset - passed;
		for (int i = -1; i <= 2; i++) {
			int index = currentItem + passed + i;
			if (!cyclic && (index < 0 || index >= adapter.getItemsCount())) {
				continue;
			}
			float centerY = getHeight() / 2f + (i - fraction) * itemHeight;
			canvas.drawText(adapter.getItem(wrap(index)), getWidth() / 2f, centerY + itemHeight * 0.25f, paint);
		}
	}
}
