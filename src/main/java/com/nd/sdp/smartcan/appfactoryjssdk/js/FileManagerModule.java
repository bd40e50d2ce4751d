/*
 * Gives JavaScript callers file operations inside one directory tree. Each data-root method reads
 * the root directory from the native context under "data_path" and joins the caller's relative
 * path to it by plain string concatenation. It reports the outcome through the context's success
 * or fail callback. Before touching the disk, each of these methods rejects paths containing "../"
 * and then paths whose canonical form falls outside the root, using isInside. Compression and
 * extraction go through the static zipFile and unZipFile helpers, which rely on getSubFiles,
 * getAbsFileName and closeQuietly. readPackageTextFile resolves its base directory from the
 * light-app component registry instead, so it reads from a component's package rather than from
 * the data root.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManagerModule implements IJsModule {

    /**
     * Returned by getEntryName as the name this module reports through IJsModule.
     */
    public static final String MODULE_NAME = "sdp.filemanager";
    /**
     * Log tag shared by every Logger call in the class, including the static helpers.
     */
    private static final String TAG = "FileManager";

    public FileManagerModule() {
        // 仅为保留对 ImAppFix 的引用，永远不会执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 读取内容
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void readFile(INativeContext callBackContext, JSONObject args) {
        // The root is cast from an untyped context value; if it is absent, rootPath is null, the
        // join below gives "null" followed by the path, and isInside then returns false because
        // its base is null.
        String rootPath = (String) callBackContext.getValue("data_path");
        String path;
        try {
            // JSONObject.get throws JSONException only when the key is absent; any present value,
            // even a number, is turned into text with toString.
            path = args.get("path").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            callBackContext.fail("Read Fail: No value for path");
            return;
        }
        // No separator is inserted: root "/r/data/" with path "a.txt" gives "/r/data/a.txt", but
        // root "/r/data" with "a.txt" gives "/r/dataa.txt", which canonicalizes outside the root
        // and is refused.
        String fullPath = rootPath + path;
        String content = "";

        // The text test is cheap but incomplete; isInside compares canonical paths and so also
        // catches escapes such as a path ending in "..", e.g. "/r/data/.." resolves to "/r" and is
        // refused.
        if (fullPath.contains("../") || !isInside(rootPath, fullPath)) {
            callBackContext.fail("Read Fail: cannot read parent dir");
        } else if (fullPath.endsWith("/")) {// 不能读取目录
            callBackContext.fail("Read Fail: cannot read dir");
        } else {
            try {
                File file = new File(fullPath);
                if (!file.exists()) {
                    callBackContext.fail("Read Fail: file not exists");
                } else {
                    try {
                        // readLines uses the platform default charset and strips line endings, and
                        // the loop joins the lines with nothing between them, so a file holding
                        // "a\nb" is returned as "ab".
                        List<String> list = FileUtils.readLines(file);
                        for (int i = 0; i < list.size(); i++) {
                            content = content + list.get(i);
                        }
                        callBackContext.success(content);
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                        callBackContext.fail("Read File Error!");
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                callBackContext.fail("Read File Error!");
            }
        }
    }


    /**
     * 写内容
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void writeFile(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        String path;
        String content;
        try {
            path = args.get("path").toString();
            // Both keys are required; content is stored in its toString form, so a JSON object or
            // number is written as its textual representation.
            content = args.get("content").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            callBackContext.fail("Write Fail: No value for path or content");
            return;
        }
        String fullPath = rootPath + path;

        // Same two-stage containment check as readFile: a text test for "../", then the canonical
        // comparison in isInside.
        if (fullPath.contains("../") || !isInside(rootPath, fullPath)) {
            callBackContext.fail("Read Fail: cannot read parent dir");
        } else if (fullPath.endsWith("/")) {// 不能写入目录
            callBackContext.fail("Write Fail: cannot write into dir");
        } else {
            try {
                File file = new File(fullPath);
                // The content is wrapped as a one-element line list so writeLines can write it;
                // writeLines puts a line ending after each element, so the file holds the content
                // plus one line ending.
                Collection<String> collection = new ArrayList<>();
                collection.add(content);
                try {
                    // append is false, so an existing file is replaced rather than extended.
                    FileUtils.writeLines(file, collection, false);
                    callBackContext.success("Write Success");
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                    callBackContext.fail("Write Fail: " + e.getMessage());
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                callBackContext.fail("Write Fail: " + e.getMessage());
            }
        }
    }


    /**
     * 创建文件/文件夹
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void create(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        String path;
        try {
            path = args.get("path").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            callBackContext.fail("Create Fail: No value for path");
            return;
        }
        String fullPath = rootPath + path;
        // Containment is checked before any existence test, so nothing outside the root is even
        // probed.
        if (fullPath.contains("../") || !isInside(rootPath, fullPath)) {
            callBackContext.fail("Read Fail: cannot read parent dir");
        } else {
            try {
                File file = new File(fullPath);
                // Any existing target, file or directory, ends the call with a failure; create
                // never overwrites.
                if (!file.exists()) {// 只能创建和写入不存在的文件

                    // mkdirs builds every missing ancestor as well; its false result here means
                    // the directory could not be made, since the already-existing case was
                    // excluded above.
                    if (fullPath.endsWith("/")) { // 创建文件夹
                        if (file.mkdirs()) {
                            callBackContext.success("Create dir Success");
                        } else {
                            callBackContext.fail("Create dir Fail");
                        }
                    } else {// 创建文件

                        // 文件的上层目录可能不存在
                        String dirPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
                        // The parent is cut at the last "/", so "/r/data/a/b.txt" gives
                        // "/r/data/a"; the mkdirs result is ignored, and a parent that still does
                        // not exist surfaces as an IOException from createNewFile.
                        File dirFile = new File(dirPath);
                        dirFile.mkdirs();

                        try {
                            file.createNewFile();
                            callBackContext.success("Create file Success");
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            callBackContext.fail("Create file Fail");
                        }
                    }
                } else {
                    callBackContext.fail("file/dir already exists");
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                callBackContext.fail("Create file Fail");
            }
        }
    }


    /**
     * 复制文件/文件夹
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void copy(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        String fromPath;
        String toPath;
        try {
            // Both "from" and "to" are required; if either is absent the call fails before any
            // path is built.
            fromPath = args.get("from").toString();
            toPath = args.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            callBackContext.fail("Copy Fail: No value for from/to");
            return;
        }

        String fromFullPath = rootPath + fromPath;
        String toFullPath = rootPath + toPath;

        // Each end is checked on its own, and a single escaping path is enough to refuse the whole
        // copy.
        if (fromFullPath.contains("../") || toFullPath.contains("../")
                || !isInside(rootPath, fromFullPath) || !isInside(rootPath, toFullPath)) {
            callBackContext.fail("Read Fail: cannot read parent dir");
        } else if (!toFullPath.endsWith("/") && fromFullPath.endsWith("/")) {// 不能复制目录到文件
            callBackContext.fail("Copy Fail: cannot copy directory to file");
        } else {
            try {
                File fromFile = new File(fromFullPath);
                File toFile = new File(toFullPath);

                if (!fromFile.exists()) {
                    callBackContext.fail("Copy fail: source file/dir not exists");
                } else if (fromFile.isFile()) {// 复制文件

                    // A destination without "/" names the target file itself; copyFile overwrites
                    // a file already there.
                    if (!toFullPath.endsWith("/")) {// 复制文件内容到指定文件
                        try {
                            FileUtils.copyFile(fromFile, toFile);
                            callBackContext.success("Copy Success!");
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            callBackContext.fail("Copy fail: " + e.getMessage());
                        }
                    } else {// 复制文件到指定目录
                        try {
                            // A destination ending in "/" names a directory, and the file keeps
                            // its own name inside it: from "a/x.txt" to "b/" gives "b/x.txt".
                            FileUtils.copyFileToDirectory(fromFile, toFile);
                            callBackContext.success("Copy Success!");
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            callBackContext.fail("Copy fail: " + e.getMessage());
                        }
                    }
                } else {// 复制文件夹
                    try {
                        // The source directory itself is placed under the destination, so copying
                        // "src/" to "dst/" gives "dst/src/...", not the contents of src merged
                        // into dst.
                        FileUtils.copyDirectoryToDirectory(fromFile, toFile);
                        callBackContext.success("Copy Success!");
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                        callBackContext.fail("Copy fail: " + e.getMessage());
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                callBackContext.fail("Copy fail: " + e.getMessage());
            }
        }
    }


    /**
     * 移动文件/文件夹
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void move(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        String fromPath;
        String toPath;
        try {
            fromPath = args.get("from").toString();
            toPath = args.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            // From here on, failures are reported as JSON strings carrying a code and a message;
            // unreadable arguments, escaping paths and unexpected exceptions all map to
            // UNKNOW_ERROR.
            callBackContext.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
            return;
        }

        String fromFullPath = rootPath + fromPath;
        String toFullPath = rootPath + toPath;

        if (fromFullPath.contains("../") || toFullPath.contains("../")
                || !isInside(rootPath, fromFullPath) || !isInside(rootPath, toFullPath)) {
            callBackContext.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
        } else if (!toFullPath.endsWith("/") && fromFullPath.endsWith("/")) {// 不能移动目录到文件
            callBackContext.fail("{\"code\":\"MOVE_DIRECTORY_TO_FILE\", \"message\":\"移动文件失败(目录移到文件)\"}");
        } else {
            try {
                File fromFile = new File(fromFullPath);
                File toFile = new File(toFullPath);

                if (!fromFile.exists()) {
                    callBackContext.fail("{\"code\":\"MOVE_SOURCE_NOT_EXIST\", \"message\":\"移动文件失败(源文件/目录不存在)\"}");
                } else if (fromFile.isFile()) {// 移动文件

                    if (!toFullPath.endsWith("/")) {// 移动文件到文件
                        try {
                            // An existing target file is refused with DESTFILE_EXIST before
                            // moveFile runs, so a file-to-file move never replaces anything.
                            if (toFile.exists()) {
                                callBackContext.fail("{\"code\":\"DESTFILE_EXIST\", \"message\":\"移动文件到文件，目标文件已存在\"}");
                            } else {
                                FileUtils.moveFile(fromFile, toFile);
                                // A successful move reports an empty string as its result.
                                callBackContext.success("");
                            }
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            callBackContext.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
                        }
                    } else {// 移动文件到指定目录,目的目录不存在时会创建
                        try {
                            // The third argument, true, lets moveFileToDirectory create the
                            // destination directory; the file keeps its name inside it.
                            FileUtils.moveFileToDirectory(fromFile, toFile, true);
                            callBackContext.success("");
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            callBackContext.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
                        }
                    }
                } else {// 移动文件夹
                    try {
                        // As in copy, the source directory ends up nested under the destination,
                        // which is created when absent.
                        FileUtils.moveDirectoryToDirectory(fromFile, toFile, true);
                        callBackContext.success("");
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                        callBackContext.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                callBackContext.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
            }
        }
    }


    /**
     * 查看文件/文件夹属性
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void getFileInfo(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        String path;
        boolean isShowChildFile = false;
        try {
            path = args.get("path").toString();
            // showChildFile is mandatory: a missing key raises JSONException and fails the call. A
            // value whose text is exactly "true", whether a boolean or a string, turns expansion
            // on; anything else leaves it off.
            if (args.get("showChildFile").toString().equals("true")) {
                isShowChildFile = true;
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            callBackContext.fail("GetFileInfo Fail: No value for path/showChildFile");
            return;
        }
        String fullPath = rootPath + path;

        if (fullPath.contains("../") || !isInside(rootPath, fullPath)) {
            callBackContext.fail("Read Fail: cannot read parent dir");
        } else {
            try {
                File file = new File(fullPath);
                if (!file.exists()) {
                    callBackContext.fail("GetFileInfo Fail: file/dir not exists");
                } else {
                    List<JSONObject> jsonobjectList = new ArrayList<>();
                    // Every successful reply is a JSON array string, even for a single file, so
                    // callers always parse the same shape.
                    JSONArray jsonArray= new JSONArray();

                    if (file.isFile()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("name", file.getName());
                            // getPath returns the full joined path, root prefix included, not the
                            // relative path the caller supplied.
                            jsonObject.put("path", file.getPath());
                            jsonObject.put("type", "file");
                        } catch (JSONException e) {
                            callBackContext.fail("GetFileInfo Fail: " + e.getMessage());
                            return;
                        }

                        jsonArray.put(jsonObject);
                        callBackContext.success(jsonArray.toString());
                    } else {
                        File tempList[];
                        // Only the direct children are listed; subdirectories are reported as
                        // "dir" entries and are not descended into.
                        tempList = file.listFiles();

                        if (isShowChildFile) {// 文件夹且展开
                            for (int i = 0; i < tempList.length; i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("name", tempList[i].getName());
                                    jsonObject.put("path", tempList[i].getPath());

                                    // The two tests are independent, so an entry that is neither a
                                    // regular file nor a directory gets no "type" key.
                                    if (tempList[i].isFile()) {
                                        jsonObject.put("type", "file");
                                    }
                                    if (tempList[i].isDirectory()) {
                                        jsonObject.put("type", "dir");
                                    }
                                } catch (JSONException e) {
                                    // A JSON error stops the call at once, and the entries
                                    // collected so far are discarded.
                                    callBackContext.fail("GetFileInfo Fail: " + e.getMessage());
                                    return;
                                }
                                jsonArray.put(jsonObject);
                            }
                            callBackContext.success(jsonArray.toString());
                        } else {// 文件夹不展开
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("name", file.getName());
                                jsonObject.put("path", file.getPath());
                                jsonObject.put("type", "dir");
                            } catch (JSONException e) {
                                callBackContext.fail("GetFileInfo Fail: " + e.getMessage());
                                return;
                            }

                            jsonArray.put(jsonObject);
                            callBackContext.success(jsonArray.toString());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                callBackContext.fail("GetFileInfo Fail: " + e.getMessage());
            }
        }
    }


    /**
     * 删除文件/文件夹
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void delete(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        // optString yields "" for an absent key, so a missing path and an empty path both fail
        // here, with no JSONException branch.
        String path = args.optString("path");
        if (TextUtils.isEmpty(path)) {
            callBackContext.fail("Delete Fail: No value for path");
            return;
        }
        // deleteChildFile defaults to false; optBoolean also accepts the string "true".
        boolean isDeleteChildFile = args.optBoolean("deleteChildFile", false);
        String fullPath = rootPath + path;

        // Because isInside accepts the root itself, a path of "/" under a root ending in "/"
        // resolves to the data root, and that root can be deleted.
        if (fullPath.contains("../") || !isInside(rootPath, fullPath)) {
            callBackContext.fail("Read Fail: cannot read parent dir");
        } else {
            try {
                File file = new File(fullPath);
                if (!file.exists()) {
                    callBackContext.fail("Delete Fail: file/dir not exists");
                } else {
                    if (file.isFile()) {
                        // For a plain file, deleteDir skips its recursion and just calls
                        // File.delete.
                        if (deleteDir(file)) {
                            callBackContext.success("Delete Success");
                        } else {
                            callBackContext.fail("Delete Fail: error during deletion.");
                        }
                    } else {
                        String[] childFile = file.list();
                        // Emptiness is judged from the immediate listing only; with the flag set,
                        // deleteDir then removes the whole tree from the bottom up.
                        if ((childFile.length > 0) && !isDeleteChildFile) {
                            // 存在子文件但不删除时
                            callBackContext.fail("Delete Fail: can not delete nonempty dir without deleting child file");
                        } else {
                            if (deleteDir(file)) {
                                if (!new File(rootPath).exists()) {// 删除根目录时，如果不存在 data 目录，重新创建一个空目录
                                    // mkdir creates only the last level, so the root is restored
                                    // only when its parent directory still exists.
                                    new File(rootPath).mkdir();
                                }
                                callBackContext.success("Delete Success !");
                            } else {
                                callBackContext.fail("Delete Fail: error during deletion.");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                callBackContext.fail("Delete Fail: " + e.getMessage());
            }
        }
    }


    /**
     * 递归删除文件
     * @param dir File对象
     * @return boolean
     */
    public static boolean deleteDir(File dir) {
        // Depth first: children go before their parent, because File.delete refuses a directory
        // that is not empty.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0, length = children.length; i < length; ++i) {
                boolean success = deleteDir(new File(dir, children[i]));
                // The first child that cannot be deleted stops the walk and returns false; entries
                // already removed stay removed, and this directory is left in place.
                if (!success) {
                    Logger.w(TAG, "递归删除文件过程出错-----");
                    return false;
                }
            }
        }
        // For a file, or for a directory whose children were all removed, the result is whatever
        // File.delete reports.
        return dir.delete();
    }


    /**
     * 压缩文件/文件夹
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void compress(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        String fromPath;
        String toPath;
        try {
            fromPath = args.get("from").toString();
            toPath = args.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            callBackContext.fail("Compress Fail: No value for from/to");
            return;
        }
        // The raw destination is tested before the root is added; a trailing "/" names a
        // directory, which cannot serve as the archive file.
        if (toPath.endsWith("/")) {
            callBackContext.fail("Compress Fail: cannot Compress into a dir");
        } else {
            String fromFullPath = rootPath + fromPath;
            String toFullPath;
            // The ".zip" suffix is added only when absent: "out" becomes "out.zip" and "out.zip"
            // stays as it is.
            if (toPath.endsWith(".zip")) {
                toFullPath = rootPath + toPath;
            } else {
                toFullPath = rootPath + toPath + ".zip";
            }

            // The suffix is added before the containment check, so the path that is checked is the
            // one that will be written.
            if (fromFullPath.contains("../") || toFullPath.contains("../")
                    || !isInside(rootPath, fromFullPath) || !isInside(rootPath, toFullPath)) {
                callBackContext.fail("Read Fail: cannot read parent dir");
            } else {
                try {
                    File fromFile = new File(fromFullPath);
                    File toFile = new File(toFullPath);

                    // A source written with a trailing "/" has its contents archived; a file, or a
                    // directory named without "/", goes through zipFile's single-entry branch.
                    if (fromFile.exists()) {
                        // 文件的上层目录可能不存在
                        String dirPath = toFullPath.substring(0, toFullPath.lastIndexOf("/"));
                        // The parent is cut at the last "/", e.g. "/r/data/z/out.zip" gives
                        // "/r/data/z", and it is created with all missing ancestors before zipFile
                        // opens its output stream.
                        File dirFile = new File(dirPath);
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        try {
                            // zipFile returns normally without writing when it dislikes the name,
                            // but the name built above always ends in ".zip" and has passed the
                            // "../" test.
                            zipFile(fromFullPath, toFullPath);
                            // The message carries only the archive's file name, e.g. "out.zip",
                            // not its path.
                            callBackContext.success("Compress Success, "+toFile.getName()+" is generated!");
                        } catch (IOException e) {
                            callBackContext.fail("Compress Fail: " + e.getMessage());
                        }
                    } else {
                        callBackContext.fail("Compress Fail: file/dir not exists");
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    callBackContext.fail("Compress Fail: " + e.getMessage());
                }
            }
        }
    }


    /**
     * 解压文件/文件夹
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void decompress(INativeContext callBackContext, JSONObject args) {
        String rootPath = (String) callBackContext.getValue("data_path");
        String fromPath;
        String toPath;
        try {
            fromPath = args.get("from").toString();
            toPath = args.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            callBackContext.fail("Decompress Fail: No value for from/to");
            return;
        }
        // Both shape rules apply to the raw caller strings before the root is added: the archive
        // must name a file, and the destination must end in "/".
        if (fromPath.endsWith("/")) {
            callBackContext.fail("Decompress Fail: cannot decompress a dir");
        } else if (!toPath.endsWith("/")) {
            callBackContext.fail("Decompress Fail: cannot decompress into a file");
        } else {
            String fromFullPath = rootPath + fromPath;
            String toFullPath = rootPath + toPath;

            if (fromFullPath.contains("../") || toFullPath.contains("../")
                    || !isInside(rootPath, fromFullPath) || !isInside(rootPath, toFullPath)) {
                callBackContext.fail("Read Fail: cannot read parent dir");
            } else {
                try {
                    File fromFile = new File(fromFullPath);

                    if (fromFile.exists()) {
                        try {
                            // unZipFile skips entries that would land outside toFullPath instead
                            // of throwing, so success is reported even when some entries were left
                            // out.
                            unZipFile(fromFullPath, toFullPath);
                            callBackContext.success("Decompress Success");
                        } catch (IOException e) {
                            callBackContext.fail("Decompress Fail: " + e.getMessage());
                        }
                    } else {
                        callBackContext.fail("Decompress Fail: file not exists");
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    callBackContext.fail("Decompress Fail: " + e.getMessage());
                }
            }
        }
    }


    //读取缓存大小
    private static final int BUFFER = 1024;
    /**
     *  压缩
     *  将baseDir目录下所有的文件存放到fileName文件中
     *  @param baseDir 未压缩文件的存放路径
     *  @param fileName 要生成的压缩文件的文件名
     */

    public static void zipFile(String baseDir, String fileName) throws IOException {
        // A rejected name is only logged, and the method returns normally without creating an
        // archive.
        if (fileName == null || TextUtils.isEmpty(fileName) || fileName.contains("../") || !fileName.endsWith(".zip")) {
            Logger.w(TAG, "fileName is invalid");
            return;
        }
        List<File> fileList = new ArrayList<>();
        // A trailing "/" means the contents of a directory: every regular file below it is
        // collected and named relative to baseDir, so "/r/d/" with "/r/d/sub/a.txt" gives the
        // entry "sub/a.txt". Directories get no entries of their own, so empty folders are not
        // stored.
        if (baseDir.endsWith("/")) {
            fileList = getSubFiles(new File(baseDir));
        } else {
            fileList.add(new File(baseDir));
            // For a single source, baseDir becomes its parent, so the entry name is just the file
            // name: "/r/d/a.txt" is stored as "a.txt".
            baseDir = new File(baseDir).getParent();
        }
        ZipEntry zipEntry = null;
        byte[] buf = new byte[BUFFER];
        int len = 0;
        BufferedInputStream is = null;
        // Both streams are created before the try; the finally closes fos only when the archive
        // did not complete, since a completed zos.close also closes fos.
        FileOutputStream fos = new FileOutputStream(fileName);
        ZipOutputStream zos = new ZipOutputStream(fos);
        boolean done = false;
        try {
        for(int i= 0; i<fileList.size(); i++){
            File file = fileList.get(i);
            zipEntry = new ZipEntry(getAbsFileName(baseDir, file));
            zipEntry.setSize(file.length());
            zipEntry.setTime(file.lastModified());
            // putNextEntry ends the previous entry by itself, so closeEntry is needed only once,
            // after the loop.
            zos.putNextEntry(zipEntry);
            is = new BufferedInputStream(new FileInputStream(file));
            // Data is copied in chunks of up to BUFFER bytes, 1024 per read.
            while ((len = is.read(buf, 0, BUFFER)) != -1) {
                zos.write(buf, 0, len);
            }
            // Each input is closed right after its entry is written; the finally's
            // closeQuietly(is) matters only for a stream left open by an exception, and closing
            // the last, already-closed stream again does no harm.
            is.close();
        }
        zos.closeEntry();
        zos.close();
        done = true;
        } finally {
            closeQuietly(is);
            if (!done) {
                closeQuietly(fos);
            }
        }
    }

    /**
     * Null-tolerant close for finally blocks: a close failure is logged as a warning instead of
     * replacing an exception already propagating.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 获取zip压缩包内文件的名称
     */
    private static String getAbsFileName(String baseDir, File realFileName) {
        // Walks up from the file, putting each parent's name and "/" in front, until it meets a
        // directory equal to baseDir or runs out of parents. Example: base "/r/d" and file
        // "/r/d/x/y.txt" give "y.txt", then "x/y.txt", and then stop at "/r/d". File drops a
        // trailing separator, so a base written "/r/d/" still matches.
        File real = realFileName;
        File base = new File(baseDir);
        String ret = real.getName();
        while (true) {
            real = real.getParentFile();
            if (real == null)
                break;
            if (real.equals(base))
                break;
            else
                ret = real.getName() + "/" + ret;
        }

        return ret;
    }

    /*
     * 获取baseDir 目录下所有文件
     */
    private static List<File> getSubFiles(File baseDir) {

        // Only regular files are returned; each subdirectory contributes its own files recursively
        // in its place, in the order listFiles gives.
        List<File> ret = new ArrayList<>();
        File[] tmp = baseDir.listFiles();
        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i].isFile())
                ret.add(tmp[i]);
            if (tmp[i].isDirectory())
                ret.addAll(getSubFiles(tmp[i]));
        }
        return ret;
    }

    /**
     * 判断 path 解析后是否位于 baseDir 目录内（含 baseDir 本身）
     */
    private static boolean isInside(String baseDir, String path) {
        // Null inputs count as outside, which makes every caller's check fail closed.
        if (baseDir == null || path == null) {
            return false;
        }
        try {
            // getCanonicalPath resolves ".", ".." and symbolic links, so the comparison uses the
            // location the path really points to.
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A separator is added before the prefix test so that a sibling sharing a name prefix
            // is not taken for a child: with base "/r/data", "/r/data2/x" fails and "/r/data/x"
            // passes. A base that already ends in a separator, such as "/", is used as it is.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            Logger.w(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 解压缩
     *将zipFileName 解压到 zipDir 目录下
     */
    public static void unZipFile(String zipFileName, String zipDir) throws IOException {

        // The archive is opened before the try, so if opening fails nothing else is open yet; once
        // it is open, the finally always closes it.
        ZipFile zip = new ZipFile(zipFileName);
        ZipEntry entry;
        Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zip.entries();
        InputStream input = null;
        File file;
        BufferedOutputStream bos = null;
        byte[] buffer = new byte[BUFFER];
        try {
        // 遍历压缩包内的所有条目
        while (entries.hasMoreElements()) {
            entry = entries.nextElement();
            if (entry == null) {
                Logger.w(TAG, "nextElement， entry is null");
                continue;
            }

            String szName = entry.getName();
            // Each entry name is resolved against zipDir and skipped when it would land outside
            // it, e.g. "../x" or "a/../../x", so only names under zipDir are written.
            if (szName.contains("../") || !isInside(zipDir, new File(zipDir, szName).getPath())) {// extract路径漏洞
                Logger.w(TAG, "当前路径存在漏洞， zeName = " + szName);
                continue;
            }
            // mkdir creates a single level, so a directory entry whose parent does not exist yet
            // is not created here; the file entries below still build their parents with mkdirs.
            if (entry.isDirectory()) {
                File folder = new File(zipDir, szName);
                if (folder.exists() == false) {
                    folder.mkdir();
                }
            } else {
                // 读出一个文件
                input = zip.getInputStream(entry);
                file = new File(zipDir, szName);
                // 创建子目录
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                // FileOutputStream truncates an existing file, so an extracted entry replaces any
                // file of the same name.
                bos = new BufferedOutputStream(new FileOutputStream(file));
                int length = -1;
                // 循环读取所有数据
                while ((length = input.read(buffer)) != -1) {
                    bos.write(buffer, 0, length);
                }
                // Both streams are closed per entry; the finally's closeQuietly calls cover only
                // the streams of an entry interrupted by an exception.
                bos.close();
                input.close();
            }
        }
        } finally {
            closeQuietly(bos);
            closeQuietly(input);
            zip.close();
        }
    }


    /**
     * 读取当前轻应用包内文本文件的内容
     * @param callBackContext 回调函数
     * @param args 入参
     */
    @JsMethod(sync = false)
    public void readPackageTextFile(INativeContext callBackContext, JSONObject args) {
        // Null context or arguments end the call with only a log entry; no fail callback is sent.
        if (callBackContext == null || args == null) {
            Logger.w(TAG, "context 为null 或者 param 参数为null!");
            return;
        }
        String componentID = (String) callBackContext.getValue("component_id");

        //判断是否是 h5 轻应用，如果不是，不能读取本地文件
        if (ProtocolUtils.isEmpty(componentID)) {
            Logger.w(TAG, "非h5轻应用，不能读取本地文件!");
            callBackContext.fail("非h5轻应用，不能读取本地文件!");
            return;
        }


        String fileName;
        try {
            // The key is "filename", all lowercase, unlike the "path" key of the data-root
            // methods; getString fails when the key is absent.
            fileName = args.getString("filename");
        } catch (JSONException e) {
            Logger.w(TAG, "param 参数不含fileName:" + e.getMessage());
            callBackContext.fail("param 参数不含fileName！");
            return;
        }

        // This text test runs early; the canonical check follows once the package directory is
        // known.
        if (fileName.contains("../")) {
            Logger.w(TAG, "fileName 参数企图扫描sdcard！");
            callBackContext.fail("fileName 参数企图扫描sdcard！");
            return;
        }

        //获取 要读取的文件的路径
        String desFilePath = null;
        // A null lookup result leaves desFilePath null, which is reported below with the same
        // message as an absent file.
        LightComponent lightComponent = LightAppFactory.getInstance().getLightComponentList().getItem(componentID, 0);
        if (lightComponent != null) {
            // The base is built from the component's type, location and creation time, and the
            // name is joined with File.separator, so unlike the data-root methods it needs no
            // leading slash.
            String path = Path.getPath(callBackContext.getContext(), componentID, lightComponent.getType(), lightComponent.getLocation(), lightComponent.getCreateTime());
            desFilePath = path + File.separator + fileName;
            // Catches names the text test misses, e.g. ".." resolves to the package directory's
            // parent and is refused.
            if (!isInside(path, desFilePath)) {
                Logger.w(TAG, "fileName 参数企图扫描sdcard！");
                callBackContext.fail("fileName 参数企图扫描sdcard！");
                return;
            }
        }

        // An unknown component and an absent file give callers the same message.
        if (desFilePath == null) {
            Logger.w(TAG, "目标文件不存在！");
            callBackContext.fail("目标文件不存在！");
            return;
        }


        File desFile = new File(desFilePath);
        String content = "";

        if (!desFile.exists()) {
            Logger.w(TAG, "目标文件不存在！");
            callBackContext.fail("目标文件不存在！");
            return;
        } else {

            try {
                // Same joining as readFile: platform default charset, with line endings dropped
                // between lines.
                List<String> list = FileUtils.readLines(desFile);
                for (int i = 0; i<list.size(); i++) {
                    content = content + list.get(i);
                }
                callBackContext.success(content);
            } catch (IOException e) {
                Logger.w(TAG, e.getMessage());
                callBackContext.fail("读取文件出错!");
            }
        }
    }
    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
