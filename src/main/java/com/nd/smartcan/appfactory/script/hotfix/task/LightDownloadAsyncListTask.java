/*
 * Downloads, unpacks and checks the light-app component packages named in a version list, then
 * stages each one for installation. For each item, doInBackground compares its update time with
 * the locally registered component, fetches the version JSON through setDownloadInfo to learn the
 * zip URL and signed md5 data, and uses prepareDiskEnv to clear the install and cache folders
 * before it reuses or downloads the zip. The unpacked files must pass checkAndCreateNewMd5 and
 * hasUnlistedFile, which both read md5.json through readMd5Json. The platform subfolder is then
 * renamed into the install folder as '<updateTime>.tmp', and a LightUpdatingComponent is added to
 * the factory's updating list; each checked failure returns false.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.download.DownloadUtils;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightComponentList;
import com.nd.smartcan.appfactory.script.hotfix.Utils.VerifyFilenameFilter;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVersionInfo;
import com.nd.smartcan.appfactory.script.security.SecurityUtils;
import com.nd.smartcan.appfactory.utils.lightAppLog.LightAppLog;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载轻应用组件
 */
public class LightDownloadAsyncListTask extends NotifyableAsyncListTask<LightVersionInfo, Boolean> {
    /**
     * Held weakly so a queued task does not keep the Context alive; each method that needs it
     * reads it again and gives up when it has been cleared.
     */
    private WeakReference<Context> mWeakReference;

    private static final String TAG = LightDownloadAsyncListTask.class.getSimpleName();

    /**
     * Subfolder of the app cache dir; each component gets its own folder below it, named by
     * component id.
     */
    private static final String CACHE_DOWNLOAD_FOLDER = "LightDownload";
    /**
     * A download is written under this suffix first, so only a fully copied zip ever carries the
     * plain name that prepareDiskEnv looks for and reuses.
     */
    private static final String DOWNLOAD_FILE_SUFFIX = ".temporary";
    /**
     * Folder inside the component's cache folder that the zip is unpacked into; prepareDiskEnv
     * empties it before each run.
     */
    private static final String UNZIP_FOLDER_NAME = "files";

    public LightDownloadAsyncListTask(Context context, List<LightVersionInfo> lightVersionInfoList) {
        super(lightVersionInfoList);
        mWeakReference = new WeakReference<>(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * 下载并解压组件，成功后加入更新中组件列表
     * @return 是否下载成功
     */
    @Override
    public Boolean doInBackground(LightVersionInfo lightVersionInfo) {
        LightComponentList lightComponentList = LightAppFactory.getInstance().getLightComponentList();
        // The version item carries the type as its own value, which is mapped to the numeric type
        // used by the component list and by the 0/1 checks further down.
        int componentType = LightComponent.getType(lightVersionInfo.getType());
        LightComponent lightComponent = lightComponentList.getItem(lightVersionInfo.getComponentId(), componentType);

        // An item with no local counterpart is skipped, so this task only updates components that
        // are already registered.
        if (lightComponent == null) {
            return false;
        } else if (lightComponent.getCreateTime() > lightVersionInfo.getUpdateTime()) {  // 本地已经更新了组件，无需下载
            Log.i(TAG, lightComponent.getComponentId() + "的版本不需要更新,版本时间: " + lightComponent.getCreateTime());
            LightAppLog.i(lightComponent.getComponentId() + "的版本不需要更新,版本时间: " + lightComponent.getCreateTime());
            return false;
        } else if ((lightComponent.getCreateTime() == lightVersionInfo.getUpdateTime()) && (lightComponent.getLocation() != LightComponent.Location.ONLINE)) {   // 版本时间相同不需要更新
            Log.i(TAG, lightComponent.getComponentId() + "的版本不需要更新,版本时间: " + lightComponent.getCreateTime());
            LightAppLog.i(lightComponent.getComponentId() + "的版本不需要更新,版本时间: " + lightComponent.getCreateTime());
            return false;
        } else {
            // Fills in the zip URL and signed md5 data on the same item object, or gives null if
            // the version JSON could not be used.
            LightVersionInfo newLightVersionInfo = setDownloadInfo(lightVersionInfo);
            if (newLightVersionInfo == null) {
                return false;
            }
            String downloadUrl = newLightVersionInfo.getDownloadUrl();
            // Example: a URL ending in 'pkg/app.zip' gives 'app.zip', which names both the cached
            // zip and its 'app.zip.temporary' download file.
            String zipFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);

            String downloadTargetPath = getComponentCachePath(newLightVersionInfo.getComponentId());   // /data/user/0/包名/cache/LightDownload/组件Id
            String unzipFolderPath = downloadTargetPath + File.separator + UNZIP_FOLDER_NAME;

            File destFile;  // 获取压缩文件
            try {
                // prepareDiskEnv clears stale output first and returns a zip left by an earlier
                // run, so the download only happens when it returns null.
                destFile = prepareDiskEnv(newLightVersionInfo.getComponentId(), zipFileName, componentType, newLightVersionInfo.getUpdateTime());
                if (destFile == null) {
                    File tempFile = new File(downloadTargetPath, zipFileName + DOWNLOAD_FILE_SUFFIX); // tempFile带有".temporary"后缀
                    FileUtils.copyURLToFile(new URL(newLightVersionInfo.getDownloadUrl()), tempFile);
                    destFile = new File(downloadTargetPath, zipFileName);   // destFile不带".temporary"后缀
                    // 重命名临时文件名
                    tempFile.renameTo(destFile);
                }
                // Unpacks into the 'files' folder, which prepareDiskEnv has just emptied, so no
                // files from an earlier package are mixed in.
                DownloadUtils.unZipFile(destFile.getPath(), unzipFolderPath);  // 解压 unzipFolderPath: /data/user/0/包名/cache/LightDownload/组件Id/files
            } catch (IOException e) {
                Logger.e(getClass(), "解压下载文件的时候异常");
                LightAppLog.e("解压下载文件的时候异常");
                e.printStackTrace();
                return false;
            }

            String fileMd5;
            try {
                // Checks md5.json against the signed value and each listed file's content digest;
                // a null or empty result means the package is rejected.
                fileMd5 = checkAndCreateNewMd5(unzipFolderPath, newLightVersionInfo.getMd5FileRSA());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            if (TextUtils.isEmpty(fileMd5)) {
                // Deleting the zip stops prepareDiskEnv from handing the same rejected package
                // back on the next attempt.
                FileUtils.deleteQuietly(destFile);
                return false;
            } else {
                Context context = mWeakReference.get();
                if (context == null) {
                    Logger.w(TAG, "context is null...");
                    return false;
                } else {
                    // The target is '<install dir>/<updateTime>.tmp', the same name prepareDiskEnv
                    // removed, so finding it here means it was recreated since then.
                    String dstPath = Path.getComponentPath(context, newLightVersionInfo.getComponentId(), componentType, LightComponent.Location.DATA) + File.separator + newLightVersionInfo.getUpdateTime() + ".tmp";
                    File dstFile = new File(dstPath);
                    if (dstFile.exists()) {
                        return false;
                    } else {
                        File unZipFile;
                        // Type 0 packages ship their files in 'dist' and type 1 in 'android'; any
                        // other type cannot be staged.
                        if (componentType == 0) {
                            unZipFile = new File(unzipFolderPath, "dist");
                        } else if (componentType == 1) {
                            unZipFile = new File(unzipFolderPath, "android");
                        } else {
                            return false;
                        }
                        // checkAndCreateNewMd5 only checks the files md5.json lists, so this
                        // rejects a package whose chosen folder also holds files that are not
                        // listed.
                        if (hasUnlistedFile(unzipFolderPath, unZipFile)) {
                            return false;
                        }
                        // The whole subfolder moves into the install folder in one rename; only
                        // when it succeeds is the component recorded as updating.
                        if (!unZipFile.renameTo(dstFile)) {
                            Logger.e(getClass(), "重命名失败,检查磁盘环境, src :" + unZipFile.getPath() + " | dest : " + dstFile.getPath());
                            LightAppLog.e("重命名失败,检查磁盘环境");
                            return false;
                        } else {
                            // The record carries the version time and the digest JSON built by
                            // checkAndCreateNewMd5, in place of the downloaded md5.json.
                            LightUpdatingComponent lightUpdatingComponent = new LightUpdatingComponent();
                            lightUpdatingComponent.setComponentId(newLightVersionInfo.getComponentId());
                            lightUpdatingComponent.setType(LightComponent.getType(newLightVersionInfo.getType()));
                            lightUpdatingComponent.setCreateTime(newLightVersionInfo.getUpdateTime());
                            lightUpdatingComponent.setHost(newLightVersionInfo.getHost());
                            lightUpdatingComponent.setFileMd5(fileMd5);

                            LightAppFactory.getInstance().getLightUpdatingComponentList().add(lightUpdatingComponent);
                            Log.d(TAG, newLightVersionInfo.getComponentId() + "组件下载成功");
                            LightAppLog.i(newLightVersionInfo.getComponentId() + "组件下载成功");
                        }
                    }
                    return true;
                }
            }
        }
    }

    /**
     * Loads the version JSON from the item's version URL and copies its 'zip' and 'md5FileRSA'
     * strings into that same item, returning it; null comes back when the URL is blank, loading or
     * parsing fails, or either field is empty.
     */
    public LightVersionInfo setDownloadInfo(@NonNull LightVersionInfo lightVersionInfo) {
        if ((lightVersionInfo == null) || TextUtils.isEmpty(lightVersionInfo.getVersionUrl())) {
            Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败: " + (lightVersionInfo == null ? "item == null" : "version url is empty"));
            return null;
        } else {
            JSONObject jsonObject = null;
            try {
                // The URL is trimmed first, so surrounding spaces in the stored value do not break
                // the request.
                String content = SecurityUtils.loadJson(lightVersionInfo.getVersionUrl().trim());
                jsonObject = new JSONObject(content);
                if (jsonObject == null) {
                    Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败, 获取远程信息失败: " + lightVersionInfo.getVersionUrl());
                    return null;
                } else {
                    // 解析远程信息
                    String downloadUrl = jsonObject.optString("zip");
                    if (TextUtils.isEmpty(downloadUrl)) {
                        Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败 zip is null " );
                        return null;
                    }

                    String md5 = jsonObject.optString("md5FileRSA");
                    if (TextUtils.isEmpty(md5)) {
                        Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败 md5 is null " );
                        return null;
                    }

                    lightVersionInfo.setDownloadUrl(downloadUrl);
                    lightVersionInfo.setMd5FileRSA(md5);

                    return lightVersionInfo;
                }
            } catch (ResourceException e) {

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Any failure before the JSON was parsed, a ResourceException included, leaves
                // jsonObject null, and this return then makes the whole result null.
                if (jsonObject == null) {
                    Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败, 获取远程信息失败: " + lightVersionInfo.getVersionUrl());
                    return null;
                }
            }
            return null;
        }
    }


    /**
     * 准备磁盘环境：清理组件安装目录下的发布目录与临时目录，以及下载缓存目录中的临时文件和解压目录
     * @param componentId 组件Id
     * @param fileName 压缩包文件名
     * @return 已存在的zip包File对象，不存在时返回null
     * @throws IOException
     */
    private File prepareDiskEnv(String componentId, String fileName, int type, long updateTime) throws IOException {
        File destFile = null;
        Context context = mWeakReference.get();
        if (context == null) {
            Logger.w(TAG, "context is null...");
            // Without a Context nothing is cleared and null is returned, which the caller reads as
            // no cached zip.
            return destFile;
        }
        // 确保组件安装地址没有被文件占用
        String installPath = Path.getComponentPath(context, componentId, type, LightComponent.Location.DATA);
        File installFile = new File(installPath);
        // A plain file at the install path would block mkdirs, so it is removed first.
        if (installFile.isFile()) {
            installFile.delete();
        }
        if (!installFile.exists()) {
            installFile.mkdirs();
        }

        // 清空组件发布目录、临时组件发布目录
        File comDir = new File(installPath, String.valueOf(updateTime));
        if (comDir.exists()) {
            FileUtils.forceDelete(comDir);  // 先清空目标地址
        }

        File comFileTmp = new File(installPath, String.valueOf(updateTime) + ".tmp");
        if (comFileTmp.exists()) {
            FileUtils.forceDelete(comFileTmp);  // 先清空目标地址
        }

        // 确保下载组件时的组件缓存地址存在。
        String destPath = getComponentCachePath(componentId);   // /data/user/0/包名/cache/LightDownload/组件Id
        File destDirFile = new File(destPath);
        if (!destDirFile.exists()) {
            destDirFile.mkdirs();
        } else {
            // A plain file at the cache path is replaced by a folder, because the download and
            // unpack steps both write inside it.
            if (destDirFile.isFile()) {
                destDirFile.delete();
                destDirFile.mkdirs();
            }
        }

        // 确保组件下载缓存路径为空
        File downloadFile = new File(destDirFile, fileName + DOWNLOAD_FILE_SUFFIX); // /data/user/0/包名/cache/LightDownload/组件ID/组件压缩包.zip.temporary
        // A partial download left by an interrupted run is dropped, so the next copy starts from
        // an empty file.
        if (downloadFile.exists()) {
            FileUtils.forceDelete(downloadFile);    // 先清空目标地址
        }

        // 确保解压地址为空。
        File tarFilePath = new File(destPath, UNZIP_FOLDER_NAME);    // /data/user/0/包名/cache/LightDownload/组件Id/files
        if (tarFilePath.exists()) {
            FileUtils.forceDelete(tarFilePath);
        }

        destFile = new File(destDirFile, fileName);   // 组件的压缩文件  /data/user/0/包名/cache/LightDownload/组件Id/组件压缩包.zip
        // With no cached zip, the cache folder is only marked for deletion when the JVM exits, and
        // null tells the caller to download.
        if (!destFile.exists()) {
            FileUtils.forceDeleteOnExit(destDirFile);   // 压缩文件不存在时，在退出时删除该缓存目录
            destFile = null;
        }
        return destFile;
    }

    /**
     * 获取组件缓存路径 /data/user/0/包名/cache/LightDownload/组件Id
     * @param componentId 组件Id
     * @return 组件缓存路径，context为空时返回null
     */
    private String getComponentCachePath(String componentId) {
        Context context = mWeakReference.get();
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return null;
        } else {
            File cacheDir = context.getCacheDir();
            // Example: a cache dir of '/c' and an id of 'abc' give '/c/LightDownload/abc'.
            return cacheDir.getPath() + File.separator + CACHE_DOWNLOAD_FOLDER + File.separator + componentId;
        }
    }

    /**
     * 校验md5.json是否合法以及检测文件是否发生修改
     * @param dPath 解压路径
     * @param md5 md5.json的RSA校验信息
     * @return 修改后的md5.json
     */
    private String checkAndCreateNewMd5(String dPath, String md5) throws JSONException {
        // Gives null when the signature check fails, md5.json cannot be read, a key points outside
        // dPath, or a file's MD5 differs from its listed value; otherwise gives a JSON object
        // text.
        String fileMd5 = null;
        File fs = new File(dPath, "md5.json");
        // 检查md5
        if (!SecurityUtils.isMd5JsonLegal(dPath, md5)) {
            Logger.e(getClass(), "md5.json is illegal");
            LightAppLog.e("md5.json is illegal");
        } else {    // 校验成功
            Map<String, Object> md5Info = readMd5Json(fs);
            if (md5Info != null) {
                JSONObject fileMd5s = new JSONObject();

                VerifyFilenameFilter verifyFilter = new VerifyFilenameFilter();    // 校验文件的过滤器
                Set<Map.Entry<String, Object>> md5InfoSet = md5Info.entrySet();
                for (Map.Entry<String, Object> md5Unit : md5InfoSet) {
                    String childFilePath = md5Unit.getKey();  // 相对路径
                    String path = dPath + File.separator + childFilePath;
                    // Rejects keys such as '../x' that resolve outside the unpack folder, so no
                    // file outside it is read.
                    if (!isInsideFolder(new File(dPath), new File(path))) {
                        return null;    // 文件路径不在解压目录内
                    }
                    byte[] contentBuffer = SecurityUtils.getBytes(path);
                    String md5Value = MD5.getMD5(contentBuffer);
                    Object getmd5Info = md5Unit.getValue();

                    // String.equals returns false for a value that is not a String, so a
                    // non-string entry in md5.json fails the check like a wrong digest.
                    if ((md5Value == null) || !md5Value.equals(getmd5Info)) {   // 检测文件是否修改
                        return null;    // 当前版本文件与md5.json的版本不一致
                    } else {
                        // Only files that VerifyFilenameFilter accepts go into the new map, and
                        // each gets a digest from getFileMd5ByTimeAndSize rather than its content
                        // MD5.
                        if (verifyFilter.accept(null, path)) {
                            // 计算新的md5
                            String fileMd5Unit = SecurityUtils.getFileMd5ByTimeAndSize(path);
                            // 去除第一级目录
                            String destPath = childFilePath.substring(childFilePath.indexOf("/") + 1);
                            fileMd5s.put(destPath, fileMd5Unit);
                        }
                    }
                }
                // A valid md5.json whose files are all filtered out still gives '{}', which is not
                // empty, so the caller accepts it.
                fileMd5 = fileMd5s.toString();
            }
        }
        return fileMd5;
    }

    /**
     * Compares canonical paths, so '..' segments and symbolic links are resolved before the prefix
     * test; adding the separator stops '/a/files2' from matching '/a/files', and the folder itself
     * does not count as inside.
     */
    private static boolean isInsideFolder(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the caller rejects the package.
            return false;
        }
    }

    /**
     * Walks every file under dir using a list as a stack and gives true when one is missing from
     * md5.json's keys, compared as canonical paths under dPath; a missing or unreadable md5.json
     * or an I/O error also gives true.
     */
    private boolean hasUnlistedFile(String dPath, File dir) {
        Map<String, Object> md5Info = readMd5Json(new File(dPath, "md5.json"));
        if (md5Info == null) {
            return true;
        }
        try {
            Set<String> listed = new HashSet<>();
            for (String key : md5Info.keySet()) {
                listed.add(new File(dPath, key).getCanonicalPath());
            }
            List<File> pending = new ArrayList<>();
            pending.add(dir);
            while (!pending.isEmpty()) {
                File[] children = pending.remove(pending.size() - 1).listFiles();
                // listFiles gives null for an entry that is unreadable or not a folder, and that
                // entry is skipped.
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    // Folders are only searched, never looked up, so md5.json needs to list files
                    // only.
                    if (child.isDirectory()) {
                        pending.add(child);
                    } else if (!listed.contains(child.getCanonicalPath())) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            return true;
        }
        return false;
    }

    /**
     * Gives null when the file is absent, is a folder, or cannot be read; the callers treat null
     * as a failure.
     */
    private Map<String, Object> readMd5Json(File md5File) {
        Map<String, Object> map = null;
        if (md5File.exists() && md5File.isFile()) {
            try {
                String jsonVal = FileUtils.readFileToString(md5File);
                map = JsonUtils.json2map(jsonVal);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    @Override
    public void finish(LightVersionInfo lightVersionInfo, Boolean aBoolean) {

    }
}
