/*
 * Burn presenter for picture messages that keeps the base behaviour unchanged; its View adds no
 * methods.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

public class PictureBurnPresenter extends BurnBasePresenter{
    private View mView;

    public interface View extends IBurnBasePresenter.View {

    }

    public PictureBurnPresenter(View view) {
        super(view);
        this.mView = view;
    }
}
