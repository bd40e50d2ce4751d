/*
 * Does the same extension-to-icon mapping as FileIconManager, but with the small icon strategies.
 * It registers a loader only for Apk, so only that category is handed to a loader; every other
 * file gets a static drawable set directly. The static block fills the ordered strategy list and
 * the loader map, and getIconByMime and getIconByFileName both reduce to getIconByExt. Before a
 * loader is used for a local file, isLocalFileExist checks the path, so a missing file shows the
 * static icon instead of starting a load.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper.FileCategory;
import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.ApkSmallIconLoader;
import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.DocSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExcelSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExtSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.MusicSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PPTSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PicSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.TextSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.VideoSmallStragedy;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public enum FileSmallIconManager implements IFileIconManager {

    INSTANCE;

    static {
        // Order matters: getIconByExt returns the first positive icon, so an earlier strategy wins
        // an extension that several strategies share.
        INSTANCE.regStragedy(new ExtSmallStragedy());
        INSTANCE.regStragedy(new PicSmallStragedy());
        INSTANCE.regStragedy(new ExcelSmallStragedy());
        INSTANCE.regStragedy(new PPTSmallStragedy());
        INSTANCE.regStragedy(new MusicSmallStragedy());
        INSTANCE.regStragedy(new DocSmallStragedy());
        INSTANCE.regStragedy(new VideoSmallStragedy());
        INSTANCE.regStragedy(new TextSmallStragedy());

        // This is the only loader registered. Picture and Video files get just their static small
        // icon from this manager, with no thumbnail load.
        INSTANCE.regIconLoader(FileCategory.Apk, new ApkSmallIconLoader());
    }

    /**
     * Filled only by the static block; its insertion order is the order getIconByExt asks the
     * strategies.
     */
    private final List<IconStragedy>     mIconStragedies  = new ArrayList<IconStragedy>();
    /**
     * Holds only the Apk entry, so containsKey below is true for that category alone.
     */
    private final Map<FileCategory, IconLoader> mIconLoaders = new HashMap<FileCategory, IconLoader>();

    FileSmallIconManager() {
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
        // A mime that MimeTypeMap does not know gives null, which falls through to the unknown
        // icon. Only this path lowercases the extension.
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
        // There is no special case here for a name without a dot: such a name gets whatever
        // FileUtil.fileExt returns for it.
        String ext = FileUtil.fileExt(pFileName);
        return getIconByExt(pContext, ext);
    }

    @Override
    public int getIconByExt(Context pContext, String pExtensionFromMimeType) {
        // Strips one leading dot, then tries each strategy in registration order and returns the
        // first positive id. A null or empty extension, or one that no strategy claims, gives the
        // unknown drawable.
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

    private void regStragedy(IconStragedy pIconStragedy) {
        mIconStragedies.add(pIconStragedy);
    }

    private void regIconLoader(FileCategory pCategory, IconLoader pIconLoader) {
        mIconLoaders.put(pCategory, pIconLoader);
    }

    /**
     * 判断本地文件是否存在
     * @param fileUri
     * @return
     */
    private boolean isLocalFileExist(String fileUri){
        // Any exception while building or probing the File, such as a null path, is swallowed and
        // reported as not existing. Callers then fall back to the static icon.
        boolean isLocalFileExist = false;
        try {
            isLocalFileExist = new File(fileUri).exists();
        } catch (Exception e) {
            //忽略异常
        }
        return isLocalFileExist;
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
        // Returns without touching the view when nothing identifies the file or Universal Image
        // Loader is not initialised.
        if (ctx == null || (TextUtils.isEmpty(uri) && TextUtils.isEmpty(mime)) || ivFileIcon == null
                || !ImageLoader.getInstance().isInited()) {
            return;
        }
        FileCategory fc = FileExplorerUtil.getFileCategory(uri, mime);
        // An empty uri counts as local, so when only a mime is given and its category has a
        // loader, the existence check below fails and the static icon is shown.
        boolean isLocalFile = TextUtils.isEmpty(uri) || !FileExplorerUtil.isHtthUri(ctx, uri);
        int defaultImageId;
        if (TextUtils.isEmpty(mime)) {
            defaultImageId = getIconByFileName(ctx, uri);
        } else {
            // A mime has a '/'; callers may also hand the extension in its place.
            defaultImageId = mime.indexOf('/') < 0 ? getIconByExt(ctx, mime) : getIconByMime(ctx, mime);
        }
        if (fc != null && mIconLoaders.containsKey(fc)) {
            // Only local files are checked. For a missing path the static icon is set and the
            // loader never runs; remote uris skip this check and go straight to the loader.
            if (isLocalFile && !isLocalFileExist(uri)) {
                ivFileIcon.setImageResource(defaultImageId);
                return;
            }
            // Caller options are used as given. The defaults show the static icon while loading,
            // for an empty uri and on failure, and cache in both memory and disk.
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
            // The mime, or an extension given in its place, is forwarded as it was received.
            iconLoader.load(ctx, isLocalFile, uri, mime, ivFileIcon, displayImageOptions,
                    requestProertyHashMap);
        } else {
            ivFileIcon.setImageResource(defaultImageId);
        }
    }

    /**
     * Returns null when the preconditions fail, when a local file is missing, or when the category
     * has no loader. A Subscription comes back only from an Apk load.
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
        boolean isLocalFile = TextUtils.isEmpty(uri) || !FileExplorerUtil.isHtthUri(ctx, uri);
        int defaultImageId;
        if (TextUtils.isEmpty(mime)) {
            defaultImageId = getIconByFileName(ctx, uri);
        } else {
            // A mime has a '/'; callers may also hand the extension in its place.
            defaultImageId = mime.indexOf('/') < 0 ? getIconByExt(ctx, mime) : getIconByMime(ctx, mime);
        }
        Subscription subscription;
        if (fc != null && mIconLoaders.containsKey(fc)) {
            // Same existence guard as in setFileIcon. Returning null here means no load was
            // started.
            if (isLocalFile && !isLocalFileExist(uri)) {
                ivFileIcon.setImageResource(defaultImageId);
                return null;
            }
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

}
