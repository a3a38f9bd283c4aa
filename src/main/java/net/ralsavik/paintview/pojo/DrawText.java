/*
 * A draggable text label. The paint-only constructor sets touch offsets, moveTo places the text
 * relative to a touch point, getBounds builds a padded hit box, and hitTest checks a touch against
 * that box and re-records the offsets. draw maps the position through a matrix, and a Parcel
 * carries the paint, position and text.
 */
package net.ralsavik.paintview.pojo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class DrawText extends DrawShape {

	private float textX = 0f;
	private float textY = 0f;
	private String text = "";
	private float offsetX;
	private float offsetY;

	private float[] matrixValues = new float[9];
	private Rect bounds = new Rect();

	/**
	 * Unscaled padding; every use multiplies it by the paint's scale.
	 */
	private static final int padding = 15;
	public static final Parcelable.Creator<DrawText> CREATOR = new Parcelable.Creator<DrawText>() {
		public DrawText fromParcel(Parcel in) {
			return new DrawText(in);
		}

		public DrawText[] newTextArray(int size) {
			return new DrawText[size];
		}

		@Override
		public DrawText createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public DrawText[] newArray(int size) {
			return newTextArray(size);
		}
	};

	public DrawText(float textX, float textY, SerializablePaint paint) {
		this.paint = paint;
		this.textX = textX;
		this.textY = textY;
	}

	private DrawText(Parcel in) {
		paint = (SerializablePaint) in.readSerializable();
		textX = in.readFloat();
		textY = in.readFloat();
		text = in.readString();
	}

	/**
	 * Leaves the position unset. The offsets place the text's start one scaled padding left of the
	 * touch and half a scaled text size below it. For example, scale 1 and size 28 give offsets 15
	 * and 14.
	 */
	public DrawText(SerializablePaint paint) {
		this.paint = paint;
		this.offsetX = padding * paint.getScale();
		this.offsetY = paint.getScaledTextSize() / 2;
	}


	public void moveTo(float x, float y) {
		// offset用于表示click点与文字左上角的距离
		this.textX = x - offsetX;
		this.textY = y + offsetY;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Rect getBounds() {
		// Measures the text only to get its width. set then replaces the box with one around the
		// baseline, padded on every side. For example, textX 85, textY 64, width 60, scale 1 and
		// size 28 give left 70, top 21, right 160 and bottom 79.
		paint.getTextBounds(text, 0, text.length(), bounds);
		bounds.set((int) (textX - padding * paint.getScale()), (int) (textY - paint.getScaledTextSize() - padding * paint.getScale()),
				(int) (textX + bounds.width() + padding * paint.getScale()), (int) (textY + padding * paint.getScale()));
		return bounds;
	}

	public boolean hitTest(float x, float y) {
		// Tests against the box from the last getBounds call, so getBounds must run first. A hit
		// stores the touch offset, so a following moveTo keeps the text in the same place relative
		// to the touch.
		boolean hit = (x >= bounds.left && x <= bounds.right) && (y >= bounds.top && y <= bounds.bottom);
		if (hit) {
			offsetX = x - textX;
			offsetY = textY - y;
		}
		return hit;
	}

	@Override
	public void draw(Canvas canvas, Matrix matrix) {
		matrix.getValues(matrixValues);
		// As in DrawPoint, the mapped position replaces textX and textY.
		textX = matrixValues[Matrix.MSCALE_X] * textX + matrixValues[Matrix.MSKEW_X] * textY + matrixValues[Matrix.MTRANS_X];
		textY = matrixValues[Matrix.MSKEW_Y] * textX + matrixValues[Matrix.MSCALE_Y] * textY + matrixValues[Matrix.MTRANS_Y];
		canvas.drawText(text, textX, textY, paint.applyScaledSize());


	}

	@Override
	public DrawShape scale(float scale) {
		SerializablePaint p = new SerializablePaint(paint);
		p.setScale(scale);
		// Uses the paint-only constructor, then overwrites its offsets with this text's offsets,
		// position and text.
		DrawText dt = new DrawText(p);
		dt.textX = this.textX;
		dt.textY = this.textY;
		dt.text = this.text;
		dt.offsetX = this.offsetX;
		dt.offsetY = this.offsetY;

		return dt;

	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The offsets are not written, so a text read from a Parcel starts with offsets of 0.
		dest.writeSerializable(paint);
		dest.writeFloat(textX);
		dest.writeFloat(textY);
		dest.writeString(text);
	}
}
