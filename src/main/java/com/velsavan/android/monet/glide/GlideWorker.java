/*
 * Adapts Glide to the LoadWorker contract by turning each LoadRequest into a configured Glide
 * request and starting it into an ImageView or a Glide Target. doRequest and get build the request
 * through createGlideRequest, which applies transformations, listener, signature, caching,
 * placeholders, decoders, priority and animation through bindingRequest. The listener installed by
 * bindingListener drives the rest: it retries some failures with a fresh network load and, for
 * requests that check for modification, posts a delayed second load on the shared main-thread
 * handler. That second load reports through ProgressAdapter, which evicts stale cache entries so
 * reloadResource can fetch the new image. downloadFile and get block until Glide finishes.
 */
package com.velsavan.android.monet.glide;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.monet.core.DiskCache;
import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MemCache;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.exception.HttpReqException;
import com.velsavan.android.monet.core.key.IKeyGenerator;
import com.velsavan.android.monet.core.target.NonTarget;
import com.velsavan.android.monet.glide.util.Config;
import com.velsavan.android.monet.glide.util.SignUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLProtocolException;

public class GlideWorker implements LoadWorker {

    public static final String TAG = "Monet";

    /**
     * Debug message that shows the hash of the LoadRequest and the hash of the Glide Request its
     * target holds when a delayed check runs.
     */
    static final String CHECK_FORMAT = "Request[%d] TargetRequest[%d]";
    /**
     * A single main-looper handler shared by all instances, so every delayed check in checkModify
     * runs on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Passed into every ProgressStreamModelLoader this worker creates, so replacing it through
     * setKeyGenerator affects only loads started afterwards.
     */
    private IKeyGenerator mKeyGenerator = IKeyGenerator.DEFAULT;
    private DiskCache mDiskCache;
    private MemCache mMemCache;

    public GlideWorker() {
        mDiskCache = new GlideDiskCache(this);
        mMemCache = new GlideMemCache(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Class getTargetClass() {
        return Target.class;
    }

    @Override
    public DiskCache getDiskCache() {
        return mDiskCache;
    }

    @Override
    public MemCache getMemCache() {
        return mMemCache;
    }

    @Override
    public void doRequest(LoadRequest loadRequest) {
        DrawableTypeRequest glideRequest = createGlideRequest(loadRequest);
        if (glideRequest != null) {
            loadRequest.setState(1);
            Target target = doRequest(glideRequest, loadRequest.getTarget());
            if (target != null) {
                // Storing the started Glide Request lets isRequestWorking later ask
                // LoadRequest.checkResult whether the target still belongs to this load.
                Request req = target.getRequest();
                loadRequest.setResult(req);
            }
        }
    }

    /**
     * Returns null when the request has no LoadContext. A non-zero resource id wins over any URL,
     * network URLs go through the progress-reporting ProgressStreamModelLoader, and other URL
     * strings are parsed as a Uri for Glide's own loaders.
     */
    private DrawableTypeRequest createGlideRequest(LoadRequest request) {

        final LoadContext ctx = request.getLoadContext();
        if (ctx == null) {
            return null;
        }

        boolean isUrl = request.isUrlRequest();

        DrawableTypeRequest glideRequest = null;

        Glide glide = Glide.get(ctx.getAppContext());
        // 获取 RequestManager
        RequestManager rm = Glide.with(ctx.getContext());

        if (request.getRes() != 0) {
            glideRequest = rm.load(request.getRes());
        } else {
            String url = request.getUrl();
            // 网络资源
            if (isUrl) {
                if (URLUtil.isNetworkUrl(url)) {
                    glideRequest = rm.using(ProgressStreamModelLoader
                            .create(this, request, mKeyGenerator, request.isCheckModify(), false))
                            .load(url);
                } else {
                    glideRequest = rm.load(Uri.parse(url));
                }
            } else {
                glideRequest = rm.load("");
            }
        }

        // 绑定设置
        if (glideRequest != null) {
            bindingRequest(glide, rm, request, glideRequest, isUrl);
        }
        return glideRequest;
    }

    private void bindingRequest(Glide glide, RequestManager rm, LoadRequest request,
                                DrawableRequestBuilder glideRequest, boolean isUrl) {
        bindingRequest(glide, rm, request, glideRequest, isUrl, false);
    }

    /**
     * 绑定请求
     *
     * @param glide         {@link Glide}
     * @param rm            {@link RequestManager}
     * @param request       {@link LoadRequest}
     * @param glideRequest  {@link DrawableRequestBuilder}
     * @param isUrl         是否为网络资源
     * @param isReload      是否为重新加载
     */
    private void bindingRequest(Glide glide, RequestManager rm, LoadRequest request,
            DrawableRequestBuilder glideRequest, boolean isUrl, boolean isReload) {

        // Transformations are applied first so the later settings act on the same builder.
        GlideBuilder.bindingTransformations(glide, request, glideRequest);

        //设置监听器
        bindingListener(rm, isUrl, request, glideRequest);

        //设置Key
        if (isUrl) {
            // A non-empty sign built from URL and headers becomes part of Glide's cache key, so
            // the same URL with different headers is cached apart.
            String sign = SignUtil.genUrlSign(request.getUrl(), request.getHeaders());
            if (!sign.isEmpty()) {
                glideRequest.signature(new StringSignature(sign));
            }
        }

        // Only when the request asks to keep the source data is the disk strategy widened to ALL;
        // otherwise Glide's default is left in place.
        if (request.isCacheSource()) {
            glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        // A first load honours the caller's memory-cache and thumbnail settings. A reload always
        // bypasses the memory cache so the stale entry cannot be served again, and it keeps the
        // current picture by showing a placeholder only if nothing is displayed yet.
        if (!isReload) {
            bindThumb(glideRequest, rm, request.getThumbnail());
            glideRequest.skipMemoryCache(request.isSkipMemoryCache());
            glideRequest.placeholder(request.getPlaceHolder());
            glideRequest.placeholder(request.getPlaceHolderDrawable());
        } else {
            // 重新加载时跳过内存缓存
            glideRequest.skipMemoryCache(true);
            // 尚未显示内容时才设置占位图
            if (!request.isHasContent()) {
                glideRequest.placeholder(request.getPlaceHolder());
                glideRequest.placeholder(request.getPlaceHolderDrawable());
            }
        }

        // 配置解码格式
        if (Config.isSupportDecodeFormat()) {
            DecoderProvider.DecoderWrapper decoder = DecoderProvider.findDecoder(
                    request.getLoadContext().getAppContext(),
                    glide,
                    request.getDecodeFormat(),
                    request.getDecodeSampler());
            glideRequest.cacheDecoder(decoder.getCacheDecoder());
            glideRequest.decoder(decoder.getSourceDecoder());
        }

        // Local sources such as resources and non-URL models get IMMEDIATE priority, while network
        // loads stay at NORMAL.
        glideRequest.priority(isUrl ? Priority.NORMAL : Priority.IMMEDIATE);
        glideRequest.error(request.getError());
        glideRequest.error(request.getErrorDrawable());

        //设置动画
        bindingAnim(request, glideRequest);
    }

    private DrawableRequestBuilder bindThumb(DrawableRequestBuilder glideRequest,
            RequestManager rm, String thumb) {
        if (thumb != null) {
            glideRequest = glideRequest.thumbnail(rm.load(thumb));
        }
        return glideRequest;
    }

    /**
     * Starts the builder into the given target: an ImageView or a Glide Target gets a started
     * request and its Target back; a NonTarget or any other type starts nothing and yields null.
     */
    @Nullable
    private <T> Target doRequest(DrawableRequestBuilder dtRequest, T target) {
        Target t = null;
        if (target instanceof ImageView) {
            ImageView iv = (ImageView) target;
            t = dtRequest.into(iv);
        } else if (target instanceof NonTarget) {
        } else if (target instanceof com.bumptech.glide.request.target.Target) {
            t = dtRequest.into((Target) target);
        }
        return t;
    }

    /**
     * 绑定动画
     */
    private void bindingAnim(LoadRequest request, DrawableRequestBuilder dtRequest) {
        // A zero animation id means no animation at all, not Glide's default cross-fade.
        if (request.getAnimId() != 0) {
            dtRequest.animate(request.getAnimId());
        } else {
            dtRequest.dontAnimate();
        }
    }

    private void bindingListener(RequestManager rm, boolean isUrlRequest, LoadRequest request,
                                 @NonNull DrawableRequestBuilder dtRequest) {
        bindingListener(rm, isUrlRequest, request, dtRequest, null);
    }

    /**
     * The adapter is non-null only for the delayed modification check started by checkModify; that
     * is what makes onResourceReady take the reload branch.
     */
    private void bindingListener(final RequestManager rm,
                                 final boolean isUrlRequest,
                                 final LoadRequest request,
                                 @NonNull DrawableRequestBuilder dtRequest,
                                 final ProgressAdapter adapter) {
        dtRequest.listener(new RequestListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {

                // Only automatic-retry requests retry, and only for decoding failures or retryable
                // network errors; returning true tells Glide the failure is handled, so the error
                // image is not shown while the retry runs.
                if (request.isAutoRetry()) {
                    boolean isDecodingError = isBitmapDecodingError(e);
                    if (isDecodingError || isHttpCanRetryError(e)) {
                        if (reloadResourceOnError(request, rm, isDecodingError)) {
                            return true;
                        }
                    }
                }

                // Reached when no retry was started, for example once the retry limit is hit;
                // returning false lets Glide show the error image.
                request.handleError(e);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                    boolean isFromMemoryCache, boolean isFirstResource) {
                boolean handled = false;

                // 回调成功
                LoadResult.Builder builder = new LoadResult.Builder();
                // Only a GlideBitmapDrawable yields a bitmap; other drawables such as GIFs report
                // success with no bitmap.
                if (resource != null && resource instanceof GlideBitmapDrawable) {
                    builder.bitmap(((GlideBitmapDrawable) resource).getBitmap());
                }
                request.handleSuccess(builder.build());

                // 检查缓存
                if (request.isCheckModify()) {
                    // 判断是否正在执行中
                    boolean isWorking = isRequestWorking(target, request);
                    // Returning true from this callback stops Glide from putting the resource into
                    // the target, so handled decides whether the picture is shown.
                    if (isWorking) {
                        if (adapter != null && request.hasCheckedRemote()) {
                            // 同步到返回结果
                            reloadResource(adapter, request, rm, target);
                            handled = !request.isShowResult();
                        } else {
                            // 结果来自内存缓存或不是第一次加载时，检查远端是否有更新
                            boolean isCacheResult = isFromMemoryCache || (!isFirstResource);
                            // A result from the memory cache or a non-first resource may be
                            // outdated, so a delayed remote check is scheduled; a fresh network
                            // result needs none. The null check matters because downloadFile
                            // passes no RequestManager.
                            if ((rm != null) && isCacheResult && request.willCheckModify()) {
                                // 延迟检查更新
                                checkModify(rm, request, target);
                            }
                        }
                    } else {
                        // 如果显示结果
                        handled = !request.isShowResult();
                    }
                }
                return handled;
            }
        });
    }

    /**
     * HTTP 错误，可以重新加载图片
     */
    private boolean isHttpCanRetryError(Exception e) {
        // HttpReqException decides for itself through isCanRetry; a socket timeout or SSL protocol
        // error is always retryable, and any other exception is not.
        boolean ret;
        if (e instanceof HttpReqException) { // 通过HTTP接口的数据请求
            ret = ((HttpReqException) e).isCanRetry();
        } else {
            if (e instanceof SocketTimeoutException || e instanceof SSLProtocolException) {
                // 请求超时状态
                // 请求报Protocol错误状态
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 位图的错误
     */
    private boolean isBitmapDecodingError(Exception e) {
        // Any IllegalArgumentException counts as a decoding error; on retry it also switches the
        // decode format.
        return e instanceof IllegalArgumentException;
    }

    /**
     * 当前请求是否正在执行中
     */
    private boolean isRequestWorking(Target target, LoadRequest request) {
        // The && binds tighter than ||, so a target with no request counts as working; otherwise
        // the request must have completed, not been cancelled, and still match this LoadRequest.
        Request req = target.getRequest();
        return (req == null) || (req.isComplete() && !req.isCancelled()) && (request.checkResult(req));
    }

    /**
     * 重新加载资源
     */
    private void reloadResource(ProgressAdapter adapter, final LoadRequest request, RequestManager rm,
            Target target) {
        // A reload starts only when a target exists, the check reported a change, and no reload is
        // already marked by state 6. Setting state 6 before starting means a second change report
        // cannot start another one. Every path that starts nothing ends in state 7.
        Target t = null;
        if (request.hasTarget() && adapter.isHasModify() && request.getState() != 6) {
            DrawableTypeRequest dtRequest = rm.
                    using(ProgressStreamModelLoader.create(this, request, mKeyGenerator))
                    .load(request.getUrl());
            final Glide glide = Glide.get(request.getLoadContext().getAppContext());
            bindingRequest(glide, rm, request, dtRequest, true, true);
            request.setState(6);
            t = doRequest(dtRequest, request.getTarget());
            if (t != null) {
                request.setResult(t.getRequest());
                return;
            }
        }
        request.setState(7); // 修改一下状态
    }

    /**
     * 失败之后重新加载
     *
     * @param request        加载请求
     * @param rm             请求管理器
     * @param isDecodingUrl  是否为解码错误
     * @return               是否已重新发起加载
     */
    private boolean reloadResourceOnError(final LoadRequest request, RequestManager rm, boolean isDecodingUrl) {
        // Retries run only while the count is below 2 before the call; if each addRetryTime adds
        // one, counts 0 and 1 retry and a third failure falls through to handleError. The retry
        // always uses the network loader, even if the first load was not a network one.
        if (request.hasTarget() && request.getRetryTime() < 2) {
            request.addRetryTime();
            if (MonetLogger.debug()) {
                MonetLogger.dd("retry load: (" + request.getRetryTime() + " times) " + request.getUrl());
            }
            DrawableTypeRequest dtRequest = rm.
                    using(ProgressStreamModelLoader.create(this, request, mKeyGenerator))
                    .load(request.getUrl());
            if (isDecodingUrl) {
                request.setDecodeFormat((short) 257);
            }
            Glide glide = Glide.get(request.getLoadContext().getAppContext());
            bindingRequest(glide, rm, request, dtRequest, true, true);
            request.setState(6);
            Target t = doRequest(dtRequest, request.getTarget());
            if (t != null) {
                request.setResult(t.getRequest());
                return true;
            }
        }
        request.setState(7); // 修改一下状态
        return false;
    }

    /**
     * Uses the hash of the target's current Glide Request, or 0 when it has none, to spot that a
     * target was reused for another load.
     */
    static int getTargetCode(Target t) {
        Request r = t.getRequest();
        return r == null ? 0 : r.hashCode();
    }

    /**
     * 检查更新
     */
    private void checkModify(final RequestManager rm,
                             final LoadRequest request,
                             final Target originTarget) {
        // A weak reference lets a recycled or discarded target be collected while the delayed
        // check is pending; if it is gone, the check is dropped.
        final WeakReference<Target> targetRef = new WeakReference<>(originTarget);
        final int code = getTargetCode(originTarget);

        Runnable runnable = new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                Target newTarget = targetRef.get();
                if (newTarget != null && isRequestWorking(newTarget, request)) {
                    // A changed code only produces a debug warning; the check still runs.
                    if (MonetLogger.debug() && getTargetCode(newTarget) != code) {
                        MonetLogger.dd("checkModify warning: " + String.format(Locale.CHINESE,
                                CHECK_FORMAT, request.hashCode(), getTargetCode(newTarget)));
                    }
                    ProgressAdapter pa = new ProgressAdapter(request, GlideWorker.this);
                    // The check bypasses memory and disk caches so the server is really asked, and
                    // it reports through ProgressAdapter, which evicts stale copies and lets the
                    // listener call reloadResource.
                    DrawableRequestBuilder dtRequest = rm.
                            using(new ProgressStreamModelLoader(request.getLoadContext().getAppContext(),
                                    pa, mKeyGenerator,
                                    new ProgressStreamModelLoader.RequestParams()
                                            .setHeaders(request.getHeaders())
                            )).load(request.getUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    bindingListener(rm, true, request, dtRequest, pa);
                    // The check loads into an empty SimpleTarget so the fetched data is never
                    // drawn over the current picture; the stored result becomes that check's
                    // request, or null if the manager was paused.
                    request.setResult(loadIntoSimpleTarget(rm, dtRequest));
                }
            }
        };
        sHandler.postDelayed(runnable, request.getCheckDelay());
    }

    /**
     * load into <code>SimpleTarget</code>
     *
     * @param rm       请求管理
     * @param dtRequest DrawableRequestBuilder
     * @return 发起的请求，请求管理已暂停时为 null
     */
    private Request loadIntoSimpleTarget(RequestManager rm, DrawableRequestBuilder dtRequest) {
        // While the RequestManager is paused nothing is started and null is returned, so the check
        // is simply skipped.
        boolean isPause = rm.isPaused();
        Request request = null;
        if (!isPause) {
            Target t = dtRequest.into(new SimpleTarget() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                }
            });
            request = t.getRequest();
        }
        return request;
    }

    /**
     * 下载文件
     */
    @Override
    public File downloadFile(LoadRequest request) {
        // Blocks the calling thread until the file is ready. A non-empty URL takes precedence over
        // a resource id; with neither, or on failure or interruption, null is returned.
        RequestManager rm = Glide.with(request.getLoadContext().getContext());
        DrawableTypeRequest dtRequest = null;

        boolean isUri = !TextUtils.isEmpty(request.getUrl());

        // get resource
        if (isUri) {
            dtRequest = rm.using(new ProgressStreamModelLoader(request.getLoadContext().getAppContext(),
                    new ProgressAdapter(request, this),
                    mKeyGenerator,
                    new ProgressStreamModelLoader.RequestParams()
                            .setHeaders(request.getHeaders())
                            .setUseHttpCache(request.isCheckModify())
                            .setIgnoreError(false)
            )).load(request.getUrl());
        } else if (request.getRes() != 0) {
            dtRequest = rm.load(request.getRes());
        }
        if (dtRequest != null) {
            // set progress listener
            bindingListener(null, false, request, dtRequest);

            // Integer.MAX_VALUE for both sizes asks for the original data, not a resized copy.
            FutureTarget futureTarget = dtRequest.downloadOnly(Integer.MAX_VALUE, Integer.MAX_VALUE);
            try {
                return (File) futureTarget.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // The interrupt flag is restored so callers further up can still see the
                // interruption.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getPrior() {
        return 10;
    }

    @Override
    public void setKeyGenerator(@NonNull IKeyGenerator keyGenerator) {
        this.mKeyGenerator = keyGenerator;
    }

    @Override
    public IKeyGenerator getKeyGenerator() {
        return mKeyGenerator;
    }

    @Override
    public void onTrimMemory(@NonNull LoadContext ctx) {
        Glide.get(ctx.getContext()).trimMemory(50);
    }

    /**
     * Receives download progress from ProgressStreamModelLoader and remembers whether the last
     * report said the data had changed.
     */
    static class ProgressAdapter implements ProgressStreamModelLoader.ProgressListener {

        LoadRequest request;
        LoadWorker worker;
        boolean hasModify;

        public ProgressAdapter(LoadRequest request, LoadWorker worker) {
            this.request = request;
            this.worker = worker;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void progress(long current, long total, boolean done, boolean isMemoryNotModify) {
            // Each report overwrites hasModify, so isHasModify reflects the latest report.
            hasModify = !isMemoryNotModify;

            if (done && hasModify) {
                // Once a download finishes with changed data, the memory and disk entries for this
                // URL are removed so the following reload cannot be served the old image.
                worker.getMemCache().remove(request.getLoadContext().resetSign(false), request.getUrl());
                worker.getDiskCache().remove(request.getLoadContext(), request.getUrl());
            }
            request.handleProgress(current, total);
        }

        public boolean isHasModify() {
            return hasModify;
        }
    }

    // ### bitmap start ###

    @Override
    public Bitmap get(@NonNull LoadRequest<NonTarget> loadRequest, int width, int height) throws Exception {
        // Blocks until Glide delivers the drawable at the given size and returns its bitmap, or
        // null when no request could be built or the result is not a GlideBitmapDrawable.
        Bitmap bitmap = null;
        DrawableTypeRequest glideRequest = createGlideRequest(loadRequest);
        if (glideRequest != null) {
            FutureTarget futureTarget = glideRequest.into(width, height);

            // Clears the future's assertBackgroundThread flag through reflection before the
            // blocking get below, so the call is not refused because of the thread it runs on.
            Field field = futureTarget.getClass().getDeclaredField("assertBackgroundThread");
            field.setAccessible(true);
            field.set(futureTarget, false);

            Object result = futureTarget.get();
            if (result instanceof GlideBitmapDrawable) {
                bitmap = ((GlideBitmapDrawable)result).getBitmap();
            }
        }

        return bitmap;
    }

    @Override
    public void clear(@NonNull View view) {
        // Cancels any Glide load bound to the view and releases its resources.
        Glide.clear(view);
    }
    // ### bitmap end ###
}
