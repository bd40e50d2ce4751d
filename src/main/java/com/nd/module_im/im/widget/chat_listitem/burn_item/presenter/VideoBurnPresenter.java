/*
 * Burn presenter for video messages whose burn layout comes from
 * setInitStatusAfterGotDownloadInfo, called by the chat item's download callbacks, rather than
 * from setData. Only the after-burn transition also calls the view's layout method.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

public class VideoBurnPresenter extends BurnBasePresenter {
    private View mView;

    public interface View extends IBurnBasePresenter.View {

    }

    public VideoBurnPresenter(View view) {
        super(view);
        this.mView = view;
    }

    @Override
    protected void setInitStatus() {
        // 不要通过初始化时来设置焚烧状态，通过GetDownloadInfo时来设置状态
    }

    public void setInitStatusAfterGotDownloadInfo() {
        if (isBurnedMessage()) {
            doAfterMessageBurned();
        } else {
            doBeforeMessageBurned();
        }
    }

    @Override
    public void doAfterMessageBurned() {
        super.doAfterMessageBurned();
        mView.showLayoutAfterBurned();
    }
}
