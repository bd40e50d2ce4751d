/*
 * Accepts a comment only when it is non-null and both its parent object id and its own object id
 * are non-empty and not "0".
 */
package com.nd.android.weiboui.utils.weibo;

import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogCommentExt;

/**
 * 评论验证器
 */
public class CommentValidator {
    public static boolean isValidComment(MicroblogCommentExt comment) {
        return comment != null && !TextUtils.isEmpty(comment.getParentObjectId()) && !comment.getParentObjectId().equals("0")
                && !TextUtils.isEmpty(comment.getObjectId()) && !comment.getObjectId().equals("0");
    }
}
