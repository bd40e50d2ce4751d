/*
 * Abstract base that stores issue packages for one module under the app cache directory. Each
 * issue is a folder named by the current time in milliseconds inside the module folder, and holds
 * a core text file plus an extends subfolder for logcat, thread and strategy files. Subclasses
 * supply the type, module name and core file name, and may override the folder, suffix and limit
 * hooks. Files are made through createNewFile, which empties any existing file, and are written as
 * UTF-8; zipExtends packs the extends folder into a zip for upload.
 */
package com.nd.apm.utils;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 功能描述: 文件管理类<br>
 * 基类，
 * 新类型继承自此类
 */
@Keep
public abstract class SceneFileManager {

    /**
     * A strategy file with exactly this name is exempt from the 500-character content cap in
     * saveStrategyFile.
     */
    private String APM_DATABASE_CURSOR_FILE = "database-cursor";

    public SceneFileManager() {
        // Boolean.FALSE unboxes to false, so this branch never runs; it only keeps a reference to
        // ImAppFix.class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** 扩展目录 **/
    protected String extendsFolderPath() {
        return "extends" + File.separator;
    }

    /** 策略目录 **/
    protected String strategyFolderPath() {
        return "strategy" + File.separator;
    }

    /** 文件后缀 **/
    protected String fileFormat() {
        return ".txt";
    }

    /** 扩展Zip **/
    protected String extendFileName() {
        return "extends.zip";
    }

    /** 策略数量上限 **/
    protected int allowUserStrategySize() {
        return 5;
    }

    protected abstract QCType getType();

    /** 模块名称 **/
    protected abstract String getModuleName();

    protected String getThreadFileName() {
        return "threads";
    }

    protected String getLogcatFileName() {
        return "logcat";
    }

    /** 核心文件名称 **/
    protected abstract String getCoreFileName();

    /**
     * 创建一个错误包文件夹
     */
    public File createNewIssue(Context ctx) {
        // Only builds the path; the folder appears when the first file inside it is created
        // through verifyFile's mkdirs. Two calls in the same millisecond return the same folder.
        return new File(getModuleFolder(ctx), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 获得模块文件夹
     */
    public File getModuleFolder(Context ctx) {
        return new File(getAppCacheFile(ctx), getModuleName());
    }

    /**
     * 读取错误包文件夹中的核心文件内容
     */
    public String readCoreContent(File file) {
        // java.io.File joins parent and child, so the leading separator still resolves to the
        // issue folder's core file plus suffix, e.g. stack.txt.
        File coreFile = new File(file, File.separator + getCoreFileName() + fileFormat());
        return read2File(coreFile);
    }

    /**
     * 保存堆栈信息
     */
    public void saveCoreInfo(Context ctx, String dirPath, String content) throws IOException {
        // 创建核心文件
        File file = createNewFile(ctx, dirPath, getCoreFileName(), fileFormat());
        // 保存核心文件
        if (!write2File(file, content)) {
            // write2File returns false on any write error, including a null file from verifyFile;
            // here that becomes a checked exception.
            throw new IOException("save core info failed");
        }
    }

    /**
     * 创建Logcat日志文件
     */
    public void saveLogcat(Context ctx, String path) throws IOException {
        // The logcat file is emptied first; MafLog then fills it using its absolute path.
        File logcat = createNewFile(ctx, path + File.separator + extendsFolderPath(), getLogcatFileName(), fileFormat());
        MafLog.saveLogcat(logcat.getAbsolutePath(), 500);
    }

    /**
     * 创建Thread StackTrace详情文件
     *
     * @param path 当前错误的文件夹目录
     */
    public File createThreadFile(Context ctx, String path) throws IOException {
        // Returns an empty threads file in the issue's extends folder for the caller to write, or
        // null if verifyFile could not create it.
        return createNewFile(ctx, path + File.separator + extendsFolderPath(), getThreadFileName(), fileFormat());
    }

    /**
     * 保存策略文件信息
     */
    protected void saveStrategyFile(Context ctx,
                                    String path,
                                    String fileName,
                                    String fileContent,
                                    QCType type) throws IOException {
        // Only strategies for this manager's type, or ones marked NONE, are stored; any other type
        // is ignored without error.
        if (type == getType() || type == QCType.NONE) {
            if (fileName.length() > 30) {//文件名最大30字节截取
                // Length counts chars, not bytes: a 40-char name keeps its first 30 chars, so
                // names sharing those 30 chars write to the same file.
                fileName = fileName.substring(0, 30);
            }
            // The exemption is checked after truncation; 800 chars of content under any other name
            // keep only the first 500.
            if (!APM_DATABASE_CURSOR_FILE.equals(fileName) && (fileContent.length() > 500)) {//策略文件信息最大500 ，数据库数据不限制
                fileContent = fileContent.substring(0, 500);
            }
            path += File.separator + extendsFolderPath() + File.separator + strategyFolderPath();//store
            File logcat = createNewFile(ctx, path, fileName, fileFormat());//create file
            write2File(logcat, fileContent);//save file
        }
    }


    /**
     * 获取模块文件夹下的所有错误包文件夹
     */
    public ArrayList<File> getIssueArray(Context ctx) {
        // listFiles returns null when the folder is missing or unreadable, which becomes an empty
        // list; otherwise every child, file or folder, is returned in no guaranteed order.
        File[] blockPackages = new File(getAppCacheFile(ctx), getModuleName()).listFiles();
        if (blockPackages == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(Arrays.asList(blockPackages));
        }
    }

    /**
     * 压缩扩展文件夹,返回一个zip
     * NOTICE 由于此动作耗时,一定要放在线程中进行
     *
     * @param file 当前错误的文件夹目录
     * @return 压缩后的ZIP文件地址
     */
    public String zipExtends(File file) throws Exception {
        // The zip sits in the issue folder beside extends, not inside it, so it is never packed
        // into itself.
        String extend = file.getAbsolutePath() + File.separator +
                extendsFolderPath();
        String zip = file.getAbsolutePath() + File.separator +
                extendFileName();
        ZipUtils.zipFiles(extend, zip);
        return zip;
    }


    public File getExtendsZip(File file) {
        return new File(file, File.separator + extendFileName());
    }

    /**
     * 获取上传的文件名
     *
     * @param extendsZip 运营分析扩展信息zip文件
     * @return 文件名
     */
    public String getExtendsZipX(File extendsZip, String tag) {
        // The name is the hash of the zip's file name, then the tag, then current millis, then
        // .zip; a null zip with tag crash at millis 1700 gives crash1700.zip.
        StringBuffer buffer = new StringBuffer();
        if (extendsZip != null) {
            buffer.append(extendsZip.getName().hashCode());
        }
        if (!TextUtils.isEmpty(tag)) {
            buffer.append(tag);
        }
        buffer.append(System.currentTimeMillis());
        buffer.append(".zip");
        return buffer.toString();
    }

    /**
     * 获得指定扩展文件路径
     *
     * @param context 程序上下文
     */
    protected static File getAppCacheFile(Context context) {
        return context.getCacheDir();
    }

    protected static File createNewFile(Context context, String savePath, String fileName, String fileType) throws IOException {
        // An empty or null fileType adds no suffix: savePath a, fileName b and fileType .txt give
        // a/b.txt.
        File file = new File(savePath + File.separator + fileName + (TextUtils.isEmpty(fileType) ? "" : fileType));
        return verifyFile(file, true);
    }

    protected static File verifyFile(File file, boolean recreate) {
        // 父路径保证
        File parent = file.getParentFile();
        // Missing parent folders are created first; the mkdirs result is not checked, so a failure
        // surfaces when createNewFile runs below.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // 子文件保证
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Failure is signalled by returning null rather than throwing, so callers must
                // expect a null File.
                file = null;
            }
        } else {
            if (recreate) {
                file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
        }
        return file;
    }


    protected static String read2File(File file) {
        // Any failure, including a missing file, leaves this empty string or whatever was read
        // before the error.
        String content = "";
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            bufferedReader = new BufferedReader(reader);
            String textLine;
            // Lines are joined without separators, so line breaks are lost in the result.
            while ((textLine = bufferedReader.readLine()) != null) {
                content += textLine;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return content;
    }

    protected static boolean write2File(File file, String content) {
        boolean ret = false;
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            writer.write(content);
            // True is set right after write(); errors while closing, which also flushes the
            // buffer, are only printed and do not change the result.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
