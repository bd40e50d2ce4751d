/*
 * Burn presenter for text messages in which each before/after transition also calls the view's
 * matching layout method. getTipClick returns a listener that, when tapped, switches to the
 * after-burn layout and starts the burner's timer.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

public class TextBurnPresenter extends BurnBasePresenter {
    private View mView;

    public interface View extends IBurnBasePresenter.View {

    }

    public TextBurnPresenter(View view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void doAfterMessageBurned() {
        super.doAfterMessageBurned();
        mView.showLayoutAfterBurned();
    }

    @Override
    public void doBeforeMessageBurned() {
        super.doBeforeMessageBurned();
        mView.showLayoutBeforeBurned();
    }

    public android.view.View.OnClickListener getTipClick() {
        return new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                doAfterMessageBurned();
                burnMessage();
            }
        };
    }

}
