package net.ralsavik.paintview.pojo;

import android.graphics.Path;

import java.io.Serializable;

public class SerializablePath extends Path implements Serializable{
	public SerializablePath() {
		super();
	}

	/**
	 * Package-private copy constructor. DrawPath.scale uses it so each scaled shape owns its own
	 * path.
	 */
	SerializablePath(SerializablePath src) {
		super(src);
	}
}
