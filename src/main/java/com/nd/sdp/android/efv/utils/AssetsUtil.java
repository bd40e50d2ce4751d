/*
 * Reads a text file from the app's assets into one String.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {


    public AssetsUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getStringFromFile(Context context, String fileName){
        String content = null;
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line endings and none are added back, so the lines are joined: a
            // file with lines "a" and "b" yields "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            in.close();
            content = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
