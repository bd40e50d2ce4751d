/*
 * Turns a message that holds an emotion tag such as "[pkg:name]" into an image location. It first
 * looks the tag up in the groups held by EmotionManager. It returns the emotion's file name when
 * that name starts with "assets". Otherwise it asks the smiley SDK for the resource path and
 * returns the "smiley" field of its JSON reply. It throws DecodeException when the message has no
 * tag or when neither source gives a path.
 */
package com.nd.android.sdp.im.common.emotion.library.decode;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.exception.DecodeException;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;
import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情工具类
 */
public class DefaultPictureDecoder implements IPicDecorder {

    public DefaultPictureDecoder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String decode(String msg) throws DecodeException {
        LinkedHashMap<String, Group> groups = EmotionManager.getInstance().getGroups();
        // Only the first tag counts, and each part matches word characters and may be empty. For
        // example, "hi [abc:smile]" gives groupId "abc" and emoName "smile", while a tag
        // containing a hyphen does not match.
        String regEx = "\\[(\\w*):(\\w*)\\]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(msg);
        if (m.find()) {
            String groupId = m.group(1);
            String emoName = m.group(2);
            // When the group or the emotion is missing, the code falls through to the SDK lookup
            // instead of failing.
            Group group = groups.get(groupId);
            if (group != null) {
                Emotion emo = group.getEmotions().get(emoName);
                if (emo != null) {
                    String fileName = emo.getFileName();
                    // A local emotion whose file name does not start with "assets" also falls
                    // through to the SDK.
                    if (!TextUtils.isEmpty(fileName) && fileName.startsWith("assets")) {
                        return emo.getFileName();
                    }
                }
            }
        } else {
            // A message with no tag fails here without contacting the SDK.
            throw new DecodeException();
        }


        // 从SDK获取表情资源目录
        String regEx2 = "\\[(\\w*):(\\w*)\\]";
        Pattern p2 = Pattern.compile(regEx2);
        Matcher m2 = p2.matcher(msg);
        // The same pattern on the same message finds the same tag, so pkgId and emoId equal
        // groupId and emoName above.
        if (m2.find()) {
            String pkgId = m2.group(1);
            String emoId = m2.group(2);
            String emoUrl = getEmotionUrlFromSDK(pkgId, emoId);
            // An empty result, which covers no context, unparsable JSON or a missing field, leads
            // to the exception below.
            if (!TextUtils.isEmpty(emoUrl)) {
                return emoUrl;
            }
        }

        throw new DecodeException();
    }

    private String getEmotionUrlFromSDK(String pkgId, String emoId) {
        Context context = AppContextUtils.getContext();
        if (context != null) {
            String emoJsonString = SmileyManager.getInstance().findSmileyResourcePath(context, pkgId, emoId, ImUtil.getCurrentUid(),
                    EmotionGlobalParams.getAppEnvironment());

            try {
                JSONObject resultJo = new JSONObject(emoJsonString);
                // optString returns "" when the field is absent; parse errors are printed and then
                // "" is returned.
                return resultJo.optString("smiley");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }
}
