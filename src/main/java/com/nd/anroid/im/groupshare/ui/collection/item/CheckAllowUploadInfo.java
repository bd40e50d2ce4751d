/*
 * Result of an upload-permission check, plus the tip shown when upload is refused.
 */
package com.nd.anroid.im.groupshare.ui.collection.item;

public class CheckAllowUploadInfo {

	public boolean allowUpload;          //是否允许上传，true：允许；false：不允许
	public String unallowTip;            //如果不允许上传，则提示文案

}
