/*
 * Merges overlapping progress intervals into a shorter list of covering intervals. merge sorts the
 * given list in place by start position, then start time, and walks it once, growing the current
 * interval while the next one starts inside it and emitting it otherwise. The interval being built
 * lives in four static fields that merge and createNewProgress share, so calls on several threads
 * at once would interfere.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.sdp.android.ele.progress.report.model.VideoProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 进度区间进行合并
 */

public class IntervalMergeUtil {
    private static int mTempStart;
    private static int mTempEnd;
    private static long mTempTimeStart;
    private static long mTempTimeEnd;

    /**
     * The list must hold at least one element. For example, [0,10], [5,20], [25,30] gives [0,20],
     * [25,30].
     */
    public static List<VideoProgress> merge(List<VideoProgress> intervals) {

        Collections.sort(intervals, new Comparator<VideoProgress>() {
            @Override
            public int compare(VideoProgress o1, VideoProgress o2) {
                return o1.getPs() == o2.getPs() ? Long.compare(o1.getTs(), o2.getTs()) : o1.getPs() - o2.getPs();
            }
        });

        List<VideoProgress> mergeList = new ArrayList<VideoProgress>();

        mTempStart = intervals.get(0).getPs();
        mTempEnd = intervals.get(0).getPe();
        mTempTimeStart = intervals.get(0).getTs();
        mTempTimeEnd = intervals.get(0).getTe();

        for (VideoProgress item : intervals) {

            // A start equal to the current end also merges, so [0,10] and [10,15] become [0,15].
            // The first item is compared with itself.
            if (item.getPs() <= mTempEnd) {
                mTempEnd = Math.max(mTempEnd, item.getPe());
                // The merged time start stays that of the earliest-sorted item, while the time end
                // takes the largest end seen.
                mTempTimeEnd = Math.max(mTempTimeEnd, item.getTe());
            } else {
                mergeList.add(createNewProgress());

                mTempStart = item.getPs();
                mTempEnd = item.getPe();
                mTempTimeStart = item.getTs();
                mTempTimeEnd = item.getTe();
            }
        }

        //添加最后一次合并的
        mergeList.add(createNewProgress());

        return mergeList;
    }

    private static VideoProgress createNewProgress() {
        VideoProgress videoProgress = new VideoProgress();
        videoProgress.setPs(mTempStart);
        videoProgress.setPe(mTempEnd);
        videoProgress.setTs(mTempTimeStart);
        videoProgress.setTe(mTempTimeEnd);
        return videoProgress;
    }
}
