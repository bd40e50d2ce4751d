/*
 * Builds the file-system, asset and URL paths for light-app components and checks whether those
 * files exist. Every component-based lookup starts from getComponentPath, which picks a root from
 * the component type (0 H5, 1 React) and location (DATA under the app files directory, ASSET
 * relative to the assets root). getPath then adds a version folder for DATA components.
 * getBundleUri, getJssdkDependenciesFilePath and getLanguagePath append fixed file names under
 * that path. getRawFilePath and isFileExists strip URL prefixes and test existence against either
 * the AssetManager or the file system.
 */
package com.nd.smartcan.appfactory.script.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.VerifyFilenameFilter;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件路径管理类
 * 组件类型: 0 为 H5, 1 为 React
 */

public class Path {

    /**
     * h5层加载文件是否在data目录下的处理
     */
    public static final String SDCARD_PREFIX = "file://";

    /**
     * rn层加载文件是否在assets下的处理
     */
    public static final String RN_ASSET_PREFIX = "assets://";
    /**
     * asset路径处理
     */
    public static final String ASSET_PREFIX = "file:///android_asset/";
    /**
     * h5应用存放路径
     */
    public static final String H5_APP_DIRECTORY = "app_factory/h5_app";
    /**
     * react应用存放路径
     */
    public static final String REACT_APP_DIRECTORY = "app_factory/react_app";
    /**
     * 与React-Native版本关联的公共文件存放目录
     */
    public static final String PUBLIC_DIRECTORY = "app_factory/public";
    /**
     * RN业务bundle所在文件夹名称
     */
    public static final String BUSINESS_BUNDLE_FOLDER = "main";

    /**
     * RN业务bundle默认文件名
     */
    public static final String DEFAULT_REACT_BUNDLE_FILE_NAME = "main.bundle";

    /**
     * Name of the JSSDK dependency list. getJssdkDependenciesFilePath looks for it directly under
     * an H5 bundle root, or inside the "main" folder of a React bundle.
     */
    public static final String JSSDK_DEPENDENCISE_FILE_NAME = "ndDependencies.version";

    /**
     * i18n文件夹名称
     */
    public static final String I18N_FOLDER_NAME = "i18n";

    public Path() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取url的加载路径（兼容asset,file(线上提供的文件）,online格式的路径）
     */
    public static String getBundleUri(Context context, LightComponent component) {
       // Passing null as pageUrl selects the default entry file: index.html for H5, or
       // main/main.bundle for React.
       return getBundleUri(context, component, null);
    }

    /**
     * 获取url的加载路径（兼容asset,file(线上提供的文件）,online格式的路径）
     */
    public static String getBundleUri(Context context, LightComponent component, @Nullable String pageUrl) {
        String resultUrl;

        // A null path here means the type/location pair has no local root, for example H5 in
        // ASSET. The method then returns null.
        String bundlePath = getPath(context, component);
        String bundleUrl = bundlePath;
        if (bundleUrl == null) {
            resultUrl = null;
        }
        else {
            // 拼接成完整文件路径
            if (component.getType() == 0) {
                // Example: an H5 DATA component with id "a" and create time 5 gives
                // filesDir/app_factory/h5_app/a/5/index.html.
                bundleUrl = bundleUrl + File.separator + (pageUrl == null ? "index.html" : pageUrl);
            } else if (component.getType() == 1) {
                // React bundles sit one level deeper, in the "main" folder. The default gives
                // .../react_app/<id>/main/main.bundle.
                bundleUrl = bundleUrl + File.separator + Path.BUSINESS_BUNDLE_FOLDER + File.separator + (pageUrl == null ? DEFAULT_REACT_BUNDLE_FILE_NAME : pageUrl);
            } else {
                throw new Error("type" + component.getType() + "is not support ");
            }

            if ((component.getType() == 0) && (component.getLocation() == LightComponent.Location.DATA)) {
                resultUrl = SDCARD_PREFIX + bundleUrl;
            }
            else if ((component.getType() == 0) && (component.getLocation() == LightComponent.Location.ONLINE)) {
                // For ONLINE components the URL is built from the component host and the raw
                // pageUrl, not from the local bundle path.
                resultUrl = component.getHost() + "/" + pageUrl;
            }
            else if ((component.getType() == 1) && (component.getLocation() == LightComponent.Location.ASSET)) {
                resultUrl = RN_ASSET_PREFIX + bundleUrl;
            }
            else if ((component.getType() == 1) && (component.getLocation() == LightComponent.Location.DATA)) {
                // React bundles in DATA are returned as a plain absolute file path with no scheme.
                resultUrl = bundleUrl;
            }
            else {
                // Any other type/location combination yields null rather than a URL.
                resultUrl = null;
            }
        }

        return resultUrl;
    }


    /**
     * 获取jssdk版本列表json配置文件
     */
    public static @Nullable
    String getJssdkDependenciesFilePath(Context context, LightComponent component) {
        String filePath = null;
        // The result is non-null only when the computed file actually exists. Each branch checks
        // existence with the asset or file-system lookup that matches the component's location.
        String bundlePath = getPath(context, component);
        if (bundlePath == null) {
            filePath = null;
        }
        else if ((component.getType() == 0) && (component.getLocation() == LightComponent.Location.DATA)) {
            filePath = bundlePath + File.separator + JSSDK_DEPENDENCISE_FILE_NAME;
            if (!isFileExists(context, filePath, false)) {
                filePath = null;
            }
        }
        else if ((component.getType() == 1) && (component.getLocation() == LightComponent.Location.ASSET)) {
            // React ASSET paths are relative to the assets root, so existence is tested through
            // the AssetManager (true flag) instead of File.exists.
            filePath = bundlePath + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + JSSDK_DEPENDENCISE_FILE_NAME;
            if (!isFileExists(context, filePath, true)) {
                filePath = null;
            }
        }
        else if ((component.getType() == 1) && (component.getLocation() == LightComponent.Location.DATA)) {
            filePath = bundlePath + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + JSSDK_DEPENDENCISE_FILE_NAME;
            if (!isFileExists(context, filePath, false)) {
                filePath = null;
            }
        }
        return filePath;

    }

    /**
     * 获取i18n文件的加载路径（仅React组件）
     */
    public static String getLanguagePath(Context context, LightComponent component, String languageType) {
        // Only React components (type 1) have i18n files; every other type returns null. Nothing
        // here checks whether the file exists.
        String langPath = null;
        if (component.getType() == 1) {
            String bundlePath = getPath(context, component);
            if (bundlePath == null) {
                langPath = null;
            }
            else if ((component.getLocation() == LightComponent.Location.ASSET)) {
                // Example: languageType "en" gives <bundlePath>/main/i18n/en.json. ASSET and DATA
                // build the same relative tail on their different roots.
                langPath = bundlePath + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + I18N_FOLDER_NAME + File.separator + languageType + ".json";
            }
            else {
                langPath = bundlePath + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + I18N_FOLDER_NAME + File.separator + languageType + ".json";
            }
        }
        return langPath;
    }

    /**
     * 获取轻应用组件的src路径
     */
    public static
    @Nullable
    String getComponentPath(Context context, @NonNull LightComponent component) {
        return getComponentPath(context, component.getComponentId(), component.getType(), component.getLocation());
    }

    /**
     * 获取轻应用组件的src路径
     */
    public static
    @Nullable
    String getComponentPath(Context context, String componentId, int type, LightComponent.Location location) {
        // DATA roots are absolute paths under the app's private files directory. The ASSET root is
        // relative because AssetManager resolves it.
        String filesDir = context.getFilesDir().getPath();

        if ((type == 0) && (location == LightComponent.Location.DATA)) {
            return filesDir + File.separator + H5_APP_DIRECTORY + File.separator + componentId;
        }
        else if ((type == 1) && (location == LightComponent.Location.ASSET)) {
            // React asset components need no files directory; the result is
            // "app_factory/react_app/<id>".
            return REACT_APP_DIRECTORY + File.separator + componentId;
        }
        else if ((type == 1) && (location == LightComponent.Location.DATA)) {
            return filesDir + File.separator + REACT_APP_DIRECTORY + File.separator + componentId;
        }
        else {
            // This covers H5 ASSET, any ONLINE location and any type other than 0 or 1.
            return null;
        }
    }

    /**
     * 获取轻应用组件(每次更新后)的src路径
     */
    public static
    @Nullable
    String getPath(Context context, String componentId, int type, LightComponent.Location location, long updateTime) {
        // Same root as the component overload, but the caller supplies the version timestamp, for
        // example one newer than the component's create time.
        String fileDir = getComponentPath(context, componentId, type, location);
        String path = fileDir;

        if (path != null) {
            // Only DATA installs keep one folder per version, named by the timestamp. For example,
            // updateTime 1700 appends "/1700", while ASSET paths are left as is.
            if (location == LightComponent.Location.DATA) {
                path += File.separator + String.valueOf(updateTime);
            }
        }

        return path;
    }

    /**
     * 获取轻应用组件(每次更新后)的src路径
     */
    public static
    @Nullable
    String getPath(Context context, @NonNull LightComponent component) {
        // A null component gives null instead of throwing, despite the @NonNull annotation.
        String path = null;
        if (null != component) {
            String fileDir = getComponentPath(context, component.getComponentId(), component.getType(), component.getLocation());
            path = fileDir;

            if (path != null && component.getLocation() == LightComponent.Location.DATA) {
                    // The version folder comes from the component's create time, so each installed
                    // version resolves to its own directory.
                    path += File.separator + String.valueOf(component.getCreateTime());
            }
        }
        return path;
    }

    /**
     * 获取应用版本管理模块的根目录
     */
    public static String getPublicPath(Context context) {
        // Not tied to any component: always filesDir/app_factory/public.
        String filesDir = context.getFilesDir().getPath();
        return filesDir + File.separator + PUBLIC_DIRECTORY;
    }


    /**
     * 获取轻应用私有目录地址
     */
    public static
    @Nullable
    String getPrivateDataPath(Context context, @NonNull LightComponent component) {
        if (null != component) {
            // The location is forced to DATA and no version folder is added. The "data" subfolder
            // therefore sits beside the version folders, as <root>/<id>/data.
            String basePath = getComponentPath(context, component.getComponentId(), component.getType(), LightComponent.Location.DATA);
            File subDir = new File(basePath, "data");
            return subDir.getPath();
        }
        return null;
    }

    /**
     * 获取轻应用私有目录地址.如果轻应用不存在，则返回null.
     * 每一个轻应用私有目录不同版本之间共享
     */
    public static
    @Nullable
    String getPrivateDataPath(Context context, String componentId, int type) {
        // The component comes from the LightAppFactory singleton's component list. When no item
        // matches, the overload above receives null and returns null.
        LightComponent component = LightAppFactory.getInstance().getLightComponentList()
                .getItem(componentId, type);
        return getPrivateDataPath(context, component);
    }

    /**
     * 查找directory目录下所有签名文件，并返回
     */
    public static List<String> searchVerifyFile(String directory) {
        // A null or empty directory returns an empty list without touching the file system. A path
        // that exists but is not a directory throws IllegalArgumentException.
        List<String> verifyFilePath = new ArrayList<>();

        if (!TextUtils.isEmpty(directory)) {
            File dir = new File(directory);
            if (!dir.isDirectory()) {
                throw new IllegalArgumentException("Not a directory: " + directory);
            }

            // VerifyFilenameFilter decides which entries are kept. Kept files are collected, and
            // any other kept entry is searched recursively as a subdirectory, so the result
            // flattens the whole tree.
            String filename[] = dir.list(new VerifyFilenameFilter());
            for (String name : filename) {
                String path = directory + File.separator + name;
                File node = new File(path);

                if (node.isFile()) {
                    verifyFilePath.add(path);
                }
                else {
                    List<String> list = searchVerifyFile(path);
                    verifyFilePath.addAll(list);
                }
            }
        }
        return verifyFilePath;
    }

    /**
     * 获取文件的真实路径
     */
    public static @Nullable
    String getRawFilePath(Context context, String filePath) {
        String rawFilePath = null;
        if (filePath != null) {
            rawFilePath = filePath.replaceFirst(
                    ASSET_PREFIX + "|file:\\/\\/|assets:\\/\\/",
                    "");

            // The choice between asset and file lookup depends on the original string's prefix,
            // not on the stripped path. A missing file turns the result into null.
            boolean isExists = isFileExists(context, rawFilePath, filePath.startsWith("assets://") || filePath.startsWith(ASSET_PREFIX));
            if (!isExists) {
                rawFilePath = null;
            }
        }
        return rawFilePath;
    }

    /**
     * 判断文件是否存在
     * @param filePath asset文件/data文件
     */
    public static boolean isFileExists(Context context, final String filePath, boolean isAssetFile) {
        // A null path always reports false.
        boolean isExists = false;
        if (filePath != null) {
            if (isAssetFile) {
                InputStream inputStream = null;
                try {
                    // Opening the asset is the existence test; the stream is closed right after.
                    inputStream = context.getAssets().open(filePath);
                } catch (IOException ignored) {
                }

                // A failed open leaves the stream null, so any IOException reads as "does not
                // exist".
                if (inputStream != null) {
                    isExists = true;
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            } else {
                // File.exists is true for directories as well as regular files.
                File verifyFile = new File(filePath);
                isExists = verifyFile.exists();
            }
        }

        return isExists;
    }
}
