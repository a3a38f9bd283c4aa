/*
 * Glide module that replaces the default disk cache with one in the app's internal cache
 * directory, under a "glide_cache" subfolder capped at 104857600 bytes (100 × 1024 × 1024, i.e.
 * 100 MiB). It registers no extra components.
 */
package net.alvinor.teacher.clean.data.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class DiskCacheMoudle implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", 104857600));
    }

    @Override
    public void registerComponents(Context context, Glide registry) {

    }
}
