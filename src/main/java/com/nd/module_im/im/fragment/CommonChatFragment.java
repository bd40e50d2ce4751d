/*
 * Adds a bottom input panel to the shared chat screen and ties it to the fragment's lifecycle,
 * touch handling, back key and activity results. initView inflates the panel, and
 * onActivityCreated then restores its state, schedules a restore of stored split-screen content,
 * and registers a screen-change listener and a recall listener that onDestroy removes. Results
 * from the camera, the album and other pickers are passed to the presenter, which is cast from
 * mChatPresenter to ICommonChatFragmentPresenter. The presenter reaches the panel back through the
 * IView methods at the end of the class.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.android.sdp.common.photopicker.PreviewActivity;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.skin.log.Logger;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.bean.PhotoPickerData;
import com.nd.module_im.im.ui.ChatMessageView;
import com.nd.module_im.im.presenter.ICommonChatFragmentPresenter;
import com.nd.module_im.im.util.SplitScreenHelper;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.sdp.android.im.split_screen.OnScreenChangeListener;
import com.nd.sdp.android.im.split_screen.ScreenState;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Split;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Split;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 基础聊天UI
 */
public abstract class CommonChatFragment extends ChatFragment implements ICommonChatFragmentPresenter.IView {

    /**
     * Set in initView; most methods below use it without a null check, so they rely on initView
     * having run first.
     */
    protected ChatBottomView mBottomView;
    /**
     * Filled lazily by getBottomContent and cached after that.
     */
    private LinearLayout mLlBottomContent;
    /**
     * Read in onActivityCreated and captured by the posted runnable to look up stored split-screen
     * content for this user.
     */
    private long mUserId;
    /**
     * Kept so that onDestroy can remove the same instance it added.
     */
    private Runnable mSplitRecalledListener;
    /**
     * Used as the key both to register and to unregister the screen-change listener, so the two
     * calls must match.
     */
    public static final String SPLIT_STORAGE = "SplitStorage";

    public CommonChatFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        //底部
        ViewStub vsChatBottomView = (ViewStub)findViewById(R.id.stub_chatBottomView);
        // A ViewStub can be inflated only once, so this depends on initView running once per view.
        mBottomView = (ChatBottomView)vsChatBottomView.inflate();
        // The host activity must implement ChatUIInterface, or these casts throw
        // ClassCastException.
        mBottomView.setChatThemeType(((ChatUIInterface)getActivity()).getChatThemeType());
        mBottomView.setChatUIInterface((ChatUIInterface)getActivity());
        mBottomView.initDepView(null, mRvMessages, mRoot, mEipEffectPreview);

        // Hosts that are a ChatMessageView never show the panel, and showChatBottomView keeps to
        // the same rule.
        if (getActivity() instanceof ChatMessageView) {
            mBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAdapter(List<ISDPMessage> messageList, IConversation conversation) {
        super.initAdapter(messageList, conversation);
        // Long clicks on a message's avatar are handled by the bottom panel.
        mAdapter.setChatItemHeadLongClick(mBottomView.getChatItemHeadLongClick());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The panel restores its own state only when the fragment is being recreated.
        if (savedInstanceState != null) {
            mBottomView.onRestoreInstanceState(savedInstanceState);
        }
        mUserId = UCManager.getInstance().getCurrentUserId();
        // Posting delays the restore until the panel is attached. The activity check is there
        // because the runnable may run after the user has left.
        mBottomView.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    FragmentActivity activity = getActivity();
                    if(activity != null && !activity.isFinishing()){
                        SplitScreenHelper.showIfHadStorage(activity, mUserId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        SplitScreenHelper.registerScreenChangeListener(getContext(), SPLIT_STORAGE, new OnScreenChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSplitSizeChange(int width, int height) {
                // Only the width of the split area is passed on.
                SplitScreenHelper.updateHeight(width);
            }

            @Override
            public void onStateChange(ScreenState state) {
                try {
                    if (mChatPresenter != null) {
                        IConversation conversation = mChatPresenter.getConversation();
                        if (conversation != null) {
                            IConversationExt_Split ext = new ConversationExt_Split();
                            // Only BOTTOM_SHOWING and BOTTOM_HIDDEN count as open. Any other state
                            // is saved as closed and also clears the stored fragment info.
                            boolean showing = state == ScreenState.BOTTOM_SHOWING || state == ScreenState.BOTTOM_HIDDEN;
                            ext.setSplitShowing(showing);
                            conversation.saveOrUpdateExtraInfo(ext);
                            if (!showing) {
                                SplitScreenHelper.clearFragmentInfoStorage();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        registerMessageRecalledListener();
    }

    private void registerMessageRecalledListener() {
        mSplitRecalledListener = new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // When the recall listener fires, the split screen is closed.
                SplitScreenHelper.closeSplitScreen(getContext());
            }
        };
        SplitScreenHelper.addSplitMessageRecalledListener(mSplitRecalledListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The panel writes its state before super, so it is stored in the same bundle that
        // onActivityCreated reads back.
        mBottomView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mBottomView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBottomView.setPause(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A draft is saved only while a conversation exists. mChatPresenter itself is assumed to
        // be non-null here.
        if(mChatPresenter.getConversation()!=null) {
            mChatPresenter.saveDraft(mBottomView.getDraft());
        }
        if(mBottomView!=null){
            mBottomView.setPause(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SplitScreenHelper.unregisterScreenChangeListener(getContext(), SPLIT_STORAGE);
        if (mSplitRecalledListener != null) {
            SplitScreenHelper.removeSplitMessageRecalledListener(mSplitRecalledListener);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean bool = super.onBackPressed();
        // The panel is dismissed even when super already handled the key, and the key counts as
        // handled if either did.
        boolean isNeedReset = mBottomView.dismiss();
        return bool || isNeedReset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Extra handling runs only when super did not consume the touch, and the method still
        // returns false afterwards, so the event keeps going.
        boolean bool = super.dispatchTouchEvent(ev);
        if (bool) {
            return true;
        }
        try {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            Rect rect = new Rect();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch inside the message list hides the keyboard and stops the panel from
                    // popping up.
                    mRvMessages.getGlobalVisibleRect(rect);
                    if (rect.contains(x, y)) {
                        mBottomView.willNotShow();
                        ActivityUtil.hideSoftInput(getActivity());
                    }

                    // For example, with the emoji menu open, a touch on the title bar falls
                    // outside the panel's rectangle, so the menu closes.
                    if (mBottomView.isMenuVisible()) {  //底部菜单展示的时候，点击其他区域，收起菜单
                        mBottomView.getGlobalVisibleRect(rect);
                        if (!rect.contains(x, y)) {
                            mBottomView.willNotShow();
                            mBottomView.dismiss();
                        }
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes the presenter also implements ICommonChatFragmentPresenter.
        ICommonChatFragmentPresenter presenter = (ICommonChatFragmentPresenter)mChatPresenter;
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            Logger.w(CommonChatFragment.class, "onActivityResult activity == null || activity.isFinishing()");
            return;
        }
        // Results other than RESULT_OK are ignored. For every handled result, the panel is
        // dismissed before the result is dispatched.
        if (resultCode == Activity.RESULT_OK) {
            mBottomView.dismiss();
            switch (requestCode) {
                case 18:
                    //从相机拍摄完成后返回
                    File cameraFile = mBottomView.getCameraFile();
                    if (cameraFile != null && cameraFile.exists()) {
                        PhotoPickerData data1 = new PhotoPickerData(MediaType.IMAGE, Uri.fromFile(cameraFile).toString());
                        PreviewActivity.startPreview(activity, data1,
                                19);
                    }
                    break;
                case 19:
                    //在相册里选择图片返回
                    if (data != null) {
                        PhotoPickerResult photoPickerResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                        List<Uri> uriList = null;
                        if (photoPickerResult != null) {
                            uriList = photoPickerResult.getUriList();
                        }

                        // uriList can be non-null only if photoPickerResult was non-null, so the
                        // call below is safe from a null pointer.
                        if (uriList != null && !uriList.isEmpty()) {
                            presenter.sendSelectedPictures(uriList, photoPickerResult.isOriginal());
                        } else {
                            Logger.w(CommonChatFragment.class, "onActivityResult uriList != null && !uriList.isEmpty()");
                        }
                    }
                    break;
                case 4098:
                    // The remaining codes hand the raw intent to the presenter, and that intent
                    // may be null.
                    presenter.onHandWriteResult(data);
                    break;
                case 20:
                    presenter.onSmallVideoResult(data);
                    break;
                case 4100:
                    presenter.doSendLocalFile(data);
                    break;
                case 26:
                    //到云盘列表选择文件
                    presenter.onNetDiskResult(data);
                    break;
                case 27:
                    presenter.onCollectionResult(data);
                    break;
            }
        }
    }

    @Override
    public ChatBottomView getBottomView() {
        return mBottomView;
    }

    @Override
    public void refreshBottomFunction(IConversation conversation) {
        if (mBottomView != null && conversation != null) {
            mBottomView.refreshAfterConversationReInited(conversation);
        }
    }

    @Override
    public void setEditValue(CharSequence text) {
        EditText editText = mBottomView.getEditText();
        int textSize = (int)editText.getTextSize();
        // Emotion codes in the text are turned into images sized to the input's text size.
        CharSequence charSequence = EmotionManager.getInstance().decode(text, textSize, textSize);
        // Text is appended only if all of it fits. For example, with a limit of 100, 95 characters
        // already typed and 10 decoded, nothing is added.
        if (charSequence.length() + editText.length() <=
                editText.getResources().getInteger(R.integer.im_max_chat_input_length)) {
            editText.append(charSequence);
            // Moves the cursor to the end of the appended text.
            editText.setSelection(editText.length());
        }
    }

    @Override
    public boolean canZoom() {
        // Zoom is blocked only while the panel is recording; a missing panel allows it.
        return mBottomView == null || !mBottomView.isRecording();
    }

    @Override
    public void showChatBottomView(boolean isShow) {
        if (isShow) {
            if (!(getActivity() instanceof ChatMessageView)) {
                mBottomView.setVisibility(View.VISIBLE);
            }
        } else {
            mBottomView.setVisibility(View.GONE);
            // Hiding the panel also hides the keyboard so it does not stay open without an input.
            ActivityUtil.hideSoftInput(getActivity());
        }
    }

    @Override
    public LinearLayout getBottomContent() {
        // Looks in the activity layout first, then inflates the fragment's own stub if the
        // activity has no such view.
        if (mLlBottomContent == null) {
            mLlBottomContent = (LinearLayout) getActivity().findViewById(R.id.ll_bottom_content);
        }
        if (mLlBottomContent == null) {
            ViewStub vsBottomContent = (ViewStub) findViewById(R.id.stub_bottom_content);
            mLlBottomContent = (LinearLayout) vsBottomContent.inflate();
        }
        return mLlBottomContent;
    }
}
