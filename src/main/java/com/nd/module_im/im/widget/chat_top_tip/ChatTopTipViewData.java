/*
 * Parses a JSON string into the fields of one top tip: title, button labels, URLs, priority,
 * visibility and which taps hide the tip. It also keeps the raw string, the key and the provider
 * it came from. Instances are compared by priority, and refreshData can re-parse the same object
 * in place when the provider pushes a new value.
 */
package com.nd.module_im.im.widget.chat_top_tip;

import android.support.annotation.NonNull;

import com.nd.module_im.im.widget.CustomView;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTopTipViewData implements CustomView.ICustomView, Comparable<ChatTopTipViewData>{

    private static final String TAG = "ChatTopTipInjectView";

    private String mId;
    private String mTitle;
    private String mButtonLeft;
    private String mButtonRight;
    private String mViewClass;
    private String mData;
    private String mUrl;
    private String mUrlLeft;
    private String mUrlRight;
    private String mKey;
    private int mPriority;
    private final IKvDataProvider mProvider;
    /**
     * Defaults to true and changes only when the JSON contains "visible". A false value therefore
     * persists through later refreshes that omit the field.
     */
    private boolean mVisible = true;
    private String mHideOnClick;

    public ChatTopTipViewData(String key, String data, IKvDataProvider provider) {
        mKey = key;
        mProvider = provider;
        refreshData(data);
    }

    /**
     * When data is null, only mData is cleared and every parsed field keeps its previous value.
     */
    public void refreshData(String data) {

        mData = data;
        if (mData == null) {
            return;
        }
        Logger.i(TAG, data);
        // optString yields an empty string and optInt yields 0 for missing fields. A parse failure
        // leaves all fields from the last successful parse unchanged.
        try {
            JSONObject json = new JSONObject(mData);
            mTitle = json.optString("label");
            mUrl = json.optString("url");
            mUrlRight = json.optString("rightUrl");
            mUrlLeft = json.optString("leftUrl");
            mButtonLeft = json.optString("left");
            mButtonRight = json.optString("right");
            mViewClass = json.optString("view");
            mId = json.optString("id");
            mPriority = json.optInt("priority");
            if(json.has("visible")){
                mVisible = json.optBoolean("visible");
            }
            mHideOnClick = json.optString("hideOnClick");
        } catch (JSONException e) {
            Logger.w(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getButtonLeft() {
        return mButtonLeft;
    }

    public String getButtonRight() {
        return mButtonRight;
    }

    @Override
    public String getData() {
        return mData;
    }

    @Override
    public String getViewClass() {
        return mViewClass;
    }

    public String getUrlLeft() {
        return mUrlLeft;
    }

    public String getUrlRight() {
        return mUrlRight;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getKey() {
        return mKey;
    }

    public IKvDataProvider getProvider() {
        return mProvider;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * "all" enables hiding for the label and for both buttons. For example, hideOnClick "left"
     * makes only isHideOnClickLeft true.
     */
    public boolean isHideOnClickLabel(){
        return "label".equals(mHideOnClick) || "all".equals(mHideOnClick);
    }

    public boolean isHideOnClickLeft(){
        return "left".equals(mHideOnClick) || "all".equals(mHideOnClick);
    }

    public boolean isHideOnClickRight(){
        return "right".equals(mHideOnClick) || "all".equals(mHideOnClick);
    }

    /**
     * Orders by ascending priority. For priorities 1 and 3, 1 - 3 = -2, so the priority-1 tip
     * sorts first.
     */
    @Override
    public int compareTo(@NonNull ChatTopTipViewData another) {
        return this.mPriority - another.mPriority;
    }
}
