/*
 * Stores, per conversation, the message-id ranges already checked against the cloud, as a JSON
 * array of {"min","max"} objects in one text column keyed by conversation id. loadRanges parses
 * that JSON once into a cached list. addRecord appends to the cache, merges nested or touching
 * ranges and re-serializes, so recordJson is current after each add, but the row is written only
 * when a caller saves it. Lookups return the first stored range containing an id, bounds
 * inclusive.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "conv_msg_complete")
public class ConvCompleteRecord {
    @Id
    @NoAutoIncrement
    @NotNull
    @Column(column = "conv_id")
    private String conversationId;
    @Column(column = "record")
    private String recordJson;

    /**
     * Parsed cache of recordJson; null until the first loadRanges call, after which it, not the
     * JSON, is the source for reads and adds.
     */
    private List<long[]> ranges;
    
    public ConvCompleteRecord(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}
    
    public String getConversationId() {
		return conversationId;
	}
    
    /**
     * 合并区间并序列化为json 数组
     * @param ranges
     */
    private void saveRanges(List<long[]> ranges) {
    	JSONArray array = new JSONArray();
    	//合并后保存
    	this.ranges = mergeRanges(ranges);
    	if (!this.ranges.isEmpty()) {
			for (long[] range : this.ranges) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("min", range[0]);
					jsonObject.put("max", range[1]);
					array.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			IMLogger.i("ConvCompleteRecord", "saveLastCompleteMsgid convId:" + conversationId + " value:" + array.toString());
		}
    	// An empty merge result is stored as an empty string, which loadRanges reads back as no
    	// ranges.
    	if (array.length() > 0) {
    		recordJson = array.toString();
		}else {
			recordJson = "";
		}
    }
    
    /**
     * 增加一条记录
     * @param range
     */
    public void addRecord(long[] range) {
    	// The passed array joins the cached list by reference, so a later merge may widen it in
    	// place.
    	List<long[]> ranges = loadRanges();
    	ranges.add(range);
    	saveRanges(ranges);
	}
    
    /**
     * 加载所有的历史补全记录(json 数组)
     * @return
     */
    private List<long[]> loadRanges() {
    	// recordJson is parsed only on the first call; afterwards the cached list is returned as
    	// is.
    	if (null != ranges) {
    		return ranges;
    	}
    	ranges = new ArrayList<>();
    	if (!TextUtils.isEmpty(recordJson)) {
    		try {
    			JSONArray jsonArray = new JSONArray(recordJson);
        		for (int i = 0; i < jsonArray.length(); i++) {
        			JSONObject object = jsonArray.getJSONObject(i);
        			long[] range = new long[2];
        			// optLong yields 0 for a missing key, and a JSONException keeps whatever
        			// ranges were parsed before it.
        			range[0] = object.optLong("min");
        			range[1] = object.optLong("max");
        			ranges.add(range);
        		}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ranges;
	}
    
    /**
     * 合并索引
     * @param ranges
     * @return
     */
    private static List<long[]> mergeRanges(List<long[]> ranges) {
    	// Single pass over the input against a copy: a range inside another is dropped, and a
    	// range that starts below another and whose max is at least that range's min minus one is
    	// folded into it by widening that array in place, then dropped. Example: [1,5] and [6,9]:
    	// 5+1 >= 6 and 1 < 6, so [6,9] becomes [1,9] and [1,5] is removed, leaving [[1,9]].
    	List<long[]> result = new ArrayList<>();
		result.addAll(ranges);
		for (long[] inputRange : ranges) {
			for (long[] resultRange : result) {
				// The identity check keeps a range from matching itself; equal but distinct arrays
				// still match, so one of two duplicates is removed as contained.
				if (inputRange != resultRange) {
					if (inputRange[0] >= resultRange[0] && inputRange[1] <= resultRange[1]) {//包含于
						result.remove(inputRange);
						break;
					}else if(inputRange[1] + 1 >= resultRange[0] && inputRange[0] < resultRange[0]) {//下部分相连
						resultRange[0] = Math.min(inputRange[0], resultRange[0]);
						resultRange[1] = Math.max(inputRange[1], resultRange[1]);
						result.remove(inputRange);
						break;
					}
				}
			}
		}

		return result;
    }
    
    /**
     * 根据msgid找到补全区间
     * @param msgId
     * @return
     */
    public long[] findCompleteRecordByMsgId(long msgId) {
    	long[] complete = null;
    	List<long[]> ranges = loadRanges();
		for (long[] range : ranges) {
			// Bounds are inclusive, and the first matching array itself is returned; null means
			// the id lies in no checked range.
			if (msgId >= range[0] && msgId <= range[1]) {
				complete = range;
				break;
			}
		}
		return complete;
	}
    
    /**
     * 是否为空
     * @return
     */
    public boolean recordsIsEmpty() {
    	// Also true when the stored JSON was empty or could not be parsed from its first element.
    	return loadRanges().isEmpty();
	}
}
