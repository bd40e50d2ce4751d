/*
 * Base for the group @-reminder dialogs. It decodes the reminder's first content entry as JSON
 * holding a group id and a sender, shows a text built from those raw ids, then replaces it once
 * display names resolve from the contact cache. setContent stores the group id in mGid, which
 * showDetail later reads to open that group's chat page. showDetail therefore relies on setContent
 * having parsed a group first. The bottom and centre variants differ only in the layout they
 * return.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt.view;

import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Base;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * desc: 群AT提醒对话框 抽象基类<br>
 */
abstract class AtRemindDialog_Base extends CommonRemindDialog_Base {
    /**
     * 所在的群组ID
     */
    private String mGid;

    public AtRemindDialog_Base(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void showDetail() {
        // 调用im提供的ui接口 进入某个群聊
        String url = "cmp://com.nd.social.im/chat?id=%s&type=%d";
        url = String.format(Locale.getDefault(), url, mGid, 2);
        AppFactory.instance().getIApfPage().goPage(getContext(), url);
    }

    @Override
    protected void setContent() {
        List<AlarmContentText> contentTextList = mAlarm.getContentText();
        if (contentTextList != null && contentTextList.size() != 0) {

            // Only the first content entry is read, and it must be a JSON object string such as
            // {"group":"1234","sender":"5678"}.
            String content = contentTextList.get(0).getContent();
            try {
                JSONObject jsonObject = new JSONObject(content);
                // optString returns an empty string for an absent key, so a missing group or
                // sender leaves a blank slot instead of throwing.
                mGid = jsonObject.optString("group");
                String sender = jsonObject.optString("sender");
                // The raw ids are shown at once, so the content isn't empty while the names are
                // still loading.
                mTv_content.setText(getContext().getString(R.string.alarm_dialog_remind_in_group, sender, mGid));
                // 通过 ContactCacheManager 获取群名 + 发送人名
                Observable
                        .combineLatest(
                                ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, sender),
                                ContactCacheManager.getInstance().getDisplayName(ContactCacheType.GROUP, mGid),
                                new Func2<CharSequence, CharSequence, String>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public String call(CharSequence pSequence, CharSequence pSequence2) {
                                        // Uses the same string resource as the placeholder, with
                                        // the user's display name in the first slot and the
                                        // group's in the second.
                                        return getContext().getString(R.string.alarm_dialog_remind_in_group, pSequence, pSequence2);
                                    }
                                })
                        .subscribe(new Subscriber<String>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed name lookup only prints the error, so the raw-id text
                                // set earlier stays visible.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(String pS) {
                                // combineLatest emits only after both name sources have produced a
                                // value, then again on each later change to either one, so the
                                // text may be replaced more than once.
                                mTv_content.setText(pS);
                            }
                        });

            } catch (JSONException pE) {
                // Invalid JSON falls back to showing the undecoded content after an error prefix,
                // and mGid keeps its previous value.
                pE.printStackTrace();
                String value = "decode remind content error:" + content;
                mTv_content.setText(value);
            }
        } else {
            // A null or empty content list shows a fixed error text and leaves mGid unset.
            String value = "decode remind content error";
            mTv_content.setText(value);
        }
    }
}
