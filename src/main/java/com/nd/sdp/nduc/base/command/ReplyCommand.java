package com.nd.sdp.nduc.base.command;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 供数据绑定调用的命令：包装一个无参或单参的动作，调用参数个数不符时什么也不做。
 */
public class ReplyCommand<T> {

    private Action0 mExecute0;
    private Action1<T> mExecute1;

    public ReplyCommand(Action0 execute) {
        mExecute0 = execute;
    }

    public ReplyCommand(Action1<T> execute) {
        mExecute1 = execute;
    }

    public void execute() {
        if (mExecute0 != null) {
            mExecute0.call();
        }
    }

    public void execute(T parameter) {
        if (mExecute1 != null) {
            mExecute1.call(parameter);
        }
    }
}
