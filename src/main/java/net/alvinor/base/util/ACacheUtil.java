/*
 * Stores strings as UTF-8 files in one directory, one file per key. put overwrites, getAsString
 * reads back, and I/O errors are only logged.
 */
package net.alvinor.base.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 目录下的字符串缓存，每个键一个文件
 */
public class ACacheUtil {
    private final File cacheDir;

    private ACacheUtil(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Creates a new instance on each call; instances share nothing except the directory.
     */
    public static ACacheUtil get(File cacheDir) {
        return new ACacheUtil(cacheDir);
    }

    public void put(String key, String value) {
        cacheDir.mkdirs();
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LoggerUtil.e(e);
        }
    }

    /**
     * 没有时返回 null
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LoggerUtil.e(e);
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, possibly negative. Keys with equal hash
        // codes, such as "Aa" and "BB", therefore share one file and overwrite each other.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
