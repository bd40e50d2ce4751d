package com.nd.anroid.im.groupshare.ui.upload.activity;

/**
 * Uploads pictures into a folder of a group's share: picked like other files in the local file
 * explorer (its picture category).
 */
public class GSUploadImageActivity extends GSUploadFileActivity {
}
