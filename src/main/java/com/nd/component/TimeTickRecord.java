/*
 * Measures named time spans in milliseconds. startTime and endTime stamp the wall-clock time for
 * each tag given, creating an entry on first use, and getCost returns end minus start for one tag.
 */
package com.nd.component;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 计时模块
 */
public class TimeTickRecord {
    private Map<String, Item> mItems = new HashMap<>();

    public TimeTickRecord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void startTime(String... tagNames) {
        for (String tagName : tagNames) {
            // Null or empty tags are skipped, so calls with them never create an entry.
            if (TextUtils.isEmpty(tagName)) {
                continue;
            }

            Item item = mItems.get(tagName);
            if (item == null) {
                item = new Item();
                mItems.put(tagName, item);
            }
            // Calling startTime again for the same tag overwrites the earlier start.
            item.nStart = System.currentTimeMillis();
        }
    }

    public void endTime(String... tagNames) {
        for (String tagName : tagNames) {
            if (TextUtils.isEmpty(tagName)) {
                continue;
            }

            Item item = mItems.get(tagName);
            // Calling endTime on a tag that never started leaves its start at 0, so its cost
            // equals the full epoch-millisecond time.
            if (item == null) {
                item = new Item();
                mItems.put(tagName, item);
            }
            item.nEnd = System.currentTimeMillis();
        }
    }

    public long getCost(String tagName) {
        Item item = mItems.get(tagName);
        // Gives -1 for an unknown tag. Example: start 1000, end 1250 give 250; a tag only started
        // still has end 0 and gives a negative cost.
        return item == null ? -1 : item.getValue();
    }

    public void reset() {
        if (mItems.size() > 0) {
            // Swaps in a new map rather than clearing the old one, so a key set taken earlier from
            // getKeys keeps the old tags.
            mItems = new HashMap<>();
        }
    }

    public Set<String> getKeys() {
        // A live view of the current map, not a copy.
        return mItems.keySet();
    }

    class Item {
        long nStart = 0;
        long nEnd = 0;

        Item() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        long getValue() {
            return nEnd - nStart;
        }
    }
}
