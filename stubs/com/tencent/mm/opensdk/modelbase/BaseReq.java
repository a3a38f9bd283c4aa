// Stand-in for the WeChat OpenSDK request base (not served by the registry).
package com.tencent.mm.opensdk.modelbase;

/**
 * Lacks the library's getType, checkArgs and transaction field.
 */
public abstract class BaseReq {
}
