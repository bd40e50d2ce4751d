/*
 * Customises Glide as a GlideModule: applyOptions runs while Glide is being built and installs the
 * memory cache, disk cache factory and ViewTarget tag id. registerComponents runs on the built
 * instance and swaps internal objects through reflection: the engine job factory's source and
 * disk-cache executors, and optionally the bitmap pool. A missing internal field is logged as a
 * warning instead of failing.
 */
package com.velsavan.android.monet.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.MonetMixExecutor;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.glide.util.Config;
import com.velsavan.android.monet.glide.util.ReflectUtil;

/**
 * <p>
 * 使用 {@link GlideModule} 语义为 Glide 替换 Executor、{@link BitmapPool} 等实例
 * </p>
 */
public class MonetGlideModule implements GlideModule {

    public MonetGlideModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder glideBuilder) {
        glideBuilder.setMemoryCache(EngineCompat.getMemoryCache(context));
        // 磁盘缓存
        glideBuilder.setDiskCache(EngineCompat.getCacheFactory(context));

        // 设置 ViewTarget 使用的 tag id
        try {
            // Glide rejects a second setTagId call with IllegalArgumentException, so a repeated
            // setup only logs and keeps the first id.
            ViewTarget.setTagId(R.id.monet_ext_glide_tag_id);
        } catch (IllegalArgumentException e) {
            // 当 ID 重复设置时会抛出 IllegalArgumentException
            MonetLogger.d("ViewTarget.setTagId() fail.");
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

        Object obj = ReflectUtil.getField(glide, "engine");
        if(obj != null){
            Engine engine = (Engine) obj;
            Object engineJobFactory = ReflectUtil.getField(engine, "engineJobFactory");
            if(engineJobFactory == null){
                MonetLogger.w("Not found engineJobFactory field.");
            }
            else {
                // Both executors are replaced on the job factory, so every later load in this
                // Glide instance runs on them.
                ReflectUtil.setField(engineJobFactory, "sourceService", new MonetMixExecutor("resize"));
                ReflectUtil.setField(engineJobFactory, "diskCacheService", new MonetMixExecutor("diskCache", 2));
            }
        }
        else {
            MonetLogger.w("Not found engine field.");
        }

        //是否使用Glide自定义的BitmapPool
        if (Config.isUseCustomBitmapPool()) {
            BitmapPool bitmapPool = createBitmapPool(context);
            // The pool replaces Glide's field only when Config enables it; otherwise Glide keeps
            // its own pool.
            ReflectUtil.setField(glide, "bitmapPool", bitmapPool);
        }
    }

    // ### private start ###

    private static BitmapPool createBitmapPool(Context ctx) {
        MemorySizeCalculator calculator = new MemorySizeCalculator(ctx);
        BitmapPool pool;
        // From API 11 an LRU pool sized by MemorySizeCalculator is used; older versions get
        // BitmapPoolAdapter, which keeps no bitmaps.
        if (Build.VERSION.SDK_INT >= 11) {
            int size = calculator.getBitmapPoolSize();
            pool = new LruBitmapPool(size);
        } else {
            pool = new BitmapPoolAdapter();
        }
        return pool;
    }

    // ### private end ###
}
