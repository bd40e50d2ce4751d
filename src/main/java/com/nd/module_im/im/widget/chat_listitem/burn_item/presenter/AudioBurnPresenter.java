/*
 * Burn presenter for audio messages. It picks the starting burn state from the message's
 * playStatus extra value before falling back to the burner, adds the view's layout call to each
 * before/after transition, and its View adds read().
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

public class AudioBurnPresenter extends BurnBasePresenter {
    private View mView;

    public interface View extends IBurnBasePresenter.View {
        void read();
    }

    public AudioBurnPresenter(View view) {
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

    @Override
    protected void setInitStatus() {
        String playStatus = mMessage.getExtraValue("playStatus");
        if ("completion".equals(playStatus)) {
            doAfterMessageBurned();
            burnMessage();
        } else if ("startPlay".equals(playStatus)) {
            doBeforeMessageBurned();
            burnMessage(); // 启动焚烧
            stopBurn(mMessage); // 停止焚烧
        } else if ("stopPlay".equals(playStatus)) {
            doAfterMessageBurned();
            burnMessage();
        } else if (isBurnedMessage()) {
            mView.read();
            doAfterMessageBurned();
        } else {
            doBeforeMessageBurned();
        }

    }
}
