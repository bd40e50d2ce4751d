package com.nd.hy.android.video.player.model;

/**
 * The data model transfer by CMP
 */
public class EventData {
}
