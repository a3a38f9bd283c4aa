package net.alvinor.base.clean.data.cache;

/**
 * 键值缓存
 */
public interface Cache {
    /**
     * 后台写入
     */
    void putAsync(String key, Object value);

    /**
     * 没有时返回 null
     */
    Object get(String key);
}
