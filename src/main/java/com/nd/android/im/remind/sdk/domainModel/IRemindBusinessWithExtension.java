package com.nd.android.im.remind.sdk.domainModel;

import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供添加私有数据的能力
 */
public interface IRemindBusinessWithExtension extends IRemindBussiness {
    /**
     * 添加扩展数据
     * @param pExtension 扩展数据
     */
    void addExtension(@NonNull JSONObject pExtension) throws JSONException;
}
