/*
 * A SpriteView that plays one Sprite animation on the render thread and tells an activity when it
 * ends. Each update moves one frame forward and sleeps GameState's frame rate. On the last frame
 * it turns off drawing, recycles the sprite and calls onUpdate. While the qh flag is set, a sound
 * effect plays at frames 0 and 8. The background is cleared to transparent when the bnl flag is
 * set and filled black otherwise.
 */
package com.zenvinor.sanguo.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

public class QHView extends SpriteView
{
	private Sprite animation;
	private Paint paint;
	BaseActivity activity;
	
	private boolean qhEnabled = true;
	private boolean bnlEnabled = false;
	private boolean dhEnabled = false;

	public QHView(Context context)
	{
		super(context);
	}

	public QHView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public QHView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void update()
	{
		if (animation != null && animation.getActionFrameCount() > 0)
		{
			// The last index is count - 1, so that frame is drawn once and never advanced past.
			if (animation.currentFrame == animation.getActionFrameCount() - 1)
			{
				// Turning off drawing before the sprite is set to null stops the render loop from
				// calling draw on it again.
				GameState.drawing = false;
				animation.recycle();
				animation = null;
				System.gc();
				paint = null;
				// The sleep runs on the render thread before the activity is told.
				GameUtils.sleepMillis(GameState.getFrameRate());
				if (activity != null) {
					activity.onUpdate();
				}
			}
			else
			{
				if (qhEnabled &&(animation.currentFrame == 0 || animation.currentFrame == 8))
				{
					SoundManager.playSoundEffectTwo();
				}
				animation.nextFrame();
				GameUtils.sleepMillis(GameState.getFrameRate());
			}
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Clearing to transparent lets views behind the surface show through. Black hides them.
		if (bnlEnabled) {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}else{
			canvas.drawColor(Color.BLACK);
		}
		// animation must already be set when drawing is on, since it is used here without a null
		// check.
		animation.draw(canvas);
	}

	public Paint getPaint()
	{
		return this.paint;
	}
	
	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}
	
	public void setIsQh(boolean qhEnabled) {
		this.qhEnabled = qhEnabled;
	}
	
	public void setIsBNL(boolean bnlEnabled) {
		this.bnlEnabled = bnlEnabled;
	}
	
	public void setIsDH(boolean dhEnabled) {
		this.dhEnabled = dhEnabled;
	}
}
