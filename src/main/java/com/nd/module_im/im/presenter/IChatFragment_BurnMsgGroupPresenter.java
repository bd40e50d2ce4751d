package com.nd.module_im.im.presenter;

/**
 * The presenter of a burn-after-reading group's chat: a group chat whose messages burn once read,
 * so its list is often empty; the view then shows a tip.
 */
public interface IChatFragment_BurnMsgGroupPresenter extends IChatFragment_GroupPresenter {

    interface IView extends IChatFragment_GroupPresenter.IView {

        /** Shows the tip of an empty burn group chat. */
        void addEmptyMessageTip();

        void removeEmptyMessageTip();
    }
}
