/*
 * A drawing board view that records finger strokes into an offscreen bitmap and shows that bitmap
 * on screen. While a finger moves, each stroke is drawn live onto the bitmap. When the finger
 * lifts, the stroke is stored as a copy of its path and paint. Undo and redo move stored strokes
 * between two lists, then redraw wipes the bitmap and replays the remaining list. setSize must
 * give a positive size before the first move, because the bitmap is created then from that size.
 * topY and bottomY track the vertical span that has been drawn.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.alvinor.teacher.R;

/**
 * 画板控件
 */
public class MPaletteView extends View {

	/**
	 * Cap on stored strokes; once drawingList holds 200, committing another drops the oldest.
	 */
	private static final int MAX_SIZE = 200;

	private int width = 0, height = 0;          //画板的尺寸

	private Bitmap bitmap;
	private Paint paint;

	private Canvas canvas;

	private Path path;

	private List<PathDrawingInfo> drawingList;

	private List<PathDrawingInfo> redoList;

	private float lastX, lastY;

	/**
	 * Stroke widths for draw and eraser modes; setMode swaps the shared paint between them.
	 */
	private float drawWidth, eraserWidth;

	/**
	 * Set by commitPath and redo, cleared by clear and by undo of the last stroke; eraser strokes
	 * are ignored while it is false.
	 */
	private boolean hasContent;                     //判断当前画板是否存在东西

	private Mode mode = Mode.DRAW;                  //当前画板模式

	private Xfermode eraserXfermode;                //橡皮擦模式

	//上下的坐标
	int topY = 0;
	int bottomY = 0;

	/**
	 * Each stored stroke keeps its own paint, so later changes to the shared paint leave it
	 * unchanged.
	 */
	private abstract static class DrawingInfo {
		public Paint paint;
		abstract void draw(Canvas canvas);
	}

	public static class PathDrawingInfo extends DrawingInfo implements Serializable {
		public Path path;

		@Override
		void draw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}
	}

	public enum Mode {
		DRAW,           //画笔模式
		ERASER          //橡皮擦模式
	}

	public MPaletteView(Context context) {
		this(context, null);
	}

	public MPaletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDrawingCacheEnabled(true);       //启用绘图缓存
		initPaint();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {
		//创建画笔
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFilterBitmap(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		drawWidth = 3;
		eraserWidth = 10;
		paint.setStrokeWidth(drawWidth);
		paint.setColor(getResources().getColor(R.color.orangered));

		// CLEAR sets the pixels under the stroke to transparent, which is how the eraser removes
		// ink from the bitmap.
		eraserXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	}

	/**
	 * 初始化画布
	 */
	public void initBitmap() {
		// Bitmap.createBitmap rejects a zero width or height, so setSize must have been called
		// with positive values first.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	/**
	 * 切换画笔模式
	 * @param mode
	 */
	public void setMode(Mode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			if (this.mode == Mode.DRAW) {
				paint.setXfermode(null);
				paint.setStrokeWidth(drawWidth);
			} else {
				paint.setXfermode(eraserXfermode);
				paint.setStrokeWidth(eraserWidth);
			}
		}
	}

	/**
	 * 重绘bitmap
	 */
	public void redraw() {
		if (drawingList != null) {
			// Wipes every pixel to transparent before replaying, so strokes removed by undo
			// disappear.
			bitmap.eraseColor(0);
			for (PathDrawingInfo info : drawingList) {
				info.draw(canvas);
			}
			invalidate();
		}
	}

	/**
	 * 重做
	 */
	public void redo() {
		// redoList only exists after the first undo, so a null list counts as empty.
		int size = redoList == null ? 0 : redoList.size();
		if (size > 0) {
			PathDrawingInfo info = redoList.remove(size - 1);
			drawingList.add(info);
			hasContent = true;
			redraw();
		}
	}

	/**
	 * 撤销
	 */
	public void undo() {
		int size = drawingList == null ? 0 : drawingList.size();
		if (size > 0) {
			PathDrawingInfo info = drawingList.remove(size - 1);
			if (redoList == null) {
				redoList = new ArrayList<PathDrawingInfo>(MAX_SIZE);
			}
			// size is the count before removal, so 1 means the board is now empty.
			if (size == 1) {
				hasContent = false;
			}
			redoList.add(info);
			redraw();
		}
		// Only an undo on an already empty list resets the tracked span.
		if(size==0){
			topY=0;
			bottomY=0;
		}
	}

	/**
	 * 清空画板
	 */
	public void clear() {
		if (bitmap != null) {
			if (drawingList != null) {
				drawingList.clear();
			}
			if (redoList != null) {
				redoList.clear();
			}
			hasContent = false;
			bitmap.eraseColor(0);
			topY=0;
			bottomY=0;
			invalidate();
		}
	}

	/**
	 * 画板截图
	 * @return
	 */
	public Bitmap captureBitmap() {
		Bitmap bmp = getDrawingCache();
		if (bmp == null)
			return null;
		bmp = Bitmap.createBitmap(bmp);
		// Dropping the cache makes the next capture rebuild it from the current content.
		destroyDrawingCache();
		return bmp;
	}

	/**
	 * 沉淀最新画过的路径
	 */
	private void commitPath() {
		if (drawingList == null) {
			drawingList = new ArrayList<PathDrawingInfo>(MAX_SIZE);
		} else if (drawingList.size() == MAX_SIZE) {
			drawingList.remove(0);
		}
		// The path is reset after commit and the paint is shared, so both are copied to keep the
		// stored stroke fixed.
		Path pathCopy = new Path(path);
		Paint paintCopy = new Paint(paint);
		PathDrawingInfo info = new PathDrawingInfo();
		info.path = pathCopy;
		info.paint = paintCopy;
		drawingList.add(info);
		hasContent = true;
	}

	/**
	 * 设置画板尺寸
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are ignored; the view is always the size given to setSize.
		setMeasuredDimension(width, height);
	}

	/**
	 * 设置画板尺寸
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		invalidate();
	}

	/**
	 * 绘制画布
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

	/**
	 * 手指响应事件，控制路径
	 * @param event
	 * @return
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float x = event.getX(), y = event.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Both zero means no span is tracked yet, so the first touch seeds top and bottom.
				if(topY==0&& bottomY==0){
					topY=(int) event.getY();
					bottomY=(int) event.getY();
				}
				lastX = x;
				lastY = y;
				if (path == null) {
					path = new Path();
				}
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// The curve uses the previous point as its control point and ends at the midpoint,
				// for example last (10,10) and now (20,30) curve to (15,20), which smooths the
				// line.
				path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
				if (bitmap == null) {
					initBitmap();
				}
				// Erasing an empty board draws nothing, and the stroke is not committed on lift.
				if (mode == Mode.ERASER && !hasContent) {
					break;
				}
				canvas.drawPath(path, paint);
				invalidate();
				lastX = x;
				lastY = y;
				// Only positive y widens the span; for example a down at 50 followed by moves to
				// 30 and 120 gives topY 30 and bottomY 120.
				bottomY=event.getY()>0&&event.getY()>bottomY?(int) event.getY():bottomY;
				topY=event.getY()>0&&event.getY()<topY?(int) event.getY():topY;
				break;
			case MotionEvent.ACTION_UP:
				// Eraser strokes are stored like drawn ones, so replaying them clears the same
				// pixels again.
				if (mode == Mode.DRAW || hasContent) {
					commitPath();
				}
				path.reset();
				break;
		}
		// Returning true keeps the move and up events of this gesture coming to the view.
		return true;
	}

	public List<PathDrawingInfo> getmDrawingList() {
		return drawingList;
	}

	public void setmDrawingList(List<PathDrawingInfo> mDrawingList) {
		// The list replaces the strokes in place; it shows only after redraw, which needs the
		// bitmap to exist.
		this.drawingList = mDrawingList;
	}

	public int getTopY() {
		return topY;
	}

	public int getBottomY() {
		return bottomY;
	}
}
