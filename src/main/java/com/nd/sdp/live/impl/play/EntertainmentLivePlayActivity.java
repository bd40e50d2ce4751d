package com.nd.sdp.live.impl.play;

/**
 * The play screen of an entertainment organisation (product type 2). Its own look (the
 * entertainment info and interaction bars) is not in the app, so it plays and chats as the
 * enterprise screen does.
 */
public class EntertainmentLivePlayActivity extends EnterpriseLivePlayActivity {
}
