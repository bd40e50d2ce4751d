/*
 * Both overloads forward to MD5.getFileMD5, so they return the same results and the same nulls.
 */
package com.nd.apf.update;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
 * 对于MD5计算的封装类
 */
public class MD5Helper {
    public MD5Helper(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    public static String getFileMD5(File f) {
        return MD5.getFileMD5(f);
    }

    /**
     * A null path makes the File constructor throw NullPointerException before any hashing.
     */
    public static String getFileMD5(String filepath) {
        File file = new File(filepath);
        return getFileMD5(file);
    }
}
