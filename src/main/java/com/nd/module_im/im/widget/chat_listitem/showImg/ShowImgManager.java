/*
 * Opens a full-screen gallery of a conversation's pictures and videos when a chat item is tapped.
 * The click entry points find the hosting Activity and a picture data supplier. They load the
 * first page of PictureKeyMessage records on the IO scheduler, turn each record into a gallery
 * item and find the tapped message's index. The result is delivered on the main thread to
 * showGalleryPager, which adds loading-more placeholders, registers a view binder for each item
 * type, starts the pager and attaches a listener that loads further pages. A transition creator
 * links the gallery's zoom animation to the matching row of the chat RecyclerView, and the default
 * long-click plugin names saved files after the sender or the conversation.
 */
package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Picture;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.IChatViewCallActivity;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.ChatLoadingMoreViewBinder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatGalleryImage;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLoadingMore;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLocalGalleryVideo;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatNetGalleryVideo;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatOriginalImage;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.view.ChatImgPagerExtView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.OnTapExitListener;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.TransitionCreator;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SystemShareClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.ViewInBrowseClickItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.content.obj.CSClient;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.imUtils.FilePathManager;
import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 显示聊天图片
 */

public final class ShowImgManager {
    public static final int PAGE_SIZE = 40;
    public ShowImgManager() {

    }

    /**--------------开放供使用接口--------------*/
    /**
     * 打开图片浏览页
     */
    public static void onClick(IShowImgCallback callback) {
        // Without an image view there is nothing to animate from and no context, so the tap is
        // ignored. A null supplier is not checked here; the three-argument overload returns on it.
        View view = callback.getImageView();
        if (view == null) {
            return;
        }

        // The same Activity is used for the supplier lookup and for the transition.
        // getTransitionCreator returns null unless this Activity implements IChatViewCallActivity,
        // and the gallery then opens without a tracker.
        Activity activity = StyleUtils.contextWrapperToActivity(view.getContext());
        IPictureDataSupplier supplier = getPictureDataSupplier(activity, callback.getConversationId(), callback.getLocalMsgId());
        onClick(supplier, callback, getTransitionCreator(activity));
    }

    /**
     * 使用指定的转场动画打开图片浏览页
     * @param callback  点击回调
     * @param creator   转场动画
     */
    public static void onClick(IShowImgCallback callback, TransitionCreator creator)
    {
        // Here the caller's creator replaces the one built from the chat list. A null creator
        // opens the gallery with no tracker.
        Activity activity = StyleUtils.contextWrapperToActivity(callback.getImageView().getContext());
        if(activity == null || activity.isFinishing())
        {
            return;
        }
        IPictureDataSupplier supplier = getPictureDataSupplier(activity, callback.getConversationId(), callback.getLocalMsgId());
        onClick(supplier, callback, creator);
    }

    /**
     * 加载首页图片数据后打开图片浏览页
     *
     * @param pictureDataSupplier 图片数据提供者
     * @param callback              callback
     * @param creator           creator
     */
    public static void onClick(final IPictureDataSupplier pictureDataSupplier, final IShowImgCallback callback, final TransitionCreator creator) {
        //参数校验
        if (callback == null) {//参数校验
            return;
        }
        View view = callback.getImageView();
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        final Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {//活动检验
            return;
        }
        if (pictureDataSupplier == null) {
            return;
        }

        // This work runs on the IO scheduler set by subscribeOn below, so the supplier's queries
        // and makeGalleryData's URL lookups stay off the main thread. A thrown exception ends the
        // stream with an error, and onError only prints it, so no gallery opens.
        Observable<PageInfo> observable = Observable.create(new Observable.OnSubscribe<PageInfo>() {
            @Override
            public void call(Subscriber<? super PageInfo> subscriber) {
                PageInfo pageInfo = new PageInfo();
                FirstFrameData firstFrameData = pictureDataSupplier.getFirstFrameMsgPicture();
                if(firstFrameData == null)
                {
                    throw new RuntimeException("no first frame");
                }
                List<PictureKeyMessage> firstFrameList = firstFrameData.data;
                if(firstFrameList == null)
                {
                    throw new RuntimeException("no first frame data");
                }
                // Paging flags are copied from the supplier first; the single-item fallback below
                // may clear them.
                pageInfo.hasPrePage = firstFrameData.hasLastFrame;
                pageInfo.hasNextPage = firstFrameData.hasNextFrame;
                // The time anchors come from the first and last entries of the raw list, even when
                // a conversion below drops those entries.
                if (!ParamUtils.isListEmpty(firstFrameList)) {
                    pageInfo.firstMsgTime = firstFrameList.get(0).getTime();
                    pageInfo.lastMsgTime = firstFrameList.get(firstFrameList.size() - 1).getTime();
                }
                boolean needPicListButton = pictureDataSupplier.isNeedPicListButton();

                List<GalleryData> firstFrameDataList = new ArrayList<>();
                int clickMsgPosition = -1;
                // With an empty first page, clickMsgPosition stays -1 and the fallback below takes
                // over.
                if (ParamUtils.isListEmpty(firstFrameList)) {
                } else {
                    //将首页数据转换成图片浏览数据
                    for (int i = 0; i < firstFrameList.size(); i++) {
                        PictureKeyMessage pictureKeyMessage = firstFrameList.get(i);
                        if (pictureKeyMessage != null) {
                            // The tapped message is matched by comparing each picture id with the
                            // callback's local message id. If several match, the last match wins,
                            // because clickMsgPosition is overwritten each time.
                            String localMsgId = callback.getLocalMsgId();
                            String pictureId = pictureKeyMessage.getPictureId();
                            GalleryData galleryData = makeGalleryData(activity, pictureKeyMessage);
                            // Messages that cannot be turned into gallery data, such as a video
                            // with no resolvable URL, are dropped. Indices after that point
                            // therefore no longer line up with firstFrameList, so
                            // clickMsgPosition is taken from firstFrameDataList.
                            if (galleryData != null) {
                                if (pictureId != null && pictureId.equals(localMsgId)) {
                                    clickMsgPosition = firstFrameDataList.size();
                                }
                                firstFrameDataList.add(galleryData);
                            }
                        }
                    }
                }
                // pageInfo.data holds this same list, so the clear and add in the fallback change
                // what it holds. count is taken before that point.
                pageInfo.data = firstFrameDataList;
                pageInfo.count = firstFrameDataList.size();

                int position = clickMsgPosition;
                // Example: a first page of 5 messages with no match is replaced by the one item
                // from getThumbAndFullData at position 0, with paging and the list button turned
                // off. If that item is null, the stream completes without onNext and nothing
                // opens.
                if (clickMsgPosition == -1) {//点击的消息未找到就制作假数据展示
                    firstFrameDataList.clear();
                    GalleryData galleryData = callback.getThumbAndFullData();
                    if (galleryData == null) {
                        subscriber.onCompleted();
                        return;
                    }
                    position = 0;
                    firstFrameDataList.add(galleryData);

                    pageInfo.hasPrePage = false;
                    pageInfo.hasNextPage = false;
                    needPicListButton = false;
                }

                pageInfo.position = position;
                pageInfo.needListBtn = needPicListButton;
                subscriber.onNext(pageInfo);
                subscriber.onCompleted();
            }
        });
        //绑定生命周期并切换线程
        if (activity instanceof BaseIMCompatActivity) {
            // Binding to DESTROY stops delivery once the Activity is destroyed. Other Activity
            // types get no binding, which is why onNext checks isFinishing as well.
            observable = observable.compose(ShowImgManager.<PageInfo>bindLifeCycleDestory((BaseIMCompatActivity) activity));
        } else if (activity instanceof BaseChatSkinActivity) {
            observable = observable.compose(ShowImgManager.<PageInfo>bindLifeCycleDestory((BaseChatSkinActivity) activity));
        }
        // Delivery happens on the main thread because showGalleryPager builds and starts views.
        observable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PageInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PageInfo pageInfo) {
                        // The Activity can start finishing while the IO work is still running.
                        if(activity.isFinishing())
                        {
                            return;
                        }
                        showGalleryPager(activity, pictureDataSupplier, pageInfo, callback, creator);
                    }
                });
    }

    /**
     * Returns a transformer that ends the stream when the Activity reaches DESTROY.
     */
    private static <T> Observable.Transformer<T, T> bindLifeCycleDestory(BaseIMCompatActivity context) {
        return context.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Same as the overload above, for Activities based on BaseChatSkinActivity.
     */
    private static <T> Observable.Transformer<T, T> bindLifeCycleDestory(BaseChatSkinActivity context) {
        return context.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * An Activity that is itself a supplier takes priority. Otherwise a conversation id is
     * required, and the default supplier starts from the given message. A null result makes the
     * three-argument onClick return without opening anything.
     */
    private static IPictureDataSupplier getPictureDataSupplier(Activity activity, String conversationId, String startLocalMsgId)
    {
        if(activity instanceof IPictureDataSupplier)
        {
            return (IPictureDataSupplier)activity;
        }
        if(TextUtils.isEmpty(conversationId))
        {
            return null;
        }
        return new DefaultPictureDataSupplier(conversationId, startLocalMsgId);
    }

    /**开放供使用接口结束-----------------------*/
    /**真正的实现在下面*/
    /**
     * 将一个图片消息转换为图片浏览数据
     *
     * @param context           Context
     * @param pictureKeyMessage 图片消息
     * @return 图片浏览数据
     */
    public static GalleryData makeGalleryData(Context context, PictureKeyMessage pictureKeyMessage) {
        // Returns null for null inputs or for a video whose URL cannot be resolved; callers drop
        // those messages. Otherwise the content type and file name choose one of four item kinds:
        // network video, local video, gif image, or image with an optional original.
        GalleryData result = null;
        if (pictureKeyMessage == null || context == null) {
            return result;
        }
        // Both URIs are computed for every kind. Video items use only the thumbnail, as their
        // poster frame.
        Uri firstFrameUri = PictureKeyMessageUtil.getThumbPath(context, pictureKeyMessage);
        Uri secondFrameUri = PictureKeyMessageUtil.getBigPath(context, pictureKeyMessage);

        if ("video/xml".equals(pictureKeyMessage.getMsgContentType())) {
            String videoUrl = getVideoUrl(context, pictureKeyMessage);

            if (!TextUtils.isEmpty(videoUrl)) {
                // URLUtil.isNetworkUrl accepts http and https URLs. Those get a cache file path
                // derived from the message name, plus the md5. Any other string is parsed as a
                // local URI.
                if (URLUtil.isNetworkUrl(videoUrl)) {
                    //视频缓存路径
                    File cacheFile = FilePathManager.getVideoCacheFile(context, pictureKeyMessage.getName(), false);
                    result = ChatNetGalleryVideo.newVideo(firstFrameUri, Uri.parse(videoUrl), pictureKeyMessage.getPictureId(),
                            cacheFile.getAbsolutePath(), pictureKeyMessage.getMd5());
                } else {
                    result = ChatLocalGalleryVideo.newChatLocalVideo(firstFrameUri, Uri.parse(videoUrl), pictureKeyMessage.getPictureId());
                }
            }
        } else {
            // Gifs are recognised by file name alone and are shown from thumbnail and big image,
            // with no original.
            if (PictureKeyTableOperator.isGif(pictureKeyMessage.getName())) {
                result = ChatGalleryImage.newChatImage(firstFrameUri, secondFrameUri, pictureKeyMessage.getPictureId());
            } else {
                Uri originalUri = null;
                // Without an original, originalUri stays null.
                if (pictureKeyMessage.hasOrigin()) {
                    originalUri = PictureKeyMessageUtil.getOriginalPath(context, pictureKeyMessage);
                    // Example: if the original and the big image resolve to the same URI string,
                    // the original is cleared, so it is offered only when it differs from what is
                    // already shown.
                    if (originalUri != null && originalUri.toString().equals(secondFrameUri.toString())) {
                        originalUri = null;
                    }
                }
                result = ChatOriginalImage.newChatOriginal(firstFrameUri, secondFrameUri, originalUri, pictureKeyMessage.getPictureId(), pictureKeyMessage.getSize());
            }
        }
        return result;
    }

    /**
     * A local file path is preferred. Otherwise the conversation's video service name and the
     * message URL, used as a dentry id, are passed to the content service to get a download
     * address. On failure an empty string is returned, which makes makeGalleryData return null.
     */
    private static String getVideoUrl(Context activity, PictureKeyMessage pictureKeyMessage) {
        String videoUrl;
        Uri localPathUri = PictureKeyMessageUtil.getLocalPathUri(pictureKeyMessage.getPath());
        if (localPathUri != null) {
            videoUrl = localPathUri.toString();
        } else {
            String fileServiceName = ConversationServiceNameManager.INSTANCE.getServiceName(pictureKeyMessage.getConversationId(), TransmitFileType.VIDEO);
            //从内容服务获取下载地址
            videoUrl = "";
            try {
                videoUrl = CSClient.getDownloadUrlByDentryId(fileServiceName, pictureKeyMessage.getUrl(), 0, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoUrl;
    }

    /**
     * Takes a pageInfo whose data is not empty. It changes pageInfo in place: placeholders are
     * added to its data, position is shifted, and data is then swapped for the adapter's list.
     */
    public static void showGalleryPager(final Activity activity, final IPictureDataSupplier pictureDataSupplier, final PageInfo pageInfo,
                                        final IShowImgCallback callback, final TransitionCreator creator) {
        //不符合要求就跳过，打印都不打
        if (activity == null) {
            return;
        }

        List<GalleryData> galleryDataList = pageInfo.data;
        if (ParamUtils.isListEmpty(galleryDataList)) {
            return;
        }

        //拿长按插件
        SDPLongClickPlugin longClickPlugin = null;
        // An Activity that provides its own long-click plugin overrides the default. The default
        // looks up the conversation by the callback's id, so file names can use its name.
        if (activity instanceof IGalleryLongClickProvider) {
            longClickPlugin = ((IGalleryLongClickProvider) activity).getGalleryLongClickPlugin();
        }
        if (longClickPlugin == null) {
            longClickPlugin = getDefaultLongClickPlugin(_IMManager.instance.getConversation(callback.getConversationId()));
        }

        // A leading placeholder moves every real item one index later. For example, a tapped item
        // at index 2 becomes index 3. A trailing placeholder leaves indices unchanged.
        if(pageInfo.hasPrePage)
        {
            galleryDataList.add(0, new ChatLoadingMore());
            pageInfo.position += 1;
        }
        if(pageInfo.hasNextPage)
        {
            galleryDataList.add(new ChatLoadingMore());
        }
        // Each gallery item class is mapped to its binder. ChatLoadingMore has its own binder, so
        // placeholders render as pages of their own.
        Gallery gallery = Gallery.with(activity)
                .data(galleryDataList)
                .tapExit()
                .position(pageInfo.position)
                .loader(Loader.with(activity)
                        .plugin(longClickPlugin)
                        .gesture(getDefaultImgSingleTapOptions())
                        .register(ChatGalleryImage.class, new GalleryImageViewBinder<ChatGalleryImage>())
                        .register(ChatOriginalImage.class, new OriginalImageViewBinder<ChatOriginalImage>())
                        .register(ChatLocalGalleryVideo.class, new GalleryVideoViewBinder<ChatLocalGalleryVideo>())
                        .register(ChatNetGalleryVideo.class, new GalleryVideoViewBinder<ChatNetGalleryVideo>())
                        .register(ChatLoadingMore.class, new ChatLoadingMoreViewBinder())
                );
        if (creator != null) {
            gallery.tracker(creator);
        }
        GalleryPager galleryPager = gallery.start();

        String convId = callback == null ? null : callback.getConversationId();
        // The list button needs both the flag, which the fallback path clears, and a conversation
        // id.
        if (pageInfo.needListBtn && !TextUtils.isEmpty(convId)) {
            ChatImgPagerExtView extView = new ChatImgPagerExtView(activity, callback.getConversationId(), pageInfo);
            galleryPager.addExtView(extView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The load-more listener is given the adapter's own data list, so it works on the list the
        // pager shows. If the adapter is not a RecyclePagerAdapter, no listener is added and no
        // further pages load.
        if (pageInfo.hasNextPage || pageInfo.hasPrePage) {
            PagerAdapter pagerAdapter = galleryPager.getViewPager().getAdapter();
            List<GalleryData> tempDataList = null;
            if(pagerAdapter instanceof RecyclePagerAdapter){
                tempDataList = ((RecyclePagerAdapter) pagerAdapter).getDatas();
            }
            if(tempDataList != null)
            {
                pageInfo.data = tempDataList;
                LoadMorePageChageListener pageChageListener = new LoadMorePageChageListener(galleryPager.getPager(),
                        pictureDataSupplier, pageInfo);
                galleryPager.getPager().addOnPageChangeListener(pageChageListener);
            }
        }
    }

    /**
     * 获取默认长按插件(分享，扫描二维码，浏览器查看，保存)
     *
     * @return 默认长按插件
     */
    public static SDPLongClickPlugin getDefaultLongClickPlugin() {
        // The four items are built in a fixed order: share, QR detection, view in browser, save.
        // Save uses its own default file naming, unlike the conversation-aware overload below.
        return new SDPLongClickPlugin.Builder()
                .item(new SystemShareClickItem())//分享
                .item(new QRDetectClickItem())//二维码
                .item(new ViewInBrowseClickItem())//浏览器中查看
                .item(new SaveClickItem())//保存本地
                .build();
    }

    /**
     * 图片保存命名规则：日期，显示名，时间戳
     *
     * @param name 用户名或者会话名
     * @return 文件名
     */
    public static String genFileNamePix(String name) {
        //用户显示名字
        CharSequence displayName;
        // Blocks the calling thread until the contact cache emits the first display name. Any
        // failure falls back to the raw name passed in.
        try {
            displayName = ContactCacheManager.getInstance()
                    .getDisplayName(ContactCacheType.USER, name)
                    .toBlocking()
                    .first();
        }catch (Exception e){
            e.printStackTrace();
            displayName = name;
        }

        // The result has the form date_name_millis, with the date in yyyy.MM.dd form. The clock is
        // read twice, so the date and the millisecond suffix come from two separate reads.
        StringBuffer sb = new StringBuffer();
        sb.append(TimeUtils.millasToDate(System.currentTimeMillis(), "yyyy.MM.dd")).append("_")
                .append(displayName).append("_").append(System.currentTimeMillis());

        return sb.toString();
    }

    /**
     * 获取默认长按插件(分享，扫描二维码，浏览器查看，保存)
     *
     * @return 默认长按插件
     */
    public static SDPLongClickPlugin getDefaultLongClickPlugin(@Nullable IConversation conversation) {
        // The sender of the message behind the gallery item is used first, found by local message
        // id within the conversation. The conversation name is used only when that yields nothing.
        // With neither available, an empty string is returned.
        SaveClickItem.IGenFileName saveGenFileName = new SaveClickItem.IGenFileName() {

            @Override
            public String genFileName(GalleryData galleryData) {
                String name = "";
                //优先用消息发送人的名字
                if (galleryData instanceof IChatGalleryData) {
                    IMMessage message = MessageDbOperator.getMessageByLocalMsgId(conversation == null ? null : conversation.getConversationId(),
                            ((IChatGalleryData) galleryData).getLocalMsgId());
                    if (message != null) {
                        name = genFileNamePix(message.getSender());
                    }
                }
                //默认用会话名
                if (TextUtils.isEmpty(name) && conversation != null) {
                    name = genFileNamePix(conversation.getName());
                }
                return name;
            }
        };
        return new SDPLongClickPlugin.Builder()
                .item(new SystemShareClickItem())//分享
                .item(new QRDetectClickItem())//二维码
                .item(new ViewInBrowseClickItem())//浏览器中查看
                .item(new SaveClickItem(saveGenFileName))//保存本地
                .build();
    }


    /**
     * @return 图片单击事件
     */
    public static GestureListenerOptions<GalleryImage> getDefaultImgSingleTapOptions() {
        // Only items of type GalleryImage exit on a single tap. Other page types are not covered
        // by this option.
        return GestureListenerOptions.<GalleryImage>singleTap(GalleryImage.class, new OnTapExitListener());
    }

    /**
     * 构造当前图片浏览到位置的缩放动画
     *
     * @param activity Activity
     * @return 缩放动画
     */
    public static TransitionCreator getTransitionCreator(Activity activity) {
        // Returns null when the Activity is missing, finishing, not an IChatViewCallActivity, or
        // has no RecyclerView. Callers then open the gallery with no zoom tracker.
        TransitionCreator result = null;
        if (activity == null || activity.isFinishing() || !(activity instanceof IChatViewCallActivity)) {
            return result;
        }
        final RecyclerView recyclerView = ((IChatViewCallActivity) activity).getRecyclerView();
        if (recyclerView == null) {
            return result;
        }
        result = new TransitionCreator() {
            @Override
            public GestureTransitions<Integer> getTransitions(final GalleryPager galleryPager) {
                // When the pager leaves the window, the chat list is made visible again if it is
                // not, so it does not stay hidden after the gallery closes.
                galleryPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (recyclerView.getVisibility() != View.VISIBLE) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // getViewAt maps a pager position to the item at that index in the adapter's list,
                // which includes placeholders and so matches pager indices. It then scans only the
                // attached rows of the RecyclerView for the picture or video row holding the same
                // local message id, and returns that row's image view. When the row is off screen,
                // placeholders are involved or ids are missing, it returns null.
                return GestureTransitions.from(recyclerView, new SimpleTracker() {
                    @Override
                    protected View getViewAt(int position) {
                        View result = null;

                        int size = recyclerView.getChildCount();

                        ViewPager viewpager = galleryPager.getViewPager();
                        if (viewpager == null) {
                            return result;
                        }
                        PagerAdapter pagerAdapter = viewpager.getAdapter();
                        List<GalleryData> tempDataList = null;
                        if(pagerAdapter instanceof RecyclePagerAdapter){
                            tempDataList = ((RecyclePagerAdapter) pagerAdapter).getDatas();
                        }
                        // Positions outside the adapter's list, including when there is no such
                        // list, give no view to animate to.
                        if (tempDataList == null || position < 0 || position >= tempDataList.size()) {
                            return result;
                        }
                        GalleryData galleryData = tempDataList.get(position);
                        String localMsgId = null;
                        if (galleryData instanceof IChatGalleryData) {
                            localMsgId = ((IChatGalleryData) galleryData).getLocalMsgId();
                        }
                        if (TextUtils.isEmpty(localMsgId)) {
                            return result;
                        }
                        for (int i = 0; i < size; i++) {
                            View child = recyclerView.getChildAt(i);
                            if (child instanceof ChatItemView_Picture || child instanceof ChatItemView_Video) {
                                ISDPMessage msg = ((ChatItemView) child).getData();
                                // A picture or video row without message data ends the whole
                                // search with null instead of checking the remaining rows.
                                if (msg == null) {
                                    return result;
                                }
                                if (localMsgId.equals(msg.getLocalMsgID())) {
                                    // This relies on the picture and video row views also
                                    // implementing IShowImgCallback.
                                    result = ((IShowImgCallback) child).getImageView();
                                    return result;
                                }
                            }
                        }
                        return result;
                    }
                }, false); // no auto scroll: the chat list is not scrolled to an off-screen row
            }
        };
        return result;
    }

    /**
     * The fallback supplier for Activities that provide none. It starts from one message looked up
     * by local id and pages through the conversation's picture records before and after a given
     * time and position. It never asks for the list button.
     */
    private static class DefaultPictureDataSupplier implements IPictureDataSupplier
    {
        private String mConvId;
        private String mStartLocalMsgId;
        public DefaultPictureDataSupplier(String convId, String startLocalMsgId)
        {
            mConvId = convId;
            mStartLocalMsgId = startLocalMsgId;
        }
        @NonNull
        @Override
        public FirstFrameData getFirstFrameMsgPicture() {
            List<PictureKeyMessage> result = new ArrayList<>();
            // If the starting message is not in the picture table, the first frame is empty and
            // onClick falls back to the tapped item's own data.
            PictureKeyMessage firstFramMmessage = PictureKeyTableOperator.getPictureKey(mStartLocalMsgId);
            if(firstFramMmessage != null)
            {
                result.add(firstFramMmessage);
            }
            return FirstFrameData.hasLastNext(result);
        }

        @NonNull
        @Override
        public List<PictureKeyMessage> getNextFrameMsgPicture(long currentMsgTime, int firstMsgPos) {
            // Later pages come from the conversation's records after currentMsgTime, offset by
            // firstMsgPos.
            return PictureKeyTableOperator.getPictureKeyListAfter(mConvId, currentMsgTime, firstMsgPos);
        }

        @NonNull
        @Override
        public List<PictureKeyMessage> getLastFrameMsgPicture(long currentMsgTime, int firstMsgPos) {
            // Earlier pages are queried the same way, before currentMsgTime.
            return PictureKeyTableOperator.getPictureKeyListBefore(mConvId, currentMsgTime, firstMsgPos);
        }

        @Override
        public boolean isNeedPicListButton() {
            return false;
        }
    }
}
