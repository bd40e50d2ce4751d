/*
 * Saves a composer draft in the background when its content has changed. The listener supplies the
 * current MicroblogState. saveIfChanged serializes it on an io thread through
 * MicroblogAutoSaveStore, stores it only if its JSON differs from the last saved one, and records
 * the result on the main thread. A null state deletes the stored draft if this instance saved one.
 * With autoSave on, start stops the polling timer and saves once, while stop starts the timer,
 * whose work calls saveIfChanged.
 */
package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogAutoSaveInfo;
import com.nd.android.weiboui.bean.MicroblogState;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MicroblogAutoSaver {
    private boolean autoSave;
    private final String saveId;
    private AutoSaveListener listener;
    /**
     * Period of 10 000 ms passed to PollingTask.
     */
    private final long delayMillis = 10 * 1000;
    private PollingTask timer;

    //上次保存的草稿信息
    private MicroblogAutoSaveInfo lastSavedInfo;

    public MicroblogAutoSaver(boolean autoSave, String saveId,
                              AutoSaveListener listener) {
        this.saveId = saveId;
        this.autoSave = autoSave;
        this.listener = listener;
        timer = new PollingTask(delayMillis){
            @Override
            public void doWork() {
                saveIfChanged();
            }
        };
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public void start() {
        timer.stop();
        if (autoSave) {
            saveIfChanged();
        }
    }

    public void stop() {
        if (autoSave) {
            timer.start();
        }
    }

    public void detachListener(){
        // Once detached, saveIfChanged does nothing, so a later timer tick no longer calls into
        // the listener.
        this.listener = null;
    }

    private void saveIfChanged(){
        if(listener != null) {
            final MicroblogState state = listener.getCurrentState();

            if (state == null) {
                // Deletion is requested only if this instance saved something, so a draft stored
                // before this instance saved anything is not removed here.
                if (lastSavedInfo != null) {
                    MicroblogAutoSaveStore.getInstance().deleteAsync(saveId);
                    this.lastSavedInfo = null;
                }
            } else {
                Single.create(new Single.OnSubscribe<MicroblogAutoSaveInfo>() {
                    @Override
                    public void call(SingleSubscriber<? super MicroblogAutoSaveInfo> singleSubscriber) {
                        saveInBackground(singleSubscriber);
                    }

                    void saveInBackground(SingleSubscriber<? super MicroblogAutoSaveInfo> singleSubscriber) {
                        MicroblogAutoSaveInfo currentInfo = MicroblogAutoSaveStore.getInstance().buildAutoSaveInfo(saveId, state);
                        // The state is recycled right after serialization, so the JSON is taken
                        // first and the object is not used again here.
                        state.recycleUnchecked();
                        if (isContentChanged(currentInfo, lastSavedInfo)) {
                            MicroblogAutoSaveStore.getInstance().save(currentInfo);
                            Logger.d(MicroblogAutoSaveStore.class, "doSaveMicroblogInfo: " + currentInfo.getContent());
                            singleSubscriber.onSuccess(currentInfo);
                        } else {
                            singleSubscriber.onSuccess(null);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<MicroblogAutoSaveInfo>() {
                    @Override
                    public void onSuccess(MicroblogAutoSaveInfo value) {
                        handleSaved(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.e(MicroblogAutoSaver.class, error.getMessage());
                    }

                    void handleSaved(MicroblogAutoSaveInfo value) {
                        if (value != null) {
                            // Null means nothing was written, so the previous record stays the
                            // base for the next comparison.
                            lastSavedInfo = value;
                        }
                    }
                });
            }
        }
    }

    private boolean isContentChanged(MicroblogAutoSaveInfo currentInfo, MicroblogAutoSaveInfo lastInfo) {
        // E.g. empty JSON gives false and is never saved; non-empty JSON with no previous save, or
        // differing from it, gives true.
        return currentInfo == null || (
                !TextUtils.isEmpty(currentInfo.getContent())
                        && (lastInfo == null  || !currentInfo.getContent().equals(lastInfo.getContent())));
    }

    public interface AutoSaveListener{
        MicroblogState getCurrentState();
    }

}
