/*
 * Maps homework images to JPEG files in the picture cache folder and writes image bytes there.
 * File names come from the bean's name: "<name>.jpg" for the plain image, "<name>_trim.jpg" for
 * the trimmed one and "<name>_enhance.jpg" for the enhanced one. saveImage writes lazily when its
 * Observable is subscribed, while saveImageData writes at once and returns a boolean.
 */
package net.alvinor.teacher.clean.data.cache;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.alvinor.base.FYTApplication;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.clean.data.javabean.ImageFileBean;

public class HomeWorkCache {

    FYTApplication context;
    FileManager fileManager;

    File cacheDir;
    public HomeWorkCache(Context context,FileManager fileManager){
        this.context=(FYTApplication)context.getApplicationContext();
        cacheDir= FileManager.getPictureCache(context);
        this.fileManager=fileManager;
    }

    public Observable<Boolean> saveImage(ImageFileBean imageFileBean){
        // The bean's bytes go to its plain "<name>.jpg" path, so a bean named "hw1" is written to
        // "<picture cache>/hw1.jpg".
        return saveImage(getHWFile(imageFileBean).getAbsolutePath(),imageFileBean.getImageData());
    }

    /**
     * The file is written only when the Observable is subscribed, on the subscriber's thread.
     * FileOutputStream truncates any existing file at the path, and no parent directory is created
     * here.
     */
    public Observable<Boolean> saveImage(final String path, final byte[] imageData) {

        return
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        LoggerUtil.d("1-----------------saveImage(final String path, final byte[] imageData)"+path);
                        File imageFile = new File(path);
                        OutputStream out = null;
                        try {
                            out = new FileOutputStream(imageFile);
                            out.write(imageData);
                            out.close();
                        } catch (IOException iioe) {
                            e.onError(iioe);
                        } finally {
                            if (out != null) {
                                try {
                                    // The stream was already closed after the write; a second
                                    // close on a FileOutputStream has no further effect.
                                    out.close();
                                    e.onNext(true);
                                    e.onComplete();
                                } catch (IOException iioe) {
                                    e.onError(iioe);
                                }
                            }
                            e.onNext(false);
                            e.onComplete();
                        }
                    }
                });
    }
    /**
     * Returns true only if both the write and the close succeeded, because written is set after
     * the write. Any IOException, including one from opening the stream when the folder is
     * missing, yields false. The return inside finally also discards any exception still pending,
     * so even an unchecked exception ends in false.
     */
    public boolean saveImageData(final String path, final byte[] imageData) {
        LoggerUtil.d("1-----------------saveImage(final String path, final byte[] imageData)"+path);
        File imageFile = new File(path);
        OutputStream out = null;
        boolean written = false;
        try {
            out = new FileOutputStream(imageFile);
            out.write(imageData);
            out.close();
            written = true;
        } catch (IOException iioe) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                    return written;
                } catch (IOException iioe) {
                    return false;
                }
            }
            return false;
        }

    }
    public String getHWCachePath(ImageFileBean imageFileBean) {
        return getHWFile(imageFileBean).getAbsolutePath();
    }

    public String getHWTrimCachePath(ImageFileBean imageFileBean) {
       return getHWTrimFile(imageFileBean).getAbsolutePath();
    }
    /**
     * This is the base image file that both getHWCachePath and getImagePath resolve.
     */
    public File getHWFile(ImageFileBean imageFileBean){
        return new File(cacheDir,imageFileBean.getName() + ".jpg");
    }
    public File getHWTrimFile(String name){
        return new File(cacheDir,name+ "_trim.jpg");
    }
    /**
     * Despite its name, this overload returns a File; the bean overload below converts it to a
     * path string.
     */
    public File getHWEnhancePath(String name){
        return new File(cacheDir,name+ "_enhance.jpg");
    }
    private File getHWTrimFile(ImageFileBean imageFileBean){
        return getHWTrimFile( imageFileBean.getName());
    }
    public String getHWEnhancePath(ImageFileBean imageFileBean) {
        return getHWEnhancePath(imageFileBean.getName()).getAbsolutePath();
    }
    /*
    * 获取图片绝对地址
    * */
    public String  getImagePath(ImageFileBean imageFileBean){
        // Returns the same path as getHWCachePath.
        return getHWFile(imageFileBean).getAbsolutePath();
    }
}
