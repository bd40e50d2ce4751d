package com.nd.module_im.im.widget.chat_listitem.showImg;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.List;

/**
 * The pages of a chat's pictures that the picture viewer shows: the pictures loaded, which one is
 * shown first, whether older / newer pictures remain and the times of the oldest and newest loaded
 * ones (where the next loads start from).
 */
public class PageInfo {

    public List<GalleryData> data;
    /** How many pictures the first page held: the size of each further page. */
    public int count;
    public int position;
    public boolean hasPrePage;
    public boolean hasNextPage;
    public long firstMsgTime;
    public long lastMsgTime;
    /** Whether the viewer offers the button that opens the chat's picture list. */
    public boolean needListBtn;
}
