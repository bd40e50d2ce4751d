/*
 * Lets script code read and write text files under one of two roots, chosen by "path_type": a
 * public directory or the calling component's private directory. read and write both require a
 * NativeContext, validate parameters with checkParam, and resolve the target through createFile,
 * which refuses relative paths that resolve outside the chosen root. read returns the whole file
 * as UTF-8 text. write URL-decodes the "data" parameter, replaces the file's content and returns
 * the file path.
 */
package com.nd.smartcan.appfactory.script.react.jssdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * 对文件读写的支持
 */
public class FileReader implements IJsModule {

    /**
     * Accepted values of "path_type", compared ignoring case.
     */
    private static final String TYPE_PUBLIC = "public";
    private static final String TYPE_PRIVATE = "private";

    public FileReader() {
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "FileReader";
    }

    @JsMethod(sync = false)
    public void read(final INativeContext context, final JSONObject param) {
        if (!(context instanceof NativeContext)) {
            context.fail("暂时不支持WebView调用");
            return;
        }
        // optString yields an empty string for a missing key, so absent parameters are caught by
        // checkParam instead of throwing.
        final String dirType = param.optString("path_type");
        final String relativePath = param.optString("path");

        String errorMessage = checkParam(dirType, relativePath);
        if (null != errorMessage) {
            context.fail(errorMessage);
            return;
        }
        // The component id matters only for private paths, where it selects that component's own
        // directory.
        final String componentId = (String) context.getValue("componentId");

        File file = createFile(context.getContext(), dirType, relativePath, componentId);
        if (null == file) {
            context.fail("FileReader error");
            return;
        }
        try {
            // IOUtils.toString does not close the stream, so it is closed here.
            InputStream fileInputStream = FileUtils.openInputStream(file);
            try {
                context.success(IOUtils.toString(fileInputStream, Charsets.toCharset(Charsets.UTF_8)));
            } finally {
                IOUtils.closeQuietly(fileInputStream);
            }
        } catch (IOException exception) {
            context.fail("[FileReader} IOException: " + exception.getMessage());
        }
    }

    @JsMethod(sync = false)
    public void write(INativeContext context, final JSONObject param) {
        if (!(context instanceof NativeContext)) {
            context.fail("暂时不支持WebView调用");
            return;
        }
        final String dirType = param.optString("path_type");
        final String relativePath = param.optString("path");

        String errorMessage = checkParam(dirType, relativePath);
        if (null != errorMessage) {
            context.fail(errorMessage);
            return;
        }

        // Content must be non-empty and is URL-decoded as UTF-8 before writing, so "a%20b+c" is
        // written as "a b c".
        final String content = param.optString("data");
        if (TextUtils.isEmpty(content)) {
            context.fail("[FileReader] empty content");
            return;
        }

        String dataStr;
        try {
            dataStr = URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            context.fail("UnsupportedEncodingException: utf8");
            return;
        }
        final String componentId = (String) context.getValue("componentId");
        File file = createFile(context.getContext(), dirType, relativePath, componentId);
        if (null == file) {
            context.fail("FileReader error");
            return;
        }

        FileWriter fileWriter = null;
        try {
            // FileWriter replaces any existing content. createFile makes only the root directory,
            // so a missing subdirectory named in the path surfaces here as the write error.
            fileWriter = new FileWriter(file);
            fileWriter.write(dataStr);
            // Closing before reporting success flushes the text, so the returned path points at
            // complete content; the close in finally then has no further effect.
            fileWriter.close();
            context.success(file.getPath());
        } catch (IOException exception) {
            context.fail("[FilReader] write error");
        } finally {
            IOUtils.closeQuietly(fileWriter);
        }
    }

    /**
     * 检测输入参数的合法性
     *
     * @return null(合法) / errorMessage(非法)
     */
    private String checkParam(String dirType, String relativePath) {
        // Both parameters are required, and path_type must be "public" or "private" in any letter
        // case, so "Private" passes.
        if (TextUtils.isEmpty(dirType) || TextUtils.isEmpty(relativePath)) {
            return "[FileReader] ArgumentException: [path_type] and [path] param is necessary";
        }
        if (!dirType.equalsIgnoreCase(TYPE_PRIVATE) && !dirType.equalsIgnoreCase(TYPE_PUBLIC)) {
            return "[FileReader] ArgumentException: [path_type] should be \"public\" or \"private\" ";
        }
        return null;
    }

    /**
     * Returns null for an unknown type, for a path outside the root, or when canonical paths
     * cannot be resolved; callers turn null into a generic failure.
     */
    private File createFile(final Context context, final String dirType,
                            final String relativePath, final String componentId) {
        String rootDir;
        if (dirType.equalsIgnoreCase(TYPE_PUBLIC)) {
            rootDir = Path.getPublicPath(context);
        } else if (dirType.equalsIgnoreCase(TYPE_PRIVATE)) {
            rootDir = Path.getPrivateDataPath(context, componentId, 1);
        } else {
            return null;
        }
        File rootDirFile = new File(rootDir);
        if (!rootDirFile.exists()) {
            rootDirFile.mkdirs();
        }
        File file = new File(rootDirFile, relativePath);
        try {
            String basePath = rootDirFile.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/ab/x" from matching root
            // "/data/a". With that root, the path "../b.txt" resolves to "/data/b.txt", fails the
            // prefix test and is refused.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (!file.getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException exception) {
            return null;
        }
        return file;
    }

}
