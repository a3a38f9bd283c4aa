/*
 * Request base for paged lists; it adds the page number to the inherited device type field.
 */
package com.renvatec.network.vo.req;

/**
 * <pre>
 * 分页请求
 * </pre>
 */
public class AbstractPageReq extends AbstractReq {

    /**
     * 页码，从1开始
     */
    private int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
