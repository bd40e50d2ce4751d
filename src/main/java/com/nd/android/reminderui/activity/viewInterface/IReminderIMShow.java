package com.nd.android.reminderui.activity.viewInterface;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 提醒中心与IM转发分享的桥梁
 *
 */
public interface IReminderIMShow {

	/**
	 * 获取云相册对应的链接	格式为："{path":"/group1/M00/03/7D/CgRRQldYPM2ADJxbAAGKRA2rSms238.jpg","fid      ":"2b86ba9a-6244-a5fa-4a62-07a375318bc5","fileId":"1280"}
	 */
	public void getCloudAlbum(MapScriptable scriptable);
}
