package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

/**
 * The file icon managers (FileIconManager, FileSmallIconManager): a file's icon by its mime type,
 * name or extension, and a file's icon or thumbnail set on an image view.
 */
public interface IFileIconManager {

    int getIconByMime(Context pContext, String mime);

    int getIconByFileName(Context pContext, String pFileName);

    int getIconByExt(Context pContext, String pExtensionFromMimeType);

    void setFileIcon(Context ctx, String uri, String mime, ImageView ivFileIcon);

    void setFileIcon(Context ctx, String uri, String mime, ImageView ivFileIcon, DisplayImageOptions displayImageOptions);

    void setFileIcon(Context ctx, String uri, String mime, ImageView ivFileIcon, DisplayImageOptions displayImageOptions,
                     HashMap<String, String> requestProertyHashMap);
}
