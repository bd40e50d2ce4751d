/*
 * Hosts a live-broadcast player inside a fragment and acts as the view side of a player presenter,
 * which it builds in onViewCreated from the arguments read in onCreate and then drives through the
 * lifecycle. Presenter callbacks come back here and are forwarded to the hosting
 * SmartLivePlayActivity (chat messages, members, watch-type label, force-exit, finish) when the
 * activity is of that type. When the user leaves for the home screen or the screen goes off,
 * playback is moved to the configured "audio" product and restored on return, using
 * recoverWatchType and isRecover as shared state between onStop and onResume. It also builds the
 * tab pages shown under the player from the broadcast and organisation config.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerContract;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.list.fragment.SmartAnchorFragment;
import com.nd.sdp.live.impl.list.fragment.SmartAnswerFragment;
import com.nd.sdp.live.impl.list.fragment.SmartRecommendListFragment;
import com.nd.sdp.live.impl.list.fragment.SmartToolFragment;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveAudioLineView;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindInterface;
import com.nd.sdp.live.impl.play.widget.watchtype.NetworkRemindToast;
import com.nd.sdp.live.impl.play.widget.watchtype.WatchTypeSheetDialogFragment;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class SmartLivePlayerFragment extends BaseSmartPlayerFragment implements ISmartLivePlayerContract.View
    ,View.OnClickListener
    , EnterpriseLiveAudioLineView.IEnterpriseLiveAudioView
{
    /**
     * 回放的传入参数sid
     */
    public static final String BUNDLE_KEY_SID = "BUNDLE_KEY_SID";
    /**
     * 直播的传入参数bid
     */
    public static final String BUNDLE_KEY_BID = "BUNDLE_KEY_BID";

    public static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";

    public static final String BUNDLE_KEY_JUMP_STYLE = "BUNDLE_KEY_JUMP_STYLE";

    public static final String BUNDLE_KEY_BANNER_PATH = "BUNDLE_KEY_BANNER_PATH";

    public static final String BUNDLE_KEY_CONVID = "BUNDLE_KEY_CONVID";

    public static final String BUNDLE_KEY_SEAT_HID = "BUNDLE_KEY_SEAT_HID";

    public static final String BUNDLE_KEY_SCOPE_TYPE = "BUNDLE_KEY_SCOPE_TYPE";

    /**
     * Parcelable broadcast read in onCreate and handed to the presenter as its starting broadcast.
     */
    public static final String BUNDLE_KEY_BROADCAST = "BUNDLE_KEY_BROADCAST";
    public static final String BUNDLE_KEY_ISLIVING = "BUNDLE_KEY_ISLIVING";
    /**
     * Taken from the runtime class, so log lines carry the concrete subclass name.
     */
    private String TAG = getClass().getSimpleName();
    protected String bid;
    /**
     * Cleared only when onStop takes the home-screen or screen-off branch; onResume uses it to
     * choose between restoring the watch type and a plain resume.
     */
    private boolean isCurrentRunningForeground = true;
    protected String mBannerPath;
    protected String seat_hid;

    /**
     * This class only reads this flag and isPalyingStyle; the background audio switch needs
     * isAudioLine false and isPalyingStyle true.
     */
    protected boolean isAudioLine = false;
    protected boolean isPalyingStyle = false;

    public NetworkRemindToast networkRemindToast;

    /**
     * Watch type (a product pid) to return to after a temporary audio switch; set by initWatchType
     * and by non-audio calls to switchVideoRate.
     */
    public long recoverWatchType;

    /**
     * True only between an onStop that switched to audio and the onResume that switches back.
     */
    private boolean isRecover = false;

    //展示切换SheetDialog
    private DialogFragment bottomSheetDialogFragment;

    protected FrameLayout flPlayerContainer;
    protected ISmartLivePlayerContract.Presenter mLivePlayPresenter;

    /**
     * Assigned in onViewCreated and used by onStop to check whether the screen is on.
     */
    PowerManager powerManager = null;
    /**
     * Broadcast passed in through the arguments; stays null when none was given.
     */
    private VideoLiveBroadcast curVideoLiveBroadcast = null;

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return mLivePlayPresenter.getLivePlayMsg();
    }

    @Override
    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return mLivePlayPresenter.getBroadcast();
    }

    /**
     * Read with getLong, so it is 0 when the argument is absent.
     */
    protected long mJumpStyle;

    protected abstract UserRemindInterface getUserRemindInterface();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments every field keeps its default (null or 0), and the presenter is still
        // created with those values.
        if (getArguments() != null) {
            bid = getArguments().getString(SmartLivePlayerFragment.BUNDLE_KEY_BID);
            mJumpStyle = getArguments().getLong(SmartLivePlayerFragment.BUNDLE_KEY_JUMP_STYLE);
            mBannerPath = getArguments().getString(SmartLivePlayerFragment.BUNDLE_KEY_BANNER_PATH);
            seat_hid = getArguments().getString(SmartLivePlayerFragment.BUNDLE_KEY_SEAT_HID);
            curVideoLiveBroadcast = getArguments().getParcelable(BUNDLE_KEY_BROADCAST);
        }
    }


    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to getActivity only when the base class has not already set act.
        act = act == null ? getActivity() : act;
        powerManager = (PowerManager)act.getSystemService(Context.POWER_SERVICE);
        flPlayerContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        // The presenter is named after the broadcast id, e.g. bid "123" gives "Live_123"; every
        // presenter call in this class needs onViewCreated to have run first.
        mLivePlayPresenter = new SmartLivePlayerPresenter(act, "Live_" + bid, this, mJumpStyle, bid, seat_hid, curVideoLiveBroadcast);
        mLivePlayPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        long andioWatchType = -1;
        // A foreground app other than a launcher with the screen on means something covered the
        // player, so it only pauses; otherwise the user went home or the screen went off and the
        // audio fallback is tried.
        if (!isLauncherForeground() && powerManager.isScreenOn()) {
            mLivePlayPresenter.pause();
        } else {
            isCurrentRunningForeground = false;
            boolean isSupportAudio=false;
            if (ProductDao.ProductConfig.sProducts != null) {
                // There is no break, so if several products have desc "audio" the pid of the last
                // one wins; andioWatchType stays -1 when none matches.
                for (Product product : ProductDao.ProductConfig.sProducts) {
                    if (product.desc.equals("audio")) {
                        isSupportAudio=true;
                        andioWatchType = product.pid;
                    }
                }
            }
            // Example: products {pid 1 "hd", pid 5 "audio"}, recoverWatchType 1, not on the audio
            // line, playing style on: switches to 5 as audio and sets isRecover; onResume later
            // switches back to 1.
            if (isSupportAudio && (andioWatchType!=recoverWatchType) && !isAudioLine && isPalyingStyle) {
                mLivePlayPresenter.switchVideoRate(andioWatchType, true);
                isRecover = true;
            }else {
                isRecover=false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long andioWatchType = -1;
        // The first onResume finds the flag still true and simply resumes the presenter.
        if (isCurrentRunningForeground == false) {
            isCurrentRunningForeground = true;
            if (ProductDao.ProductConfig.sProducts != null) {
                for (Product product : ProductDao.ProductConfig.sProducts) {
                    if (product.desc.equals("audio")) {
                        andioWatchType = product.pid;
                    }
                }
            }
            // Switches back only if onStop really moved to audio and the remembered type is not
            // the audio pid itself.
            if (andioWatchType != recoverWatchType && isRecover) {
                mLivePlayPresenter.switchVideoRate(recoverWatchType, false);
                isRecover = false;
            }

        } else {
            mLivePlayPresenter.resume();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mLivePlayPresenter.destroy();
        dismissMainForceExit();
        // Creates the toast if none existed only so that destroy can be called on it.
        getNetworkRemindToast(act).destroy();
    }


    /**
     * 当前是否可操作view
     */
    @Override public boolean canOperateView() {
        // False once the activity is gone or finishing or the fragment is detached; onNetChange
        // checks it before touching views.
        return !(getActivity() == null
                || getActivity().isFinishing()
                || isDetached());
    }

    @Override public ViewGroup getPlayerContainerViewGroup() {
        return flPlayerContainer;
    }

    /**
     * Lazily created once; later calls return the same instance and ignore their context argument.
     */
    public NetworkRemindToast getNetworkRemindToast(Context context) {
        if (networkRemindToast == null) {
            networkRemindToast = new NetworkRemindToast(context);
        }
        return networkRemindToast;
    }

    @Override
    public void switchVideoRate(int watchType, boolean isAudioLine) {
        // Ignored unless isPalyingStyle is set; the parameter isAudioLine shadows the field of the
        // same name.
        if (isPalyingStyle){
            if (!isAudioLine){
                // Only non-audio choices are remembered, so a later restore never returns to the
                // audio line.
                recoverWatchType=watchType;
            }
            mLivePlayPresenter.switchVideoRate(watchType, isAudioLine);
        }
    }

    @Override
    public void popupSwitchWatchType() {
        List<Product> products = ProductDao.ProductConfig.sProducts;
        if (products != null) {
            VideoLiveBroadcast broadcast = mLivePlayPresenter.getBroadcast();
            if (broadcast != null) {
                // A sheet that is still attached is dismissed before a new one is shown, so at
                // most one is open from this fragment.
                if (bottomSheetDialogFragment != null && !bottomSheetDialogFragment.isDetached()) {
                    bottomSheetDialogFragment.dismiss();
                }
                // Nothing is shown when the product list or the presenter's broadcast is null.
                bottomSheetDialogFragment = WatchTypeSheetDialogFragment.newInstance(broadcast);
                //TODO ?? 强转
                bottomSheetDialogFragment.show(((SmartLivePlayActivity) act).getSupportFragmentManager(),
                        bottomSheetDialogFragment.getTag());
                // Turns off the activity's toolbar and landscape chat push animations while the
                // sheet is open.
                if (act != null && act instanceof SmartLivePlayActivity) {
                    ((SmartLivePlayActivity) act).setToolsBarPushAnimation(false);
                    ((SmartLivePlayActivity) act).setLandscapeChatFragmentPushAnimation(false);
                }
            }
        }
    }

    @Override
    public void send2Social() {
        mLivePlayPresenter.share2Social();
    }

    @Override
    public void onNetChange(ConnectivityStatus connection) {
        if (canOperateView()) {
            // Statuses other than mobile, offline and wifi are ignored, as is any change while
            // canOperateView is false.
            if (connection == ConnectivityStatus.MOBILE_CONNECTED) {
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_mobile);
                // The remind view is only shown when a broadcast is loaded and not flagged as
                // unshown.
                if (mLivePlayPresenter.getBroadcast() != null && !mLivePlayPresenter.getBroadcast().isUnShow()) {
                    remindUser(Style.NET_IS_MOBILE, mLivePlayPresenter.getBroadcast(), null);
                }
            } else if (connection == ConnectivityStatus.OFFLINE) {
                String liveText = act.getResources().getString(R.string.live_list_tab_living);
                // The "watching" title is formatted with the living-tab text and joined to the
                // offline message as "title:error" before being reported.
                String liveTitle = String.format(act.getResources().getString(R.string.live_list_in_watch), liveText);
                String errorMsg = act.getResources().getString(R.string.live_remind_net_is_off_line);
                String message = String.format("%s:%s", liveTitle, errorMsg);
                VLCEventDao.reportError(message);
                mLivePlayPresenter.pause();
                // Offline both pauses the player and stops the presenter's charge timer; the wifi
                // branch only calls play.
                mLivePlayPresenter.stopChargeTimer();
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_off_line);
                if (mLivePlayPresenter.getBroadcast() != null && !mLivePlayPresenter.getBroadcast().isUnShow()) {
                    remindUser(Style.PLAY_FAIL, mLivePlayPresenter.getBroadcast(), null);
                }
            } else if (connection == ConnectivityStatus.WIFI_CONNECTED) {
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_connnection);
                mLivePlayPresenter.play();
            }
        }
    }

    //显示强制退出提示
    private MaterialDialog forceExitDialog;

    @Override
    public void callMainForceExit() {
        if (act != null) {
            // Each call builds a new dialog and replaces forceExitDialog, so dismissMainForceExit
            // reaches only the latest one.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(act)
                    .title(R.string.live_force_exit_dialog_title)
                    .content(R.string.live_force_exit_dialog_content)
                    .positiveText(R.string.live_confirm)
                    .positiveColorRes(R.color.color14)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Confirming sends a back press to the activity; the dialog cannot be
                            // cancelled, so confirm is the only way out.
                            if (act != null) {
                                act.onBackPressed();
                            }
                        }
                    });
            forceExitDialog = builder.build();
            forceExitDialog.setCancelable(false);
            forceExitDialog.show();
        }
    }

    public void dismissMainForceExit() {
        if (forceExitDialog != null && forceExitDialog.isShowing()) {
            forceExitDialog.dismiss();
        }
    }

    @Override
    public void callMainChatFragment(String msg, String address, BaseException e) {
        if (getParentActivity() != null) {
            getParentActivity().notifyChatRoomMsg(msg, address, e);
        }
    }

    @Override
    public void callMainChatRoomAccount(String accout, boolean isOnline, BaseException e) {
        if (getParentActivity() != null) {
            // The exception is not passed on; String.valueOf turns a null account into the text
            // "null".
            getParentActivity().notifyChatRoomMember(String.valueOf(accout), isOnline);
        }
    }

    @Override
    public void notifySwitchVideoRate(VideoLiveBroadcast broadcast, boolean isAudioLine, BaseException exception) {
        // A failed switch or a detached fragment leaves both the line and the watch-type label
        // unchanged.
        if (isDetached() || exception != null) {
            return;
        }
        mLivePlayPresenter.switchLine(broadcast, isAudioLine);
        switchWatchType(broadcast);
    }

    protected SmartLivePlayActivity getParentActivity() {
        // Returns null for any host that is not a SmartLivePlayActivity, and callers that check
        // for null then skip the call.
        return (act != null && act instanceof SmartLivePlayActivity) ? (SmartLivePlayActivity) act : null;
    }

    /**
     * 根据当前产品切换清晰度名称
     *
     * @param broadcast
     */
    private void switchWatchType(VideoLiveBroadcast broadcast) {
        long watchType;
        // A current watch type of -1 means none was chosen, so the first entry of the broadcast's
        // watch_type list is used, e.g. [3, 7] gives 3; a null or empty list gives -1.
        if (broadcast.getCurrentWatchType() == -1) {
            List<Integer> watchTypes = broadcast.getWatch_type();
            watchType = watchTypes != null && !watchTypes.isEmpty() ? watchTypes.get(0) : -1;
        }else {
            watchType=broadcast.getCurrentWatchType();
        }
        List<Product> products = ProductDao.ProductConfig.sProducts;
        if (products != null) {
            for (Product product : products) {
                // Only the first product whose pid matches sets the label; with no match the label
                // is left as it was.
                if (product.pid == watchType) {
                    if (getParentActivity() != null) {
                        getParentActivity().notifyWatchTypeText(product.name);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void initWatchType(VideoLiveBroadcast broadcast) {
        long watchType;
        // Resolves the watch type the same way as switchWatchType, but also stores it as
        // recoverWatchType so a later audio switch can return to it.
        if (broadcast.getCurrentWatchType() == -1) {
            List<Integer> watchTypes = broadcast.getWatch_type();
            watchType = watchTypes != null && !watchTypes.isEmpty() ? watchTypes.get(0) : -1;
        }else {
            watchType=broadcast.getCurrentWatchType();
        }
        recoverWatchType=watchType;
        List<Product> products = ProductDao.ProductConfig.sProducts;
        if (products != null) {
            for (Product product : products) {
                if (product.pid == watchType) {
                    if (getParentActivity() != null) {
                        getParentActivity().notifyWatchTypeText(product.name);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void toast(int res) {
        // Shows the string resource through RemindUtils on the host activity.
        RemindUtils.instance.showMessage(act, res);
    }

    @Override
    public void liveLoadComplete(LivePlayMsg livePlayMsg) {
        // Forwarded only when the host implements ILiveMsgCallback; otherwise the result is
        // dropped.
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback)act).liveLoadComplete(livePlayMsg);
        }
    }

    //直播间,后台debug,准备开始
    @Override
    public void onBgDebugStart() {
        // Same forwarding rule as liveLoadComplete; onBgDebugFinish forwards nothing.
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback)act).onLiveDebugStart();
        }
    }

    //直播间,后台debug,进行中
    @Override
    public void onBgDebugProcess(long remainMillis) {
        // remainMillis is passed to the activity unchanged.
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback)act).onLiveDebugProcess(remainMillis);
        }
    }

    //直播间,后台debug,完成debug
    @Override
    public void onBgDebugFinish() {

    }

    /*-------------------------------------------------------------------------------*/

    @Override public void onClick(View v) {
        SmartLivePlayActivity activity = getParentActivity();
        if (activity == null) {
            return;
        }
    }

    /**
     * 若无网络情况，点击重新加载直播时，给出提示；
     * 若有网络，则重新加载直播；
     */
    public void doReload() {
        // The presenter is null until onViewCreated, so a reload before then is only logged.
        if (mLivePlayPresenter == null) {
            AppDebugUtils.logd(TAG, "doLoadPlayer when mLivePlayPresenter is null" );
            return;
        }
        if (!mLivePlayPresenter.hasNet()) {
            RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_off_line);
        } else {
            // Without a remind interface the loading state is not shown and no reload happens.
            if (getUserRemindInterface() == null) return;
            getUserRemindInterface().switchRemind(Style.LIVE_LOADING, null, String.valueOf(bid));
            mLivePlayPresenter.reload();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppDebugUtils.logd(TAG, "requestCode=" + requestCode);
    }

    @Override public boolean hasShareAbility() {
        // Returns the flag's value as it is.
        return RbacFactory.CLOSE_SHARE_LIVE;
    }

    @Override public boolean hasWatchTypeAbility() {
        return true;
    }

    @Override public boolean hasRewardAbility() {
        // Needs both the reward config and the RBAC flag to be true.
        return SmartLiveComConfig.isSmartLiveReward() && RbacFactory.CLOSE_LIVE_REWARD;
    }

    @Override public boolean hasRedpacketAbility() {
        // The red-envelope page must be registered with the app factory as well as the RBAC flag
        // being set.
        boolean b = AppFactory.instance().getIApfPage()
                .urlAvailable("cmp://com.nd.social.redenvelope/redenvelope_room_page");
        return b && RbacFactory.CLOSE_RED_ENVELOPE;
    }

    @Override public boolean hasDownloadAbility() {
        return false;
    }

    @Override public Observable<List<InnerPage>> getChildPagerObservable() {
        if (getArguments() != null) {
            // bid is read again from the arguments before the tab list is built.
            bid = getArguments().getString(SmartLivePlayerFragment.BUNDLE_KEY_BID);
        }
        // The broadcast is taken from the presenter when this method is called, not when the
        // Observable is subscribed; subscribeOn runs the tab building on the io scheduler.
        return Observable.just(mLivePlayPresenter.getBroadcast())
                .flatMap(new Func1<VideoLiveBroadcast, Observable<List<InnerPage>>>() {
                    @Override public Observable<List<InnerPage>> call(VideoLiveBroadcast broadcast) {
                        long anchorId;
                        // An empty or missing owner id gives anchorId 0, and so no anchor tab.
                        if (broadcast != null && !TextUtils.isEmpty(broadcast.getOwner_id())) {
                            anchorId = Long.parseLong(broadcast.getOwner_id());
                        } else {
                            anchorId = 0;
                        }
                        List<InnerPage> list = new ArrayList<>();
                        // Each page gets list.size() as its index when added, so indices run from
                        // 0 in tab order; e.g. no anchor, recommend on, product type 1 and a
                        // broadcast give recommend 0, answer 1, tool 2.
                        if (anchorId > 0) {
                            list.add(new InnerPage(R.id.sl_play_tab_anchor, R.string.live_anchor,
                                    SmartAnchorFragment.newInstance(anchorId, broadcast.getSid(), broadcast.getScope_type(), broadcast.isLiving()), list
                                    .size()));
                        }
                        // The recommend tab is added whenever IF_RECOMMEND is non-zero, whether or
                        // not a broadcast is loaded.
                        if (GetOrgConfigDao.OrgConfig.IF_RECOMMEND != 0) {
                            list
                                    .add(new InnerPage(R.id.sl_play_tab_recommend, R.string.live_recommend,
                                            SmartRecommendListFragment.newInstance(bid), list
                                            .size()));
                        }
                        // The tool tab reads the broadcast, so it is skipped when the broadcast
                        // is null.
                        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2) {
                            // Product type 2 drops both the answer and the tool tab.
                            list.add(new InnerPage(R.id.sl_play_tab_answer, R.string.live_answer,
                                    SmartAnswerFragment.newInstance(), list.size()));
                            if (broadcast != null) {
                            list.add(new InnerPage(R.id.sl_play_tab_tool, R.string.live_tool,
                                    SmartToolFragment.newInstance(bid, broadcast.getConv_id(), broadcast.getSid()), list
                                    .size()));
                            }
                        }
                        return Observable.just(list);
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override public void reload() {
    }

    @Override public void stopPlay() {
        // Pauses through the presenter; resumePlay below resumes it the same way.
        mLivePlayPresenter.pause();
    }

    @Override public void resumePlay() {
        mLivePlayPresenter.resume();
    }

    @Override public void changeDisplayData(Object data) {

    }

    @Override
    public void remindCustomMessage(ISDPMessage message) {
        // Incoming custom chat messages are handed to the presenter to handle.
        mLivePlayPresenter.dealISDPMessage(message);
    }

    /**
     * @return 是否显示片段选择按钮
     */
    @Override
    public Observable<Boolean> isShowSegmentBtnObservable() {
        // Always emits false, so the segment selection button is not shown.
        return Observable.just(false);
    }

    @Override
    public void audioToStudio() {
        // Returns from the audio line to the remembered watch type as a non-audio line.
        mLivePlayPresenter.switchVideoRate(recoverWatchType, false);
    }

    public List<String> getLaunchers(Context context) {
        List<String> packageNames = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Finds every activity that answers the home intent, i.e. the installed launchers.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null) {
                // Both process and package name are added, so a launcher can match by either.
                packageNames.add(resolveInfo.activityInfo.processName);
                packageNames.add(resolveInfo.activityInfo.packageName);
            }
        }
        return packageNames;
    }

    public ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public boolean isLauncherForeground() {
        boolean isLauncherForeground = false;
        try {
            ActivityManager activityManager = getActivityManager(act);
            List<String> lanuchers = getLaunchers(act);
            // Only the top task is asked for; if the list is empty, get(0) throws and the catch
            // makes the result false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos == null) return isLauncherForeground;
            String packageName = runningTaskInfos.get(0).baseActivity.getPackageName();
            // True only when the top task's base activity belongs to one of the launchers from
            // getLaunchers.
            if (lanuchers.contains(packageName)) {
                isLauncherForeground = true;
            }
        } catch (Exception e) {

        }
        return isLauncherForeground;
    }

    @Override
    public void callMainFinish() {
        // Finishes the host through getParentActivity.
        getParentActivity().finish();
    }
}
