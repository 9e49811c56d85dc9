/*
 * A SpriteView that plays a fight animation for FightingActivity1, chosen by typeAnim. Type 1 only
 * clears the surface. Types 2, 3 and 4 play a Sprite at a fixed position, flipped when isLeft is
 * false. Other types place it at width and height. Without a sprite, once frame data is set,
 * update counts three stages of 20 ticks, then stops drawing and asks the activity to release.
 * Callers set the type, size, paths, side and activity before startAnimation, which also fixes the
 * surface at 480×800.
 */
package com.zenvinor.sanguo.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.zenvinor.sanguo.ui.FightingActivity1;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class TestView extends SpriteView
{
	private Sprite animation;
	private Paint paint;
	FightingActivity1 activity;
	private List frameList;
	private List frameOffsets; 
	private List frameSizes;   
	private List frameExtras;
	private List frameFlags;
	private List frameTags;
	private List tempListA = new ArrayList();;
	private List tempListB = new ArrayList();;
	private int width;
	private int height;
	private boolean isLeft;
	private String imagePath;
	private String dataPath;
	private int typeAnim;
	private int retryCount = 0;
	private int stage = 1;
	private int actionIndex = 0;
	private int frameCounter = 0; 
	private boolean running2 = true;

	public TestView(Context context)
	{
		super(context);
	}

	public TestView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public TestView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void update()
	{
		if (animation != null && animation.getActionFrameCount() > 0)
		{
			if (animation.currentFrame == animation.getActionFrameCount() - 1)
			{
				// Type 0 releases as soon as its single action reaches its last frame.
				if (this.typeAnim == 0)
				{
					release();
				}
				else if (actionIndex == 0)
				{
					GameState.drawing = false;
					if (typeAnim == 4)
					{
						animation.setPosition(240, height);
					}
					else if (typeAnim == 3)
					{
						animation.setPosition(240, 400);
					}
					else
					{
						animation.setPosition(120, 200);
						activity.postUpdateMessage();
					}
					actionIndex++;
					GameState.drawing = true;
				}
				else
				{
					release();
				}
			}
			else
			{
				// Type 2 sends the finish message once, when frame 15 is reached.
				if (animation.currentFrame == 15 && typeAnim == 2)
				{
					activity.postFinishMessage();
				}
				animation.nextFrame();
				GameUtils.sleepMillis(GameState.getFrameRate());
			}
		}
		else
		{
			if (this.frameList != null)
			{
				advanceFrame();
			}
		}
	}

	/**
	 * Each stage takes 20 calls, with frameCounter going 0 to 19. Stages 1 and 2 move to the next
	 * stage, and the end of stage 3 calls finishStage. With the 60 ms default that is about 60 ×
	 * 60 ms = 3.6 s plus draw time.
	 */
	private void advanceFrame()
	{
		if (frameCounter == 19)
		{
			if (stage == 1)
			{
				stage++;
			}
			else if (stage == 2)
			{
				stage++;
			}
			else if (stage == 3)
			{
				finishStage();
			}
			frameCounter = 0;
		}
		else
		{
			frameCounter++;
		}
		GameUtils.sleepMillis(GameState.getFrameRate());
	}

	private void finishStage()
	{
		// Turning off drawing stops the render loop from calling update, so finishStage runs once.
		GameState.drawing = false;
		if (activity != null)
		{
			activity.postReleaseMessage();
		}
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void setPaths(String imagePath, String dataPath)
	{
		this.imagePath = imagePath;
		this.dataPath = dataPath;
	}

	public void setFrameData(List frameList, List frameOffsets, List frameSizes, List frameFlags, List frameExtras, List frameTags)
	{
		this.frameList = frameList;
		this.frameOffsets = frameOffsets;
		this.frameSizes = frameSizes;
		this.frameFlags = frameFlags;
		this.frameExtras = frameExtras;
		this.frameTags = frameTags;
	}

	/**
	 * startAnimation sets 480×800, so this size only holds if it is called after startAnimation.
	 */
	public void setSmallSurface()
	{
		getHolder().setFixedSize(240, 400);
	}

	public void startAnimation()
	{
		this.paint = new Paint();
		this.getHolder().setFixedSize(480, 800);
		if (this.typeAnim == 1)
		{
			return;
		}
		else if (typeAnim == 4 || typeAnim == 3 || typeAnim == 2)
		{
			// Sprite assets are drawn with the shared paint created above, which getPaint exposes.
			animation = new Sprite(this.imagePath, this.dataPath, paint);
			if (!isLeft)
				animation.setFlipped(true);
			if (typeAnim == 4)
			{
				animation.setPosition(240, height);
			}
			else if (typeAnim == 3)
			{
				animation.setPosition(240, 400);
			}
			else
			{
				animation.setPosition(120, 200);
				activity.postUpdateMessage();
			}
			// Setting 1 makes the first end of the action release instead of repositioning.
			actionIndex = 1;
			GameState.drawing = true;
		}
		else
		{
			animation = new Sprite(this.imagePath, this.dataPath, paint);
			// Other types use the size set through setSize as the sprite's position.
			animation.setPosition(width, height);
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (this.typeAnim == 1)
		{
			// Type 1 has no sprite, so only the clear is drawn over SpriteView's black fill.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			return;
		}
		else
		{
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			animation.draw(canvas);
		}
	}

	/**
	 * Usually called from update on the render thread. Clearing both flags makes the loop stop
	 * after this pass, before the sprite is recycled and the activity is told.
	 */
	public void release()
	{
		GameState.drawing = false;
		setFlag(false);
		if (animation != null)
		{
			animation.recycle();
			animation = null;
		}
		paint = null;
		GameUtils.sleepMillis(GameState.getFrameRate());
		System.gc();
		if (activity != null)
		{
			activity.postReleaseMessage();
		}
	}

	/**
	 * Draws the current frame at once, e.g. after the sprite was moved.
	 */
	public void refresh()
	{
		drawFrame();
	}

	public Paint getPaint()
	{
		return paint;
	}

	public void setActivity(FightingActivity1 activity)
	{
		this.activity = activity;
	}

	public void setIsLeft(boolean isLeft)
	{
		this.isLeft = isLeft;
	}

	public void setTypeAnim(int typeAnim)
	{
		this.typeAnim = typeAnim;
	}

}
