/*
 * Holds a class term's name, code, a list of segment beans and an index, all read and written
 * through plain accessors. Only the name-and-code constructor is public, so callers must supply
 * both when they create one.
 */
package net.alvinor.teacher.clean.domain;

import java.util.List;

import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;

public class ClassTermInfo {
	private String name;
	private String code;
	private List<ClassTermSegmentBean> segments;
	/**
	 * Public as well as wrapped by getIndex and setIndex, so it can be changed either directly or
	 * through the setter.
	 */
	public int index;

	private ClassTermInfo() {
	}

	public ClassTermInfo(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<ClassTermSegmentBean> getSegments() {
		return segments;
	}

	public void setSegments(List<ClassTermSegmentBean> segments) {
		this.segments = segments;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Has an empty body, so the name, code, segments and index all stay as they are.
	 */
	public void clear() {
	}
}
