package com.nd.component.dynamictab;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.component.MainContainerActivityHelper;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.utils.ResignCheckUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.io.FileUtils;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.frame.dao.CacheDao;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Every member is static, so callers use the class without an instance; persistent state lives in
 * the cache directory, the DynamicTabDao store and the stored update time.
 */
public final class MainDynamicTabHelper {
    private static final String TAG = MainDynamicTabHelper.class.getSimpleName();

    /**
     * Built on first use by getDataProcessOptions and reused for every later download, including a
     * downloader that holds the context passed on that first call.
     */
    private static DataProcessOptions mDataProcessOptions;

    /**
     * Name matched inside zip entry paths; any entry whose path contains it is treated as a page
     * configuration file.
     */
    public static final String FILE_PAGE_NAME = "pages.json";

    /**
     * Both the extraction root and the zip location sit under the app cache directory, so the
     * downloaded tab.zip lies inside the folder the archive is unpacked into.
     */
    public static final String ZIP_DYNAMICTAB_PATH = "/dynamicTab/";
    public static final String ZIP_SAVE_PATH = "/dynamicTab/tab.zip";
    /**
     * Subfolder under the extraction root that unZipFile empties before each extraction and whose
     * files are hashed for the provider update.
     */
    public static final String ZIP_DYNAMICTAB_IMAGE = "images";
    public static final String DYNAMICTAB_IMAGE_PATH = "/dynamicTab/images/drawable-";
    /**
     * Every one of these substrings must appear in an entry path, as in
     * app_factory/xxx/pages/pages.json, before its second path segment is taken as the environment
     * key.
     */
    public static final String[] containsStr = {"app_factory", "page"};
    public static final String FILE_OF_APPFACTORY = "app_factory";
    public static final String FILE_OF_PAGE = "page";
    /**
     * Query prefix that getParams appends before the user id.
     */
    public static final String UID = "?userId=";

public static final String DEFAULT_DYNAMIC_TAB_HOST = "https://portal-app-config.example";
    public static final String DOMAIN_DYNAMIC_TAB_HOST = "domain_dynamictab_host";
    public static final String DOMAIN_DYNAMIC_TAB_PATH = "/v1.0/tabs/";
    /**
     * Storage key for the server update time of the last zip whose data was saved successfully.
     */
    public static final String RECEIVE_PUSH_UPDATE_TIME = "is_receive_push_update_time";

    public MainDynamicTabHelper() {
    }

    /**
     * 处理 推送等消息
     *
     * @param context
     */
    public static void dealWithTabPushData(Context context) {
        Logger.d(TAG, "开始处理数据");
        if (context == null) {
            Logger.w(TAG, "dealWithTabPushData context is null");
            return;
        }
        final String url = getServerTabUrl(context);
        Logger.i(TAG, "dealWithTabPushData 请求数据URL = " + url);

        // Anonymous CacheDao whose only customization is the resource URI, so the fetched response
        // is mapped to DownLoadTabBean.
        final CacheDao<DownLoadTabBean> cacheDao = new CacheDao<DownLoadTabBean>() {

            @Override
            protected String getResourceUri() {
                return url;
            }
        };

        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking request made inside the executor task; the method that queued it
                    // has already returned, and any exception from here on is caught and logged at
                    // the bottom.
                    DownLoadTabBean result = cacheDao.get(null, true);
                    if (result == null) {
                        Logger.w(TAG, "请求到的数据为空，请检查URL是否正确，URL = " + getServerTabUrl(context));
                        return;
                    }
                    Logger.i(TAG, "请求到数据，开始对比版本号 ");
                    // Passing false for compName compares only package name and version code, so a
                    // record carrying a different version name for the same build still passes.
                    if (!isCurrentVersion(context, result.getPackageName(), result.getVersionName(),
                            result.getVersionCode(), false)) {
                        Logger.w(TAG, "下发的版本号与本地的不符，请检查");
                    } else {

                        final String localUpdateTime = getZipUpdateTime(context);
                        final long curUpdateTime = result.getUpdateTime();
                        Logger.i(TAG, "本地zip更新时间：" + localUpdateTime + ",当前版本更新时间：" + curUpdateTime);

                        // Download is skipped only when a stored time exists, the server time is
                        // non-zero and both are equal; for example stored "1700" with server time
                        // 1700 returns here, while a server time of 0 always forces a download.
                        if (!TextUtils.isEmpty(localUpdateTime) &&
                                curUpdateTime != 0 && localUpdateTime.equals(String.valueOf(curUpdateTime))) {
                            Logger.w(TAG, "本地已有最新版本推送数据，无须重新下载");
                            return;
                        }

                        final String downloadUrl = result.getDownloadUrl();
                        Logger.i(TAG, "获取下载zip地址,downloadUrl = " + downloadUrl);
                        if (TextUtils.isEmpty(downloadUrl)) {
                            Logger.w(TAG, "下载地址为空，请检查数据");
                        } else {
                            // The zip is written to the path from getZipSavePath and the listener
                            // below receives the outcome; progress is ignored and a failure is
                            // only logged, leaving stored data and update time unchanged.
                            DataTransfer.getInstance()
                                    .downFile(downloadUrl, getZipSavePath(context),
                                            new IDataProcessListener() {
                                                @Override
                                                public void onNotifyProgress(String remoteUrl,
                                                                             String localFilePath,
                                                                             boolean isDownFile,
                                                                             long current,
                                                                             long total) {

                                                }

                                                @Override
                                                public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception
                                                        exception) {
                                                    Logger.w(TAG, "zip文件下载失败，下载地址：" + remoteUrl + "，失败原因 ：" + exception.getMessage());
                                                }

                                                @Override
                                                public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
                                                    Logger.d(TAG, "zip文件开始下载");
                                                }

                                                @Override
                                                public void onNotifyPostExecute(String remoteUrl,
                                                                                String localFilePath,
                                                                                boolean isDownFile, Object result) {
                                                    // result is taken as the local file path; the steps
                                                    // below run in a fixed order: read pages.json
                                                    // entries, validate and save them, then extract
                                                    // files, refresh the provider and finally record the
                                                    // update time.
                                                    Logger.d(TAG, "zip文件下载结束，保存地址：" + result.toString());
                                                    //读取解析后的数据
                                                    Map<String, String> map = readZipFile(new File(result.toString()),
                                                            FILE_PAGE_NAME, containsStr, "/", 1);
                                                    //判断数据是否合法 ，同时保存数据
                                                    boolean suc = saveDataByRule(context, map);
                                                    //数据保存成功之后 解压文件，同时更新Provider
                                                    if (suc) {
                                                        //解压文件
                                                        unZipFile(getZipSavePath(context),
                                                                getZipOutPath(context), ZIP_DYNAMICTAB_IMAGE);
                                                        //更新provider注册
                                                        updateProvider(context);
                                                        // Recorded only when saveDataByRule succeeded, so an
                                                        // invalid or empty zip leaves the old time and the
                                                        // next run downloads again.
                                                        saveZipUpdateTime(context, String.valueOf(curUpdateTime));
                                                    }
                                                }
                                            }, getDataProcessOptions(context));
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the background run is logged and dropped; nothing reaches
                    // the caller.
                    Logger.e(TAG, "dealWithTabPushData Exception e =" + e.getMessage());
                }
            }
        });
    }

    /**
     * Lazily creates the shared options on the first call; later calls return the same instance
     * and ignore their context argument.
     */
    private static DataProcessOptions getDataProcessOptions(Context context) {
        if (mDataProcessOptions == null) {
            mDataProcessOptions = new DataProcessOptions.Builder()
                    .fileDownloader(new BaseFileDownLoader(context))
                    .dataProcessor(new DefaultDataProcessorForDownFile())
                    .build();
        }
        return mDataProcessOptions;
    }

    /**
     * Returns the cache path of the downloaded zip, or an empty string for a null context.
     */
    private static String getZipSavePath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getCacheDir() + ZIP_SAVE_PATH;
    }

    /**
     * 获取解压后的文件保存地址路径
     *
     * @param context
     * @return
     */
    public static String getZipOutPath(Context context) {
        // An empty path for a null context makes unZipFile return false without touching the file
        // system.
        if (context == null) {
            return "";
        }
        return context.getCacheDir() + ZIP_DYNAMICTAB_PATH;
    }

    /**
     * 读取zip文件中的文件数据
     *
     * @param zipFile      读取的zip
     * @param readFileName 读取指定位置的文件名
     * @param splitStr     根据分隔符截取字符串数组
     * @param index        指定位置字符串的位置
     * @param containsStr  读取文件中特定字符串 的文件
     * @return index位置的数据 和 读取到的文件中的数据
     */
    public static Map<String, String> readZipFile(File zipFile, String readFileName, String[] containsStr,
                                                  String splitStr, int index) {
        // Collects the text of each pages.json entry whose path holds all keywords, keyed by one
        // path segment; the file is opened twice, with ZipInputStream to walk entries in order and
        // ZipFile to read the matching entry's content.
        Logger.i(TAG, "开始读取zip中的文件数据");
        Map<String, String> map = new HashMap<>();
        // A null file or empty name returns an empty map, which saveDataByRule treats as nothing
        // to save.
        if (zipFile == null || TextUtils.isEmpty(readFileName)) {
            Logger.w(TAG, "readZipFile  zipFile or readFileName is null , readFileName = " + readFileName);
            return map;
        }
        Logger.i(TAG, "读取zip中的文件数据,zipFile = " + zipFile.getAbsolutePath() + ",readFileName = " + readFileName);

        ZipFile zf = null;
        InputStream in = null;
        try {
            zf = new ZipFile(zipFile);
            in = new BufferedInputStream(new FileInputStream(zipFile)); //读取zip的输入流
            ZipInputStream zin = new ZipInputStream(in);
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                if (ze.isDirectory()) { //目录不作处理
                } else {
                    String zeName = ze.getName();
                    // Entries with a parent-directory step in their name are skipped and never
                    // read.
                    if (zeName.contains("../")) {
                        Logger.w(TAG, "当前路径存在漏洞， zeName = " + zeName);
                        continue;
                    }
                    Logger.d(TAG, "读取zip中的文件数据， zeName = " + zeName);
                    // Substring match, so any path containing pages.json qualifies, not only exact
                    // file names.
                    if (zeName.contains(readFileName)) {
                        String env = "";
                        // With the defaults, app_factory/dev/pages/pages.json holds both keywords
                        // and splits on "/" into four parts, so index 1 gives the key "dev".
                        if (containsStrings(zeName, containsStr)) {
                            env = getFileName(zeName, splitStr, index);
                        }
                        // getFileName returns the whole path when it cannot pick a segment, so
                        // equality with zeName marks a path that is too short; such entries are
                        // skipped.
                        if (TextUtils.isEmpty(env) || env.equals(zeName)) {
                            Logger.w(TAG, "请检查下载的zip的目录是否正确，zip目录为：" + zeName +
                                    ",正确的为：app_factory/xxx/pages/pages.json");
                            continue;
                        }
                        // Lines are joined without separators, so line breaks in the file
                        // disappear even before whitespace is stripped.
                        BufferedReader br = new BufferedReader(new InputStreamReader(zf.getInputStream(ze), "UTF-8"));
                        String line;
                        StringBuilder builder = new StringBuilder();
                        while ((line = br.readLine()) != null) {
                            builder.append(line);
                        }
                        br.close();
                        String data = builder.toString();
                        if (TextUtils.isEmpty(data)) {
                            Logger.w(TAG, "当前目录" + zeName + "下的数据为空");
                            continue;
                        }
                        // Stored after removing all whitespace; a later entry with the same key
                        // replaces the earlier one.
                        map.put(env, trimSpaceStr(data));
                    }
                }
            }
            // zf and in are closed in the finally block, also when an exception is thrown.
            zin.closeEntry();
            in.close();
        } catch (Exception e) {
            // On any read error the entries collected so far are still returned.
            Logger.e(TAG, "读取zip文件失败,e = " + e.getMessage());
        } finally {
            try {
                if (zf != null) {
                    zf.close();
                }
            } catch (IOException e) {
                Logger.w(TAG, "关闭zip文件失败,e = " + e.getMessage());
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Logger.w(TAG, "关闭输入流失败,e = " + e.getMessage());
            }
        }
        return map;
    }

    /**
     * 解压指定的zip文件  返回是否解压成功
     *
     * @param zipFilePath
     */
    public static boolean unZipFile(String zipFilePath, String unzipFilePath, String name) {
        // Extracts every accepted entry of the zip under unzipFilePath and returns true only when
        // the whole archive was walked without an exception; skipped entries do not make it fail.
        Logger.i(TAG, "解压zip文件");
        boolean unzipResult = false;
        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(unzipFilePath)) {
            Logger.w(TAG, "zipFilePath or unzipFilePath is null");
            return unzipResult;
        }
        Logger.i(TAG, "需要解压的zip文件：" + zipFilePath + ",保存路径：" + unzipFilePath);
        File unzipFileDir = new File(unzipFilePath);
        if (!unzipFileDir.exists()) {
            unzipFileDir.mkdirs();
        }
        // Only the named subfolder, for example cache/dynamicTab/images, is emptied before
        // extraction, so stale images are removed while other files under the root are overwritten
        // or kept.
        String unzipResultDir = unzipFilePath + name;
        File resultFile = new File(unzipResultDir);//解压后的文件
        if (resultFile.exists()) {
            Logger.i(TAG, "文件目录：" + unzipResultDir + ",已存在，开始删除旧数据");
            boolean delete = FileUtils.deleteAllInDir(resultFile);
            Logger.i(TAG, "是否删除成功：" + delete);
        }
        ZipInputStream inZip = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(zipFilePath));
            ZipEntry zipEntry;
            String szName;

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                // Names with a parent-directory step are dropped before any path is built;
                // isInsideDir below also checks the resolved path.
                if (szName.contains("../")) {
                    Logger.w(TAG, "当前路径存在漏洞， zeName = " + szName);
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    // Drops the last character of a directory entry name, the slash in names such
                    // as images/.
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(unzipFilePath + File.separator + szName);
                    // Folders that resolve outside the root are skipped rather than ending the
                    // extraction.
                    if (!isInsideDir(unzipFileDir, folder)) {
                        Logger.w(TAG, "当前路径存在漏洞， zeName = " + szName);
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(unzipFilePath + File.separator + szName);
                    if (!isInsideDir(unzipFileDir, file)) {
                        Logger.w(TAG, "当前路径存在漏洞， zeName = " + szName);
                        continue;
                    }
                    // Parent folders are created here because a file entry may arrive before, or
                    // without, its directory entry.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // Existing files are truncated and rewritten; the stream is closed in the
                    // finally block even when a read or write fails.
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        byte[] buffer = new byte[1024];

                        // Copies the current entry in 1024-byte chunks; read returns -1 at the end
                        // of this entry, not of the archive.
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
            inZip.close();
            unzipResult = true;
        } catch (Exception e) {
            // Files extracted before the error stay in place and the result is false.
            unzipResult = false;
            Logger.i(TAG, "zip文件解压异常，e：" + e.getMessage());
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    Logger.w(TAG, "关闭zip输入流失败，e：" + e.getMessage());
                }
            }
        }
        return unzipResult;
    }

    /**
     * Compares canonical paths so links and dot segments are resolved first; the added separator
     * keeps a sibling such as dynamicTabX from counting as inside dynamicTab. An IOException here
     * propagates and ends the extraction with false.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
    }

    /**
     * 判断字符串是否是json数据
     *
     * @param jsonString 字符串数据
     * @return 是 true, 不是 false
     */
    public static boolean isJSONValid(String jsonString) {
        // Null or empty input is not JSON.
        if (jsonString == null || TextUtils.isEmpty(jsonString)) {
            return false;
        }
        Logger.i(TAG, "校验是否是json数据");
        // Any text Jackson can parse into a tree counts, including a bare number or quoted string,
        // not only objects; parse errors are logged and give false.
        try {
            ObjectMapper mapper = new ObjectMapper();
            if (mapper.readTree(jsonString) != null) {
                return true;
            } else
                return false;
        } catch (IOException e) {
            Logger.w(TAG, "验证字符串是否是json格式异常，jsonString= " + jsonString + ",e = " + e.getMessage());
        }
        return false;
    }

    /**
     * 根据分隔符截取字符串数组
     * 返回截取后的指定位置的字符串
     *
     * @param path  字符串
     * @param sign  分隔符
     * @param index 字符串位置
     * @return 指定位置的字符串，参数不符时返回原字符串
     */
    public static String getFileName(String path, String sign, int index) {
        // Splits path with sign as a regular expression and returns the segment at index only when
        // at least one more segment follows it; for "a/b/c" and index 1 it returns "b", but for
        // "a/b" it returns the whole path.
        String result = path;
        if (TextUtils.isEmpty(path)) {
            Logger.w(TAG, "getFileName path is null");
            return "";
        }
        // A negative index returns the path unchanged.
        if (index < 0) {
            Logger.w(TAG, "getFileName index = -1");
            return result;
        }
        String[] strArr = path.split(sign);
        if (strArr.length > index + 1) {
            result = strArr[index];
        } else {
            Logger.w(TAG, "获取指定位置的文件名 检查参数 splitStr = " + sign + ", path = " + path);
        }
        return result;
    }

    /**
     * 根据切分后的字符串数组
     * 截取的字符串数组中 有一个不包含 则返回false
     *
     * @param file        文件名
     * @param containsStr 关键字数组
     * @return
     */
    public static boolean containsStrings(String file, String[] containsStr) {
        // Plain substring checks with no ordering: each keyword must occur somewhere in file; a
        // null or empty keyword array accepts any non-empty name, and an empty name is always
        // rejected.
        if (TextUtils.isEmpty(file)) {
            Logger.w(TAG, "comtainsStr file is null");
            return false;
        }
        if (containsStr == null || containsStr.length == 0) {
            return true;
        }
        Logger.d(TAG, "comtainsStr file = " + file);
        for (int i = 0; i < containsStr.length; i++) {
            String str = containsStr[i];
            Logger.d(TAG, "comtainsStr str = " + str);
            if (!file.contains(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 对数据的合法性校验 校验page 是否存在
     *
     * @param jsonString json串数据
     * @return
     */
    public static String dealData(Context context, String jsonString) {
        // Keeps each top-level entry whose properties.items list has at least one item that
        // AppFactory resolves to a page, and returns the kept entries re-serialized; it returns
        // null for empty input and an empty string when nothing is kept or parsing fails.
        Logger.i(TAG, "开始数据合法性校验，校验page是否存在");
        if (TextUtils.isEmpty(jsonString)) {
            Logger.w(TAG, "dealData map is null");
            return null;
        }

        try {
            Map<String, Object> map = JsonUtils.json2map(jsonString);
            Map<String, Object> resultMap = new HashMap<>();
            // Each top-level key is checked on its own; a malformed entry is skipped without
            // affecting the others.
            for (String key : map.keySet()) {
                Object object = map.get(key);
                Map<String, Object> curData = objectToMap(object);
                if (curData == null) {
                    Logger.w(TAG, "key = " + key + ",对应的数据为空");
                    continue;
                }
                Map<String, Object> dataMap = objectToMap(curData.get("properties"));
                if (dataMap == null) {
                    Logger.w(TAG, "key = " + key + ", properties 对应的数据为空");
                    continue;
                }
                Object itemData = dataMap.get("items");
                if (itemData == null) {
                    Logger.w(TAG, "key = " + key + ", items 对应的数据为空");
                    continue;
                }

                // A non-list items value is logged and then falls into the null check below, so
                // the entry is skipped.
                List items = null;
                if (itemData instanceof List) {
                    items = (List) itemData;
                } else {
                    Logger.w(TAG, "key = " + key + ", items 类型不是数组，请检查");
                }
                if (items == null) {
                    Logger.w(TAG, "key = " + key + ", items 对应的数据为空");
                    continue;
                }
                final int size = items.size();
                if (size == 0) {
                    Logger.w(TAG, "key = " + key + ", items 对应的数据为空");
                    continue;
                }
                Logger.i(TAG, "key = " + key + ", items数组个数：" + size);
                boolean havaData = false;
                // Every item is checked, but one resolvable page is enough to keep the entry.
                for (int i = 0; i < size; i++) {
                    Map<String, Object> objectMap = objectToMap(items.get(i));
                    if (objectMap == null) {
                        Logger.w(TAG, "index = " + i + ", 对应的数据为空");
                        continue;
                    }
                    String pageUri = (String) objectMap.get("page");
                    // When getUrlFromWebTab yields a URL for the page value, that URL replaces it
                    // before the lookup.
                    String webUri = MainComponentUtils.getUrlFromWebTab(pageUri);
                    if (!TextUtils.isEmpty(webUri)) {
                        pageUri = webUri;
                    }
                    PageUri originUri = new PageUri(pageUri);
                    // Optional item parameters are attached to the URI before resolution, so the
                    // lookup sees them together with the page.
                    Map param = objectToMap(objectMap.get("param"));
                    if (param != null) {
                        originUri.setParam(MapHelper.cast(param));
                    }
                    PageWrapper pageWrapper = AppFactory.instance().getPage(context, originUri);
                    if (pageWrapper == null) {
                        Logger.w(TAG, "key = " + key + ",item 中的数据，找不到 page = " + pageUri + "对应的页面，请检查配置是否正确");
                        continue;
                    }
                    havaData = true;
                }
                if (havaData) {
                    // The original entry object is kept whole, including items whose pages could
                    // not be resolved.
                    resultMap.put(key, object);
                }
            }
            if (resultMap.size() == 0) {
                Logger.w(TAG, "下发数据找不到对应的页面，请检查配置是否正确");
                return "";
            }
            return JsonUtils.map2jsonStr(resultMap);
        } catch (IOException e) {
            Logger.e(TAG, "dealData 转换异常，jsonString = " + jsonString + " , e= " + e.getMessage());
        }
        return "";
    }

    /**
     * 对象转换为map
     *
     * @param object 要转换的对象
     * @return map
     */
    public static Map<String, Object> objectToMap(Object object) {
        // Returns the argument cast to a map when it is one, otherwise null, so callers use one
        // null check for missing and wrong-typed values; the cast does not check key or value
        // types.
        if (object == null) {
            Logger.w(TAG, "objectToMap object is null");
            return null;
        }
        if (object instanceof Map) {
            return (Map<String, Object>) object;
        }
        Logger.w(TAG, "objectToMap object not instanceof Map");
        return null;
    }

    /**
     * 保存数据，根据当前的需求pages.json的数据：environments
     * 保存 dynamicTab数据库
     *
     * @return 保存成功true，保存失败 false
     */
    public static boolean saveDataByRule(Context context, Map<String, String> map) {
        // Builds one DynamicTabBean per map entry whose value is JSON and passes dealData, stamps
        // each with the current app version code, and writes them all in a single updateData call.
        boolean result = false;
        Logger.i(TAG, "开始保存数据");
        if (context == null) {
            Logger.w(TAG, "保存数据失败，检查是否有数据 context is null");
            return result;
        }
        // An empty map means no pages.json entry was read, and nothing is written.
        if (map == null || map.size() == 0) {
            Logger.w(TAG, "保存数据失败，检查是否有数据 data is null");
            return result;
        }

        List<DynamicTabBean> list = new ArrayList<>();
        int versionCode = Tools.getVersionCode(context);
        Logger.i(TAG, "当前版本号为：" + versionCode);
        for (String key : map.keySet()) {
            String value = map.get(key);
            Logger.i(TAG, "saveDataByRule key = " + key + ",value = " + value);
            if (!isJSONValid(value)) {
                Logger.w(TAG, "saveDataByRule value = " + value + "不是json数据");
                continue;
            }
            String str = dealData(context, value);
            if (TextUtils.isEmpty(str)) {
                Logger.w(TAG, "saveDataByRule 数据异常，请检查 value = " + value);
                continue;
            }
            DynamicTabBean bean = new DynamicTabBean();
            bean.setEnv(key);
            bean.setData(str);
            bean.setVersioncode(versionCode);
            list.add(bean);
        }
        // The store is written only when at least one environment survived; otherwise updateData
        // is not called and the method returns false.
        if (list.size() != 0) {
            DynamicTabDao tabDao = new DynamicTabDao(context);
            tabDao.updateData(list);
            result = true;
        }
        return result;
    }

    /**
     * 根据解压后的文件更新Provider数据
     *
     * @param context context
     */
    public static void updateProvider(Context context) {
        // Uses the registered dynamic tab provider, registering it with update forced when
        // missing, and passes it a JSON list of MD5s of the files under the extracted images
        // folder.
        Logger.i(TAG, "开始更新provider");
        DynamicTabKvDataProvider dataProvider = getDynamicTabProvider();
        if (dataProvider == null) {
            dataProvider = registProvider(true);
        }
        String path = getZipOutPath(context) + ZIP_DYNAMICTAB_IMAGE;
        dataProvider.upDate(getImageFileMd5(path));
    }

    /**
     * 获取当前路径下的所有文件的md5，返回json格式的list数据
     *
     * @param path 图片保存路径
     * @return json格式的md5集合
     */
    public static String getImageFileMd5(String path) {
        // Returns an empty string for an empty path or when JSON conversion fails.
        String resultStr = "";
        if (TextUtils.isEmpty(path)) {
            Logger.w(TAG, "getImageFileMd5 path is null");
            return resultStr;
        }
        List<String> list = getDirMD5(new File(path));
        try {
            resultStr = JsonUtils.list2jsonStr(list);
        } catch (IOException e) {
            // 转换失败时返回空字符串
        }
        return resultStr;
    }

    /**
     * Walks the folder recursively and collects the MD5 of each regular file; it returns null when
     * file is null, missing or not a folder, and files with no MD5 result are left out. Order
     * follows listFiles, which promises no particular order.
     */
    public static List<String> getDirMD5(File file) {
        List<String> list = null;
        if (file != null && file.exists() && file.isDirectory()) {
            list = new ArrayList<>();

            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f.isDirectory()) {
                    // Subfolders returned by listFiles exist and are folders, so this recursive
                    // call returns a list rather than null.
                    list.addAll(getDirMD5(f));
                } else {
                    String md5 = MD5.getFileMD5(f);
                    if (md5 != null) {
                        list.add(md5);
                    }
                }
            }

        }
        return list;
    }


    /**
     * 注册provider
     *
     * @return
     */
    public static DynamicTabKvDataProvider registProvider(boolean update) {
        // Registers the singleton provider with the data center when update is true or when it
        // already holds a non-empty app_tab_data value; the instance is returned either way.
        Logger.i(TAG, "注册provider,是否是从推送或者首次进入下发：" + update);
        DynamicTabKvDataProvider dataProvider;
        dataProvider = DynamicTabKvDataProvider.getInstance();
        String tabData = dataProvider.getString("app_tab_data");
        if (update || !TextUtils.isEmpty(tabData)) {
            AppFactory.instance().getDataCenter().addKvDataProvider(dataProvider);
        } else {
            Logger.i(TAG, "注册provider tabdata 为空，不注册");
        }
        return dataProvider;
    }

    /**
     * 注册provider
     *
     * @return
     */
    public static DynamicTabKvDataProvider registProvider() {
        // Startup form: registers only when stored tab data exists.
        return registProvider(false);
    }

    /**
     * 获取Provider
     *
     * @return provider
     */
    public static DynamicTabKvDataProvider getDynamicTabProvider() {
        // Looks the provider up by its key in the data center; returns null when none is
        // registered or the registered one is another class.
        DynamicTabKvDataProvider dataProvider = null;
        IKvDataProvider provider = AppFactory.instance().getDataCenter().
                getKvProvider("com.apf.main.tab.item.dynamic");
        if (provider != null) {
            if (provider instanceof DynamicTabKvDataProvider) {
                dataProvider = (DynamicTabKvDataProvider) provider;
            }
        }
        return dataProvider;
    }

    /**
     * Conversion runs synchronously on the calling thread before the download task is queued, so
     * the converted provider is registered first.
     */
    public static void initQueryDynamicTab(Context context) {
        Logger.i(TAG, "初始化数据");
        //转换业务方provider
        conversionProvider(context);
        //下载更新 zip包
        dealWithTabPushData(context);
    }

    /**
     * 业务方Provider 转换
     *
     * @param context
     */
    public static void conversionProvider(Context context) {
        // Reads tab items that other components expose through list providers matched by the
        // filter key, converts them into a JSON object keyed by page id and registers it as an
        // UpdateTabKvDataProvider; it stops early with no data center, no provider or no converted
        // entry.
        Logger.i(TAG, "开始转换业务方provider");
        final IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        if (dataCenter == null) {
            Logger.w(TAG, "conversionProvider dataCenter is null");
            return;
        }
        final List<IListDataProvider> dataProviderList = dataCenter.queryListProviderByFilter("com.apf.main.tab.item.filter");
        if (dataProviderList == null || dataProviderList.size() == 0) {
            Logger.w(TAG, "conversionProvider 无业务方注入的provider，无需转换");
            return;
        }

        final Map<String, Object> maps = providerConversionMap(context, dataProviderList);
        if (maps.size() == 0) {
            Logger.w(TAG, "当前获取的数据为空");
            return;
        }

        try {
            // A conversion failure is only logged, and no provider is registered.
            String resultStr = JsonUtils.map2jsonStr(maps);
            Logger.i(TAG, "转换业务方provider结束,转换结果：" + resultStr);
            //转换结果 传递至主框架的provider
            UpdateTabKvDataProvider dataProvider = new UpdateTabKvDataProvider(resultStr);
            AppFactory.instance().getDataCenter()
                    .addKvDataProvider(dataProvider);
        } catch (IOException e) {
            Logger.w(TAG, "转换业务方provider异常,e：" + e.getMessage());
        }
    }

    /**
     * 具体转换
     *
     * @param context          context
     * @param dataProviderList 业务方provider集合
     * @return result 返回给主框架的数据
     */
    public static Map<String, Object> providerConversionMap(Context context, List<IListDataProvider> dataProviderList) {

        // For each provider, rows are read from its cursor; a row is kept only when its package,
        // version name and version code match the app and its main_tab_url carries a pageid. Kept
        // rows become items of the form {param, hidden, page}, and the provider yields one entry
        // keyed by pageId with value {properties: {items: [...]}, template: mainUrl}.
        Logger.i(TAG, "业务方provider具体转换");
        final Map<String, Object> maps = new HashMap<>();
        if (dataProviderList == null || dataProviderList.size() == 0) {
            Logger.w(TAG, "dataProviderList is null");
            return maps;
        }

        // Null providers and null cursors are skipped; a later provider with the same pageId
        // replaces the earlier entry.
        for (IListDataProvider provider : dataProviderList) {
            if (provider == null) {
                continue;
            }

            final ICursor cursor = provider.query();
            if (cursor == null) {
                continue;
            }
            Map<String, Object> items = new HashMap<>();
            Map<String, Object> properties = new HashMap<>();
            List<Map<String, Object>> itemList = new ArrayList<>();

            String pageId = "";
            String mainUrl = "";
            while (cursor.moveToNext()) {
                final String app_package = cursor.getString("app_package");
                final String versinName = cursor.getString("app_version_name");
                final String versionCode = cursor.getString("app_version_code");
                // Passing true adds the version name to the comparison, unlike the server check.
                if (!isCurrentVersion(context, app_package, versinName, versionCode, true)) {
                    continue;
                }
                final String mainTabUrl = cursor.getString("main_tab_url");
                final String url = cursor.getString("url");
                final String paramterJson = cursor.getString("paramters");
                final String hidden = cursor.getString("hidden");

                Map<String, Object> mapParamters = new HashMap<>();
                // Missing or unparsable paramters leave an empty parameter map rather than
                // dropping the row.
                String newjsonStr = trimStr(paramterJson);
                if (!TextUtils.isEmpty(newjsonStr)) {
                    try {
                        mapParamters = JsonUtils.json2map(newjsonStr);
                    } catch (IOException e) {
                        Logger.e(TAG, " json2map error , str = " + newjsonStr);
                    }
                }

                // pageid is read from the query parameters of the trimmed main tab URL; a row
                // without it is skipped.
                Map<String, String> map = ProtocolUtils.parseParam(trimStr(mainTabUrl));
                if (map == null || map.size() == 0) {
                    Logger.w(TAG, "当前传的mainURL中无pageid，mainURL=" + mainTabUrl);
                    continue;
                }
                pageId = map.get("pageid");
                if (TextUtils.isEmpty(pageId)) {
                    Logger.w(TAG, " pageid 为空，mainTabUrl = " + mainTabUrl);
                    continue;
                }
                // pageId and mainUrl are declared outside the row loop, so pageId holds the value
                // of the latest row that got past the version check and mainUrl that of the latest
                // fully accepted row.
                mainUrl = mainTabUrl;
                Logger.d(TAG, "mainPageId = " + pageId);

                Map<String, Object> itemsMap = new HashMap<>();
                itemsMap.put("param", mapParamters);
                itemsMap.put("hidden", hidden);
                itemsMap.put("page", url);
                itemList.add(itemsMap);

            }
            // A provider contributes nothing when pageId is empty after its rows or no item was
            // collected.
            if (TextUtils.isEmpty(pageId)) {
                Logger.w(TAG, "当前获取的pageid 为空");
                continue;
            }
            if (itemList.size() == 0) {
                Logger.w(TAG, "items 数据为空");
                continue;
            }
            // The map named items holds the items list and the map named properties is the outer
            // entry, giving the properties.items shape that dealData reads.
            items.put("items", itemList);
            Logger.d(TAG, "template = " + mainUrl);
            properties.put("properties", items);
            properties.put("template", mainUrl);
            maps.put(pageId, properties);
        }
        return maps;
    }

    /**
     * Null and empty both become an empty string, so callers can compare trimmed values with
     * equals without null checks.
     */
    public static String trimStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.trim();
    }

    /**
     * 去除字符串中的 空格 回车 换行 符 制表符等
     *
     * @param str
     * @return
     */
    public static String trimSpaceStr(String str) {
        // The pattern matches runs of whitespace, including empty runs, and replaces them with
        // nothing, so every space, tab and line break is removed: "a b c" becomes "abc". Null or
        // empty input is returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        return p.matcher(str).replaceAll("");
    }

    /**
     * 判断当前版本是否符合当前的版本号
     *
     * @param context
     * @param packageS
     * @param versionName
     * @param versionCode
     * @return
     */
    public static boolean isCurrentVersion(Context context, String packageS,
                                           String versionName, String versionCode, boolean compName) {
        // Compares trimmed package name and version code with the running app and, only when
        // compName is true, the version name too; for example package "pkg" with code " 12 "
        // matches an app with package pkg and code 12. A null context always gives false.
        boolean result = false;
        if (context == null) {
            return result;
        }
        String appPackage = Tools.getPackageName(context);
        String appVersionName = Tools.getVersionName(context);
        String apVersionCode = String.valueOf(Tools.getVersionCode(context));

        boolean diffName = false;
        if (!trimStr(versionName).equals(trimStr(appVersionName))) {
            diffName = true;
        }
        if (!compName) {
            diffName = false;
        }

        if (trimStr(packageS).equals(trimStr(appPackage))
                && !diffName
                && trimStr(versionCode).equals(trimStr(apVersionCode))) {
            result = true;
        } else {
            Logger.w(TAG, "三个条件校验不一致, packageName=" + packageS
                    + ",appPackage=" + appPackage
                    + "versionName=" + versionName
                    + ",appVersionName=" + appVersionName
                    + ",versionCode=" + versionCode
                    + ",apVersionCode=" + apVersionCode);
        }
        return result;
    }

    /**
     * 获取服务端tab数据的url地址
     *
     * @param context
     * @return
     */
    public static String getServerTabUrl(Context context) {
        // The host comes from ResignCheckUtils; with getParams the result has the form
        // host/v1.0/tabs/pkg/0/12?userId=100.
        return ResignCheckUtils.getHost() + DOMAIN_DYNAMIC_TAB_PATH + getParams(context);
    }

    /**
     * 获取访问url路径的参数地址
     *
     * @param context context
     * @return 参数
     */
    public static String getParams(Context context) {
        // Builds package/0/versionCode?userId=uid, for example pkg/0/12?userId=100, using the uid
        // exactly as MainContainerActivityHelper returns it.
        String packageName = Tools.getPackageName(context);
        String versionCode = String.valueOf(Tools.getVersionCode(context));
        String uid = MainContainerActivityHelper.getUid();
        return packageName + "/" + "0" + "/" + versionCode + UID + uid;
    }

    /**
     * Persists time under RECEIVE_PUSH_UPDATE_TIME and returns whether the write succeeded;
     * dealWithTabPushData does not check that result.
     */
    public static boolean saveZipUpdateTime(Context context, String time) {
        return MainComponentUtils.wirteStringToStorage(context, time, RECEIVE_PUSH_UPDATE_TIME);
    }

    /**
     * 获取存储的zip更新时间
     *
     * @param context context
     * @return
     */
    public static String getZipUpdateTime(Context context) {
        // Returns the value saved by saveZipUpdateTime; dealWithTabPushData treats an empty result
        // as no earlier successful download.
        return MainComponentUtils.getStringFromStorage(context, RECEIVE_PUSH_UPDATE_TIME);
    }

}
