/*
 * Shows a top-bar menu button whose entries are decoded from the assist parameters of the
 * VideoInfo in the player's arguments, and opens the chosen entry's URL. Each play start re-reads
 * the VideoInfo and rebuilds the items. It also drops any existing popup, so the next tap builds a
 * new one from the fresh list, and hides the button when the list is empty. The popup itself is
 * created lazily on the first tap after that.
 */
package com.nd.sdp.android.efv.plugin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.AssistTypeItem;
import com.nd.sdp.android.efv.model.EfvMenuItem;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.android.efv.view.EfvMenuAdapter;
import com.nd.sdp.android.efv.view.EfvReadMenuPW;
import com.nd.sdp.ele.android.video.VideoPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部栏的功能控制插件
 */
public class VideoMenuTopPlugin extends VideoPlugin {

    private ImageView mIvMenu;

    /**
     * Cached between taps; set to null on each play start so it never shows a stale item list.
     */
    private EfvReadMenuPW mELessonReadMenuPW;
    private List<EfvMenuItem> items;
    private VideoInfo videoResource;


    public VideoMenuTopPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        initListener();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        Bundle arguments = getVideoPlayer().getArguments();
        if (null != arguments) {
            videoResource = (VideoInfo) arguments.getSerializable(VideoInfo.class.getSimpleName());
            // Items are rebuilt before the visibility decision; a missing VideoInfo gives an empty
            // list and hides the button.
            initMenuItems();
            if (mELessonReadMenuPW != null) {
                mELessonReadMenuPW.dismiss();
                mELessonReadMenuPW = null;
            }
            if(items.isEmpty()){
                mIvMenu.setVisibility(View.GONE);
            } else {
                mIvMenu.setVisibility(View.VISIBLE);
            }
        }
    }


    private void initView() {
        mIvMenu = (ImageView) findViewById(R.id.efv_plug_menu);
    }

    private void initListener() {
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    private void showMenu() {
        // Items are still null when the button is tapped before any play start; they are then
        // built from whatever videoResource holds, possibly nothing.
        if (items == null) {
            initMenuItems();
        }
        if(items.isEmpty()){
            mIvMenu.setVisibility(View.GONE);
        }else{
            Context context = getContext();
            if (context != null) {
                // The pop window is built with the current item list; it is dropped whenever the
                // items are rebuilt on play start.
                if (mELessonReadMenuPW == null) {
                    mELessonReadMenuPW = new EfvReadMenuPW(context, items);
                    mELessonReadMenuPW.setOnMenuItemClick(new EfvMenuAdapter.OnMenuItemClick() {
                        @Override
                        public void OnMenuItemClick(EfvMenuItem eLessonMenuItem) {
                            clickMenuItem(eLessonMenuItem);
                        }
                    });
                }
                // Anchored directly under the menu button with no offset.
                mELessonReadMenuPW.showAsDropDown(mIvMenu, 0, 0);
            }
        }
    }

    private void initMenuItems() {
        // Always a new list, so items is never null after this call; it stays empty when there is
        // no VideoInfo, the params are empty, or decoding returns null.
        items = new ArrayList<>();
        if (videoResource != null) {
            String type = videoResource.getAssistParams();
            if (!TextUtils.isEmpty(type)) {
                List<AssistTypeItem> typeItems = DecodeUtil.decodeAssistType(type);
                if (typeItems != null) {
                    for (AssistTypeItem assistTypeItem : typeItems) {
                        // Each decoded entry becomes one menu item with its icon, name and URL, in
                        // decoded order.
                        items.add(new EfvMenuItem(assistTypeItem.getIcon(), assistTypeItem.getName(), assistTypeItem.getUrl()));
                    }
                }
            }

        }
    }

    private void clickMenuItem(EfvMenuItem eLessonMenuItem) {
        // The popup is closed before navigating, so it is not left open behind the new page.
        mELessonReadMenuPW.dismiss();
        goPage(eLessonMenuItem.getUrl());
    }

    private void goPage(String url) {
        Context context = getContext();
        // Without a context the click does nothing.
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, url);
        }
    }
}
