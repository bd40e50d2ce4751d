package com.nd.module_im.im.util;

import android.content.Context;
import android.net.Uri;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.file.IMFileUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-instance enum with no fields, so callers reach every method through INSTANCE and no call
 * depends on an earlier one.
 */
public enum Message2TodoManager {
	INSTANCE;

	Message2TodoManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Builds the TEXT payload. Plain text and rich messages both go through
	 * MessageUtils.rich2Text, so the result is always
	 * {"content_type":"TEXT","content":{"text":...}} with no other content keys.
	 */
	private JSONObject getTextMsgTodoJson(Context context, ISDPMessage sdpMessage) throws JSONException {
		JSONObject resp = new JSONObject();

		resp.put("content_type", "TEXT");
		JSONObject content = new JSONObject();
		content.put("text",  MessageUtils.rich2Text(sdpMessage));
		resp.put("content", content);

		return resp;
	}

	private JSONObject getPicMsgTodoJson(Context context, IPictureMessage picMsg) throws JSONException {
		JSONObject result = null;
		JSONObject resp = new JSONObject();

		resp.put("content_type", "IMAGE");
		JSONObject content = new JSONObject();
		JSONObject imageContent = new JSONObject();

		IPictureFile pictureFile = picMsg.getOriPicture();
		String filePath = pictureFile.getLocalPath();

		String path = null;
		Uri uri = PictureKeyMessageUtil.getLocalPathUri(filePath);
		File file = null;
		if (null != uri && "file".equals(uri.getScheme())){
			file = new File(filePath);
		}
		if (null == file || !file.exists()) {
			// 从异步缓存里取文件
			String fullFileUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(),
					pictureFile.getUrl(), 0);
			file = ImageLoader.getInstance().getDiskCache().get(fullFileUrl);
		}

		if (null == file || !file.exists()) {
			// 从异步缓存里取文件
			String fullFileUrl = MessageUtils.getImageUrlFromPic(pictureFile, IMConst.DEFAULT_BIG_SIZE);
			file = ImageLoader.getInstance().getDiskCache().get(fullFileUrl);
		}
		if (null != file && file.exists()) {
			path = file.getAbsolutePath();
		} else if (null != uri) {
			path = uri.toString();

		}

		if (null == path){
			Logger.e("getPicMsgTodoJson", "file not exist " + pictureFile.toString());
		} else {
			imageContent.put("md5", pictureFile.getMd5());
			imageContent.put("local_path", path);
			imageContent.put("dentryId", pictureFile.getUrl());
			content.put("image", imageContent);

			content.put("mime", pictureFile.getMimeType());
			content.put("width", pictureFile.getWidth());
			content.put("height", pictureFile.getHeight());
			content.put("size", pictureFile.getFilesize());
			content.put("alt", pictureFile.getName());

			resp.put("content", content);
			result = resp;
		}
		return result;
	}

	/**
	 * Finds the audio file. If IMFileUtils reports that the message's local path exists, that path
	 * is returned unchanged. Otherwise the conversation download URL is mapped to a file by
	 * CommonUtils.getDownloadFile, and that file is returned as a file URI string. Returns null
	 * when neither exists or the lookup throws; callers read null as "content not available".
	 */
	public String getFromAudioMsg(Context context, IAudioMessage audioMsg) {
		String path = audioMsg.getAudioFile().getLocalPath();

		if (!IMFileUtils.uriExists(context, path)) {
			// Cleared first so a local path that does not exist is never returned when the
			// download lookup also fails or throws.
			path = null;

			try {
				File file = CommonUtils.getDownloadFile(
						context,
						IMStringUtils.getConversationFileDownloadUrl(
								audioMsg.getConversationId(),
								audioMsg.getAudioFile().getFileType(),
								audioMsg.getAudioFile().getUrl()));
				if (file != null && file.exists()) {
					Uri uri = Uri.fromFile(file);
					path = uri.toString();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * Same two-step resolution as getFromAudioMsg, applied to the message's attached file.
	 */
	public String getFromFileMsg(Context context, IFileMessage fileMsg) {
		String path = fileMsg.getFile().getLocalPath();

		if (!IMFileUtils.uriExists(context, path)) {

			path = null;
			try {
				File file = CommonUtils.getDownloadFile(
						context,
						IMStringUtils.getConversationFileDownloadUrl(
								fileMsg.getConversationId(),
								fileMsg.getFile().getFileType(),
								fileMsg.getFile().getUrl()));
				if (file != null && file.exists()) {
					Uri uri = Uri.fromFile(file);
					path = uri.toString();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * Same resolution, applied to the original picture; a null result sends picMessage2Todo on to
	 * the gallery cache checks.
	 */
	public String getFromPicMsg(Context context, IPictureMessage picMsg) {
		String path = picMsg.getOriPicture().getLocalPath();

		if (!IMFileUtils.uriExists(context, path)) {

			path = null;
			try {

				File file = CommonUtils.getDownloadFile(
						context,
						IMStringUtils.getConversationFileDownloadUrl(
								picMsg.getConversationId(),
								picMsg.getOriPicture().getFileType(),
								picMsg.getOriPicture().getUrl()));
				if (file != null && file.exists()) {
					Uri uri = Uri.fromFile(file);
					path = uri.toString();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * Builds the AUDIO payload. When no path resolves it returns null instead of a partial object,
	 * and message2Todo then creates no task. The content holds title, mime, dura (from
	 * getDuration), size, and a nested audio object with md5, local_path and dentryId, the last
	 * taken from the file's URL.
	 */
	private JSONObject getAudioMsgTodoJson(Context context, IAudioMessage audioMsg) throws JSONException {
		JSONObject resp = new JSONObject();

		resp.put("content_type", "AUDIO");
		JSONObject content = new JSONObject();
		JSONObject audio = new JSONObject();

		IAudioFile audioFile = audioMsg.getAudioFile();
		String path = getFromAudioMsg(context, audioMsg);

		if (null == path) {
			Logger.e("getFileMsgTodoJson", "file not exist " + audioFile.toString());
			resp = null;
		} else {

			audio.put("md5", audioFile.getMd5());
			audio.put("local_path", path);
			audio.put("dentryId", audioFile.getUrl());
			content.put("audio", audio);

			content.put("title", audioFile.getName());
			content.put("mime", audioFile.getMimeType());
			content.put("dura", audioFile.getDuration());
			content.put("size", audioFile.getFilesize());

			resp.put("content", content);
		}
		return resp;
	}

	/**
	 * FILE payload built the same way as the audio one, minus the duration; it also returns null
	 * when the file cannot be located.
	 */
	private JSONObject getFileMsgTodoJson(Context context, IFileMessage fileMsg) throws JSONException {
		JSONObject resp = new JSONObject();

		resp.put("content_type", "FILE");
		JSONObject content = new JSONObject();
		JSONObject file = new JSONObject();

		ISDPFile localFile = fileMsg.getFile();
		String path = getFromFileMsg(context, fileMsg);

		if (null == path) {
			Logger.e("getFileMsgTodoJson", "file not exist " + localFile.toString());
			resp = null;
		} else {

			file.put("md5", localFile.getMd5());
			file.put("local_path", path);
			file.put("dentryId", localFile.getUrl());
			content.put("file", file);

			content.put("title", localFile.getName());
			content.put("mime", localFile.getMimeType());
			content.put("size", localFile.getFilesize());

			resp.put("content", content);
		}
		return resp;
	}

	/**
	 * Picks the builder by message type, checking ITextMessage and IRichMessage first. Only text,
	 * rich, audio and file messages produce JSON; any other type, picture messages included,
	 * leaves the result null.
	 */
	private JSONObject message2TodoJson(Context context, ISDPMessage sdpMessage) throws JSONException {
		JSONObject resp = null;

		// 文本消息
		if (sdpMessage instanceof ITextMessage || sdpMessage instanceof IRichMessage) {
			resp = getTextMsgTodoJson(context, sdpMessage);
		} else if (sdpMessage instanceof IAudioMessage) {
			resp = getAudioMsgTodoJson(context, (IAudioMessage)sdpMessage);
		} else if (sdpMessage instanceof IFileMessage) {
			resp = getFileMsgTodoJson(context, (IFileMessage)sdpMessage);
		} else {
			//todo 其它文件
		}
		return resp;
	}

	/**
	 * Builds the IMAGE payload for a path that has already been resolved, then fires createTask
	 * itself. It sends its own event because it is called from asynchronous cache callbacks, not
	 * from message2Todo. If building the JSON throws, it logs a warning and returns without firing
	 * the event.
	 */
	private void picMsg2Todo(final Context context, IPictureMessage picMsg, String path) {
		JSONObject resp = new JSONObject();
		try {

			resp.put("content_type", "IMAGE");
			JSONObject content = new JSONObject();
			JSONObject imageContent = new JSONObject();

			IPictureFile pictureFile = picMsg.getOriPicture();
			imageContent.put("md5", pictureFile.getMd5());
			imageContent.put("local_path", path);
			imageContent.put("dentryId", pictureFile.getUrl());
			content.put("image", imageContent);

			content.put("mime", pictureFile.getMimeType());
			content.put("width", pictureFile.getWidth());
			content.put("height", pictureFile.getHeight());
			content.put("size", pictureFile.getFilesize());
			content.put("alt", pictureFile.getName());

			resp.put("content", content);
			StringBuffer sb = new StringBuffer();
			// source_id is "com.nd.social.im_" + conversation id + "_" + message id; for
			// conversation "c1" and message id 42 it reads "com.nd.social.im_c1_42".
			sb.append("com.nd.social.im_").append(picMsg.getConversationId()).append("_").append(picMsg.getMsgId());

			resp.put("source", "IM");
			resp.put("source_id", sb.toString());
		}catch (Exception e) {
			e.printStackTrace();
			Logger.w("Message2TodoManager", "message 2 json is empty " + resp.toString());
			return ;
		}

		// The whole task JSON is serialized as a string into the single "param" entry of the event
		// argument.
		MapScriptable param = new MapScriptable();
		param.put("param", resp.toString());
		AppFactory.instance().triggerEvent(context, "com.nd.sdp.component.todolist/createTask", param);
	}

	/**
	 * Final fallback: checks the gallery cache for the DEFAULT_BIG_SIZE variant of the picture
	 * URL. On a cache hit the task is created from the cached file's path. On a miss the user sees
	 * a toast asking them to download the picture first, and no task is created.
	 */
	private void picMessage2TodoWithBigSizePic(final Context context, final IPictureMessage picMsg) {

		final IPictureFile pictureFile = picMsg.getOriPicture();
		GalleryImageLoaderManager.getInstance(context).getGalleryImageLoader()
				.checkCache(context, Uri.parse(MessageUtils.getImageUrlFromPic(pictureFile, IMConst.DEFAULT_BIG_SIZE)), new GalleryImageLoader.CheckCallback() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void onChecked(boolean isInCache) {
						// Only a miss is handled in this callback; a hit is handled in onCacheHit.
						if (!isInCache){
							//文件尚未缓存，提示"请先下载图片"
							ToastUtils.display(context, R.string.im_chat_download_file_first);
						}

					}

					@Override
					public void onCacheHit(File file) {
						picMsg2Todo(context, picMsg, file.getPath());
					}
				});
	}

	/**
	 * Entry point for picture messages, separate from message2Todo because the path may only be
	 * found asynchronously. Lookup order: the local or downloaded file from getFromPicMsg, then
	 * the gallery cache for the URL built with size 0, then the big-size variant. The method
	 * returns nothing, and the event fires from whichever step finds a file.
	 */
	public void picMessage2Todo(final Context context, final IPictureMessage picMsg) {
		final IPictureFile pictureFile = picMsg.getOriPicture();
		String path = getFromPicMsg(context, picMsg);
		if (null != path) {
			picMsg2Todo(context, picMsg, path);
		} else {
			// 文件不存在从缓存里取
			Logger.e("getFileMsgTodoJson", "file not exist " + pictureFile.toString());
			// Size 0 is used here and DEFAULT_BIG_SIZE in picMessage2TodoWithBigSizePic, so two
			// different cache keys are tried in turn before giving up.
			GalleryImageLoaderManager.getInstance(context).getGalleryImageLoader()
					.checkCache(context, Uri.parse(MessageUtils.getImageUrlFromPic(pictureFile, 0)), new GalleryImageLoader.CheckCallback() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public void onChecked(boolean isInCache) {
							if (!isInCache){
								//文件尚未缓存，转为大图再次check磁盘缓存
								picMessage2TodoWithBigSizePic(context, picMsg);
							}

						}

						@Override
						public void onCacheHit(File file) {
							picMsg2Todo(context, picMsg, file.getPath());
						}
					});
		}
	}

	/**
	 * Entry point for non-picture messages. A null message, a null payload from message2TodoJson,
	 * or any exception all end in a warning log and no event. Otherwise the payload is tagged with
	 * source and source_id and sent as a createTask event.
	 */
	public void message2Todo(Context context, ISDPMessage sdpMessage) {
		if (null == sdpMessage){
			Logger.w("Message2TodoManager", "The content from massage is empty");
		} else {
			JSONObject resp = null;
			try {
				resp = message2TodoJson(context, sdpMessage);
				// A null payload here covers unsupported message types and audio or file messages
				// whose content could not be located.
				if (null == resp){
					Logger.w("Message2TodoManager", "message 2 json is empty " + sdpMessage.toString());
					return ;
				}
				// Uses the same source_id scheme as picMsg2Todo, so tasks from both entry points
				// are tagged the same way.
				StringBuffer sb = new StringBuffer();
				sb.append("com.nd.social.im_").append(sdpMessage.getConversationId()).append("_").append(sdpMessage.getMsgId());

				resp.put("source", "IM");
				resp.put("source_id", sb.toString());
			}catch (Exception e) {
				e.printStackTrace();
				Logger.w("Message2TodoManager", "message 2 json is empty " + sdpMessage.toString());
				return ;
			}

			MapScriptable param = new MapScriptable();
			param.put("param", resp.toString());
			AppFactory.instance().triggerEvent(context, "com.nd.sdp.component.todolist/createTask", param);
		}
	}
}
