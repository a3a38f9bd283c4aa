/*
 * Small File helpers. The return values of mkdirs and delete are ignored, so failures go
 * unreported.
 */
package net.alvinor.base.util;

import java.io.File;

public class FileUtil {

    public static boolean checkFolderExists(String path) {
        return new File(path).isDirectory();
    }

    public static void makeDirs(String path) {
        new File(path).mkdirs();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }
}
