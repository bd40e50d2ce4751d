/*
 * Holds deleted messages keyed by string in the inherited factory storage and can be cleared; the
 * constructor is private, so no other class can create one with new.
 */
package com.nd.android.coresdk.message.pool;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 已删除的消息池。
 */
public class DeletedMessagePool extends AbstractFactory<String, IMMessage> implements Clearable {

    private DeletedMessagePool(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
