/*
 * Builds Cache instances of two kinds. memory gives a fresh ConcurrentHashMap per call, so two
 * calls never share entries. disk stores each value as one serialized file under
 * cacheDir/data_cache, writing through Tasks.runOnQueue and reading on the caller's thread.
 */
package net.alvinor.base.clean.data.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.Tasks;

/**
 * 缓存工厂：内存缓存，以及把对象序列化到 cacheDir/data_cache 的磁盘缓存
 */
public class CacheManager {

    /**
     * The context argument is not used; nothing is persisted, so entries last only as long as the
     * returned object.
     */
    public static Cache memory(Context context) {
        return new Cache() {
            private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

            @Override
            public void putAsync(String key, Object value) {
                // Despite the name, the entry is stored at once on the calling thread;
                // ConcurrentHashMap throws NullPointerException for a null key or value.
                map.put(key, value);
            }

            @Override
            public Object get(String key) {
                return map.get(key);
            }
        };
    }

    public static Cache disk(Context context) {
        final File dir = new File(context.getCacheDir(), "data_cache");
        return new Cache() {
            @Override
            public void putAsync(final String key, final Object value) {
                Tasks.runOnQueue(new Runnable() {
                    @Override
                    public void run() {
                        // The directory is created on every write, so deleting data_cache between
                        // writes does no harm.
                        dir.mkdirs();
                        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                            out.writeObject(value);
                        } catch (Exception e) {
                            // A value that is not Serializable makes writeObject throw; the error
                            // is only logged and the caller is not told.
                            LoggerUtil.e(e);
                        }
                    }
                });
            }

            @Override
            public Object get(String key) {
                File file = file(key);
                if (!file.exists()) {
                    // A missing file means the key was never written or its write is still waiting
                    // in the queue, so a get right after putAsync can return null.
                    return null;
                }
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    return in.readObject();
                } catch (Exception e) {
                    LoggerUtil.e(e);
                    // A corrupt file or a class that no longer deserializes is logged and reported
                    // as a miss.
                    return null;
                }
            }

            private File file(String key) {
                // The file name is the key's hashCode in decimal, so key "a" (hashCode 97) is
                // stored in data_cache/97.
                return new File(dir, String.valueOf(key.hashCode()));
            }
        };
    }
}
