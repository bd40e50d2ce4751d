package com.nd.android.weiboui.widget.recorder;

/** The audio of the lists that plays (its ring): a new one stops the ring before. */
public final class RecordAudioView {

    private static final RecordAudioView INSTANCE = new RecordAudioView();

    private RecordAudioView() {
    }

    public static RecordAudioView getInstance() {
        return INSTANCE;
    }

    public void setPlayingView(CirculateBackgroundView view) {
        CirculateAnimationManager.getInstance().setCurrentView(view);
    }
}
