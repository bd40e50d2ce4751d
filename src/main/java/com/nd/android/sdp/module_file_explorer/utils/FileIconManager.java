/*
 * Maps a file's extension, mime type or name to a drawable icon. For categories with a registered
 * loader, it hands thumbnail loading to that loader, which displays through Universal Image
 * Loader. The single enum constant is filled by the static block with two things: an ordered list
 * of icon strategies, which getIconByExt consults, and a map from file category to icon loader,
 * which every setFileIcon and setFileIconAsync overload consults. Name and mime lookups both
 * reduce to an extension and go through getIconByExt. The resulting icon either becomes the
 * loading, empty and failure image when a loader takes over, or is set directly on the view.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper;
import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper.FileCategory;
import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.ApkIconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.ImageIconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.VideoIconLoader;
import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.DocStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExcelStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExtStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.MusicStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PPTStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PicStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.TextStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.VideoStragedy;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public enum FileIconManager implements IFileIconManager {

    INSTANCE;

    static {
        // Registration order is lookup order, because getIconByExt returns the first positive
        // result. A strategy placed earlier therefore wins any extension that several strategies
        // recognise. This block runs after INSTANCE is constructed, so both collections already
        // exist when it adds to them.
        INSTANCE.regStragedy(new ExtStragedy());
        INSTANCE.regStragedy(new PicStragedy());
        INSTANCE.regStragedy(new ExcelStragedy());
        INSTANCE.regStragedy(new PPTStragedy());
        INSTANCE.regStragedy(new MusicStragedy());
        INSTANCE.regStragedy(new DocStragedy());
        INSTANCE.regStragedy(new VideoStragedy());
        INSTANCE.regStragedy(new TextStragedy());

        // Only these three categories get a loader. Any other category, or a null one, falls
        // through to the static icon in every setFileIcon variant. Registering a second loader for
        // the same category replaces the first, since put overwrites the key.
        INSTANCE.regIconLoader(FileCategory.Picture, new ImageIconLoader());
        INSTANCE.regIconLoader(FileCategory.Video, new VideoIconLoader());
        INSTANCE.regIconLoader(FileCategory.Apk, new ApkIconLoader());
    }

    /**
     * Filled only by the static block; its insertion order is the order getIconByExt asks the
     * strategies.
     */
    private final List<IconStragedy>     mIconStragedies  = new ArrayList<IconStragedy>();
    /**
     * Whether a category is present as a key is what decides if a setFileIcon call delegates to a
     * loader or just sets the static icon.
     */
    private final Map<FileCategory, IconLoader> mIconLoaders = new HashMap<FileCategory, IconLoader>();

    FileIconManager() {
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据文件的文件类型（mime）获取到对于的icon（要和getIconByFileName做区分）
     * @param pContext
     * @param mime
     * @see #getIconByFileName(android.content.Context, String)
     */
    @Override
    public int getIconByMime(Context pContext, String mime) {
        // MimeTypeMap returns null for a mime it does not know; the empty check lets that null
        // reach getIconByExt, which then yields the unknown icon. For example, "image/png" becomes
        // "png". Only this path lowercases the extension; extensions taken from file names reach
        // the strategies in their original case.
        String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (!TextUtils.isEmpty(extensionFromMimeType)) {
            extensionFromMimeType = extensionFromMimeType.toLowerCase();
        }
        return getIconByExt(pContext, extensionFromMimeType);
    }

    /**
     * 根据文件的文件名的扩展名获取对应的icon（要和getIconByMime做区分）
     * @param pContext
     * @param pFileName
     * @see #getIconByMime(android.content.Context, String)
     */
    @Override
    public int getIconByFileName(Context pContext, String pFileName) {
        String ext;
        // A name without any dot is treated as the extension itself, so "pdf" or "README" is
        // passed whole to getIconByExt. A caller can therefore pass a bare extension to this
        // method.
        if (pFileName.lastIndexOf(".") == -1) {
            ext = pFileName;
        } else {
            ext = FileUtil.fileExt(pFileName);
        }
        return getIconByExt(pContext, ext);
    }

    /**
     * Strips one leading dot so that ".png" and "png" match alike, then asks each strategy in
     * registration order. A zero or negative answer means the strategy does not claim the
     * extension. A null or empty extension, or one that no strategy claims, gives the unknown
     * drawable, so a drawable id is always returned.
     */
    @Override
    public int getIconByExt(Context pContext, String pExtensionFromMimeType) {
        if (!TextUtils.isEmpty(pExtensionFromMimeType)) {
            if (pExtensionFromMimeType.startsWith(".")) {
                pExtensionFromMimeType = pExtensionFromMimeType.substring(1);
            }
            for (IconStragedy iconStragedy : mIconStragedies) {
                int icon = iconStragedy.getIcon(pContext, pExtensionFromMimeType);
                if (icon > 0) {
                    return icon;
                }
            }
        }
        return R.drawable.clouddisk_icon_unknown;
    }

    /**
     * Called only from the static block. Duplicates are not filtered, so adding the same strategy
     * twice just consults it twice.
     */
    private void regStragedy(IconStragedy pIconStragedy) {
        mIconStragedies.add(pIconStragedy);
    }

    private void regIconLoader(FileCategory pCategory, IconLoader pIconLoader) {
        mIconLoaders.put(pCategory, pIconLoader);
    }

    /**
     * 通过此方法设置文件缩略图，会自动根据文件类型进行图片加载<br>
     * 如果需要监听图片的加载进度或画面，可参考{@link com.nostra13.universalimageloader.core.listener
     * .ImageLoadingListener}和{@link com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener}
     * 这两个接口（在调用{@link #setFileIcon(android.content.Context, boolean, String, String, android.widget
     * .ImageView, com.nostra13.universalimageloader.core.DisplayImageOptions, java.util.HashMap)}的时候作为参数传入）
     *
     * @param ctx 上下文对象
     * @param isLocalFile 是否是本地文件<br>
     *                    如果isLocalFile==true，那么filePath代表的是本地文件路径<br>
     *                    如果isLocalFile==false，那么filePath代表的是http开头的网络文件路径（一般就是cs文件的uri）<br>
     *                    如果是http开头的网络路径但是不是http开头的cs文件路径，
     *                    请使用{@link com.nd.android.sdp.module_file_explorer.utils.FileIconManager#setFileIcon(Context, String, String, ImageView) setFileIcon(ctx, filePath, fileName, ivFileIcon)}
     *                    这个方法
     * @param filePath 文件路径，可以是本地文件路径，也可以是cs协议url的http路径
     * @param fileName 文件名称，如果fileName不为空，优先使用文件名，否则文件路径，<br>
     *                 如果是fileKey所代表的文件名称中需要包含扩展名，否则会无法知道真正代表的文件类型哟~~~
     * @param ivFileIcon 用于展示文件缩略图的{@link android.widget.ImageView}
     * @param requestProertyHashMap 如果缩略图是http开头的uri（如cs文件）
     */
    @Deprecated
    public void setFileIcon(Context ctx, boolean isLocalFile, String filePath,
                            String fileName, ImageView ivFileIcon, DisplayImageOptions displayImageOptions,
                            HashMap<String, String> requestProertyHashMap) {
        // Returns silently, leaving the view as it was, when nothing identifies the file, or when
        // Universal Image Loader is not initialised (the defaults below are its
        // DisplayImageOptions).
        if (ctx == null || (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(fileName)) || ivFileIcon == null
                || !ImageLoader.getInstance().isInited()) {
            return;
        }
        String fileExt;
        // fileName takes precedence over filePath for the extension. For example, a URL without an
        // extension paired with "a.jpg" resolves to "jpg".
        if (!TextUtils.isEmpty(fileName)) {
            fileExt = FileUtil.fileExt(fileName);
        } else {
            fileExt = FileUtil.fileExt(filePath);
        }
        FileCategory fc = FileExplorerUtil.getFileCategory(filePath, fileExt);
        int defaultImageId;
        // The fallback icon follows the same precedence as the extension, so both describe the
        // same name.
        if (!TextUtils.isEmpty(fileName)) {
            defaultImageId = getIconByFileName(ctx, fileName);
        } else {
            defaultImageId = getIconByFileName(ctx, filePath);
        }
        if (fc != null && mIconLoaders.containsKey(fc)) {
            // Even in a category that has a loader, a missing extension shows only the static
            // icon. The extension is what the loader receives in the position where the other
            // overloads pass a mime.
            if (TextUtils.isEmpty(fileExt)) {
                ivFileIcon.setImageResource(defaultImageId);
                return;
            }
            // Caller-supplied options are used unchanged and bring their own placeholder. The
            // defaults show the static icon while loading, for an empty uri and on failure, and
            // cache in both memory and disk.
            if (displayImageOptions == null) {
                displayImageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultImageId)
                        .showImageForEmptyUri(defaultImageId)
                        .showImageOnFail(defaultImageId)
                        .resetViewBeforeLoading(false)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
            }
            IconLoader iconLoader = mIconLoaders.get(fc);
            iconLoader.load(ctx, isLocalFile, filePath, fileExt, ivFileIcon, displayImageOptions,
                    requestProertyHashMap);
        } else {
            ivFileIcon.setImageResource(defaultImageId);
            return;
        }

    }

    @Override
    public void setFileIcon(Context ctx, String uri, String mime, ImageView ivFileIcon) {
        setFileIcon(ctx, uri, mime, ivFileIcon, null, null);
    }

    @Override
    public void setFileIcon(Context ctx, String uri, String mime, ImageView ivFileIcon, DisplayImageOptions
            displayImageOptions) {
        setFileIcon(ctx, uri, mime, ivFileIcon, displayImageOptions, null);
    }

    @Override
    public void setFileIcon(Context ctx, String uri, String mime, ImageView ivFileIcon, DisplayImageOptions
            displayImageOptions, HashMap<String, String> requestProertyHashMap) {
        if (ctx == null || (TextUtils.isEmpty(uri) && TextUtils.isEmpty(mime)) || ivFileIcon == null
                || !ImageLoader.getInstance().isInited()) {
            return;
        }
        FileCategory fc = FileExplorerUtil.getFileCategory(uri, mime);
        // Anything FileExplorerUtil does not recognise as an http uri is treated as a local path.
        boolean isLocalFile = !FileExplorerUtil.isHtthUri(ctx, uri);
        int defaultImageId;
        // A mime has a '/' and goes through getIconByMime; an extension handed in its place goes
        // to getIconByExt.
        if (TextUtils.isEmpty(mime)) {
            // Without a mime, the icon comes from the uri's name. With a mime, the uri plays no
            // part in choosing the icon, even if it carries an extension.
            defaultImageId = getIconByFileName(ctx, uri);
        } else {
            defaultImageId = mime.indexOf('/') < 0 ? getIconByExt(ctx, mime) : getIconByMime(ctx, mime);
        }
        // No empty-extension check happens here. The mime, or a bare extension given in its place,
        // is forwarded to the loader as it was received.
        if (fc != null && mIconLoaders.containsKey(fc)) {
            if (displayImageOptions == null) {
                displayImageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultImageId)
                        .showImageForEmptyUri(defaultImageId)
                        .showImageOnFail(defaultImageId)
                        .resetViewBeforeLoading(false)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
            }
            IconLoader iconLoader = mIconLoaders.get(fc);
            iconLoader.load(ctx, isLocalFile, uri, mime, ivFileIcon, displayImageOptions, requestProertyHashMap);
        } else {
            ivFileIcon.setImageResource(defaultImageId);
        }
    }

    /**
     * Returns null whenever no asynchronous load starts: failed preconditions, or a category
     * without a loader. Callers must check for null before using the result.
     */
    public Subscription setFileIconAsync(Context ctx, String uri, String mime, ImageView ivFileIcon) {
        return setFileIconAsync(ctx, uri, mime, ivFileIcon, null, null);
    }

    public Subscription setFileIconAsync(Context ctx, String uri, String mime, ImageView ivFileIcon,
            DisplayImageOptions displayImageOptions) {
        return setFileIconAsync(ctx, uri, mime, ivFileIcon, displayImageOptions, null);
    }

    public Subscription setFileIconAsync(Context ctx, String uri, String mime, ImageView ivFileIcon,
            DisplayImageOptions displayImageOptions, HashMap<String, String> requestProertyHashMap) {
        if (ctx == null || (TextUtils.isEmpty(uri) && TextUtils.isEmpty(mime)) || ivFileIcon == null
                || !ImageLoader.getInstance().isInited()) {
            return null;
        }
        FileCategory fc = FileExplorerUtil.getFileCategory(uri, mime);
        // An empty uri counts as local, so isHtthUri is only asked about a non-empty uri.
        boolean isLocalFile = TextUtils.isEmpty(uri) || !FileExplorerUtil.isHtthUri(ctx, uri);
        int defaultImageId;
        if (TextUtils.isEmpty(mime)) {
            defaultImageId = getIconByFileName(ctx, uri);
        } else {
            defaultImageId = mime.indexOf('/') < 0 ? getIconByExt(ctx, mime) : getIconByMime(ctx, mime);
        }
        Subscription subscription;
        if (fc != null && mIconLoaders.containsKey(fc)) {
            if (displayImageOptions == null) {
                displayImageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultImageId)
                        .showImageForEmptyUri(defaultImageId)
                        .showImageOnFail(defaultImageId)
                        .resetViewBeforeLoading(false)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
            }
            IconLoader iconLoader = mIconLoaders.get(fc);
            // The loader's Subscription is returned to the caller unchanged.
            subscription = iconLoader.loadAsync(ctx, isLocalFile, uri, mime, ivFileIcon, displayImageOptions,
                    requestProertyHashMap);
        } else {
            ivFileIcon.setImageResource(defaultImageId);
            subscription = null;
        }
        return subscription;
    }

    /**
     * 通过文件名判断指定文件属于哪个类别
     *
     * @param isLocalFile 是否是本地文件<br>
     *                    如果isLocalFile==true，那么path代表的是本地文件路径<br>
     *                    如果isLocalFile==false，那么path代表的是http开头的网络文件路径（一般就是cs协议的url）
     * @param path 文件路径的字符串，可以是本地文件路径，也可以是cs协议的http路径
     * @param fileName 文件名称（如果fileName不为空，将使用fileName的扩展名判断文件类别，否者使用path扩展名判断文件类别）
     * @return 如果path代表的文件类别不存在，则返回null
     */
    @Deprecated
    public static FileCategory getFileCategory(boolean isLocalFile, String path, String fileName) {
        // Uses the same precedence as the deprecated setFileIcon: fileName's extension first, else
        // path's. The result comes solely from FileExplorerUtil.getFileCategory on path and that
        // extension.
        String fileExt;
        if (!TextUtils.isEmpty(fileName)) {
            fileExt = FileUtil.fileExt(fileName);
        } else {
            fileExt = FileUtil.fileExt(path);
        }
        return FileExplorerUtil.getFileCategory(path, fileExt);
    }

    /**
     * 通过文件mime或uri中的扩展名判断其所属的类别<br>
     * mime和uri中的扩展名必须取其一，mime优先于uri中的扩展名
     *
     * @param uri 文件路径，可以是本地文件uri，也可以是http的cs文件uri
     * @param mime 文件的mime，如果是http开头的url，mime需要包括扩展名
     * @return 返回mime和uri共同指向的文件Category
     * @deprecated
     */
    @Deprecated
    public static FileCategory getFileCategory(String uri, String mime) {
        // A non-empty mime decides alone, even if the uri carries a different extension. With
        // neither a mime nor a uri, the result is null.
        if (!TextUtils.isEmpty(mime)) {
            return FileCategoryHelper.getCategoryFromMime(mime);
        } else {
            return TextUtils.isEmpty(uri) ? null : FileCategoryHelper.getCategoryFromPath(uri);
        }
    }
}
