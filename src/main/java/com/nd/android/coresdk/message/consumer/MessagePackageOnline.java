/*
 * Package for messages received in real time. Its origin is "online:" followed by the constructor
 * argument. Its sort order is the reverse of the base, so packages with older messages come first.
 */
package com.nd.android.coresdk.message.consumer;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 在线消息的处理类
 *
 */
public class MessagePackageOnline extends MessagePackage {
    public MessagePackageOnline(String uniqueId) {
        super("online:" + uniqueId);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int compareTo(@NonNull MessagePackage another) {
        // 与父类的排序相反
        return -super.compareTo(another);
    }
}
