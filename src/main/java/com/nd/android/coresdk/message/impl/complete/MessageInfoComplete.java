/*
 * Routes a message to a completion processor chosen by its conversation type, through one shared
 * instance built when the class loads. The constructor registers a processor only under key 0, and
 * completeInfo hands the message to it and returns its result.
 */
package com.nd.android.coresdk.message.impl.complete;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageInfoComplete;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MessageInfoComplete extends AbstractFactory<Integer, IMessageInfoComplete>{
    private static final MessageInfoComplete instance = new MessageInfoComplete();

    public static MessageInfoComplete getInstance(){
        return instance;
    }

    private MessageInfoComplete() {
        register(0, new P2pMessageInfoComplete());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ProcessorResult completeInfo(IMMessage message) {
        if(null == message){
            return ProcessorResult.FINISH;
        }

        // A null message or a type with no registered processor gives FINISH rather than CONTINUE,
        // so callers see FINISH for those types.
        IMessageInfoComplete completeProcessor = get(message.getConversationType());
        if (null == completeProcessor) {
            return ProcessorResult.FINISH;
        }
        return completeProcessor.toComplete(message);
    }
}
