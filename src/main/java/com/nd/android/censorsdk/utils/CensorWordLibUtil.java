/*
 * Loads censor keyword lists and turns them into the nested-map character tree that KeywordFilter
 * walks. Lists come from the censor.txt app asset, read once and cached, or from any file, read
 * afresh on each call. Both paths feed analysisFile, which never returns null.
 */
package com.nd.android.censorsdk.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CensorWordLibUtil
{
    private final static String LOCAL_CENSOR_ADDRESS = "censor";
    /**
     * Filled by the first getDefaultCensorList call and returned to every later one; that method's
     * class lock keeps it to one load.
     */
    private static List<String> globalDefaultCensorList;
    private static final String TAG = "CensorWordLibUtil";

    public CensorWordLibUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将敏感词集合转换成指定Map
     */
    @SuppressWarnings("rawtypes")
    public static Map handlerKeywordsMap(List<String> keywordList) {
        // Each keyword is trimmed, normalised with CommonUtils.translation and walked char by
        // char, reusing a child ArrayMap or adding one flagged isEnd "0"; the last char's node is
        // flagged "1". Example: "ab" and "abc" share nodes a and b, where b gets "1" from "ab" and
        // c gets "1". Character keys never clash with the String key "isEnd".
        Map keywords = new ArrayMap(keywordList.size());
        for (int i = 0; i < keywordList.size(); i++) {
            String key = keywordList.get(i).trim();
            key = CommonUtils.translation(key);
            Map nowMap = keywords;
            for (int j = 0; j < key.length(); j++) {
                char keyChar = key.charAt(j);
                Object wordMap = nowMap.get(keyChar);
                if (wordMap != null) {
                    nowMap = (ArrayMap) wordMap;
                }
                else {
                    ArrayMap newWordMap = new ArrayMap();
                    newWordMap.put("isEnd", "0");
                    nowMap.put(keyChar, newWordMap);
                    nowMap = newWordMap;
                }
                // A keyword that is blank after trimming skips this loop and adds nothing to the
                // tree.
                if (j == key.length() - 1)
                    nowMap.put("isEnd", "1");
            }
        }
        return keywords;
    }

    @NonNull
    public static synchronized List<String> getDefaultCensorList(Context context) {
        // If the asset cannot be opened the stream stays null, the empty list from analysisFile is
        // cached, and later calls return it without retrying.
        if (globalDefaultCensorList == null) {
            InputStream globalDefaultCensorListIs = null;
            try {
                globalDefaultCensorListIs = context.getAssets().open(LOCAL_CENSOR_ADDRESS + ".txt");
            }
            catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }

            globalDefaultCensorList = analysisFile(globalDefaultCensorListIs);
        }
        return globalDefaultCensorList;
    }

    public static List<String> getCensorList(File CensorFileString) {
        InputStream filteredContentIs = null;
        try {
            filteredContentIs = new FileInputStream(CensorFileString);
        }
        catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        return analysisFile(filteredContentIs);
    }

    @NonNull
    private static List<String> analysisFile(InputStream is) {
        // Reads the stream into a buffer sized by available(), then splits on LF and CR bytes;
        // runs of separators give no empty entries. Example: bytes a b CR LF c d yield "ab" at i=2
        // (offset becomes 3), nothing at i=3 since i equals offset, then "cd" from the tail check.
        List<String> censorTmpList = new ArrayList<>();
        if (is != null)
        {
            try
            {
                int offset = 0;
                int available = is.available();
                byte[] bytes = new byte[available];
                int total = 0;
                int count;
                while (total < available && (count = is.read(bytes, total, available - total)) > 0)
                {
                    // 读取整个文件内容
                    total += count;
                }

                for (int i = 0; i < available; i++)
                {
                    //0x0A 换行
                    //0x0D 回车
                    if (bytes[i] == 0x0A || bytes[i] == 0x0D)
                    {
                        if (i != offset)
                        {
                            // Splitting raw bytes before decoding works for UTF-8, where bytes
                            // 0x0A and 0x0D occur only as those ASCII characters.
                            String keywordString = new String(Arrays.copyOfRange(bytes, offset, i), "utf-8");
                            censorTmpList.add(keywordString);
                        }

                        offset = i + 1;
                    }
                }
                // 最后一行没有换行符时也要加入
                if (offset < available)
                {
                    censorTmpList.add(new String(Arrays.copyOfRange(bytes, offset, available), "utf-8"));
                }
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage());
            }
            finally
            {
                try
                {
                    // The stream is closed here whether reading succeeded or not, so callers do
                    // not close it themselves.
                    is.close();
                }
                catch (IOException e)
                {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return censorTmpList;
    }
}
