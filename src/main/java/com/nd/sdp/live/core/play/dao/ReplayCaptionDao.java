/*
 * Loads a caption file made of time lines ("start --> end") each followed by one caption line,
 * parses it into two parallel lists, and answers which caption is showing at a given playback
 * millisecond. downLoadCaption reads a local copy when the path exists or downloads it first.
 * readFile then clears the old cues and feeds each line to dealLine, which pairs a time parsed by
 * dealTimesLine with the next non-empty line. getCaption caches the last matched index in
 * keepPosition and searches again with seekPosByMs only when the time leaves that cue; the search
 * relies on cues being listed in ascending, non-overlapping order.
 */
package com.nd.sdp.live.core.play.dao;

import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.cs.CSHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 回放字幕获取工具
 */

public class ReplayCaptionDao {

    /**
     * A line containing this marker is treated as a time line; it is also the split point between
     * start and end.
     */
    private static final String TIME_TAG = "-->";       //时常标签
    /**
     * Every occurrence of this marker is removed from a caption line, not just a leading one.
     */
    private static final String CAPTION_TAG = "- ";     //字幕标签

    private String dentryId = "";
    /**
     * Neither bound is reset by clearCaption, so both keep widening across every file parsed by
     * the same instance.
     */
    private Long minMS = Long.MAX_VALUE;                //最小毫秒数，在解析过程中产生的，仅仅用于参考
    private Long maxMS = Long.MIN_VALUE;                //最大毫秒数，在解析过程中产生的，仅仅用于参考
    /**
     * Index i here always belongs to captionList index i, because dealLine adds to both lists in
     * the same step.
     */
    private List<Pair<Long, Long>> timesList = new ArrayList<>();       //时常列表，
    private List<String> captionList = new ArrayList<>();               //字幕列表，与时常列表同长度

    /**
     * Holds a parsed time line until the caption line after it arrives; null means no time line is
     * waiting.
     */
    private Pair<Long, Long> tmpTimePair;

    /**
     * -1 means no cue is cached, so the next getCaption call must search.
     */
    private int keepPosition = -1;      //query position 上次请求所在的位置，在请求的毫秒数处于上次时常区间时，不做新请求

    public ReplayCaptionDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 下载字幕文件
     *
     * @param dentryId      dentryId
     * @param desFile_Path  目标文件路径
     */
    public void downLoadCaption(final String dentryId, final String desFile_Path) {
        // An empty id also wipes the current cues, so getCaption returns "" afterwards.
        if (dentryId == null || dentryId.isEmpty()) {
            clearCaption();
            return;
        }
        this.dentryId = dentryId;

        File file = new File(desFile_Path);
        // An existing file is parsed at once on the calling thread; otherwise parsing happens only
        // in the download success callback.
        if (file != null && file.exists()) {
            readFile(file);
        } else {
            try {
                CSHelper.downLoad(dentryId, desFile_Path, new IDownLoadProcessListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onNotifyProgress(String taskId, long progress, long total, float speed) {

                    }

                    @Override
                    public void onNotifySuccess(String taskId, File file) {
                        readFile(file);
                    }

                    @Override
                    public void onNotifyFail(String taskId, Exception e) {
                        // On failure the lists are not cleared, so cues from an earlier file stay
                        // in use.
                        Logger.e("downLoadCaption", e.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除字幕
     */
    private void clearCaption() {
        timesList.clear();
        captionList.clear();
        keepPosition = -1;
    }

    /**
     * 读取文件
     * @param file 文件File
     */
    private void readFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Old cues and the cached position are dropped before parsing, so a new file fully
        // replaces the previous one.
        clearCaption();

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            String line;

            while ((line = br.readLine()) != null) {
                Logger.e("readFile", line);
                dealLine(line);
            }

            // Drops a time line left without a caption at the end of the file so it cannot pair
            // with the first line of a later file.
            tmpTimePair = null;

            br.close();
            isr.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析每行的数据
     * 先解析时常，再解析字幕，一次性加入到对应的容器中
     *
     * @param line 每行的数据字符串
     */
    private void dealLine(String line) {
        // Empty lines are skipped without resetting tmpTimePair, so a blank line between a time
        // line and its caption is tolerated.
        if (line == null || line.length() <= 0) {
            return;
        }
        // A second time line before any caption replaces the waiting one.
        if (line.contains(TIME_TAG)) {
            tmpTimePair = dealTimesLine(line);
        } else if (tmpTimePair != null) {
            String captionString = line.replace(CAPTION_TAG, "");
            timesList.add(tmpTimePair);
            captionList.add(captionString);
            tmpTimePair = null;
        }
    }

    /**
     * 解析时常数据
     * @param line 每行的时常数据字符串
     */
    private Pair<Long, Long> dealTimesLine(String line) {
        long beginTime = 0;
        long endTime = 0;
        try {
            // Example "00:01:02.500 --> 00:01:05.000": the hour, minute and second parts give
            // ((0*60+1)*60+2) = 62 seconds, times 1000 plus 500 = 62500 ms, and the end becomes
            // 65000 ms.
            String[] timeArray = line.split(TIME_TAG);
            for (int i = 0; i < timeArray.length; i++) {
                String[] msStrings = timeArray[i].split("\\.");
                String[] timeStrings = msStrings[0].split(":");
                long timeNum = 0;

                for (int j = 0; j < timeStrings.length; j++) {
                    // Each colon-separated field is shifted by a factor of 60, so "1:02" and
                    // "00:01:02" both give 62 seconds.
                    timeNum = timeNum * 60 + Long.parseLong(timeStrings[j].trim());
                }
                // A part without a "." has no fractional milliseconds, so 0 ms is added.
                timeNum = timeNum * 1000 + (msStrings.length > 1 ? Long.parseLong(msStrings[1].trim()) : 0);
                // Parts after the first all go to endTime, so only the last one counts if a line
                // holds several markers.
                if (i == 0) {
                    beginTime = timeNum;
                    minMS = Math.min(beginTime, minMS);
                } else {
                    endTime = timeNum;
                    maxMS = Math.max(endTime, maxMS);
                }
            }
        } catch (NumberFormatException ne) {
            // A bad number stops parsing and leaves the unparsed side at 0, so the cue is still
            // added with that value.
            ne.printStackTrace();
        }
        return new Pair<>(beginTime, endTime);
    }

    /**
     * 取得实时字幕
     *
     * @param ms    当前的时间毫秒数
     * @return  目标字幕
     */
    public String getCaption(long ms) {
        String caption = "";
        if (!captionList.isEmpty()) {
            Logger.e("captionTest", "ms :  " + ms);
            // The cached cue is reused while ms lies within its start and end, both ends included;
            // otherwise a new search runs.
            if ((keepPosition < 0)
                    || ((ms < timesList.get(keepPosition).first) || ms > timesList.get(keepPosition).second)) {
                // Example: cues [1000,3000) and [3000,5000) with cue 0 cached; ms 3500 leaves cue
                // 0, and the search returns 1.
                keepPosition = seekPosByMs(ms);
                if (keepPosition >= 0) {
                    Logger.e("captionTest", "ms :  " + ms + " || seek : "
                            + timesList.get(keepPosition).toString());
                    Logger.e("captionTest", keepPosition + ":  " + ((keepPosition >= 0 && keepPosition < captionList.size())? captionList.get(keepPosition) : ""));
                } else {
                    Logger.e("captionTest", "ms :  " + ms + " || keepPosition : " + keepPosition);
                }
            }
            // A miss leaves keepPosition at -1, which yields "" and forces a new search on the
            // next call.
            caption = ((keepPosition >= 0 && keepPosition < captionList.size())? captionList.get(keepPosition) : "");
            caption = (caption == null)? "" : caption;
        }
        return caption;
    }

    /**
     * 二分查找，通过毫秒个数找到下标
     *
     * @param ms    目标毫秒个数
     * @return  下标，未找到返回-1
     */
    private int seekPosByMs(long ms) {
        // An empty list gives the range 0..-1, whose scan finds nothing and returns -1.
        return seekPosByMs(ms, 0, timesList.size() - 1);
    }

    private int seekPosByMs(long ms, int beginIndex, int endIndex) {
        int seek_position = -1;

        // Ranges of five or fewer cues are scanned one by one; a time falling in a gap between
        // cues returns -1.
        if (endIndex - beginIndex < 4) {
            for (int i = beginIndex; i <= endIndex; i++) {
                Pair<Long, Long> pair = timesList.get(i);
                if (ms >= pair.first && ms < pair.second) {
                    seek_position = i;
                    break;
                }
            }
        } else {
            // Example: range 0..9 tests cue 4; a time before its start searches 0..4, a time at or
            // after its end searches 5..9.
            int position = (beginIndex + endIndex) / 2;
            Pair<Long, Long> pair = timesList.get(position);

            if (ms >= pair.first && ms < pair.second) {
                seek_position = position;
            } else if (ms < pair.first) {
                seek_position = seekPosByMs(ms, beginIndex, position);
            } else if (ms >= pair.second) {
                // When ms equals the middle cue's end exactly, the search continues in the right
                // half.
                seek_position = seekPosByMs(ms, position + 1, endIndex);
            }
        }
        return seek_position;
    }
}
