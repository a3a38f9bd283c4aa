/*
 * A freehand stroke made of a path and its paint. It can be drawn through a matrix, copied with a
 * new paint scale, and passed through a Parcel as two Serializable values.
 */
package net.ralsavik.paintview.pojo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

public class DrawPath extends DrawShape {
	private SerializablePath path;
	
	public DrawPath(SerializablePath path, SerializablePaint paint) {
		this.path = path;
		this.paint = paint;
	}

	/**
	 * Reads in the same order that writeToParcel writes: paint first, then path.
	 */
	private DrawPath(Parcel in) {
		paint = (SerializablePaint) in.readSerializable();
		path = (SerializablePath) in.readSerializable();
	}
	
	@Override
	public void draw(Canvas canvas, Matrix matrix) {
		// Maps the stored path itself, not a copy, so its coordinates stay changed after the call.
		path.transform(matrix);
		canvas.drawPath(path, paint.applyScaledSize());
	}

	@Override
	public DrawShape scale(float scale) {
		// Copies both the paint and the path, so the result shares neither object with this shape.
		// Only the paint's scale differs.
		SerializablePaint p = new SerializablePaint(paint);
		p.setScale(scale);
		return new DrawPath(new SerializablePath(path), p);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(paint);
		dest.writeSerializable(path);
	}

	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator<DrawPath> CREATOR = new Parcelable.Creator() {
		public DrawPath fromParcel(Parcel in) {
			return new DrawPath(in);
		}

		public DrawPath[] newPathArray(int size) {
			return new DrawPath[size];
		}

		@Override
		public Object createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public Object[] newArray(int size) {
			return newPathArray(size);
		}
	};

}
