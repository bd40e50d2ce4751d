package com.nd.android.sdp.module_file_explorer.helper;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The kind of a file, from its mime type or extension (what the icon managers pick a thumbnail
 * loader by) or from its path's extension.
 */
public class FileCategoryHelper {

    public enum FileCategory {
        Music, Video, Picture, Doc, Zip, Apk, Other
    }

    private static final String[] DOC_EXTS = {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "wps", "rtf"};
    private static final String[] ZIP_EXTS = {"zip", "rar", "7z", "gz", "tar"};

    /**
     * @param mime a mime type ("image/png") or an extension, with or without its dot
     * @return the file's kind; null for an empty argument
     */
    public static FileCategory getCategoryFromMime(String mime) {
        if (TextUtils.isEmpty(mime)) {
            return null;
        }
        String type = mime.toLowerCase(Locale.US);
        if (type.indexOf('/') < 0) {
            String ext = type.startsWith(".") ? type.substring(1) : type;
            if ("apk".equals(ext)) {
                return FileCategory.Apk;
            }
            for (String doc : DOC_EXTS) {
                if (doc.equals(ext)) {
                    return FileCategory.Doc;
                }
            }
            for (String zip : ZIP_EXTS) {
                if (zip.equals(ext)) {
                    return FileCategory.Zip;
                }
            }
            String fromExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (fromExt == null) {
                return FileCategory.Other;
            }
            type = fromExt;
        }
        if (type.startsWith("image/")) {
            return FileCategory.Picture;
        }
        if (type.startsWith("video/")) {
            return FileCategory.Video;
        }
        if (type.startsWith("audio/")) {
            return FileCategory.Music;
        }
        if ("application/vnd.android.package-archive".equals(type)) {
            return FileCategory.Apk;
        }
        if (type.startsWith("text/") || type.contains("pdf") || type.contains("msword")
                || type.contains("officedocument") || type.contains("ms-excel") || type.contains("ms-powerpoint")) {
            return FileCategory.Doc;
        }
        if (type.contains("zip") || type.contains("rar") || type.contains("compressed")) {
            return FileCategory.Zip;
        }
        return FileCategory.Other;
    }

    /** The kind of the file a path or uri names, by its extension. */
    public static FileCategory getCategoryFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return FileCategory.Other;
        }
        return getCategoryFromMime(name.substring(dot + 1));
    }
}
