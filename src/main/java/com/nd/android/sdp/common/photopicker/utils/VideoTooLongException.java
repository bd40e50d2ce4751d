/*
 * Checked exception that carries only a message string, passed unchanged to the Exception
 * constructor.
 */
package com.nd.android.sdp.common.photopicker.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoTooLongException extends Exception
{

    public VideoTooLongException(String message)
    {
        super(message);
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }



}
