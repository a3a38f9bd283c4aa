package net.alvinor.teacher.clean.data.javabean;

/**
 * 教材页目录下的题目
 */
public class PageCatalogQListBean {
}
