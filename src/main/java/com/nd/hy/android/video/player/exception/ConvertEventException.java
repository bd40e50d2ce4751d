package com.nd.hy.android.video.player.exception;

/**
 * <p>
 * 自定义异常
 * </p>
 */
public class ConvertEventException extends Exception {

}
