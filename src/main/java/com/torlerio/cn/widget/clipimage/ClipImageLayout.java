/*
 * Draws a bitmap under a fixed square frame and lets the user pan it with one finger and
 * pinch-zoom it, all by editing one shared Matrix. setBitmap and onSizeChanged both reset that
 * matrix through fit. Whichever of them runs last gives the starting cover-and-center position.
 * clip renders the same matrix into a bitmap the size of the frame.
 */
package com.torlerio.cn.widget.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 头像裁剪：图片可拖动、双指缩放，clip() 取出正方形裁剪框内的图片（可在子线程调用）
 */
public class ClipImageLayout extends View implements ScaleGestureDetector.OnScaleGestureListener {
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final RectF frame = new RectF();
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		fit();
		invalidate();
	}

	/**
	 * 裁剪框内的正方形图片
	 */
	public Bitmap clip() {
		// Needs a bitmap and a finished layout; before onSizeChanged the frame is empty, and a
		// zero-sized bitmap cannot be created.
		Bitmap result = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.translate(-frame.left, -frame.top);
		// A copy of the matrix is drawn, so touch handling that changes the field in the meantime
		// cannot alter this render.
		canvas.drawBitmap(bitmap, new Matrix(matrix), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The frame side is the shorter view side minus 40dp, centered. A 1080x1920 view at
		// density 3 gives side 960 and a frame from 60,480 to 1020,1440.
		float side = Math.min(w, h) - 40 * getResources().getDisplayMetrics().density;
		frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		fit();
	}

	// 图片缩放到刚好盖满裁剪框并居中
	private void fit() {
		if (bitmap == null || frame.isEmpty()) {
			return;
		}
		// The larger ratio makes the image cover the frame. A 480x640 bitmap in that 960 frame
		// scales by 2 to 960x1280 and shifts to 60,320, so it is centered on 540,960.
		float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, null);
		}
		// 裁剪框外加半透明遮罩
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setColor(0x99000000);
		// Four bands with no overlap: full-width strips above and below the frame, then side
		// strips only between its top and bottom.
		canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
		maskPaint.setStyle(Paint.Style.STROKE);
		maskPaint.setColor(Color.WHITE);
		canvas.drawRect(frame, maskPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			invalidate();
		}
		// Updated on every event, including down, so the first move is measured from the touch
		// point rather than from an old position.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		invalidate();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
