package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.weibo.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存中缓存评论草稿
 */
public class CommentDraftCache {

	//key是草稿id，设为静态变量，草稿对所有评论共享
	private static Map<String, String> drafts;

	/**
	 * 构建blogKey，blogKey是用户id+blogId
	 *
	 * @param blogId blogId
	 * @return 组合后的blogKey
	 */
	public static String buildBlogKey(String blogId) {
		// Key is user id followed directly by blogId with no separator, so different id splits can
		// produce the same key.
		return GlobalSetting.getUid() + blogId;
	}

	/**
	 * 构建commentKey，commentKey是用户id+blogId+commentId
	 *
	 * @param blogId    微博id
	 * @param commentId 评论id
	 * @return 组合后的commentKey
	 */
	public static String buildCommentKey(String blogId, String commentId) {
		return GlobalSetting.getUid() + blogId + commentId;
	}

	/**
	 * 获取草稿信息。
	 *
	 * @param commentDraftId 微博的id或者评论的id
	 * @return 草稿内容
	 */
	public static String getDraft(String commentDraftId) {
		// Returns null for an empty id or before any draft has been saved.
		return drafts == null || TextUtils.isEmpty(commentDraftId) ? null : drafts.get(commentDraftId);
	}

	/**
	 * 存储草稿到内存中。
	 *
	 * @param commentDraftId 微博的id或者评论的id
	 * @param content        评论内容
	 */
	public static void saveDraft(String commentDraftId, String content) {
		// Empty content is not stored, and the existing draft under that id is left as it is.
		if (TextUtils.isEmpty(commentDraftId) || TextUtils.isEmpty(content)) {
			return;
		}
		// The map is created lazily on first save and is not synchronized.
		if (drafts == null)
			drafts = new HashMap<String, String>();
		drafts.put(commentDraftId, content);
	}


	/**
	 * 移除草稿箱中的一条草稿信息
	 *
	 * @param commentDraftId commentDraftId
	 */
	public static void removeDraft(String commentDraftId) {
		if (drafts == null || TextUtils.isEmpty(commentDraftId))
			return;
		drafts.remove(commentDraftId);
	}

	public static void clearDrafts() {
		if (drafts != null) {
			drafts.clear();
			// Dropping the map lets the next save create a fresh one.
			drafts = null;
		}
	}
}
