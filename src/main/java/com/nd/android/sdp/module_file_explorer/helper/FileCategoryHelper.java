package com.nd.android.sdp.module_file_explorer.helper;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The kind of a file (picture, video, music, document, archive, apk or other), from its path's
 * extension or from its mime. Callers also hand an extension (with or without its dot) in place
 * of a mime: a text without a '/' is taken as an extension.
 */
public class FileCategoryHelper {

    public enum FileCategory {
        Music, Video, Picture, Doc, Zip, Apk, Other
    }

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private static final String[] DOC_EXTS = {"txt", "doc", "docx", "dot", "dotx", "xls", "xlsx",
            "ppt", "pptx", "pdf", "rtf", "wps", "html", "htm", "xml"};
    private static final String[] ZIP_EXTS = {"zip", "rar", "7z", "tar", "gz"};
    private static final String[] PICTURE_EXTS = {"jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp"};
    private static final String[] VIDEO_EXTS = {"mp4", "wmv", "mpeg", "m4v", "3gp", "3gpp", "3g2",
            "3gpp2", "asf", "avi", "mkv", "mov", "flv"};
    private static final String[] MUSIC_EXTS = {"mp3", "wav", "wma", "amr", "aac", "m4a", "ogg",
            "mid", "midi", "flac"};

    private FileCategoryHelper() {
    }

    public static FileCategory getCategoryFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return FileCategory.Other;
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return FileCategory.Other;
        }
        return getCategoryFromExt(name.substring(dot + 1));
    }

    public static FileCategory getCategoryFromMime(String mime) {
        if (TextUtils.isEmpty(mime)) {
            return FileCategory.Other;
        }
        String value = mime.trim().toLowerCase(Locale.US);
        if (value.indexOf('/') < 0) {
            return getCategoryFromExt(value.startsWith(".") ? value.substring(1) : value);
        }
        if (value.startsWith("image/")) {
            return FileCategory.Picture;
        }
        if (value.startsWith("video/")) {
            return FileCategory.Video;
        }
        if (value.startsWith("audio/")) {
            return FileCategory.Music;
        }
        if (APK_MIME.equals(value)) {
            return FileCategory.Apk;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(value);
        return TextUtils.isEmpty(ext) ? (value.startsWith("text/") ? FileCategory.Doc : FileCategory.Other)
                : getCategoryFromExt(ext);
    }

    private static FileCategory getCategoryFromExt(String ext) {
        String e = ext.toLowerCase(Locale.US);
        if ("apk".equals(e)) {
            return FileCategory.Apk;
        }
        if (in(PICTURE_EXTS, e)) {
            return FileCategory.Picture;
        }
        if (in(VIDEO_EXTS, e)) {
            return FileCategory.Video;
        }
        if (in(MUSIC_EXTS, e)) {
            return FileCategory.Music;
        }
        if (in(DOC_EXTS, e)) {
            return FileCategory.Doc;
        }
        if (in(ZIP_EXTS, e)) {
            return FileCategory.Zip;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(e);
        if (mime != null) {
            if (mime.startsWith("image/")) {
                return FileCategory.Picture;
            }
            if (mime.startsWith("video/")) {
                return FileCategory.Video;
            }
            if (mime.startsWith("audio/")) {
                return FileCategory.Music;
            }
        }
        return FileCategory.Other;
    }

    private static boolean in(String[] exts, String ext) {
        for (String one : exts) {
            if (one.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
