/*
 * A Paint that keeps its stroke width and text size unscaled in its own fields. applyScaledSize
 * pushes value times scale into the underlying Paint only when called, and the overridden getters
 * report the unscaled values.
 */
package net.ralsavik.paintview.pojo;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializablePaint extends Paint implements Serializable {
	/**
	 * These three fields are Serializable state. Paint's own state is rebuilt by its no-argument
	 * constructor, and writeObject and readObject carry the colour, style, cap, join and
	 * anti-aliasing that a stroke is drawn with.
	 */
	private float mScale = 1.0f;
	private float mStrokeWidth = super.getStrokeWidth();
	private float mTextSize = 28;

	public SerializablePaint() {
	}

	public SerializablePaint(SerializablePaint paint) {
		// super(paint) copies the Paint state. The three fields are copied separately, and
		// getStrokeWidth and getTextSize return the source's unscaled values.
		super(paint);
		mScale = paint.getScale();
		mStrokeWidth = paint.getStrokeWidth();
		mTextSize = paint.getTextSize();
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float scale) {
		mScale = scale;
	}

	@Override
	public float getStrokeWidth() {
		return mStrokeWidth;
	}

	@Override
	public void setStrokeWidth(float strokeWidth) {
		mStrokeWidth = strokeWidth;
	}

	@Override
	public float getTextSize() {
		return mTextSize;
	}

	@Override
	public void setTextSize(float textSize) {
		mTextSize = textSize;
	}

	public float getScaledStrokeWidth() {
		return mStrokeWidth * mScale;
	}

	public float getScaledTextSize() {
		return mTextSize * mScale;
	}

	/**
	 * For example, stroke 4 and scale 2.5 make the Paint draw 10 wide while mStrokeWidth stays 4,
	 * so repeated calls do not compound.
	 */
	public SerializablePaint applyScaledSize() {
		super.setStrokeWidth(this.getScaledStrokeWidth());
		super.setTextSize(this.getScaledTextSize());
		return this;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeInt(getColor());
		// The enums are stored by ordinal, so readObject must read them back in this same order.
		out.writeInt(getStyle().ordinal());
		out.writeInt(getStrokeCap().ordinal());
		out.writeInt(getStrokeJoin().ordinal());
		out.writeBoolean(isAntiAlias());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		setColor(in.readInt());
		setStyle(Style.values()[in.readInt()]);
		setStrokeCap(Cap.values()[in.readInt()]);
		setStrokeJoin(Join.values()[in.readInt()]);
		setAntiAlias(in.readBoolean());
	}

}
