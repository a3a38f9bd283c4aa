/*
 * Bitmap helpers: cropping with the region clamped into the source, stacking two images vertically
 * on white, decoding a file with power-of-two downsampling, and writing JPEGs at quality 100 or
 * 60. Both save paths go through write, which skips a null bitmap and creates the parent
 * directory. setImageUrl is used by data binding.
 */
package net.alvinor.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.alvinor.base.control.ImageLoaderControl;

/**
 * 图片裁剪、拼接、压缩与保存
 */
public class ImageUtil {

    /**
     * 按坐标裁出一块，区域收在原图以内（至少一个像素）；原图为空时返回 null
     */
    public static Bitmap getXyBitmap(Bitmap bitmap, int x, int y, int w, int h) {
        if (bitmap == null) {
            return null;
        }
        // Clamping example on a 100x80 source with x 120, y -5, w 50 and h 200: x becomes 99, y
        // becomes 0, w becomes 1 and h becomes 80.
        x = Math.min(Math.max(0, x), bitmap.getWidth() - 1);
        y = Math.min(Math.max(0, y), bitmap.getHeight() - 1);
        w = Math.max(1, Math.min(w, bitmap.getWidth() - x));
        h = Math.max(1, Math.min(h, bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /**
     * 上下拼接两张图，宽度取较宽者，空白处为白色
     */
    public static Bitmap addBitmapTowToOne2(Bitmap first, Bitmap second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // The result takes the wider image's width and the sum of both heights; the white fill
        // shows beside the narrower image.
        Bitmap result = Bitmap.createBitmap(Math.max(first.getWidth(), second.getWidth()),
                first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 以 JPEG 保存，目录不存在时创建
     */
    public static void saveFile(Bitmap bitmap, File file) throws IOException {
        write(bitmap, file, 100);
    }

    /**
     * 压缩后保存到 path
     */
    public static void compressPic(Bitmap bitmap, String path) {
        try {
            // Write errors are logged rather than thrown, unlike saveFile.
            write(bitmap, new File(path), 60);
        } catch (IOException e) {
            LoggerUtil.e(e);
        }
    }

    public static Bitmap getOriginalImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getimage(File file) {
        return getimage(file.getPath());
    }

    /**
     * 按采样率读入，长边不超过 1280
     */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the long side fits: for a 3000x2000 image the long side goes 3000, then
        // 1500, then 750, so sampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 数据绑定用：图片地址或资源 id
     */
    public static void setImageUrl(ImageView imageView, String url) {
        ImageLoaderControl.showImage(imageView.getContext(), imageView, url);
    }

    public static void setImageUrl(ImageView imageView, Integer resId) {
        // Null or 0 leaves the current image in place.
        if (resId != null && resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    private static void write(Bitmap bitmap, File file, int quality) throws IOException {
        if (bitmap == null) {
            // A null bitmap writes nothing, and no file is created.
            return;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
