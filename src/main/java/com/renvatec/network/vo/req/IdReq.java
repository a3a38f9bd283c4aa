/*
 * Request naming a single resource by its resId.
 */
package com.renvatec.network.vo.req;

/**
 * <pre>
 * 按资源id请求
 * </pre>
 */
public class IdReq extends AbstractReq {
    private String resId;

    public void setResId(String resId) {
        this.resId = resId;
    }
}
