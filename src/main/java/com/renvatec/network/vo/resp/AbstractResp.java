/*
 * Base of the responses, exposing the business code that getCode returns.
 */
package com.renvatec.network.vo.resp;

/**
 * <pre>
 * 返回基类
 * </pre>
 */
public class AbstractResp {

    /**
     * 业务码，0为成功
     */
    private int code;

    public int getCode() {
        return code;
    }
}
