package net.alvinor.base.clean.data.net;

/**
 * 基础 Retrofit 接口，由 HttpControl 按当前 baseUrl 创建
 */
public interface RestApi {
}
