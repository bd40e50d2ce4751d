/*
 * Converts an HTML string into a Spanned on an AsyncTask and reports it to a weakly held Callback
 * twice: onCreateSpanned from doInBackground, then afterCreateSpanned on the main thread. With
 * local drawables it parses once with LocalImageGetter. Otherwise it prepares LaTeX support, runs
 * custom pre-processing, and parses with a UrlImageGetter that passes image loaders to the
 * callback. It then replaces image spans with aligned, clickable ones, colors links blue and runs
 * post-processing. Custom tag converters and the style generator are kept as smart references from
 * SmartRefUtilKt and resolved each time they are used.
 */
package com.velsavan.android.rt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.WorkerThread;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.ConvertManager;
import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.getter.LocalImageGetter;
import com.velsavan.android.rt.getter.UrlImageGetter;
import com.velsavan.android.rt.getter.span.AlignImageSpan;
import com.velsavan.android.rt.loader.IRichTextLoader;
import com.velsavan.android.rt.module.LatexSupport;
import com.velsavan.android.rt.util.SmartRefUtilKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Load html.
 *
 */
class LoadHtmlTask extends AsyncTask<Object, Object, Spanned> {

    /**
     * Holds smart-reference wrappers, not the converters themselves; entries are unwrapped with
     * findSmartRefObj or findSmartRefList.
     */
    private final List<Object> mTagConverters = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    private final Context mAppContext;
    private final WeakReference<Context> mContext;
    private final String mHtml;

    private Object mCustomStyle;
    private final WeakReference<Callback> mCallback;
    /**
     * If this listener is collected, new ClickableImageSpans get null and their clicks are
     * ignored.
     */
    private final WeakReference<ClickableImageSpan.OnClickListener> mOnLatexClickListener;
    private final boolean mUseLocalDrawables;
    private final int mImgAlign;

    LoadHtmlTask(Context context,
                 String html,
                 Callback callback,
                 ClickableImageSpan.OnClickListener onLatexClickListener,
                 boolean useLocalDrawables,
                 int imgAlign,
                 List<ITagConverter> converterList,
                 ISpanGenerator styleGen) {
        // getApplicationContext is called on the argument, so context must not be null.
        mAppContext = context.getApplicationContext();
        mContext = new WeakReference<>(context);
        mHtml = html;
        mCallback = new WeakReference<>(callback);
        mOnLatexClickListener = new WeakReference<>(onLatexClickListener);
        mUseLocalDrawables = useLocalDrawables;
        mImgAlign = imgAlign;

        setupCustomTagConverters(converterList);

        if (null != styleGen) {
            mCustomStyle = SmartRefUtilKt.genSmartRef(styleGen);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null list leaves mTagConverters empty, which later makes filterCustomProcessors return
     * null.
     */
    private void setupCustomTagConverters(List<ITagConverter> converterList) {
        if (null != converterList) {
            mTagConverters.addAll(SmartRefUtilKt.genSmartRefList(converterList));
        }
    }

    @Override
    protected Spanned doInBackground(Object[] params) {
        Spanned spanned;
        try {
            if (mUseLocalDrawables) {
                Html.ImageGetter imgGetter = new LocalImageGetter(mAppContext);
                Html.TagHandler tagHandler = genTagHandler();
                spanned = Html.fromHtml(mHtml, imgGetter, tagHandler);
            } else {
                spanned = generateSpanned(mHtml);
            }
        } catch (Exception e) {
            Logger.e(e);
            spanned = new SpannableString(mHtml);
        }

        // onCreateSpanned runs here, on the background thread, before onPostExecute; it is skipped
        // when the callback is gone.
        Callback callback = mCallback.get();
        if (callback != null) {
            callback.onCreateSpanned(spanned);
        }
        return spanned;
    }

    @Override
    protected void onPostExecute(Spanned result) {
        super.onPostExecute(result);
        Callback callback = mCallback.get();
        if (callback != null) {
            callback.afterCreateSpanned(result);
        }
    }

    private Html.TagHandler genTagHandler() {
        return new HtmlTagHandler(SmartRefUtilKt.findSmartRefList(mTagConverters, ITagConverter.class),
                SmartRefUtilKt.findSmartRefObj(mCustomStyle, ISpanGenerator.class));
    }

    /**
     * Returns null, not an empty map, when no converters were given. Converters whose reference
     * resolved to null or that have no processor are skipped, and a duplicate markKey keeps the
     * later converter.
     */
    private Map<String, ITagProcessor> filterCustomProcessors() {
        Map<String, ITagProcessor> processorMap = null;
        if (!mTagConverters.isEmpty()) {
            processorMap = new HashMap<>();
            for (Object itemRef : mTagConverters) {
                ITagConverter item = SmartRefUtilKt.findSmartRefObj(itemRef, ITagConverter.class);
                if (null != item && null != item.getTagProcessor()) {
                    processorMap.put(item.markKey(), item.getTagProcessor());
                }
            }
        }
        return processorMap;
    }

    /**
     * Order matters: preProcess rewrites the HTML before parsing, and sufProcess gets the finished
     * spans only after images and links are adjusted.
     */
    private Spanned generateSpanned(String html) {
        LatexSupport.init(mAppContext);

        final Map<String, ITagProcessor> processorMap = filterCustomProcessors();
        html = ConvertManager.preProcess(html, processorMap);
        // mCallback is read when each image load is requested, so a callback collected mid-parse
        // simply drops the loader.
        Html.ImageGetter imgGetter = new UrlImageGetter(new UrlImageGetter.Callback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void loadImage(IRichTextLoader loader) {
                Callback callback = mCallback.get();
                if (callback != null) {
                    callback.postDrawableFromUrl(loader);
                }
            }
        });
        Html.TagHandler tagHandler = genTagHandler();
        Spanned spanned = Html.fromHtml(html, imgGetter, tagHandler);
        ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        for (ImageSpan imageSpan : imageSpans) {
            int start = spanned.getSpanStart(imageSpan);
            int end = spanned.getSpanEnd(imageSpan);
            // Html.fromHtml returns a SpannableStringBuilder, so the cast to Spannable holds.
            Spannable spannable = (Spannable) spanned;

            Drawable drawable = imageSpan.getDrawable();
            String url = imageSpan.getSource();

            // The plain ImageSpan is removed first so only the aligned span draws the image over
            // the same start and end.
            spannable.removeSpan(imageSpan);
            spannable.setSpan(new AlignImageSpan(drawable, imageSpan.getSource(), mImgAlign), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // mContext.get() may already be null here; the click span stores it only as another
            // weak reference.
            spannable.setSpan(new ClickableImageSpan(mContext.get(), url, drawable, mOnLatexClickListener.get()), start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Links keep their URLSpan and gain a blue ForegroundColorSpan over the same range.
        URLSpan[] allUrlSpan = spanned.getSpans(0, spanned.length(), URLSpan.class);
        if (null != allUrlSpan && allUrlSpan.length > 0) {
            for (URLSpan urlSpan : allUrlSpan) {
                int spStart = spanned.getSpanStart(urlSpan);
                int spEnd = spanned.getSpanEnd(urlSpan);
                ((Spannable) spanned).setSpan(new ForegroundColorSpan(Color.BLUE), spStart, spEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ConvertManager.sufProcess(spanned, processorMap);
    }

    /**
     * Receives the spanned text twice, once in the background and once after it, plus one loader
     * per network image found while parsing.
     */
    interface Callback {

        @WorkerThread
        void onCreateSpanned(Spanned spanned);

        void afterCreateSpanned(Spanned spanned);

        void postDrawableFromUrl(IRichTextLoader loader);
    }

}
