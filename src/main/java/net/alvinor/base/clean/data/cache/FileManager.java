/*
 * Locates and sizes app-private files for downloads, pictures and offline lesson books, and
 * converts bitmaps into upload parts. Directory getters prefer external app storage, fall back to
 * internal storage when it is unavailable, and create the directory before returning it.
 * getFolderSize and getFileSize go together for showing cache usage; deleteFolderFile clears a
 * folder recursively.
 */
package net.alvinor.base.clean.data.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件目录与大小工具
 */
public class FileManager {

    /**
     * 下载目录（应用外部 Download 目录，不可用时用内部 files/Download），不存在时创建
     */
    public static File getDownloadsPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal files directory is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // mkdirs returns false when the directory already exists; the result is ignored because
        // only the File is needed.
        dir.mkdirs();
        return dir;
    }

    /**
     * 缓存下的子目录（外部缓存不可用时用内部缓存），不存在时创建
     */
    public static File getCacheDirectory(Context context, String type) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, type);
        dir.mkdirs();
        return dir;
    }

    /**
     * 图片缓存目录
     */
    public static File getPictureCache(Context context) {
        return getCacheDirectory(context, "pictures");
    }

    /**
     * 备课本离线目录，每本书一个子目录
     */
    public static String getBeikebenOffline(Context context) {
        // Only the Download directory is created here; the beikeben folder itself must be made by
        // whoever writes into it.
        return getDownloadsPath(context).getAbsolutePath() + File.separator + "beikeben" + File.separator;
    }

    /**
     * For bookId "42" this gives <Download>/beikeben/42/ with a trailing separator, so a file name
     * can be appended directly.
     */
    public static String getBeikebenPath(Context context, String bookId) {
        return getBeikebenOffline(context) + bookId + File.separator;
    }

    /**
     * 目录（或文件）占用的字节数，不存在时为 0
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so the file's own length is counted; it also
        // returns null for an unreadable directory, whose length then stands in.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            // Recursion adds nested directories level by level, so the total covers every file in
            // the tree.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 字节数格式化，如 1536 -> "1.50KB"
     */
    public static String getFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024: 1023 gives "1023B", 1024 gives "1.00KB", 5242880 gives
        // "5.00M"; larger units are written M and G.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /**
     * 删除目录下的所有文件，deleteThisPath 为 true 时连同目录本身
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null or empty path deletes nothing.
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are always deleted with their folder, depth first, because File.delete
                // does not remove a directory that still has entries.
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        // With deleteThisPath false a directory is emptied but kept, while a plain file passed in
        // is still deleted.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, so the byte array can be large for camera-sized
        // images.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * 图片转为上传用的表单文件 payfile
     */
    public static MultipartBody.Part bitmapToBodyPart(Bitmap bitmap) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), getBytesFromBitmap(bitmap));
        // The form field name is payfile and the file name is the current time in milliseconds
        // plus .jpg.
        return MultipartBody.Part.createFormData("payfile", System.currentTimeMillis() + ".jpg", body);
    }
}
