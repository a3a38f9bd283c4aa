package net.ralsavik.paintview.pojo;

import android.graphics.Matrix;
import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class SerializablePath extends Path implements Serializable{
	/**
	 * Path keeps its geometry out of reach of serialization, so each moveTo, lineTo and quadTo is
	 * kept here too and replayed when the path is read back: {0, x, y} moves, {1, x, y} draws a
	 * line, {2, x1, y1, x2, y2} a quadratic curve.
	 */
	private ArrayList<float[]> actions = new ArrayList<>();

	public SerializablePath() {
		super();
	}

	/**
	 * Package-private copy constructor. DrawPath.scale uses it so each scaled shape owns its own
	 * path.
	 */
	SerializablePath(SerializablePath src) {
		super(src);
		for (float[] action : src.actions) {
			actions.add(action.clone());
		}
	}

	@Override
	public void moveTo(float x, float y) {
		actions.add(new float[]{0, x, y});
		super.moveTo(x, y);
	}

	@Override
	public void lineTo(float x, float y) {
		actions.add(new float[]{1, x, y});
		super.lineTo(x, y);
	}

	@Override
	public void quadTo(float x1, float y1, float x2, float y2) {
		actions.add(new float[]{2, x1, y1, x2, y2});
		super.quadTo(x1, y1, x2, y2);
	}

	@Override
	public void transform(Matrix matrix) {
		super.transform(matrix);
		for (float[] action : actions) {
			matrix.mapPoints(action, 1, action, 1, action.length / 2);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		for (float[] action : actions) {
			if (action[0] == 0) {
				super.moveTo(action[1], action[2]);
			} else if (action[0] == 1) {
				super.lineTo(action[1], action[2]);
			} else {
				super.quadTo(action[1], action[2], action[3], action[4]);
			}
		}
	}
}
