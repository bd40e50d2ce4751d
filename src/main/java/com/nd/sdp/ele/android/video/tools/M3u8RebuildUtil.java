package com.nd.sdp.ele.android.video.tools;

import android.content.Context;

import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.common.util.FixUrlContainChinese;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3u8RebuildUtil {

    /**
     * Captures the quoted URI value of an #EXT-X-KEY line. Since . does not cross line ends, the
     * match stays within a single tag line.
     */
    public static final String REGEX_FORMAT = "#EXT-X-KEY:.*URI=\"([^\"]*)\"";
    public static final String ND_SECRET_CODE = "ndvideo-key";
    public static final String CUSTOM_SECRET = "customsecret";
    public static String ROOT_PATH;

    public M3u8RebuildUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the URI of the first matching key tag, or "" when the playlist has none, which makes
     * the contains checks in both rebuild methods false.
     */
    public static String getKeyUrl(String content) {
        Pattern p = Pattern.compile(REGEX_FORMAT);
        Matcher matcher = p.matcher(content);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    public static String getRebuildFileName(Video video, String keyCode) {
        return String.format("%s.m3u8",getId(video, keyCode));
    }

    public static String getNewKeyUrl(Video video, String keyCode) {
        return String.format("%s:%s/%s.key", "http://127.0.0.1", ProxyServer.getPort(), getId(video, keyCode));
    }

    public static String getProxyUrl(String oldUrl) {
        return String.format("%s:%s/%s", "http://127.0.0.1", ProxyServer.getPort(), oldUrl);
    }

    /**
     * For example, key code "abc" and audio index 2 give "abc_2". The same id feeds both the .m3u8
     * file name and the .key URL, so a different audio index yields separate files.
     */
    public static String getId(Video video, String keyCode) {
        return String.format("%s_%d", keyCode, video.getAudioIndex());
    }

    public static String getRebuildFilePath(String newUrl) {
        return String.format("%s:%s/%s", "http://127.0.0.1", ProxyServer.getPort(), newUrl);
    }

    /**
     * 重建online m3u8
     * <p/>
     * 1、替换视频密钥URL
     * 2、替换内部资源URL
     * 3、重新生成m3u8实体到文件
     * 4、原Video的videoUrl替换为本地播放参数
     *
     * @param context 上下文
     * @param video   需要重建的video
     * @return 重建成功的video
     * @throws IOException IO异常
     */
    public static Video rebuildOnline(Context context, Video video) throws IOException {

        String url = video.getVideoUrl();
        String content = requestM3u8(url);
        String keyUrl = getKeyUrl(content);

        if (keyUrl.contains(ND_SECRET_CODE)) {
            try {
                // The key code is the last 32 characters of the key URI. A shorter URI throws
                // StringIndexOutOfBoundsException, which is not an IOException and so passes out
                // of the method unwrapped.
                String keyCode = keyUrl.substring(keyUrl.length() - 32);
                String newKeyUrl = getNewKeyUrl(video, keyCode);

                // 替换密钥
                content = content.replace(keyUrl, newKeyUrl);

                // 替换网络视频
                String[] items = content.split("\n");
                StringBuilder builder = new StringBuilder();
                String forward = url.substring(0, url.lastIndexOf("/") + 1);
                for (String item : items) {
                    // Only non-tag lines ending in ".ts" count as segments. Relative ones get the
                    // base prepended, and FixUrlContainChinese.fix is applied to the line text
                    // alone. Other lines, such as one with a query string after .ts, pass through
                    // unchanged.
                    if (!item.startsWith("#") && item.endsWith(".ts")) {
                        if (!item.startsWith("http")) {
                            builder.append(forward);
                        }
                        builder.append(FixUrlContainChinese.fix(item));
                    } else {
                        builder.append(item);
                    }
                    // Every line, including the last, ends with "\n" in the rebuilt text.
                    builder.append("\n");
                }
                content = builder.toString();

                File dir = context.getFilesDir();
                // ROOT_PATH is reassigned on every rebuild, and mkdirs creates the directory
                // together with any missing parents.
                ROOT_PATH = dir.getPath() + File.separator + "m3u8";
                File root = new File(ROOT_PATH);
                if (!root.exists()) {
                    root.mkdirs();
                }
                String filePath = ROOT_PATH + File.separator + getRebuildFileName(video, keyCode);
                File file = new File(filePath);
                // An existing file of the same name is removed, so the new playlist replaces it
                // whole.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(filePath);
                // String.getBytes uses the platform default charset.
                out.write(content.getBytes());
                out.close();
                String newUrl = getRebuildFilePath(filePath);
                // The original URL is saved before setVideoUrl overwrites it, so the remote
                // playlist address stays available.
                video.setOriginVideoUrl(video.getVideoUrl());
                video.setVideoUrl(newUrl);
            } catch (IOException e) {
                // Wraps file errors as an unchecked exception carrying only the message. Errors
                // from requestM3u8, which runs before this block, are still thrown as IOException.
                throw new RuntimeException("rebuild m3u8 fail:" + e.getMessage());
            }
        }
        // When the key URI does not contain "ndvideo-key", the Video is returned unchanged.
        return video;
    }

    public static String requestM3u8(String url) throws IOException {
        URL u = new URL(url);
        // The URLConnection is passed through UrlConnectionDelegate.openConnection before its
        // stream is read.
        URLConnection connection = UrlConnectionDelegate.openConnection(u.openConnection());
        return readFromStream(connection.getInputStream());
    }

    public static String readFile(String filePath) throws IOException {

        InputStream is = new FileInputStream(filePath);
        return readFromStream(is);
    }

    /**
     * Reads line by line and ends each line with "\n", so "\r\n" endings come out as "\n" and a
     * missing final newline is added.
     */
    public static String readFromStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder builder = new StringBuilder();
        while ((line = in.readLine()) != null) {
            builder.append(line).append("\n");
        }
        return builder.toString();
    }

    public static boolean isLocalIP(String url) {
        return url.startsWith("http://127.0.0.1");
    }

    /**
     * 重建离线m3u8
     * <p/>
     * 1、确认m3u8里是否存在customsecret
     * 2、> 有 -> 添加secret强制代理
     * > 无 -> 跳过
     * 3、添加url强制代理
     * 4、重新生成m3u8文件
     *
     * @param context 上下文
     * @param video   原造video
     * @return 重建成功的videos
     * @throws IOException IO异常
     */
    public static Video rebuildOffline(Context context, Video video) throws IOException {

        // Here the Video's URL is treated as a local file path, not a web address.
        String filePath = video.getVideoUrl();
        String content = readFile(filePath);
        String keyUrl = getKeyUrl(content);
        // Only a key URI containing "customsecret" is redirected through the proxy, and any other
        // key is kept as is.
        if (keyUrl.contains(CUSTOM_SECRET)) {
            // 添加密钥标识
            String newKeyUrl = getProxyUrl(keyUrl);
            content = content.replace(keyUrl, newKeyUrl);
        }
        String items[] = content.split("\n");
        for (String item : items) {
            // Absolute segments keep their host and only pass through FixUrlContainChinese.fix,
            // while relative ones go through the proxy. Each replace rewrites that text wherever
            // it occurs in the whole playlist, not just on this line.
            if (!item.startsWith("#") && item.endsWith(".ts")) {
                if (item.startsWith("http")) {
                    String newUrl = FixUrlContainChinese.fix(item);
                    content = content.replace(item, newUrl);
                } else {
                    String newUrl = getProxyUrl(item);
                    content = content.replace(item, newUrl);
                }
            }
        }
        // The output keeps the source file's simple name, so it overwrites an earlier copy under
        // filesDir/m3u8.
        String fileSimpleName = filePath.substring(filePath.lastIndexOf("/") + 1);
        File dir = context.getFilesDir();
        ROOT_PATH = dir.getPath() + File.separator + "m3u8";
        File root = new File(ROOT_PATH);
        if (!root.exists()) {
            root.mkdirs();
        }

        // 写到本地文件
        String fileName = ROOT_PATH + File.separator + fileSimpleName;
        File file = new File(fileName);
        // The source has already been read into memory, so deleting a same-named file here still
        // works when the source itself lives in this directory.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = new FileOutputStream(fileName);
        out.write(content.getBytes());
        out.close();

        // The proxy URL embeds the absolute path of the written file after the origin and slash.
        String newUrl = getProxyUrl(fileName);
        video.setOriginVideoUrl(video.getVideoUrl());
        video.setVideoUrl(newUrl);
        return video;
    }

}
