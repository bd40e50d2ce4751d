/*
 * Computes the MD5 of a file's contents as 32 lowercase hex characters, reading 1 MiB at a time,
 * and returns an empty string when the file is null or missing or when reading fails.
 */
package utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 社区sdk文件操作的工具类
 */
public class SocialFileUtil {

    public SocialFileUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取文件md5
     *
     * @param file 待获取md5的文件
     * @return 文件MD5(返回空字符串就是获取md5 失败)
     */
    public static String getFileMd5(File file) {
        // The empty string doubles as the failure result, because every caught exception leaves it
        // unchanged.
        String md5 = "";
        RandomAccessFile fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (file != null && file.exists()) {
                fis = new RandomAccessFile(file, "r");
                byte[] buffer = new byte[1024 * 1024];
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }

                // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a
                // digest whose first byte is 0x0A yields 31 digits and needs one pad.
                BigInteger b = new BigInteger(1, md.digest());
                md5 = b.toString(16);
                while (md5.length() < 32) {
                    md5 = "0" + md5;
                }
            }
        } catch (NoSuchAlgorithmException e) {

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }finally {
            // Closing in finally releases the file handle even when reading throws.
            if (fis!= null){
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        return md5;
    }
}
