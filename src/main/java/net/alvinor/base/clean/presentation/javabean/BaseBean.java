package net.alvinor.base.clean.presentation.javabean;

import java.io.Serializable;

/**
 * 页面数据对象的基类，可随 Intent 传递
 */
public abstract class BaseBean implements Serializable {
}
