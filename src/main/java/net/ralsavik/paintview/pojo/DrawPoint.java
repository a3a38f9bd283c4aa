/*
 * A single dot with its paint. When drawn, the point is mapped through the matrix's affine values.
 * scale gives a copy whose paint has a new scale, and a Parcel carries the paint followed by the
 * two coordinates.
 */
package net.ralsavik.paintview.pojo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

public class DrawPoint extends DrawShape {
	private float pointX;
	private float pointY;
	/**
	 * Reused buffer for the nine matrix values, so draw allocates no new array.
	 */
	private float[] matrixValues = new float[9];
	
	public DrawPoint(float pointX, float pointY, SerializablePaint paint) {
		this.pointX = pointX;
		this.pointY = pointY;
		this.paint = paint;
	}

	/**
	 * Reads the paint, then x, then y, matching the order in writeToParcel.
	 */
	private DrawPoint(Parcel in) {
		paint = (SerializablePaint) in.readSerializable();
		pointX = in.readFloat();
		pointY = in.readFloat();
	}
	
	@Override
	public void draw(Canvas canvas, Matrix matrix) {
	  matrix.getValues(matrixValues);
	  // Applies the affine part of the matrix to x. For example, x-scale 2, no skew and
	  // x-translate 10 map pointX 5 to 2*5 + 0 + 10 = 20. The result replaces the stored field.
	  pointX = matrixValues[Matrix.MSCALE_X] * pointX + matrixValues[Matrix.MSKEW_X] * pointY + matrixValues[Matrix.MTRANS_X];
	  pointY = matrixValues[Matrix.MSKEW_Y] * pointX + matrixValues[Matrix.MSCALE_Y] * pointY + matrixValues[Matrix.MTRANS_Y];
		canvas.drawPoint(pointX, pointY, paint.applyScaledSize());
	}

	@Override
	public DrawShape scale(float scale) {
		SerializablePaint p = new SerializablePaint(paint);
		p.setScale(scale);
		// The coordinates are passed on unchanged; only the copied paint takes the new scale.
		return new DrawPoint(pointX, pointY, p);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(paint);
		dest.writeFloat(pointX);
		dest.writeFloat(pointY);
	}

	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator<DrawPoint> CREATOR = new Parcelable.Creator() {
		public DrawPoint fromParcel(Parcel in) {
			return new DrawPoint(in);
		}

		public DrawPoint[] newPointArray(int size) {
			return new DrawPoint[size];
		}

		@Override
		public Object createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public Object[] newArray(int size) {
			return newPointArray(size);
		}
	};

}
