/*
 * A LinearLayout that inflates a comment or reply input bar and adds it to a host container. It
 * manages text entry with a live word count, an emotion panel, a function-icon grid and a row of
 * selected image thumbnails. showForComment builds the view once through resetForType and installs
 * a SendResultListener that fits the current type. A send click then runs the network, length,
 * emptiness and censor checks before submitContent hands the text and images to that listener. The
 * host activity must forward picker results to handleAtResult (request 102) and handlePhotoResult
 * (request 103). The isSending flag, set by setSendingState and cleared by resetSendState, blocks
 * touches and most show and hide calls while a reply is in flight.
 */
package com.nd.schoollife.ui.common.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.utils.CensorUtils;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.app.factory.goodquestion.R;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.util.StatisticsReporter;
import com.nd.schoollife.common.util.NetworkUtils2;
import com.nd.schoollife.common.util.ui.KeyboardHelper;
import com.nd.schoollife.common.util.ui.ToastUtils2;
import com.nd.schoollife.ui.common.adapter.CommentIconAdapter;
import com.nd.schoollife.ui.common.base.callback.ResultCallback;
import com.nd.schoollife.ui.common.util.ContentCheckUtils;
import com.nd.schoollife.ui.common.util.CountFormatter;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.CustomCommentFilter;
import com.nd.schoollife.ui.community.activity.MemberActivity;
import com.nd.schoollife.ui.community.service.PostAndThreadSendService;
import com.nd.schoollife.ui.post.activity.ForumImageBrowserActivity;
import com.nd.schoollife.ui.post.task.ForumPostTask;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social3.org.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.ContentUtils;
import utils.wbAtUtils.WbAtView;

/**
 * 评论帖子管理器
 */
public class InputContentViewManager extends LinearLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Because inflate is called with this as the root, the layout is attached to this manager and
     * inflate returns the manager itself, so rootView is this.
     */
    private View rootView;
    private LayoutInflater inflater;
    private ViewGroup container;
    private TextView picNumText;
    private TextView wordCountText;
    private TextView sendButton;
    private ImageView moreButton;
    private ImageView smileyButton;
    private ImageView picAddButton;
    private EmotionAppcompatEditText editText;
    private GridView iconGrid;
    private EmotionView emotionView;
    private LinearLayout selectedContainer;
    private LinearLayout picSelectedContainer;
    private CommentIconAdapter iconAdapter;
    private KeyboardHelper keyboardHelper;
    /**
     * Picked image URIs as strings, in display order. Null until a picker result or saved state
     * supplies a list. The same list is passed to the send listener and the image browser.
     */
    private ArrayList<String> selectedImages;
    /**
     * Maps each image key to its thumbnail view so refreshPicViews can add only new images and
     * remove deselected ones. Created lazily on the first refresh.
     */
    private HashMap<String, View> picViewMap;
    private ResultCallback callback;
    private ContentTextWatcher textWatcher;

    // 当前类型
    private COMMENT_TYPE commentType;

    /**
     * Bundle keys used in the constructor to restore the selected images and the comment type.
     */
    private final String picTagKey = "SAVE_PIC_TAG";
    private final String typeTagKey = "SAVE_TYPE_TAG";
    /**
     * Limits the photo picker and feeds the remaining-count text. refreshPicViews hides the add
     * button at the literal 9 rather than at this field.
     */
    private int maxPicCount = 9;

    // 当前字数
    private int currentWordCount = 0;

    /**
     * Replaced on each showForComment call according to the type, and called only by
     * submitContent.
     */
    private SendResultListener sendListener;

    /**
     * Format string loaded lazily on the first word-count update and reused afterwards.
     */
    private String wordsTipFormat;

    private String forumId;

    private Activity activity;

    /**
     * 正文的视图
     */
    private View commentView;

    /**
     * 点击发送的时间
     */
    private long beginTime = 0;

    /**
     * Sent as a decimal string in the reply task arguments.
     */
    public void setPostUid(long mPostId) {
        this.postUid = mPostId;
    }

    /**
     * 发布帖子id
     */
    private long postUid;

    /**
     * Set only in resetForType and 0 before it runs. Example for REPLY: maxWords 140 and warnWords
     * 70, so the count label appears at 70 characters and a send at 141 is refused.
     */
    private int maxWords;
    private int warnWords;
    /**
     * Built from the edit text's text size in setupListeners, and installed on the edit text by
     * showForComment.
     */
    private CustomCommentFilter commentFilter;

    public void setForumId(String currentForumId) {
        this.forumId = currentForumId;
    }

    public void setCurrentForumCategory(String categoryId) {
        this.forumCategory = categoryId;
    }

    private String forumCategory;

    public long getBeginTime() {
        return beginTime;
    }

    public String getCurrentForumCategory() {
        return forumCategory;
    }

    /**
     * Shared with the image content check and the image browser so their async work is tied to the
     * caller's subscription set.
     */
    private CompositeSubscription subscriptions;

    public enum COMMENT_TYPE {
        COMMENT,           //帖子评论
        REPLY,             //回复
        NEWS_COMMENT       //新闻评论
    }


    public interface SendResultListener {
        void onSend(String content, List<String> images);
    }

    /**
     * These two constructors only call super. They inflate nothing and leave the child view fields
     * null; the full UI comes only from the five-argument constructor.
     */
    public InputContentViewManager(Context context) {
        super(context);
    }

    public InputContentViewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as the five-argument constructor with no saved state to restore.
     */
    public InputContentViewManager(Activity activity, ViewGroup container,
                                   ResultCallback callback, CompositeSubscription mCompositeSubscription) {

        this(activity, container, callback, null, mCompositeSubscription);
    }

    /**
     * Inflates the layout into this view, looks up the children and wires the listeners. When a
     * Bundle is given, it restores the image list and type and then rebuilds the thumbnails.
     */
    public InputContentViewManager(Activity activity, ViewGroup container,
                                   ResultCallback callback, Bundle savedInstanceState, CompositeSubscription mCompositeSubscription) {
        this(activity);
        this.subscriptions = mCompositeSubscription;
        this.activity = activity;
        this.container = container;
        this.callback = callback;

        if (inflater == null) {
            inflater = LayoutInflater.from(this.activity);
        }

        rootView = inflater.inflate(R.layout.forum_common_comment, InputContentViewManager.this);

        picNumText = (TextView) rootView.findViewById(R.id.tv_post_pic_num);
        wordCountText = (TextView) rootView.findViewById(R.id.tv_post_send_length);
        sendButton = (TextView) rootView.findViewById(R.id.btn_common_comment_send);
        moreButton = (ImageView) rootView.findViewById(R.id.iv_common_comment_more);
        smileyButton = (ImageView) rootView.findViewById(R.id.iv_common_comment_smiley);
        picAddButton = (ImageView) rootView.findViewById(R.id.iv_common_comment_pic_add);
        editText = (EmotionAppcompatEditText) rootView.findViewById(R.id.set_common_comment_content);
        iconGrid = (GridView) rootView.findViewById(R.id.gv_common_comment_icons);
        emotionView = (EmotionView) rootView.findViewById(R.id.sv_common_comment_smiley);
        selectedContainer = (LinearLayout) rootView.findViewById(R.id.ll_common_comment_selected);
        picSelectedContainer = (LinearLayout) rootView.findViewById(R.id.ll_common_comment_pic_selected);
        textWatcher = new ContentTextWatcher();
        keyboardHelper = new KeyboardHelper(this.activity);

        // Runs before the restore step, because refreshPicViews relies on the views and the
        // inflater that are set up by this point.
        setupListeners();

        if (savedInstanceState != null) {
            selectedImages = savedInstanceState.getStringArrayList(picTagKey);
            // Restored from the name stored under typeTagKey. The restore reads only these two
            // keys.
            commentType = COMMENT_TYPE.valueOf(savedInstanceState.getString(typeTagKey));
            refreshPicViews();
        }
    }


    /**
     * While a send is in flight, every touch is intercepted here, so no child button or the edit
     * text receives it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSending;
    }

    /**
     * 注册相关事件监听
     */
    private void setupListeners() {
        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        smileyButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        picAddButton.setOnClickListener(this);
        iconGrid.setOnItemClickListener(this);
        rootView.setOnClickListener(this);
        iconAdapter = new CommentIconAdapter(activity);
        iconAdapter.setItems(InputContentIconsManager.INSTANCE.getIcon(activity, COMMENT_TYPE.COMMENT));
        iconGrid.setAdapter(iconAdapter);
        editText.addTextChangedListener(textWatcher);
        emotionView.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String s, int i, int i1, long l) {
            }
        }, editText);
        commentFilter = new CustomCommentFilter(activity, editText.getTextSize());

    }

    /**
     * Applies the per-type icon list and word limits, then clears the text, the selected images,
     * their thumbnail views and the count. NEWS_COMMENT keeps whatever icons the grid already has
     * and hides the more button. It ends with prepareForType and returns rootView, which
     * showForComment adds to the container.
     */
    private View resetForType(COMMENT_TYPE type) {
        switch (type) {
            case COMMENT:
                iconAdapter.setItems(InputContentIconsManager.INSTANCE.getIcon(activity, COMMENT_TYPE.COMMENT));
                iconAdapter.notifyDataSetChanged();
                maxWords = 5000;
                warnWords = 4900;
                setMoreButtonVisible(true);
                break;
            case REPLY:
                iconAdapter.setItems(InputContentIconsManager.INSTANCE.getIcon(activity, COMMENT_TYPE.REPLY));
                iconAdapter.notifyDataSetChanged();
                maxWords = 140;
                warnWords = 70;
                setMoreButtonVisible(true);
                break;
            case NEWS_COMMENT:
                maxWords = 140;
                warnWords = 70;
                setMoreButtonVisible(false);
                break;
            default:
                break;
        }
        editText.setText(null);
        if (selectedImages != null) {
            selectedImages.clear();
        }

        if (picViewMap != null) {
            List<String> existSet = new ArrayList<String>();
            existSet.addAll(picViewMap.keySet());
            // Removes each thumbnail from the row before clearing the map, so no stale view
            // remains after a type reset.
            for (String strUrl : existSet) {
                selectedContainer.removeView(picViewMap.get(strUrl));
            }
            picViewMap.clear();
        }
        //更新图片数量
        if (selectedImages != null) {
            updatePicCountText(selectedImages.size());
        }

        prepareForType(type);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.btn_common_comment_send) {
            // Captured before the async censor check so flagged words can be marked with the
            // cursor position as it was at click time.
            final int seclection = editText.getSelectionEnd();
            beginTime = System.currentTimeMillis();
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtils2.showText(activity,
                        activity.getString(R.string.forum_network_error));
            } else {
                //判断输入的字符是否超出
                if (currentWordCount > maxWords) {
                    ToastUtils2.showText(
                            activity,
                            String.format(activity.getResources().getString(
                                    R.string.forum_post_content_max), maxWords));
                    return;
                }
                String strArticle = editText.getText().toString();
                // Whitespace-only text counts as empty. With images attached, a fixed resource
                // string replaces it so an image-only post still has text. Without images, the
                // send stops with a toast.
                if (TextUtils.isEmpty(strArticle)
                        || TextUtils.isEmpty(strArticle.trim())) {

                    //检测是否没有文字，但是有图片
                    if (selectedImages == null || selectedImages.isEmpty()) {
                        ToastUtils2.show(activity,
                                R.string.forum_post_content_not_null);
                        return;
                    } else {
                        strArticle = activity.getResources().getString(
                                R.string.forum_just_share_images);
                    }
                } else {
                    //替换掉裸露出来的@
                    strArticle = ContentUtils.replaceAllInputAt(strArticle);
                }
                final String finalStrArticle = strArticle;
                String[] oriTexts = new String[]{strArticle};
                Editable[] ets = new Editable[]{editText.getEditableText()};
                // The censor check runs on a single text/editable pair. onCensored marks any
                // flagged ranges and re-enables the button without sending. onPassed forwards the
                // possibly substituted text to submitContent.
                CensorUtils.check(ets, oriTexts, true, new CensorUtils.CensorCallback() {
                    @Override
                    public void onCensored(List<List<int[]>> censorIndexArray) {
                        if (censorIndexArray != null) {
                            applyCensorResult(censorIndexArray, seclection);
                        }
                        ToastUtils2.show(getContext(), R.string.forum_censor_toast);
                        sendButton.setEnabled(true);
                    }

                    @Override
                    public void onPassed() {
                        submitContent(finalStrArticle);
                    }
                });
            }

        } else if (id == R.id.iv_common_comment_more) {
            // The keyboard is hidden before a panel is toggled, so the two do not occupy the
            // screen together.
            keyboardHelper.hideKeyboard(editText);
            toggleIconPanel();
        } else if (id == R.id.set_common_comment_content) {
            // Tapping the text field brings back the keyboard and collapses every panel.
            keyboardHelper.requestInput(editText);
            hidePanels();
        } else if (id == R.id.iv_common_comment_pic_add) {
            openPhotoPicker();
        } else if (id == R.id.iv_common_comment_smiley) {
            keyboardHelper.hideKeyboard(editText);
            onSmileyToggle();
        }
    }

    /**
     * Marks the flagged ranges in the edit text only when the list is non-empty, then makes the
     * send button usable again.
     */
    private void applyCensorResult(List<List<int[]>> censorIndexArray, int seclection) {
        if (censorIndexArray != null && censorIndexArray.size() > 0) {
            CensorUtils.markCensored(censorIndexArray, editText,
                    seclection, 0);
        }
        sendButton.setEnabled(true);
    }

    /**
     * Strips every newline before calling the listener, e.g. "a\nb" becomes "ab". When no listener
     * is set, the click does nothing further. The live selectedImages list, possibly null, is
     * passed as is.
     */
    private void submitContent(String result) {
        if (sendListener != null) {
            result = result.replaceAll("\n", "");
            sendListener.onSend(result, selectedImages);
        }
    }

    /**
     * 显示/隐藏功能图标面板
     */
    public void toggleIconPanel() {
        if (emotionView.getVisibility() == View.VISIBLE) {
            emotionView.setVisibility(View.GONE);
        }

        if (picSelectedContainer.getVisibility() == View.VISIBLE) {
            picSelectedContainer.setVisibility(View.GONE);
        }

        if (iconGrid.getVisibility() == View.GONE) {
            iconGrid.setVisibility(View.VISIBLE);
        } else {
            iconGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片选择面板，隐藏其它面板
     */
    public void togglePicPanel() {
        if (picSelectedContainer.getVisibility() == View.GONE) {
            picSelectedContainer.setVisibility(View.VISIBLE);
        }

        if (iconGrid.getVisibility() == View.VISIBLE) {
            iconGrid.setVisibility(View.GONE);
        }

        if (emotionView.getVisibility() == View.VISIBLE) {
            emotionView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示/隐藏表情面板
     */
    public void toggleEmotionPanel() {
        if (iconGrid.getVisibility() == View.VISIBLE) {
            iconGrid.setVisibility(View.GONE);
        }

        if (picSelectedContainer.getVisibility() == View.VISIBLE) {
            picSelectedContainer.setVisibility(View.GONE);
        }

        if (emotionView.getVisibility() == View.GONE) {
            emotionView.setVisibility(View.VISIBLE);
        } else {
            emotionView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏全部面板
     */
    public void hidePanels() {
        if (iconGrid.getVisibility() == View.VISIBLE) {
            iconGrid.setVisibility(View.GONE);
        }

        if (emotionView.getVisibility() == View.VISIBLE) {
            emotionView.setVisibility(View.GONE);
        }

        if (picSelectedContainer.getVisibility() == View.VISIBLE) {
            picSelectedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * In COMMENT mode, position 0 is the picture entry. When images exist and the row is hidden,
     * the row is revealed; otherwise the picker opens. The grid closes either way. In other modes,
     * position 0 opens the member picker, and position 1 does so in every mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 0:
                if (commentType == COMMENT_TYPE.COMMENT) {
                    if (picSelectedContainer.getVisibility() == View.GONE) {
                        if (selectedImages == null || selectedImages.isEmpty()) {
                            openPhotoPicker();
                        } else {
                            picSelectedContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        openPhotoPicker();
                    }
                    if (iconGrid.getVisibility() == View.VISIBLE) {
                        iconGrid.setVisibility(View.GONE);
                    }
                } else {
                    openMemberPicker();
                }
                break;
            case 1:
                openMemberPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 打开成员选择界面，响应@
     */
    private void openMemberPicker() {
        if (ForumComponent.PROPERTY_AT_IM_STYLE) {
            AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.im/contact_choose"), new ICallBackListener() {
                @Override
                public int getRequestCode() {
                    return 102;
                }

                @Override
                public Activity getActivityContext() {
                    return activity;
                }
            });
        } else {
            Intent intent = new Intent(activity, MemberActivity.class);
            intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", forumId);
            intent.putExtra("choose_member", true);
            activity.startActivityForResult(intent, 102);
        }
    }

    private void onSmileyToggle() {
        toggleEmotionPanel();
    }

    /**
     * 打开图片多选界面
     */
    private void openPhotoPicker() {
        PickerConfig config = new PickerConfig.Builder().setMaxCount(maxPicCount).setChooseImages(selectedImages).setShowCamera(true)
                .setVideo(false).setDoneTextRes(R.string.forum_finish).build();
        PhotoPickerActivity.startWithConfig(activity, 103, config);
    }

    /**
     * 处理@ 界面返回结果
     *
     * @param data
     */
    public void handleAtResult(Intent data) {
        hidePanels();
        if (data != null) {
            long uid = 0L;
            if (ForumComponent.PROPERTY_AT_IM_STYLE) {
                String atUid = data.getStringExtra("uid");//字符串
                try {
                    uid = Long.parseLong(atUid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the anonymous subscriber can use the parsed uid.
                final long fuid = uid;
                UserAdapterHelper
                        .getUserObservable(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserInfo>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(UserInfo userInfo) {
                                onUserLoaded(userInfo);
                            }

                            public void onUserLoaded(UserInfo userInfo) {
                                String atName = UserAdapterHelper.getDisplayName(userInfo);
                                insertAtTag(atName, fuid);
                            }

                        });
            } else {
                String atName = data.getStringExtra("user_name");
                uid = data.getLongExtra("user_id", 0);
                insertAtTag(atName, uid);
            }
        }
    }

    /**
     * An empty name inserts nothing. The tag is measured together with the current text, and when
     * the total would exceed maxWords a toast is shown instead of inserting.
     */
    private void insertAtTag(String atName, long uid) {
        if (!TextUtils.isEmpty(atName)) {
            String tag = WbAtView.getMTagString(atName, uid);

            // 防止超过字数上限
            int[] count = ContentCheckUtils.calculateLength(editText.getText() + tag, true, maxWords);

            if (count[0] > maxWords) {
                ToastUtils2.showText(
                        activity,
                        String.format(
                                activity.getResources().getString(
                                        R.string.forum_post_conmment_auto_cut), maxWords));
            } else {
                // 在光标处插入内容
                CountFormatter.insertAtCursor(activity, tag, editText);
            }
        }
    }

    /**
     * 用戶再次选择图片
     *
     * @param data
     */
    public void handleImageResult(Intent data) {
        if (data != null) {
            if (data.hasExtra("SELECTED_IMG")) {
                selectedImages = data
                        .getStringArrayListExtra("SELECTED_IMG");
            }
            if (selectedImages != null) {
                ContentCheckUtils.checkImages(selectedImages, activity, subscriptions); //异步线程检测图片是否违规
                refreshPicViews();
            }
        }

    }

    /**
     * 用戶首次选择图片
     *
     * @param data
     */
    public void handlePhotoResult(Intent data) {
        if (data != null) {
            PhotoPickerResult selectedImageResult = (PhotoPickerResult) data.getParcelableExtra("SELECTED_PHOTOS_V2");
            List<Uri> uriList = selectedImageResult.getUriList();
            if (null != uriList && !uriList.isEmpty()) {
                ArrayList<String> paths = new ArrayList<>();
                for (Uri uri : uriList) {
                    paths.add(uri.toString());
                }
                selectedImages = paths;
                ContentCheckUtils.checkImages(selectedImages, activity, subscriptions); //异步线程检测图片是否违规
                refreshPicViews();
            }
        }
    }

    /**
     * 更新视图
     */
    private void refreshPicViews() {
        // 首先显示图片显示容器
        togglePicPanel();

        if (picViewMap == null) {
            picViewMap = new HashMap<String, View>();
        }

        // 移除已取消选择的
        List<String> existSet = new ArrayList<String>();
        // Keys are copied first because entries are removed from the map inside the loop.
        existSet.addAll(picViewMap.keySet());
        for (String strUrl : existSet) {
            if (!selectedImages.contains(strUrl)) {
                selectedContainer.removeView(picViewMap.get(strUrl));
                picViewMap.remove(strUrl);
            }
        }

        int picNum = selectedImages.size();
        // With 9 images the add button is hidden, and with any other count it is shown.
        if (picNum == 9) {
            picAddButton.setVisibility(View.GONE);
        } else {
            picAddButton.setVisibility(View.VISIBLE);
        }

        // 添加新选择的
        for (int i = 0; i < picNum; i++) {
            final String strKey = selectedImages.get(i);
            if (!picViewMap.containsKey(strKey)) {
                // 新增视图
                final int index = selectedContainer.getChildCount() - 1;

                View view = inflater.inflate(
                        R.layout.forum_common_comment_pic_selected, null);
                ImageView ivContent = (ImageView) view
                        .findViewById(R.id.iv_comment_selected);
                view.findViewById(R.id.iv_comment_selected_del)
                        .setOnClickListener(new OnClickListener() {

                            // Removes this image from the row, the list and the map, then updates
                            // the count. The add button reappears because the count is now below
                            // the limit.
                            @Override
                            public void onClick(View v) {
                                // 移除该视图
                                selectedContainer.removeView(picViewMap.get(strKey));
                                // 移除存储
                                selectedImages.remove(strKey);
                                picViewMap.remove(strKey);
                                // 更新数量
                                updatePicCountText(selectedImages.size());
                                //添加
                                picAddButton.setVisibility(View.VISIBLE);
                            }
                        });

                DisplayImageOptions displayImageOpt = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true).considerExifParams(true).build();
                ImageLoader.getInstance().displayImage(strKey, ivContent, displayImageOpt);
                ivContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The index is looked up when the tap happens, so it stays correct after
                        // earlier thumbnails are deleted. The browser uses request code 101.
                        openImageBrowser(selectedImages, selectedImages.indexOf(strKey));
                    }
                });

                picViewMap.put(strKey, view);
                selectedContainer.addView(view, index);
            }
        }
        updatePicCountText(picNum);
    }

    /**
     * 更新图片数量
     *
     * @param picNum
     */
    private void updatePicCountText(int picNum) {
        String strNum = activity.getString(R.string.forum_post_select_pic_num);
        // Formats the selected count and the remaining slots, e.g. 3 selected gives 3 and 6.
        picNumText.setText(String.format(strNum, picNum, maxPicCount - picNum));
    }

    public void setSendCommentResult(SendResultListener listener) {
        sendListener = listener;
    }

    /**
     * 打开图片浏览
     *
     * @param imgs
     * @param position
     */
    private void openImageBrowser(ArrayList<String> imgs, int position) {
        ForumImageBrowserActivity.openBrowser(activity, imgs, true, position,
                true, 101, true, subscriptions);
    }

    /**
     * 获取该管理器绑定的输入框
     *
     * @return
     */
    public EmotionAppcompatEditText getEditText() {
        return editText;
    }

    /**
     * Ignored while sending. Otherwise it records the type, hides the keyboard, resets the send
     * state (which empties the text) and collapses the panels.
     */
    public void prepareForType(COMMENT_TYPE type) {

        if (isSending) {
            return;
        }

        setType(type);

        // 隐藏键盘
        hideKeyboard();

        resetSendState();

        // 隐藏附件视图
        hidePanels();
    }


    /**
     * 更新字数
     *
     * @param content
     */
    private void updateWordCount(String content) {
        if (!TextUtils.isEmpty(content)) {
            int strLength = ContentCheckUtils.getLength(content);
            currentWordCount = strLength;
        } else {
            currentWordCount = 0;
        }
        if (wordsTipFormat == null) {
            wordsTipFormat = activity
                    .getString(R.string.forum_post_send_words_tip);
        }

        String resultContent = String.format(wordsTipFormat, currentWordCount,
                maxWords);
        SpannableString msp = new SpannableString(resultContent);

        int pos = resultContent.indexOf('/');
        // 按是否超出限制，给/前面的字数标记不同颜色
        if (currentWordCount < maxWords) {
            // 标记指定的字符颜色
            ForegroundColorSpan span = new ForegroundColorSpan(getResources()
                    .getColor(R.color.forum_sl_cor_post_send_word_length_legal));
            msp.setSpan(span, 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 标记指定的字符颜色
            ForegroundColorSpan span = new ForegroundColorSpan(getResources()
                    .getColor(R.color.forum_sl_cor_post_send_word_length_illegal));
            msp.setSpan(span, 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        wordCountText.setText(msp);
    }


    /**
     * 获取当前输入面板类型
     */
    public COMMENT_TYPE getType() {
        return commentType;
    }

    /**
     * After each edit the count is recomputed, and the label is shown once it reaches warnWords.
     * Example for COMMENT: at 4900 characters the label appears, and below that it is hidden.
     */
    private class ContentTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                      int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2,
                                  int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String content = editable.toString();
            updateWordCount(content);
            if (currentWordCount >= warnWords) {
                if (wordCountText.getVisibility() == View.GONE) {
                    wordCountText.setVisibility(View.VISIBLE);
                }
            } else {
                if (wordCountText.getVisibility() == View.VISIBLE) {
                    wordCountText.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Only records the type. Icons and word limits change only through resetForType.
     */
    public void setType(COMMENT_TYPE type) {
        commentType = type;
    }

    private void setMoreButtonVisible(boolean flag) {
        if (flag) {
            if (moreButton.getVisibility() == View.GONE) {
                moreButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (moreButton.getVisibility() == View.VISIBLE) {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by setSendingState and cleared by resetSendState. Touches, showForComment,
     * prepareForType, hideInput and showKeyboard all do nothing while it is true.
     */
    private boolean isSending = false;

    /**
     * 直接显示正文部分
     *
     * @param type
     * @param editUid
     * @param editName
     * @param toID
     * @param parentId
     * @param threadUid
     * @param info
     */
    public void showForComment(COMMENT_TYPE type, final long editUid,
                               final String editName, final String toID, final String parentId,
                               final long threadUid, final ForumSectionInfo info) {

        if (isSending) {
            return;
        }

        if (container == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);

        // 首次显示时创建正文视图
        if (commentView == null) {
            commentView = resetForType(type);
            container.addView(commentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        commentView.setVisibility(View.VISIBLE);
        // Clearing and refreshing removes the old thumbnails, but the refresh shows the picture
        // row, so hidePanels below closes it again.
        if (selectedImages != null && !selectedImages.isEmpty()) {
            selectedImages.clear();
            refreshPicViews();

        }
        // 隐藏附件面板
        hidePanels();


        emotionView.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String s, int i, int i1, long l) {

            }
        }, editText);
        // Replaces any filters already on the edit text with the single comment filter.
        editText.setFilters(new InputFilter[]{commentFilter});

        String editTextStr = "";
        switch (commentType) {
            // Sends a comment through the background send service using the application context.
            // onSendFinished(true) then hides the input, and showForComment is called again so the
            // bar reopens, empty, for the next comment.
            case COMMENT:
                editTextStr = activity
                        .getString(R.string.forum_comment_content_hint_comment);
                setSendCommentResult(new InputContentViewManager.SendResultListener() {
                    @Override
                    public void onSend(String setContent, List<String> imgPaths) {
                        ArrayList<String> imageList = null;

                        if (imgPaths != null) {
                            try {
                                // The list passed in is selectedImages, which holds an ArrayList
                                // when set by this class.
                                imageList = (ArrayList<String>) imgPaths;
                            } catch (Exception ignored) {
                            }
                        }

                        PostAndThreadSendService.startSend(activity.getApplicationContext(), null, forumId, setContent, imageList,toID);

                        onSendFinished(true);
                        //用户发了评论继续弹出
                        InputContentViewManager.this.showForComment(
                                InputContentViewManager.COMMENT_TYPE.COMMENT,
                                0,
                                "",
                                toID, "", 0, info);
                    }
                });
                break;
            // The hint reads as a reply to @name when a name is given. On send, the mention tag
            // plus ":" is prepended, a statistic is reported and the reply task is submitted. When
            // section info is present, it also receives three values from it.
            case REPLY:
                if (!TextUtils.isEmpty(editName)) {
                    editTextStr = activity
                            .getString(R.string.forum_str_do_reply) + "@"
                            + editName;
                }
                setSendCommentResult(new SendResultListener() {

                    @Override
                    public void onSend(String setContent, List<String> images) {
                        StatisticsReporter
                                .getInstance()
                                .report(getContext(),
                                        "social_forum_action_reply");

                        String sendContent;
                        if (TextUtils.isEmpty(editName)) {
                            sendContent = setContent;
                        } else {
                            sendContent = WbAtView.getMTagString(editName, editUid) + ":" +
                                    setContent;
                        }
                        if (info != null) {
                            new ForumPostTask(
                                    activity,
                                    13,
                                    CallStyle.CALL_STYLE_SUBMIT, callback).submit(new String[]{
                                    toID,
                                    sendContent,
                                    threadUid + "",
                                    parentId, forumCategory, forumId, postUid + "", info.getCerMark(), info.getScopeType(), info.getScopeId()});
                        } else {
                            new ForumPostTask(
                                    activity,
                                    13,
                                    CallStyle.CALL_STYLE_SUBMIT, callback).submit(new String[]{
                                    toID,
                                    sendContent,
                                    threadUid + "",
                                    parentId, forumCategory, forumId, postUid + ""});
                        }
                        // The UI stays locked after this until resetSendState or onSendFinished is
                        // called.
                        setSendingState();
                    }
                });
                break;
            // NEWS_COMMENT reaches this branch, so no new listener is installed and the hint is
            // set to empty.
            default:
                break;
        }

        getEditText().setHint(editTextStr);
        getEditText().setEnabled(true);
    }

    /**
     * 隐藏评论框
     */
    public void hideInput() {
        if (isSending) {
            return;
        }

        hideKeyboard();
        if (container != null && container.getChildCount() > 0) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Resetting clears the text and unlocks the UI. The input is hidden only when the send
     * succeeded.
     */
    public void onSendFinished(boolean isSucess) {
        resetSendState();
        if (keyboardHelper != null) {
            keyboardHelper.hideKeyboard(getEditText());
        }
        if (isSucess) {
            hideInput();
        }
    }

    /**
     * Emptying the text fires the watcher, which resets the count to 0 and hides the count label.
     */
    public void resetSendState() {
        sendButton.setEnabled(true);
        sendButton.setText(activity
                .getString(R.string.forum_comment_sendbtn_send));
        isSending = false;
        editText.setEnabled(true);
        editText.setText("");
    }

    /**
     * Disables the button and the edit text, and the raised flag makes onInterceptTouchEvent
     * swallow touches until resetSendState.
     */
    public void setSendingState() {
        sendButton.setEnabled(false);
        sendButton.setText(activity
                .getString(R.string.forum_comment_sendbtn_sending));
        isSending = true;
        editText.setEnabled(false);
    }

    /**
     * Panels are collapsed before the keyboard opens, so the two never show together.
     */
    public void showKeyboard() {
        if (isSending) {
            return;
        }

        if (keyboardHelper != null && getEditText() != null) {
            hidePanels();
            keyboardHelper.showKeyboard(getEditText());
        }
    }

    /**
     * Unlike showKeyboard, this also runs while sending.
     */
    public void hideKeyboard() {
        if (keyboardHelper != null && getEditText() != null) {
            keyboardHelper.hideKeyboard(getEditText());
        }
    }
}
