package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player SDK's player (not served on Maven Central): a player of an
 * address.
 */
public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);
}
