/*
 * Loads an animated sprite from a binary asset and draws its current frame onto an Android Canvas.
 * The constructor first parses the sprite file through load, which fills the piece rectangles,
 * frame records and action records. It then decodes the image asset into either one shared sheet
 * or an array of pieceCount bitmaps. drawAt takes the frame index from the current action and
 * frame and draws each piece of that frame clipped to its box, either directly or through a matrix
 * from transformMatrix when the action carries a transform. nextFrame steps through the current
 * action, wrapping at its frame count, and recycle releases the bitmaps.
 */
package com.zenvinor.sanguo.sprite;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Sprite {
	/**
	 * drawAt indexes this as transforms[piece transform][action transform], and the entry is the
	 * code passed to transformMatrix, so both indices must lie in 0 to 7.
	 */
	public static final byte[][] transforms = {
			{0, 1, 2, 3, 4, 5, 6, 7},
			{1, 0, 3, 2, 5, 4, 7, 6},
			{2, 3, 0, 1, 6, 7, 4, 5},
			{3, 2, 1, 0, 7, 6, 5, 4},
			{4, 6, 5, 7, 0, 2, 1, 3},
			{5, 7, 4, 6, 1, 3, 0, 2},
			{6, 4, 7, 5, 2, 0, 3, 1},
			{7, 5, 6, 4, 3, 1, 2, 0},
	};
	public static final byte[][] mirrorTransforms = {
	            {6, 5, 2, 1},
	            {7, 4, 3, 0},
	            {4, 7, 0, 3},
	            {5, 6, 1, 2},
	            {1, 2, 5, 6},
	            {0, 3, 4, 7},
	            {3, 0, 7, 4},
	            {2, 1, 6, 5}
	};
	/**
	 * Filled only when multiImage is set, and indexed by the piece index stored in each frame's
	 * piece entry.
	 */
	Bitmap[] bitmaps;
	/**
	 * Consulted only when the action's transform is 0; drawing with a non-zero action transform
	 * ignores it.
	 */
	private boolean flipped = false;
	/**
	 * Sheet that all pieces are cut from when multiImage is false; each row of pieces gives the
	 * source rectangle within it.
	 */
	Bitmap image;
	Paint paint;

	/*
	 * Sprite file layout:
	 *   header(int) type(byte) flags(byte, flag 0x2 = one bitmap per piece)
	 *   pieceCount(int), then unless multiImage: x, y, width, height (short) per piece
	 *   frameCount(int), per frame:
	 *     pieceCount, collisionCount, pointCount (int), four shorts,
	 *     pieces: index, x, y, transform (short)
	 *     collisions: x, y, width, height (short)
	 *     points: x, y (short)
	 *   actionCount(int), per action:
	 *     frameCount(int) layout(byte) transform(int), then frame entries (short),
	 *     two per frame when layout == 1
	 */

	boolean multiImage;
	/**
	 * One row of x, y, width, height per piece within image; left null when multiImage is set.
	 */
	short[][] pieces;
	short pieceCount;
	/**
	 * Flat record per frame: [0] record length, [1] piece count, [2] collision count, [3] third
	 * count, [4..7] four header shorts, then 4 shorts per piece from slot 8, 4 per collision box,
	 * and 2 per entry of the third count.
	 */
	short[][] frames;
	byte frameCount;
	/**
	 * Per action: [0] record length, [1] frame count, [2] layout, [3] transform code, then frame
	 * entries from slot 4, one short each or two per frame when the layout is 1.
	 */
	short[][] actions;
	byte actionCount;

	boolean dirty;
	/**
	 * Must stay below actionCount, or getTransform and getFrameIndex index past the array.
	 */
	byte currentAction;
	byte currentFrame;

	int posX, posY;
	/**
	 * Subtracted from the draw position in drawAt, so it moves the sprite's anchor.
	 */
	int offsetX, offsetY;

	/**
	 * Set by load only after the whole file parses, and cleared by the constructor if an image
	 * fails to decode; drawAt draws nothing while it is false.
	 */
	boolean loaded;

	/**
	 * Code 0 selects the plain drawing path in drawAt, and 1 to 7 select the matrix path.
	 */
	public int getTransform() {
		return actions[currentAction][3];
	}

	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void draw(Canvas g) {
		drawAt(g, posX, posY);
	}

	/**
	 * Canvas state is saved and restored around each piece, so one piece's clip never limits the
	 * next.
	 */
	public void drawAt(Canvas g, int x, int y) {
		if (g == null) {
			throw new NullPointerException();
		}
		if (!loaded) {
			return;
		}
		x -= offsetX;
		y -= offsetY;
		int transform = getTransform();
		Matrix matrix;
		if (transform == 0) {
			int frameIndex = getFrameIndex();
			int imageIndex;
			int pieceX;
			int pieceY;
			int piece0Count = frames[frameIndex][1];
			// Piece entries start after the frame record's eight header shorts and take four
			// shorts each.
			int pieceIdx = 8;
			for (int i = 0; i < piece0Count; i++, pieceIdx += 4) {
				if (multiImage) {
					imageIndex = frames[frameIndex][pieceIdx + 0];
					pieceX = frames[frameIndex][pieceIdx + 1] + x;
					pieceY = frames[frameIndex][pieceIdx + 2] + y;
					int transIdx = frames[frameIndex][pieceIdx + 3];
					int clipX = pieceX;
					int clipY = pieceY;
					int clipWidth = bitmaps[imageIndex].getWidth();
					int clipHeight = bitmaps[imageIndex].getHeight();

					g.save();
					g.clipRect(clipX, clipY, (clipX + clipWidth), (clipY + clipHeight));

					if (flipped) {
						matrix = new Matrix();
						// Mirroring about the bitmap's centre before moving it keeps the mirrored
						// image inside the same box at the piece position.
						matrix.postScale(-1, 1, bitmaps[imageIndex].getWidth() / 2, bitmaps[imageIndex].getHeight() / 2);
						matrix.postTranslate(pieceX - 0, pieceY - 0);
						g.drawBitmap(bitmaps[imageIndex], matrix, paint);
					} else {
						g.drawBitmap(bitmaps[imageIndex], pieceX - 0, pieceY - 0, paint);
					}
					g.restore();
				} else {
					imageIndex = frames[frameIndex][pieceIdx + 0];
					pieceX = frames[frameIndex][pieceIdx + 1] + x;
					pieceY = frames[frameIndex][pieceIdx + 2] + y;
					int transIdx = frames[frameIndex][pieceIdx + 3];
					// Source offset of the piece in the sheet; drawing the sheet at pieceX -
					// imageX puts that rectangle exactly inside the clip.
					int imageX = pieces[imageIndex][0];
					int imageY = pieces[imageIndex][1];
					int clipX = pieceX;
					int clipY = pieceY;
					int clipWidth = pieces[imageIndex][2];
					int clipHeight = pieces[imageIndex][3];

					g.save();
					g.clipRect(clipX, clipY, (clipX + clipWidth), (clipY + clipHeight));

					if (flipped) {
						matrix = new Matrix();
						matrix.postScale(-1, 1);
						// Scaling by -1 maps sheet column u to -u, and the translation sends
						// imageX to pieceX + clipWidth; e.g. imageX 10, width 20, pieceX 100:
						// column 10 lands at 120 and column 30 at 100, filling the clip mirrored.
						matrix.postTranslate(pieceX + imageX + clipWidth, pieceY - imageY);
						g.drawBitmap(image, matrix, paint);
					} else {
						g.drawBitmap(image, pieceX - imageX, pieceY - imageY, paint);
					}
					g.restore();
				}
			}
		} else {
			// A non-zero action transform mirrors or turns the whole frame about (x, y), moving
			// each piece's box as well as its pixels.
			int frameIndex = getFrameIndex();
            int imageIndex;
            int pieceX;
            int pieceY;
            int piece0Count = frames[frameIndex][1];
            int pieceIdx = 8;
            for (int i = 0; i < piece0Count; i++, pieceIdx += 4) {
            	if (multiImage) {
            		imageIndex = frames[frameIndex][pieceIdx + 0];
                    pieceX = frames[frameIndex][pieceIdx + 1] + x;
                    pieceY = frames[frameIndex][pieceIdx + 2] + y;
                    int transIdx = frames[frameIndex][pieceIdx + 3];
                    int imageWidth = bitmaps[imageIndex].getWidth();
                    int imageHeight = bitmaps[imageIndex].getHeight();
                    // deltaX and deltaY are the piece's offset from the frame origin, negated;
                    // each case below recomputes the top-left corner of the moved box.
                    int deltaX = x - pieceX;
                    int deltaY = y - pieceY;

                    // the combined transform turns the piece's pixels; placement follows the action's transform
                    byte pieceTransform = transforms[transIdx][transform];
                    switch (transform) {
                        case 1:
                            pieceY = y - (imageHeight - deltaY);
                            break;
                        // Mirror about x: e.g. x 100, piece offset 10 (deltaX -10), width 20 gives
                        // pieceX = 100 - (20 + 10) = 70, so box 110..130 becomes 70..90.
                        case 2:
                            pieceX = x - (imageWidth - deltaX);
                            break;
                        case 3:
                            pieceX = x - (imageWidth - deltaX);
                            pieceY = y - (imageHeight - deltaY);
                            break;
                        // Codes 4 to 7 swap the axes, so the offsets trade places and width and
                        // height swap in the corner formulas.
                        case 4:
                            pieceX = x - deltaY;
                            pieceY = y - deltaX;
                            break;
                        case 5:
                            pieceX = x - (imageHeight - deltaY);
                            pieceY = y - deltaX;
                            break;
                        case 6:
                            pieceX = x - deltaY;
                            pieceY = y - (imageWidth - deltaX);
                            break;
                        case 7:
                            pieceX = x - (imageHeight - deltaY);
                            pieceY = y - (imageWidth - deltaX);
                            break;
                    }

                    g.save();
                    // From code 4 up the piece turns a quarter, so the clip box is height wide and
                    // width tall.
                    g.clipRect(pieceX, pieceY, pieceX + (pieceTransform > 3 ? imageHeight : imageWidth),
                            pieceY + (pieceTransform > 3 ? imageWidth : imageHeight));
                    g.drawBitmap(bitmaps[imageIndex], transformMatrix(pieceTransform, imageWidth, imageHeight, pieceX, pieceY), paint);
                    g.restore();
            	} else {
            		imageIndex = frames[frameIndex][pieceIdx + 0];
                    pieceX = frames[frameIndex][pieceIdx + 1] + x;
                    pieceY = frames[frameIndex][pieceIdx + 2] + y;
                    int transIdx = frames[frameIndex][pieceIdx + 3];
                    int imageX = pieces[imageIndex][0];
                    int imageY = pieces[imageIndex][1];
                    int imageWidth = pieces[imageIndex][2];
                    int imageHeight = pieces[imageIndex][3];
                    int deltaX = x - pieceX;
                    int deltaY = y - pieceY;

                    // the combined transform turns the piece's pixels; placement follows the action's transform
                    byte pieceTransform = transforms[transIdx][transform];
                    switch (transform) {
                        case 1:
                            pieceY = y - (imageHeight - deltaY);
                            break;
                        case 2:
                            pieceX = x - (imageWidth - deltaX);
                            break;
                        case 3:
                            pieceX = x - (imageWidth - deltaX);
                            pieceY = y - (imageHeight - deltaY);
                            break;
                        case 4:
                            pieceX = x - deltaY;
                            pieceY = y - deltaX;
                            break;
                        case 5:
                            pieceX = x - (imageHeight - deltaY);
                            pieceY = y - deltaX;
                            break;
                        case 6:
                            pieceX = x - deltaY;
                            pieceY = y - (imageWidth - deltaX);
                            break;
                        case 7:
                            pieceX = x - (imageHeight - deltaY);
                            pieceY = y - (imageWidth - deltaX);
                            break;
                    }

                    g.save();
                    g.clipRect(pieceX, pieceY, pieceX + (pieceTransform > 3 ? imageHeight : imageWidth),
                            pieceY + (pieceTransform > 3 ? imageWidth : imageHeight));
                    matrix = transformMatrix(pieceTransform, imageWidth, imageHeight, pieceX, pieceY);
                    // Shifting sheet coordinates first makes the piece's corner (imageX, imageY)
                    // pixel (0, 0) of the transform; the clip hides the rest of the sheet.
                    matrix.preTranslate(-imageX, -imageY);
                    g.drawBitmap(image, matrix, paint);
                    g.restore();
            	}
            }
		}
	}

	/**
	 * Maps a width x height piece into the box at (x, y) under a transform: 1 flips it vertically,
	 * 2 horizontally, 3 turns it 180 degrees, 4 mirrors it across its diagonal, 5 turns it 90
	 * degrees clockwise, 6 counter-clockwise, 7 mirrors it across the other diagonal. From 4 on the
	 * box is height wide and width tall, as the placement in drawAt has it.
	 */
	private static Matrix transformMatrix(int transform, int width, int height, int x, int y) {
		// a, b, c, d, e, f of X = a * u + b * v + c, Y = d * u + e * v + f for a pixel (u, v)
		int[][] rows = { { 1, 0, 0, 0, 1, 0 }, { 1, 0, 0, 0, -1, height }, { -1, 0, width, 0, 1, 0 },
				{ -1, 0, width, 0, -1, height }, { 0, 1, 0, 1, 0, 0 }, { 0, -1, height, 1, 0, 0 },
				{ 0, 1, 0, -1, 0, width }, { 0, -1, height, -1, 0, width } };
		// The row is picked by code, so transform must be 0 to 7; the box origin is added only to
		// the two translation terms.
		int[] r = rows[transform];
		Matrix matrix = new Matrix();
		// Matrix.setValues takes a row-major 3x3 array, and the last row 0, 0, 1 keeps it affine;
		// e.g. code 2, width 20, x 70 maps u = 0 to 90 and u = 20 to 70.
		matrix.setValues(new float[] { r[0], r[1], r[2] + x, r[3], r[4], r[5] + y, 0, 0, 1 });
		return matrix;
	}

	/**
	 * load runs first because multiImage and pieceCount, which it sets, decide how the image is
	 * decoded; it is passed null, so image stays null until the sheet is attached below.
	 */
	public Sprite(String sprite, String image, Paint paint) {
		this.paint = paint;
		opts = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel and no alpha channel.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inDither = false;
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		load(sprite, null);
		if (multiImage) {

			String extend = null;
			// Takes the suffix from the last dot onward, e.g. ".png" for "hero.png"; stays null if
			// the name has no dot.
			for (int i = image.length() - 1; i >= 0; i--) {
                if (image.charAt(i) == '.') {
                    extend = image.substring(i);
                    break;
                }
            }

            // One slot per piece; a slot left null clears loaded.
            bitmaps = new Bitmap[pieceCount];

	        for (int i = 0; i < pieceCount; i++) {
					try {
						assets = AppContext.getContext().getAssets();
						inputStream = assets.open(image);
						bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
					} catch(IOException e) {
					} finally {
						try {
							// Closes the stream whether decoding succeeded or threw.
							if (null != inputStream) {
								inputStream.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					bitmaps[i] = bitmap;
					if (bitmap == null) {
						loaded = false;
					}
            }

		} else {
			try {
				assets = AppContext.getContext().getAssets();
				inputStream = assets.open(image);
				bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (null != inputStream) {
						inputStream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The sprite file is parsed first, then the decoded image is attached. If decoding
			// failed, the sprite is left unloaded.
			setImage(bitmap);
			if (bitmap == null) {
				loaded = false;
			}
		}
	}

	/**
	 * Scratch fields shared by the constructor and load, each reassigned on every asset read.
	 */
	AssetManager assets = null;
	InputStream inputStream;
	BitmapFactory.Options opts = null;
	Bitmap bitmap = null;

	/**
	 * Reads the layout with big-endian DataInputStream reads into pieces, frames and actions, then
	 * attaches pImage and sets loaded. Any read or format error is caught and printed, leaving
	 * loaded unchanged and the arrays possibly half filled.
	 */
	public void load(String path, Bitmap pImage) {
		DataInputStream stream = null;
		try {
			assets = AppContext.getContext().getAssets();
			inputStream = assets.open(path);
			stream = new DataInputStream(inputStream);
			// The leading int is read only to move past it.
			int imageDataSize = stream.readInt();

			// Two bytes follow; only the second is kept, and bit 0x2 of it sets multiImage, which
			// this method never clears.
			byte type = stream.readByte();
			type = stream.readByte();
			if ((type & 2) != 0) {
				multiImage = true;
			}

			pieceCount = (short) stream.readInt();

			if (!multiImage) {
				pieces = new short[pieceCount][4];

				for (short i = 0; i < pieceCount; i++) {
					pieces[i][0] = stream.readShort();
					pieces[i][1] = stream.readShort();
					pieces[i][2] = stream.readShort();
					pieces[i][3] = stream.readShort();
				}
			}

			// Read as an int and narrowed to a byte, so counts above 127 wrap; a negative count
			// makes the array creation throw, which the catch below handles.
			frameCount = (byte) stream.readInt();
			frames = new short[frameCount][];

			for (short i = 0; i < frameCount; i++) {
				short pieceCount2 = (short) stream.readInt();
				short collisionCount = (short) stream.readInt();
				short actionCount = (short) stream.readInt();
				// Record length in shorts; e.g. 3 pieces, 1 box and 2 entries of the third count
				// give 8 + 12 + 4 + 4 = 28.
				short dataSize = (short) (8 + (pieceCount2 * 4) + (collisionCount * 4) + (actionCount * 2));
				frames[i] = new short[dataSize];

				frames[i][0] = dataSize;
				frames[i][1] = pieceCount2;
				frames[i][2] = collisionCount;
				frames[i][3] = actionCount;
				frames[i][4] = stream.readShort();
				frames[i][5] = stream.readShort();
				frames[i][6] = stream.readShort();
				frames[i][7] = stream.readShort();

				// offset carries on across the three loops, so the sections sit back to back in
				// the record.
				int offset = 8;
				for (int j = 0; j < pieceCount2; j++, offset += 4) {
					frames[i][offset + 0] = stream.readShort();
					frames[i][offset + 1] = stream.readShort();
					frames[i][offset + 2] = stream.readShort();
					frames[i][offset + 3] = stream.readShort();
				}

				for (int j = 0; j < collisionCount; j++, offset += 4) {
					frames[i][offset + 0] = stream.readShort();
					frames[i][offset + 1] = stream.readShort();
					frames[i][offset + 2] = stream.readShort();
					frames[i][offset + 3] = stream.readShort();
				}

				for (int j = 0; j < actionCount; j++, offset += 2) {
					frames[i][offset + 0] = stream.readShort();
					frames[i][offset + 1] = stream.readShort();
				}
			}

			actionCount = (byte) stream.readInt();
			actions = new short[actionCount][];
			for (short i = 0; i < actionCount; i++) {
				byte frameCount2 = (byte) stream.readInt();
				// Layout byte: 1 means two shorts per frame entry, any other value one.
				byte loop = stream.readByte();
				short dataSize;
				if (loop == 1) {
					// E.g. 5 frames give 4 + 10 = 14 shorts in the paired layout, and 4 + 5 = 9
					// otherwise.
					dataSize = (short) (4 + (frameCount2 * 2));
				} else {
					dataSize = (short) (4 + frameCount2);
				}

				actions[i] = new short[dataSize];

				actions[i][0] = dataSize;
				actions[i][1] = frameCount2;
				actions[i][2] = loop;
				actions[i][3] = (short) stream.readInt();

				if (loop == 1) {
					int offset = 4;
					for (int j = 0; j < frameCount2; j++, offset += 2) {
						actions[i][offset + 0] = stream.readShort();
						actions[i][offset + 1] = stream.readShort();
					}
		         } else {
		        	int offset = 4;
		        	for (int j = 0; j < frameCount2; j++, offset += 1) {
						actions[i][offset + 0] = stream.readShort();
		        	}
		         }
		     }
			// pImage may be null, as the constructor passes, which clears image until setImage is
			// called.
			setImage(pImage);

			loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public void nextFrame() {
        // Wraps to 0 after the action's last frame, e.g. with 4 frames 3 goes to 0; an action with
        // 0 frames throws ArithmeticException here.
        currentFrame = (byte) ((currentFrame + 1) % getActionFrameCount());
        dirty = false;
    }

	/**
	 * The paired layout uses two shorts per frame, the first holding the frame index, so frame 2
	 * reads slot 8; otherwise it reads slot 6.
	 */
	public int getFrameIndex() {
		if (isPairedLayout()) {
			return actions[currentAction][4 + 2 * currentFrame];
		} else {
			return actions[currentAction][4 + currentFrame];
		}
	}

	public int getActionFrameCount() {
		return actions[currentAction][1];
	}

	public boolean isPairedLayout() {
		return actions[currentAction][2] == 1;
	}

	/**
	 * Recycles the sheet and each per-piece bitmap not yet recycled; image is set to null, but
	 * bitmaps keeps its recycled entries and loaded is left unchanged.
	 */
	public void recycle() {
		if (this.image != null && !this.image.isRecycled()) {
			this.image.recycle();
			this.image = null;
		}
		if (this.bitmaps != null && this.bitmaps.length > 0) {
			for (Bitmap bitmap : this.bitmaps) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}
}
