/*
 * Plays a frame-by-frame animation in an ImageView from a single sprite-sheet asset. load reads
 * the asset, optionally mirrors it, and cuts it into gridCols × gridRows frames. applyLayout sizes
 * and positions the view and picks the frame delay. play then shows one frame per step; each step
 * is scheduled again through FrameHandler message 1 until the frames run out. At that point the
 * view is hidden, the bitmaps are recycled and the listener's onUpdate runs. nextFrame is a second
 * path that uses message 2 and does not recycle. setGrid, setMirrored and setAssetName must come
 * before load, and load before play.
 */
package com.zenvinor.sanguo.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.ui.FightingActivity1;
import com.zenvinor.sanguo.util.GameUtils;

import java.io.IOException;
import java.io.InputStream;

public class AnimatedSprite {
	private BaseActivity listener;
    /**
     * With the defaults of 1 column and 20 rows, a sheet is split into a vertical strip of 20
     * frames.
     */
    private int gridCols = 1;
    private int gridRows = 20;
	/**
	 * Used as the centre point for margins in layout modes 0 and 4.
	 */
	private int centerX = 0;
	private int centerY = 0;
	private int frameDelay = 100;
	private boolean mirrored = false;
	private boolean stopped = false;
	/**
	 * Reference size that computeScale compares design sizes against.
	 */
	int refWidth = 0;
	int refHeight = 0;
	private int layoutMode = 0;
	/**
	 * Created while the sprite is being constructed, so it posts frame steps to the looper of the
	 * thread that builds the sprite.
	 */
	private Handler handler = new FrameHandler(this);
	int frameIndex = 0;
	ImageView imageView;
	public AnimatedSprite(ImageView imageView,String assetName, int refWidth,int refHeight,BaseActivity listener)
	{
		this.imageView= imageView;
		this.assetName = assetName;
		this.refHeight = refHeight;
		this.refWidth = refWidth;
		this.listener = listener;
	}

	/**
	 * Returns the larger of the two ratios, so the scaled design covers the whole reference area.
	 * For example, reference 720×1280 against 480×800 gives 1.5 and 1.6, so 1.6 is used.
	 */
	private float computeScale(Float bitmapWidth, Float bitmapHeight)
	{
		float k1 = (float) refWidth / bitmapWidth;
		float k2 = (float) refHeight / bitmapHeight;
		return k1 >= k2 ? k1 : k2;
	}

	Bitmap baseBitmap;
	String assetName;
	private Bitmap loadBitmap(Context context, String assetName,
			boolean mirrored)
	{
		Bitmap bitmap = null;
		InputStream istr = null;
		try
		{
			try
			{
				istr = context.getAssets().open(assetName);
			}
			catch (Exception e)
			{
				// If the .png cannot be opened, the same name with .png changed to .jpg is tried;
				// a second failure reaches the outer catch.
				istr = context.getAssets().open(assetName.replace(".png", ".jpg"));
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inInputShareable = true;
			opts.inPurgeable = true;
			bitmap = BitmapFactory.decodeStream(istr, null, opts);
			if (mirrored)
			{
				Matrix mx = new Matrix();
				// A horizontal scale of -1 about the centre mirrors the image left to right at the
				// same size.
				mx.postScale(-1, 1, bitmap.getWidth() / 2,
						bitmap.getHeight() / 2);
				bitmap = Bitmap
						.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
								bitmap.getHeight(), mx, true);
			}
			return bitmap;
		} catch(Exception e) {

        } finally {
			try
			{
				if (istr != null)
				{
					istr.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Reached after an exception; it returns whatever bitmap was assigned so far, which is
		// null if decoding never finished.
		return bitmap;
	}

	private Bitmap cropBitmap(Bitmap source, int startX, int startY, int width,
			int height) {
		return Bitmap.createBitmap(source, startX, startY, width, height);
	}

	Bitmap[] frames;
	Bitmap[] cachedFrames;
	/**
	 * Frame size comes from integer division, so leftover pixels at the right and bottom are
	 * dropped. For example, 480 px wide with 7 columns gives 68 px frames and drops 4 px. Frames
	 * are stored row by row, so index k equals row × cols + col.
	 */
	private Bitmap[] splitFrames(Bitmap src, int cols, int rows)
	{
		Bitmap[] grid = new Bitmap[cols * rows];
		int singleCol = src.getWidth() / cols;
		int singleRow = src.getHeight() / rows;
		int x = 0;
		int y = 0;
		for (int i = 0, k = 0; i < rows; i++)
		{
			x = 0;
			for (int j = 0; j < cols; j++)
			{
				Bitmap frame = cropBitmap(src, x, y, singleCol, singleRow);
				// This uses the mirrored field set by setMirrored, not load's isMirror argument,
				// and flips only frames from index 14 onward.
				if (mirrored && k >= 14)
				{
					Matrix mx = new Matrix();
					mx.postScale(-1, 1, frame.getWidth() / 2,
							frame.getHeight() / 2);
					frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(),
							frame.getHeight(), mx, true);
				}
				grid[k++] = frame;
				x += singleCol;
			}
			y += singleRow;
		}
		return grid;
	}
	/**
	 * Each call shows the current frame and schedules message 1 after frameDelay, and FrameHandler
	 * calls back here. The loop ends when frameIndex passes the last frame.
	 */
	void showFrames(ImageView imageView, Bitmap[] frames)
	{
		if (!stopped)
		{
			if (this.frameIndex < frames.length)
			{
				this.imageView.setImageBitmap(frames[this.frameIndex++]);
				this.handler.sendEmptyMessageDelayed(1, this.frameDelay);
				// frameIndex is already incremented, so in layout mode 2 the finish message goes
				// out once, just after the 15th frame (index 14) is shown.
				if (this.frameIndex == 15 && this.layoutMode == 2) {
					((FightingActivity1) this.listener).postFinishMessage();
				}
			}
			else
			{
				frameIndex = 0;
				imageView.setVisibility(View.GONE);
				finish();
			}
		}
		else
		{
			frameIndex = 0;
			imageView.setVisibility(View.GONE);
			recycleBitmaps();
		}
	}

	/**
	 * The frame bitmaps are recycled but stay in the array, so frames cannot be shown again
	 * without another load.
	 */
	private void recycleBitmaps()
	{
		if (this.baseBitmap != null && !this.baseBitmap.isRecycled())
		{
			this.baseBitmap.recycle();
			this.baseBitmap = null;
		}
		for (Bitmap bitmap : frames)
		{
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
			}
		}
	}

	public void play()
	{
		// Restarts from the first frame even if an earlier run stopped partway.
		this.frameIndex = 0;
		this.imageView.setVisibility(View.VISIBLE);
		showFrames(this.imageView, frames);
	}

	public void setCenterY(int y)
	{
		this.centerY = y;
	}

	/**
	 * The vertical coordinate comes first.
	 */
	public void setCenter(int y, int x)
	{
		this.centerY = y;
		this.centerX = x;
	}

	public void setAssetName(String strAssetName)
	{
		this.assetName = strAssetName;
	}

	public void load(boolean isMirror)
	{
		baseBitmap = loadBitmap(this.listener, assetName, isMirror);
		frames = splitFrames(baseBitmap, gridCols, gridRows);
	}

	/**
	 * cachedFrames is fixed by the first call, and each later message 2 resumes with that array,
	 * whatever array a caller passes afterwards. At the end, the view is hidden and onUpdate runs
	 * without recycling.
	 */
	public void nextFrame(Bitmap[] frames)
	{
		if (this.cachedFrames == null)
			this.cachedFrames = frames;
		if (this.frameIndex < frames.length)
		{
			imageView.setImageBitmap(frames[this.frameIndex++]);
			this.handler.sendEmptyMessageDelayed(2, this.frameDelay);
		}
		else
		{
			this.frameIndex = 0;
			imageView.setVisibility(View.GONE);
			if (this.listener != null)
				this.listener.onUpdate();
		}
	}

	public void finish()
	{
		this.recycleBitmaps();
		// Pauses the calling thread for 100 ms before the listener is told.
		GameUtils.sleepMillis(100);
		if (this.listener != null)
			this.listener.onUpdate();
	}

	/**
	 * Each mode scales a fixed design size with computeScale and sets the frame delay: 60 ms for
	 * modes 4 and 0, 100 ms for 3 and 2. Mode 0 with a 480×800 reference gives k = 1, so the view
	 * is 183×138 with leftMargin centerX - 91. Any other mode sets width and height to 0 and
	 * leaves the margins as they were. The mode is also kept for the check in showFrames.
	 */
	public void applyLayout(int layout) {
		int width = 0, height = 0;
		this.layoutMode = layout;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		if (layout == 4)
        {
            // Centres a strip 46 units high on centerY across the full scaled width.
            float k = computeScale(240f, 400f);
            height = (int)(46f * k);
            params.topMargin = (centerY - height / 2);
            params.leftMargin = 0;
            frameDelay = 60;
            width = (int)(240f * k);
        } else if (layout == 3)
        {
            float k = computeScale(240f, 200f);
            height = (int)(200f * k);
            params.topMargin = 0;
            params.leftMargin = 0;
            frameDelay = 100;
            width = (int)(240f * k);
        } else if (layout == 2)
        {
            float k = computeScale(96f, 160f);
            height = (int)(160f * k);
            params.topMargin = 0;
            params.leftMargin = 0;
            frameDelay = 100;
            width = (int)(96f * k);
        } else if (layout == 0)
        {
            float k = computeScale(480f, 800f);
            width = (int)(183f * k);
            height = (int)(138f * k);
            params.leftMargin = (centerX - width / 2);
            params.topMargin = (centerY - height / 2);
            frameDelay = 60;
        }
		params.height = height;
		params.width = width;
	}

	/**
	 * Only takes effect at the next load, where the sheet is split.
	 */
	public void setGrid(int cols, int rows)
	{
		this.gridCols = cols;
		this.gridRows = rows;
	}

	public void setMirrored(boolean b)
	{
		this.mirrored = b;
	}
}
