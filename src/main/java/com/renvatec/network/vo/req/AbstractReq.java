/*
 * Base of the request classes here, carrying only the device type, which is set through
 * setDevType.
 */
package com.renvatec.network.vo.req;

/**
 * <pre>
 * 请求基类
 * </pre>
 */
public class AbstractReq {

    /**
     * 设备类型(android)
     */
    private String devType;

    public void setDevType(String devType) {
        this.devType = devType;
    }
}
