package net.ralsavik.paintview.pojo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Parcelable;

/**
 * 抽象类，所有新的draw类（矩形、圆、贝塞尔？）都要继承该类
 *
 */
abstract public class DrawShape implements Parcelable {
	/**
	 * Every subclass constructor sets this.
	 */
	SerializablePaint paint;
	// add more Draw Methods when extending it
	/**
	 * 在相应Canvas上画自己
	 * @param canvas
	 * @param matrix
	 */
	public abstract void draw(Canvas canvas, Matrix matrix);
	/**
	 * 当前对象的坐标等会在构造方法中就已经设定为真实绘图坐标，该方法处理对象画笔宽度展现时缩放问题。
	 * @param scale 图所做的缩放
	 * @return 经过缩放处理的当前对象
	 */
	public abstract DrawShape scale(float scale);
}
