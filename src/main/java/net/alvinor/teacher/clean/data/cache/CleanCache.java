/*
 * Measures and clears the app's local caches: the picture cache folder, a "file" cache folder, the
 * downloads folder and the image loader's own cache. The constructor resolves the folder paths
 * once from the application object. getCacheSize adds up all four sources. clearCache wraps the
 * deletion in an Observable, so nothing is removed until it is subscribed. The directory getters
 * create their folder on demand, and cleanUnPackCacheDir reaches the unpack folder through the
 * application's shared instance.
 */
package net.alvinor.teacher.clean.data.cache;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import net.alvinor.base.FYTApplication;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.teacher.TeacherApplication;

public class CleanCache {
    FYTApplication application;
    FileManager fileManager;

    File picturesCacheDir;
    public String unpackCacheDir;
    public String recordCacheDir;

    /**
     * The context's application context must be an FYTApplication or the cast throws. Both path
     * strings end with a separator so callers can append a file name directly.
     */
    public CleanCache(Context context){
        application=(FYTApplication)context.getApplicationContext();
        fileManager=application.getFileManager();
        picturesCacheDir = FileManager.getPictureCache(application);
        unpackCacheDir = picturesCacheDir.getAbsolutePath() + File.separator;
        recordCacheDir = FileManager.getCacheDirectory(application,"file").getAbsolutePath() + File.separator;
    }

        /*
        * 获取缓存大小
        * */
    public Long getCacheSize(){
        // The total in bytes is the sum of the three folders plus the image loader cache.
        Long cacheSize = 0L;
        cacheSize += FileManager.getFolderSize(picturesCacheDir);
        cacheSize += FileManager.getFolderSize(new File(recordCacheDir));
        cacheSize +=FileManager.getFolderSize(FileManager.getDownloadsPath(application));
        cacheSize +=ImageLoaderControl.getCacheSize(TeacherApplication.getInstance());
        return cacheSize;
    }

    public Observable<Boolean> clearCache() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                try {
                    // When the total is zero nothing is deleted, but the stream still emits true
                    // and completes.
                    if (getCacheSize() != 0) {
                        ImageLoaderControl.clearImageAllCache(TeacherApplication.getInstance());
                        FileManager.deleteFolderFile(picturesCacheDir.getAbsolutePath(), true);
                        FileManager.deleteFolderFile(recordCacheDir, true);
                        FileManager.deleteFolderFile(FileManager.getDownloadsPath(application).getAbsolutePath(), true);
                    }
                        e.onNext(true);
                        e.onComplete();

                } catch (Exception e1) {
                    // Any failure is rewrapped as a new Exception whose message carries the
                    // original message; the original exception object is not attached as a cause.
                    e.onError(new Exception("清除缓存异常：" + e1.getMessage()));
                }
            }
        });
    }

    /**
     * The unpack folder is the picture cache folder itself (see the constructor), so clearCache
     * also wipes unpacked files.
     */
    public String getUnpackCacheDir (){
        if (!new File(unpackCacheDir).exists()) new File(unpackCacheDir).mkdirs();
        return unpackCacheDir;
    }
    public String getRecordCacheDir   (){
        if (!new File(recordCacheDir).exists()) new File(recordCacheDir).mkdirs();
        return recordCacheDir;
    }

    /**
     * Only the direct children of the unpack folder are deleted, and each delete result is
     * ignored. A subdirectory that is not empty stays in place. The application context must be a
     * TeacherApplication.
     */
    public static void cleanUnPackCacheDir(Context context){
       File  file =new File((((TeacherApplication) context.getApplicationContext())).getCache().getUnpackCacheDir());
        if (file.isDirectory()){
        File files[]=file.listFiles();
        for (File file1:files){
            file1.delete();
        }

        }
    }
}
