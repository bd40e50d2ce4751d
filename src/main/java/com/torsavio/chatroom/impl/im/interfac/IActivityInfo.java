package com.torsavio.chatroom.impl.im.interfac;

/**
 * 当前Activity信息 
 */
public interface IActivityInfo {
    /**
     * Activity屏幕方向信息
     *
     * @return the screen orientation
     */
    int getScreenOrientation();

}
