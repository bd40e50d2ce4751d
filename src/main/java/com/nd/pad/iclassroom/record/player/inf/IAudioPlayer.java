/*
 * Player contract: load a file, then start, pause, stop or seek.
 */
package com.nd.pad.iclassroom.record.player.inf;


public interface IAudioPlayer {


    boolean create(String filePath);


    boolean start();


    boolean pause();

    boolean stop();


    void seekTo(int sec);

}
