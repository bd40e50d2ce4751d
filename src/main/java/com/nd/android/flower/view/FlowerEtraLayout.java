/*
 * Settings panel for the user's flower messages: a request (ask) message, a thank message and the
 * remaining flower count. On construction it inflates the layout and wires one listener per
 * FlowerMsgSetView. It then shows the cached thank setting and cached amount, and starts network
 * loads that replace what is shown when the fetched data differs. Listener callbacks save or
 * delete a setting: UploadSetData uploads voice if needed, posts the setting and blocks until the
 * server answers, while delData clears it. Toasts are posted through handler so they run on the
 * thread that built the view.
 */
package com.nd.android.flower.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.FlowerMsgSet;
import com.nd.android.backpacksystem.sdk.contants.GlobalSetting;
import com.nd.android.backpacksystem.sdk.dao.FlowerMsgSetDao;
import com.nd.android.backpacksystem.sdk.util.ConstDefine;
import com.nd.android.censorsdk.utils.CensorCheckUtil;
import com.nd.android.flower.error.FlowerErrorMessages;
import com.nd.android.flower.send.FlowerDataManager;
import com.nd.android.flower.send.FlowerVoiceUploader;
import com.nd.android.flower.utils.ToastUtils2;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import utils.EventAspect;

/**
 * 鲜花消息偏好设置组件
 */
public class FlowerEtraLayout extends LinearLayout {

    private final static String LOG_TAG = "FlowerEtraLayout";
    private Context context;
    /**
     * Signed-in user's uid, read once in initData and stamped on every setting that is saved or
     * cached.
     */
    private long uid;
    private FlowerMsgSetView askView;
    private FlowerMsgSetView thankView;
    private TextView leftView;

    /**
     * Latest ask setting from the network; unlike the thank setting, no cached copy of it is kept.
     */
    private FlowerMsgSet askData;
    /**
     * Thank setting, first read from cacheDao under type 1 and later replaced by network data when
     * it differs.
     */
    private FlowerMsgSet thankData;
    /**
     * Local store for the thank setting, keyed by uid and type 1.
     */
    private FlowerMsgSetDao cacheDao;
    private FlowerVoiceUploader flowerVoiceUpload;
    /**
     * Last message type chosen for ask and thank, where UploadSetData treats 0 as text and 1 as
     * voice; delData uses it to pick which statistics event to send.
     */
    private int mAskMsgType;
    private int mThankMsgType;
    /**
     * Built with no Looper argument, so it posts to the thread that constructed this view.
     */
    private Handler handler = new Handler();
    /**
     * Each upload uses a fresh UploadSetData with command "ask_set_type", and its boolean result
     * is returned to the view.
     */
    private FlowerMsgSetView.IFlowerMsgSetListener askListener = new FlowerMsgSetView.IFlowerMsgSetListener() {
        @Override
        public boolean upload(int type, String msg) {
            setAskMsgType(type);
            return new UploadSetData().upload("ask_set_type", type, msg);
        }

        @Override
        public void downloadVoiceSuc(String id, String path) {
            // Only refreshes the stored type and uid of askData; unlike the thank listener,
            // nothing is written to cacheDao.
            if (askData != null) {
                setAskMsgType(askData.getMsgType());
                askData.setUid(uid);
            }
        }

        @Override
        public boolean delete() {
            return delData("ask_set_type");
        }
    };
    private FlowerMsgSetView.IFlowerMsgSetListener thankListener = new FlowerMsgSetView.IFlowerMsgSetListener() {
        @Override
        public boolean upload(int type, String msg) {
            setThankMsgType(type);
            return new UploadSetData().upload("thank_set_type", type, msg);
        }

        @Override
        public void downloadVoiceSuc(String id, String path) {
            // Records the downloaded voice path on thankData and saves it to the cache, so a later
            // open can show it before the network answers.
            if (thankData != null) {
                setThankMsgType(thankData.getMsgType());
                thankData.setMsgPath(path);
                thankData.setUid(uid);
                cacheDao.saveData(thankData);
            }
        }

        @Override
        public boolean delete() {
            return delData("thank_set_type");
        }
    };

    public FlowerEtraLayout(Context context) {
        super(context);
        init(context);
    }

    public FlowerEtraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with this as root, so the child views below are found on this layout directly.
        LayoutInflater.from(context).inflate(R.layout.flower_etra_layout, this);
        askView = (FlowerMsgSetView) findViewById(R.id.flower_get_msg_view);
        thankView = (FlowerMsgSetView) findViewById(R.id.flower_thank_msg_view);
        leftView = (TextView) findViewById(R.id.flower_msg_set_left_text);

        cacheDao = new FlowerMsgSetDao();

        initData();
    }

    private void initData() {
        askView.setTitle(context.getString(R.string.flower_msg_get_title));
        askView.setExpain(context.getString(R.string.flower_msg_get_hit));
        askView.setFlowerMsgSetListener(askListener);

        thankView.setTitle(context.getString(R.string.flower_msg_thank_title));
        thankView.setExpain(context.getString(R.string.flower_msg_thank_hit));
        thankView.setFlowerMsgSetListener(thankListener);

        // uid must be set before setData, which uses it as the cache key.
        uid = GlobalSetting.getCurrentUserUid();
        setData();
    }

    private void setData() {
        //先从缓存中取感谢数据，赠花只从网络获取
        thankData = cacheDao.getData(uid, 1);
        // With a null exception, setNetData simply passes thankData, possibly null, to the view.
        setNetData(thankView, thankData, null);
        if (thankData != null) {
            setThankMsgType(thankData.getMsgType());
        }
        //设置剩余鲜花数量
        setLeftFlowerView(FlowerDataManager.getCachedFlowerAmount(context));
        //从网络中获取祈求鲜花设置
        FlowerDataManager.loadAskMsgSet(context, 0L, false, new FlowerDataManager.FlowerMsgSetCallback() {
            @Override
            public void onResult(FlowerMsgSet data, DaoException e) {
                // Errors from these network loads are dropped silently, leaving whatever is
                // already shown.
                if (e != null) {
                    return;
                }

                if (data == null) {
                    data = new FlowerMsgSet();
                }

                // The view and askData change only when equalText reports different content; the
                // new setting is marked as type 0 and owned by the current uid.
                if (!data.equalText(askData)) {
                    data.setType(0);
                    askData = data;
                    askData.setUid(uid);
                    setNetData(askView, askData, e);
                }

            }
        });

        //感谢消息设置初始化(先取缓存数据，然后网络更新)
        FlowerDataManager.loadThankMsgSet(context, new FlowerDataManager.FlowerMsgSetCallback() {
            @Override
            public void onResult(FlowerMsgSet data, DaoException e) {
                if (e != null) {
                    return;
                }

                if (data == null) {
                    data = new FlowerMsgSet();
                }

                // Same check as for ask, but a changed thank setting is also written to cacheDao
                // before it is displayed.
                if (!data.equalText(thankData)) {
                    data.setType(1);
                    thankData = data;
                    thankData.setUid(uid);
                    cacheDao.saveData(thankData);
                    setNetData(thankView, thankData, e);
                }
            }
        });

        //鲜花剩余数量设置初始化(先取缓存数据，然后网络更新)
        FlowerDataManager.loadFlowerAmount(context, -1, new FlowerDataManager.FlowerAmountListener() {
            @Override
            public void onResult(int amount, DaoException e) {
                if (e != null) {
                    return;
                }
                setLeftFlowerView(amount);
                // Only non-negative amounts are cached, while setLeftFlowerView clamps the
                // displayed value.
                if (amount >= 0) {
                    FlowerDataManager.saveFlowerAmount(context, amount);
                }
            }
        });


    }

    private void setLeftFlowerView(int num) {
        // For example, an amount of -1 is shown as 0.
        if (num < 0) {
            num = 0;
        }

        leftView.setText(context.getString(R.string.flower_msg_set_left_text, num));
    }

    private void setAskMsgType(int type) {
        mAskMsgType = type;
    }

    private void setThankMsgType(int type) {
        mThankMsgType = type;
    }

    /**
     * Clears a setting by sending empty text and voice to the flower service. For "ask_set_type"
     * it then reloads the ask setting with the third argument true; any other value is treated as
     * thank and removes the cached entry (uid, 1). Returns true only when no DaoException is
     * thrown; on failure the mapped error is toasted.
     */
    private boolean delData(String type) {
        boolean flag = false;
        try {
            if ("ask_set_type".equals(type)) {
                BackpackManager.getInstance().getFlowerService().setAskMessage(ConstDefine.getFlowerItemType(context), "", "");
                // The event name depends on the last type seen: 0 is reported as text, anything
                // else as sound.
                if (mAskMsgType == 0) {
                    EventAspect.statisticsEvent(context, "social_flower_deleteRequestTextMsg", null);
                } else {
                    EventAspect.statisticsEvent(context, "social_flower_deleteRequestSoundMsg", null);
                }
                FlowerDataManager.loadAskMsgSet(context, 0L, true, new FlowerDataManager.FlowerMsgSetCallback() {
                    @Override
                    public void onResult(FlowerMsgSet data, DaoException e) {
                    }
                });
            } else {
                BackpackManager.getInstance().getFlowerService().setThanksMessage(ConstDefine.getFlowerItemType(context), "", "");
                if (mThankMsgType == 0) {
                    EventAspect.statisticsEvent(context, "social_flower_deleteThankTextMsg", null);
                } else {
                    EventAspect.statisticsEvent(context, "social_flower_deleteThankSoundMsg", null);
                }
                cacheDao.delData(uid, 1);
            }

            flag = true;
        } catch (DaoException e) {
            String msg = FlowerErrorMessages.getErrorMessage(context, e);
            showToast(msg);
        }
        return flag;
    }

    /**
     * When an exception is given, the mapped error is toasted and the view keeps its current data.
     */
    private void setNetData(FlowerMsgSetView view, FlowerMsgSet data, DaoException e) {
        if (e != null) {
            String msg = FlowerErrorMessages.getErrorMessage(context, e);
            showToast(msg);
            return;
        }

        view.setData(data);
    }

    /**
     * The uploader is created on first use and reused for later voice uploads.
     */
    private FlowerMsgSet uploadVoice(String voicePath) throws DaoException {
        if (flowerVoiceUpload == null) {
            flowerVoiceUpload = new FlowerVoiceUploader();
        }

        return flowerVoiceUpload.upload(context, voicePath);
    }

    private void showToast(final String msg) {
        // Posting through handler runs the toast on the view's construction thread, whatever
        // thread calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToast(context, msg);
            }
        });
    }

    private void showToast(final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToastResId(context, resId);
            }
        });
    }

    /**
     * Passes destroy on to both message views; call it when the layout is discarded.
     */
    public void destroy() {
        askView.destroy();
        thankView.destroy();
    }

    /**
     * One-shot upload helper: each listener call creates a new instance, so LOCK and the two flags
     * belong to a single upload.
     */
    class UploadSetData {

        /**
         * Guards isUploadFinish between the callback that sets it and upload, which waits on it.
         */
        private final Object LOCK = new Object();
        private boolean isUploadFinish;
        private boolean isUploadSuc;

        /**
         * Builds a FlowerMsgSet for the chosen type, sends it through
         * FlowerDataManager.uploadMsgSet and returns whether the server accepted it. Type 0 uses
         * msg as text; type 1 treats msg as a local voice file, uploads it and sends its metadata
         * as JSON. Any other type, an empty text or a failed voice upload returns false without
         * calling uploadMsgSet.
         */
        public boolean upload(String command, int type, String msg) {
            String textMsg = "";
            String voiceMsg = "";
            boolean flag = false;
            final FlowerMsgSet tempData = new FlowerMsgSet();
            tempData.setUid(uid);
            // "ask_set_type" maps to type 0; any other command is stored as 1, the thank type.
            tempData.setType("ask_set_type".equals(command) ? 0 : 1);
            tempData.setMsgType(type);

            switch (type) {
                case 0:
                    if (command == "ask_set_type") {
                        EventAspect.statisticsEvent(context, "social_flower_setRequestTextMsg", null);
                    } else {
                        EventAspect.statisticsEvent(context, "social_flower_setThankTextMsg", null);
                    }
                    textMsg = msg;
                    tempData.setMsgText(msg);
                    break;
                case 1:
                    if (command == "ask_set_type") {
                        EventAspect.statisticsEvent(context, "social_flower_setRequestSoundMsg", null);
                    } else {
                        EventAspect.statisticsEvent(context, "social_flower_setThankSoundMsg", null);
                    }
                    FlowerMsgSet msgData = null;
                    try {
                        msgData = uploadVoice(msg);
                        // A voice upload counts only when it returns non-empty msgText; that text
                        // becomes the dentryId in the JSON below.
                        if (msgData != null && !TextUtils.isEmpty(msgData.getMsgText())) {
                            tempData.setMsgText(msgData.getMsgText());
                            tempData.setMsgPath(msgData.getMsgPath());
                            tempData.setDuration(msgData.getDuration());
                            tempData.setMd5(msgData.getMd5());
                            tempData.setSize(msgData.getSize());

                            // Voice payload fields are dentryId, md5, size and duration, all taken
                            // from the uploader's result.
                            JSONObject obj = new JSONObject();
                            obj.put("dentryId", msgData.getMsgText());
                            obj.put("md5", msgData.getMd5());
                            obj.put("size", msgData.getSize());
                            obj.put("duration", msgData.getDuration());
                            voiceMsg = obj.toString();
                        } else {
                            showToast(R.string.flower_msg_set_err_hit);
                            return flag;
                        }
                    } catch (DaoException e) {
                        Logger.e(LOG_TAG, e.getMessage());
                        showToast(FlowerErrorMessages.getErrorMessage(context, e));
                        return flag;
                    } catch (JSONException e) {
                        Logger.e(LOG_TAG, e.getMessage());
                        return flag;
                    }
                    break;
            }

            // Only non-empty text or voice content reaches the server; both flags are reset right
            // before the call.
            if (!TextUtils.isEmpty(textMsg) || !TextUtils.isEmpty(voiceMsg)) {
                isUploadSuc = false;
                isUploadFinish = false;
                FlowerDataManager.uploadMsgSet(context, command, textMsg, voiceMsg, new FlowerDataManager.FlowerMsgSetCallback() {
                    @Override
                    public void onResult(FlowerMsgSet data, DaoException e) {
                        if (e != null) {
                            isUploadSuc = false;
                            String msg = CensorCheckUtil.resolveDaoException(e, context);
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            } else {
                                msg = FlowerErrorMessages.getErrorMessage(context, e);
                                showToast(msg);
                            }
                        } else {
                            isUploadSuc = true;
                            // On success the thank setting is cached locally, while the ask
                            // setting is reloaded from the network instead.
                            if (tempData.getType() == 1) {
                                cacheDao.saveData(tempData);
                            } else if (tempData.getType() == 0) {
                                FlowerDataManager.loadAskMsgSet(context, 0L, true, new FlowerDataManager.FlowerMsgSetCallback() {
                                    @Override
                                    public void onResult(FlowerMsgSet data, DaoException e) {
                                    }
                                });
                            }
                            showToast(R.string.flower_msg_set_suc);
                        }

                        // Setting isUploadFinish and notifying under LOCK wakes the waiting upload
                        // call; the flag also covers a callback that finishes before the wait
                        // starts.
                        if (LOCK != null) {
                            synchronized (LOCK) {
                                isUploadFinish = true;
                                LOCK.notify();
                            }
                        }
                    }
                });

                synchronized (LOCK) {
                    // Blocks the calling thread until the callback reports, looping to ride out
                    // spurious wakeups. An interrupt ends the wait early, and isUploadSuc then
                    // stays false unless the callback has already succeeded.
                    while (!isUploadFinish) {
                        try {
                            LOCK.wait();
                        } catch (InterruptedException e) {
                            Logger.e(LOG_TAG, e.getMessage());
                            break;
                        }
                    }
                }

                flag = isUploadSuc;
            }
            return flag;
        }
    }
}
