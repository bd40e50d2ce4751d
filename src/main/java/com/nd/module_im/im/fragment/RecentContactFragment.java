package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.im.extend.im.recent_contact.IContactItemViewProvider;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.fragment.BaseIMFragment;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.im.adapter.RecentContactAdapter;
import com.nd.module_im.im.presenter.IRecentContactPresenter;
import com.nd.module_im.im.presenter.impl.RecentContactPresenter;
import com.nd.module_im.im.util.BgPermissionHelper;
import com.nd.module_im.im.util.DiffListUpdateCallback;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.util.RecentContactPtrManager;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.widget.FasterAnimationsContainer;
import com.nd.module_im.im.widget.OfflineGotoAdhocTipView;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.module_im.im.widget.chat_listitem.RecentContactItemDecoration;
import com.nd.module_im.im.widget.recyclerview.BaseAdapter;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;
import com.nd.module_im.notification.MsgNotificationManager;
import com.nd.module_im.viewInterface.b.ContactTab;
import com.nd.module_im.viewInterface.b.TabRegistry;
import com.nd.module_im.viewInterface.b.TabType;
import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuItem;
import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuManager;
import com.nd.module_im.viewInterface.recentConversation.menu.item.ActionMenuItem;
import com.nd.module_im.viewInterface.recentConversation.menu.item.RecentContactRightItem;
import com.nd.module_im.viewInterface.recentConversation.menu.item.ReadAllMenuItem;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tumblr.remember.Remember;

import hugo.weaving.DebugLog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.subjects.BehaviorSubject;

public class RecentContactFragment extends BaseIMFragment implements IContext, IRecentContactPresenter.IView, IStatusBarInterface, ItemOnClickListener {
    public static final String TAG = "RecentContactFragment";
    private Toolbar mToolbar;
    private PtrFrameLayout mPtr;
    private RecyclerView mRvRecentContact;
    private RecentContactAdapter mAdapter;
    private IRecentContactPresenter mPresenter;
    private ImageView mIvPtrAnimation;
    private FasterAnimationsContainer mFasterAnimationsContainer;
    private List<ConversationMenuItem> mMoreTitleMenus;
    private ActionMenuItem mRightItem;
    private ProgressBar mPbLoadProgress;
    private OfflineGotoAdhocTipView mOfflineGotoAdhocTipView;
    private ViewStub mOfflineGotoAdhocTipViewSub;
    private int mHeaderCount;

    /**
     * This set is filled from manifest metadata and then topped up by the initializer below with
     * service-loader components. Each one receives the fragment's lifecycle calls through
     * LifeCycleUtils.
     */
    private final Set<IFragmentLifeCycle> mLifeCycles = MetaDataUtils.initFromMetaData("im_lifecycle_recent_contact", IFragmentLifeCycle.class);

    {
        //手动添加AnnotationServiceLoader加载的组件
        for (IFragmentLifeCycle item : AnnotationServiceLoader.load(IFragmentLifeCycle.class)) {
            mLifeCycles.add(item);
        }
    }

    /**
     * The tip view is inflated from its stub only when the connection is already down. The
     * observer is registered in either case, so later disconnects can inflate it. It is removed in
     * onDestroy.
     */
    private void createOfflineGotoAdhoc(View view) {
        mOfflineGotoAdhocTipViewSub = (ViewStub) view.findViewById(R.id.sub_goto_adhoc);
        if (_IMManager.instance.getIMConnectStatus() == IMConnectionStatus.DISCONNECT) {
            mOfflineGotoAdhocTipView = (OfflineGotoAdhocTipView) mOfflineGotoAdhocTipViewSub.inflate();
            mOfflineGotoAdhocTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFactory.instance().getIApfPage().goPage(getContext(), "cmp://com.nd.sdp.component.adhoc/adhocchatroom");
                }
            });
        }
        _IMManager.instance.addIMObserver(mIIMObserver);
    }

    /**
     * This waits 2 seconds before checking the connection state. It is skipped when the fragment
     * has no root view yet or when the adhoc component is absent.
     */
    private void initOfflineGotoAdhoc(final View view) {
        if (IMComConfig.isComponentAvailable("com.nd.sdp.component.adhoc")) {
            View mainView = getView();
            if (mainView != null) {
                mainView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            createOfflineGotoAdhoc(view);
                        }
                    }
                }, 2000L);
            }

        }
    }

    private IIMObserver mIIMObserver = new IMObserverAdapter() {
        @Override
        public void onIMConnectionStatusChanged(IMConnectionStatus status) {
            super.onIMConnectionStatusChanged(status);
            if (status == IMConnectionStatus.DISCONNECT) {
                // Connection callbacks may come off the main thread, so view changes are posted to
                // the main thread.
                RxUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        // A ViewStub can be inflated only once, so the tip is inflated only while
                        // mOfflineGotoAdhocTipView is still null. After that, the same view is
                        // only shown or hidden.
                        if (mOfflineGotoAdhocTipView == null && mOfflineGotoAdhocTipViewSub != null) {
                            mOfflineGotoAdhocTipView = (OfflineGotoAdhocTipView) mOfflineGotoAdhocTipViewSub.inflate();
                            mOfflineGotoAdhocTipView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppFactory.instance().getIApfPage().goPage(getContext(), "cmp://com.nd.sdp.component.adhoc/adhocchatroom");
                                }
                            });
                        }
                        if (mOfflineGotoAdhocTipView != null) {
                            mOfflineGotoAdhocTipView.setVisibility(View.VISIBLE);
                        }
                    }
                });

            } else {
                RxUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        if (mOfflineGotoAdhocTipView != null) {
                            mOfflineGotoAdhocTipView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }
    };

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater systemInflater = StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme);
        return systemInflater.inflate(R.layout.im_chat_fragment_recentcontact, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Remember.init(getActivity(), getActivity().getPackageName());
        // This seeds the scroll state with false, so subscribers start out in the not-scrolling
        // state.
        mRvIsScrollSubject.onNext(false);
        LifeCycleUtils.onCreate(mLifeCycles, this);
    }

    @DebugLog
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter comes first: the toolbar's menu that initComponent sets up asks it.
        mPresenter = new RecentContactPresenter(this);
        initComponent();
        initEvent();
        mPresenter.getConversations();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unregisterImObserver();
            mPresenter.onDestroy();
        }

        if (mAdapter != null) {
            mAdapter.release();
        }

        MsgNotificationManager.INSTANCE.cancel();
        _IMManager.instance.setDbUpdateListener(null);

        LifeCycleUtils.onDestroy(mLifeCycles, this);
        _IMManager.instance.removeIMObserver(mIIMObserver);
        super.onDestroy();
    }

    @DebugLog
    protected void initComponent() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.im_chat_tab_chat);
        final Activity activity = getActivity();
        // A host activity that implements RecentContactUIInterface takes the toolbar itself.
        // Otherwise the fragment inflates and handles its own toolbar menu.
        if (activity != null && activity instanceof RecentContactUIInterface) {
            RecentContactUIInterface recentContactUIInterface = (RecentContactUIInterface) activity;
            recentContactUIInterface.setBoolBar(mToolbar);
        } else {
            mToolbar.setNavigationIcon(null);
            mToolbar.inflateMenu(R.menu.im_chat_recent_list);
            initOptionMenu(mToolbar.getMenu());

            mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return doMenuItemClick(item);
                }
            });
        }

        mPbLoadProgress = (ProgressBar) findViewById(R.id.pb_load_progress);

        mPtr = (PtrFrameLayout) findViewById(R.id.ptrLayout);

        mRvRecentContact = (RecyclerView) findViewById(R.id.lv_recent_contact);

        // View types are encoded as ITEM value * 1000 plus a sub-type, with 1 for the header and 0
        // for content. For example, if ITEM is 2, the header type is 2001 and the content type is
        // 2000. Each type's recycle pool is raised to 12 views.
        int headViewType = (BaseAdapter.ItemViewType.ITEM.getValue() * 1000 + 1);
        mRvRecentContact.getRecycledViewPool().setMaxRecycledViews(headViewType, 12);
        int contentViewType = (BaseAdapter.ItemViewType.ITEM.getValue() * 1000 + 0);
        mRvRecentContact.getRecycledViewPool().setMaxRecycledViews(contentViewType, 12);

        mAdapter = new RecentContactAdapter(getContext(), this.getFragmentLifecycleProvider());

        mHeaderCount = 1;
        // There is exactly one header and no footer. mHeaderCount is also subtracted from layout
        // positions in scrollToNextUnreadMsg, so it must stay equal to the count given here.
        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(mAdapter, mHeaderCount, 0) {
            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                View headView = inflater.inflate(R.layout.im_chat_layout_header_contact_tab, parent, false);
                LinearLayout llContactTab = (LinearLayout) headView.findViewById(R.id.llContactTab);
                View vDivider = headView.findViewById(R.id.v_divider);

                if (CompPage_ChatList.getShowContactTabInRecentList()) {
                    addContacTopList(llContactTab);
                } else {
                    llContactTab.setVisibility(View.GONE);
                    vDivider.setVisibility(View.GONE);
                }

                BgPermissionHelper.initBgPrivilegeHeader(headView);
                initOfflineGotoAdhoc(headView);

                return new BaseAdapter.HeaderHolder(headView);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                super.onViewRecycled(holder);
                // Only holders that are RecentContactItemView go back to the inner adapter for
                // recycling. Header holders are skipped.
                if (holder != null && holder instanceof RecentContactItemView) {
                    RecentContactItemView recentContactItemView = (RecentContactItemView) holder;
                    mAdapter.recycleItemView(recentContactItemView);
                }
            }
        };
        mRvRecentContact.setAdapter(adapter);

        FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvRecentContact.setLayoutManager(layoutManager);
        mRvRecentContact.addItemDecoration(new RecentContactItemDecoration(getActivity(), adapter.getHeaderCount()));
        mRvRecentContact.setHasFixedSize(true);
        mRvRecentContact.setItemAnimator(null);
        mIvPtrAnimation = (ImageView) findViewById(R.id.ivPtrAnimation);

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh completes at once. The pull gesture only drives the animation and
                // never loads anything.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is scrolled to the top and the shared
                // ptr manager also permits it.
                return super.checkCanDoRefresh(frame, content, header)
                        && RecentContactPtrManager.INSTANCE.isPtrAvailable();
            }

        });

        // This header view does nothing; the visible feedback is the frame animation in
        // mIvPtrAnimation.
        mPtr.setHeaderView(new EmptyPtrHeader(getActivity()));

        final int threholdDistance = getResources().getDimensionPixelOffset(R.dimen.im_chat_ptr_shortest_response_time);

        mPtr.setPtrIndicator(new PtrIndicator() {
            float mStartY;
            boolean isStart;

            @Override
            public void onPressDown(float x, float y) {
                super.onPressDown(x, y);
                isStart = true;
                mStartY = y;
            }

            @Override
            protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
                // Ignore the vertical offset until the drag has passed the threshold
                if (isStart && !(currentY - mStartY > threholdDistance)) {
                    // While the pull is still under the threshold, the vertical offset is passed
                    // as 0, so short drags do not move the header. For example, with a threshold
                    // of 40px, a finger that has moved 30px down moves nothing. Once the drag has
                    // moved more than the threshold, isStart is cleared and every later move
                    // passes its real offset until the next press.
                    super.processOnMove(currentX, currentY, offsetX, 0);
                } else {
                    super.processOnMove(currentX, currentY, offsetX, offsetY);
                    isStart = false;
                }
            }
        });

        initAnimationPtrUiHandler();
    }

    private void initAnimationPtrUiHandler() {
        FrameLayout.LayoutParams rvLayoutParams = (FrameLayout.LayoutParams) mIvPtrAnimation.getLayoutParams();
        float screenWidth = DisplayUtil.getScreenWidth(getActivity());
        float w = CommonSkinUtils.getDimension(getActivity(), R.dimen.chat_recent_animation_width);
        float h = CommonSkinUtils.getDimension(getActivity(), R.dimen.chat_recent_animation_height);

        // The animation image is scaled to the full screen width while keeping its aspect ratio.
        // For example, a 360x120 asset on a 1080px screen gives ratio 1/3 and a target height of
        // 360. A zero width or ratio gives a height of 0, and the layout is then left unchanged.
        float ratio = (screenWidth == 0) ? 0 : w / screenWidth;
        float targetH = (ratio == 0) ? 0 : h / ratio;//目标高

        if (screenWidth != 0 && targetH != 0) {
            if (rvLayoutParams == null) {
                rvLayoutParams = new FrameLayout.LayoutParams((int) screenWidth, (int) targetH);
                // New layout params are placed below the toolbar. Existing params keep their own
                // margins.
                int toolbarHeight = (int) getResources().getDimension(R.dimen.common_toolbar_size);
                rvLayoutParams.topMargin = toolbarHeight;
            } else {
                rvLayoutParams.width = (int) screenWidth;
                rvLayoutParams.height = (int) targetH;
            }
            mIvPtrAnimation.setLayoutParams(rvLayoutParams);

            mIvPtrAnimation.postInvalidate();
        }


        final TypedArray animationResIdArray = CommonSkinUtils.obtainTypedArray(getActivity(), R.array.im_chat_recent_ptr_animation);

        // The handler that starts the animation is registered only when frames exist. The
        // TypedArray is recycled on both branches: inside the posted runnable on this one, and
        // directly on the else branch.
        if (animationResIdArray.length() > 0) {
            mPtr.post(new Runnable() {
                @Override
                public void run() {
                    // This runs later on the frame's message queue, so the fragment may have been
                    // detached by then.
                    if (!isDetached()) {
                        try {
                            if (mFasterAnimationsContainer == null) {
                                mFasterAnimationsContainer = new FasterAnimationsContainer(mIvPtrAnimation);
                                mFasterAnimationsContainer.setOnAnimationFrameChangedListener(new FasterAnimationsContainer.OnAnimationFrameChangedListener() {
                                    @Override
                                    public void onAnimationFrameChanged(int frameIndex) {
                                        if (mIvPtrAnimation.getVisibility() != View.VISIBLE) {
                                            mIvPtrAnimation.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                mFasterAnimationsContainer.setOnAnimationStoppedListener(new FasterAnimationsContainer.OnAnimationStoppedListener() {
                                    @Override
                                    public void onAnimationStopped() {
                                        mIvPtrAnimation.setVisibility(View.GONE);
                                    }
                                });
                            }

                            int[] viewDuration = CommonSkinUtils.getIntArray(getActivity(), R.array.im_chat_recent_ptr_animation_duration);

                            int index = 0;
                            // Frames are paired with durations by index, up to the shorter of the
                            // two arrays. Any extra entries in either array are ignored.
                            int count = Math.min(viewDuration.length, animationResIdArray.length());
                            while (index < count) {
                                int resId = animationResIdArray.getResourceId(index, 0);
                                mFasterAnimationsContainer.addFrame(resId, viewDuration[index]);
                                index++;
                            }

                            // The first frame is shown as the initial image. This read assumes the
                            // array is non-empty, which the length check above ensures.
                            Drawable drawable = CommonSkinUtils.getDrawable(getActivity(), animationResIdArray.getResourceId(0, 0));
                            mIvPtrAnimation.setImageDrawable(drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            animationResIdArray.recycle();
                        }
                    } else {
                        animationResIdArray.recycle();
                    }
                }
            });
            mPtr.addPtrUIHandler(mAnimationPtrHandler);
        } else {
            animationResIdArray.recycle();
        }
    }

    private void createTitleMenu(final SubMenu subMenu) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        List<ConversationMenuItem> menuItems =
                ConversationMenuManager.getInstance().getMenus(TabType.RECENTLIST);
        int count = menuItems.size();
        for (int i = 0; i < count; i++) {
            ConversationMenuItem menuItem = menuItems.get(i);
            // The item's order equals its loop index, and getItem(i) reads the item back by that
            // index. This assumes the sub-menu was empty beforehand.
            subMenu.add(0, menuItem.getItemId(), i, menuItem.getTitle(context));
            MenuItem item = subMenu.getItem(i);
            item.setShowAsAction(menuItem.getShowAsAction());
            ThemeUtils.setMenuIconFromSkin(item, menuItem.getIconResId());
        }
        mMoreTitleMenus = menuItems;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return doMenuItemClick(item);
    }

    private boolean doMenuItemClick(MenuItem item) {
        boolean handled = false;
        // The contact menu id is handled only when a right item was set up in initOptionMenu.
        // Otherwise it falls through to the more-menu lookup.
        if (item.getItemId() == R.id.chat_menu_contact && mRightItem != null) {
            mRightItem.onClick(getActivity());
            handled = true;
        } else if (item.getItemId() == R.id.chat_menu_search) {
            handled = onSearchMenuItemClick();
        } else {
            if (item.getItemId() == R.id.action_settings) {
                // The dynamic sub-menu entries are requested again each time the settings item is
                // tapped.
                mPresenter.getDynAddSubMenu(item.getSubMenu());
            }
            handled = onMoreMenuItemClick(item);
        }

        return handled;
    }

    private void initOptionMenu(Menu menu) {
        try {
            MenuItem actionSettings = menu.findItem(R.id.action_settings);
            if (CompPage_ChatList.getRecentMoreMenuVisable()) {
                if (actionSettings.hasSubMenu()) {
                    createTitleMenu(actionSettings.getSubMenu());
                    mPresenter.getDynAddSubMenu(actionSettings.getSubMenu());
                }
                String resName = CompPage_ChatList.getMoreIconResName();
                if (!TextUtils.isEmpty(resName)) {
                    // The icon is looked up by name. A lookup that finds nothing returns 0, and
                    // the default icon is then kept.
                    int resId = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
                    if (resId > 0) {
                        ThemeUtils.setMenuIconFromSkin(actionSettings, resId);
                    }
                }
            } else {
                actionSettings.setVisible(false);
            }

            MenuItem contactMenuItem = menu.findItem(R.id.chat_menu_contact);
            if (!CompPage_ChatList.getRecentContactRightBtnVisible() && !CompPage_ChatList.getRecentAllReadVisable()) {
                contactMenuItem.setVisible(false);
            } else {
                // The right button takes precedence. The read-all item is used only when the right
                // button is hidden.
                ActionMenuItem rightItem = CompPage_ChatList.getRecentContactRightBtnVisible() ?
                        new RecentContactRightItem() : new ReadAllMenuItem();
                mRightItem = rightItem;
                ThemeUtils.setMenuIconFromSkin(contactMenuItem, rightItem.getIconResId());
                contactMenuItem.setTitle(rightItem.getTitle(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared before inflating, so repeated calls do not add duplicate items.
        if (!isDetached()) {
            if (menu != null && menu.size() > 0) {
                menu.clear();
            }
            try {
                inflater.inflate(R.menu.im_chat_recent_list, menu);
                initOptionMenu(menu);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化事件
     */
    @DebugLog
    protected void initEvent() {
        mPresenter.registerImObserver();

        _IMManager.instance.setDbUpdateListener(new DBUpgradeListenter(this));

        mRvRecentContact.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private final int HOLD_THRESHOLD = 30;
            private int mCurScrollState = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // List updates from the presenter are held for as long as the list is dragging or
                // settling.
                mPresenter.holdRectContactUpdate(newState != RecyclerView.SCROLL_STATE_IDLE);
                mCurScrollState = newState;
                // Idle or a new drag always resets the state to not-scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mRvIsScrollSubject.getValue() == null ||
                            mRvIsScrollSubject.getValue()) {
                        mRvIsScrollSubject.onNext(false);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the settling (fling) state is measured here. The subject emits true when
                // one scroll step is 30px or more and false below that. It emits only when the
                // value changes, or when there is no value yet.
                if (mCurScrollState != -1 &&
                        mCurScrollState != RecyclerView.SCROLL_STATE_IDLE &&
                        mCurScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    //这个变量代表滑动异动是否小于阈值
                    boolean isScrollChangeBelowThreshold = (dy < 0 ? -dy : dy) < HOLD_THRESHOLD;
                    if (mRvIsScrollSubject.getValue() == null) {
                        mRvIsScrollSubject.onNext(!isScrollChangeBelowThreshold);
                    } else if (mRvIsScrollSubject.getValue() == isScrollChangeBelowThreshold) {
                        mRvIsScrollSubject.onNext(!isScrollChangeBelowThreshold);
                    }
                }
            }
        });
    }

    private BehaviorSubject<Boolean> mRvIsScrollSubject = BehaviorSubject.create();

    public Observable<Boolean> getCheckRecentContactScrollObservable() {
        // distinctUntilChanged keeps subscribers from seeing repeated values.
        return mRvIsScrollSubject.asObservable()
                .distinctUntilChanged()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the subject has terminated with an error, it is replaced so that
                        // later emissions still work. Subscribers that already hold the old
                        // observable are not moved to the new one.
                        if (mRvIsScrollSubject.hasThrowable()) {
                            mRvIsScrollSubject = BehaviorSubject.create();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ACTION_UP sent on resume (and again on pause) ends any pull that was in progress, so
        // the pull-to-refresh frame never stays stuck half-pulled across a pause. Its coordinates
        // are 0,0, and the event is not recycled.
        mPtr.dispatchTouchEvent(MotionEvent.obtain(0, System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        refreshConnectStatus();
        LifeCycleUtils.onResume(mLifeCycles, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPtr.dispatchTouchEvent(MotionEvent.obtain(0, System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        LifeCycleUtils.onPause(mLifeCycles, this);
    }

    private void refreshConnectStatus() {
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                if (!isDetached()) {
                    final IMConnectionStatus status = _IMManager.instance.getIMConnectStatus();
                    switch (status) {
                        case DISCONNECT:
                            mToolbar.setSubtitle(R.string.im_chat_im_offline);
                            break;
                        case RECEIVING:
                            mToolbar.setSubtitle(R.string.im_chat_im_receiving);
                            break;
                        case CONNECTING:
                            mToolbar.setSubtitle(R.string.im_chat_im_connecting);
                            break;
                        default:
                            mToolbar.setSubtitle("");
                            break;
                    }
                }
            }
        });
    }

    /**
     * 无未读消息时回到列表顶部
     */
    private void doScrollToTop() {
        // The list is scrolled to the top only when the sum of unread counts over all
        // conversations is 0. Only the first combined sum is used. An empty list does nothing, and
        // errors are ignored.
        final List<IRecentConversation> sortedList = getSortedList();
        if (sortedList.size() != 0) {
            //取所有会话的未读之和
            List<Observable<Integer>> unreadCountList = new ArrayList<>();
            int recentListSize = sortedList.size();
            for (int i = 0; i < recentListSize; i++) {
                IRecentConversation recentConversation = sortedList.get(i);
                Observable<Integer> unreadCount = recentConversation.getUnreadCount();
                unreadCountList.add(unreadCount);
            }
            Observable.combineLatest(unreadCountList, new FuncN<Integer>() {
                @Override
                public Integer call(Object... args) {
                    int count = 0;
                    for (Object singleCount : args) {
                        // Each argument is the latest Integer emitted by one conversation's
                        // unread-count observable.
                        count = count + (Integer) singleCount;
                    }
                    return count;
                }
            }).take(1).compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer unreadCount) {
                            if (unreadCount == 0) {
                                //只有无未读会话时才回到顶部
                                mRvRecentContact.scrollToPosition(0);
                            }
                        }
                    });

        }
    }

    /**
     * 切换到此Fragment所在的tab页
     */
    @Override
    public void itemOnClick(boolean isSelect) {
        // Tapping the tab while it is already selected jumps to the next unread conversation.
        // Selecting the tab refreshes the list and may scroll to the top.
        if (!isSelect) {
            Logger.d("chatLog", "tab item on click: false");
            scrollToNextUnreadMsg();
        } else {
            EventAspect.triggerEvent("IM_home_tab", "聊天");
            mAdapter.notifyDataSetChanged();
            doScrollToTop();
        }
    }

    @Override
    public void onGetDynAddSubMenu(List<ConversationMenuItem> items, SubMenu subMenu) {
        if (mMoreTitleMenus == null) {
            mMoreTitleMenus = new ArrayList<ConversationMenuItem>();
        }
        for (ConversationMenuItem item : items) {
            // Dynamic items are appended after those already recorded. The size of mMoreTitleMenus
            // is used both as their order and as the index for getItem, which assumes the sub-menu
            // and the list stay the same length.
            subMenu.add(0, item.getItemId(), mMoreTitleMenus.size(), item.getTitle(getActivity()));
            MenuItem menuItem = subMenu.getItem(mMoreTitleMenus.size());
            menuItem.setShowAsAction(item.getShowAsAction());
            menuItem.setIcon(CommonSkinUtils.getDrawable(getActivity(), item.getIconResId()));
            mMoreTitleMenus.add(item);
        }
    }

    @Override
    public List<ConversationMenuItem> getTitleMenus() {
        return mMoreTitleMenus;
    }

    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus status) {
        if (!isDetached()) {
            refreshConnectStatus();
        }
    }

    @Override
    public void onForceOffLine() {

    }

    @Override
    public List<IRecentConversation> getSortedList() {
        return mAdapter.getItems();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        mPbLoadProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUnReadCount(Integer count) {
        // Counts above 99 are shown as "99+". A count of 0 shows the plain title.
        if (count == 0) {
            mToolbar.setTitle(R.string.im_chat_tab_chat);
        } else if (count > 99) {
            mToolbar.setTitle(getString(R.string.im_chat_tab_chat) + "(99+)");
        } else {
            mToolbar.setTitle(getString(R.string.im_chat_tab_chat) + "(" + count + ")");
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        mRvRecentContact.smoothScrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        mRvRecentContact.scrollToPosition(position);
    }

    @Override
    public void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> pair) {
        DiffUtil.DiffResult result = pair.first;
        // The items must be replaced before the diff is dispatched, so that adapter callbacks see
        // the new list.
        mAdapter.setItems(pair.second);
        result.dispatchUpdatesTo(new DiffListUpdateCallback(mRvRecentContact, mAdapter));
    }

    @Override
    public void updateAllList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean onMoreMenuItemClick(MenuItem item) {
        EventAspect.triggerEvent("IM_home_nav", "更多");
        if (getActivity() == null) {
            return false;
        }
        if (mMoreTitleMenus != null && mMoreTitleMenus.size() > 0) {
            for (ConversationMenuItem conversationMenuItem : mMoreTitleMenus) {
                if (conversationMenuItem.getItemId() == item.getItemId()) {
                    conversationMenuItem.onClick(getActivity());
                    return true;
                }
            }
        }
        return false;
    }

    private boolean onSearchMenuItemClick() {
        AppFactory.instance().getIApfPage().goPage(getActivity(), "cmp://com.nd.social.im/RecentContactSearch");
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    public void scrollToNextUnreadMsg() {
        // Adapter positions are turned into list positions by subtracting the header count. The
        // first position is clamped at 0 for when the header is visible, but the last position is
        // not clamped.
        int firstPosition = ((LinearLayoutManager) mRvRecentContact.getLayoutManager()).findFirstVisibleItemPosition()
                - mHeaderCount;
        firstPosition = firstPosition < 0 ? 0 : firstPosition;
        int lastPosition = ((LinearLayoutManager) mRvRecentContact.getLayoutManager()).findLastVisibleItemPosition()
                - mHeaderCount;
        mPresenter.scrollToNextUnreadMsg(mHeaderCount, firstPosition, lastPosition);
    }

    /**
     * 添加了通讯录按钮
     */
    private void addContacTopList(LinearLayout linearLayout) {
        // This is called only when the contact tab setting is true, so the first branch is not
        // reached from the header path. Each branch still sets its matching list background and
        // prefers the skinned drawable when one exists.
        if (!CompPage_ChatList.getShowContactTabInRecentList()) {
            linearLayout.setVisibility(View.GONE);
            mRvRecentContact.setBackgroundResource(R.drawable.chat_list_line_without_4in1_bg);
            Drawable background = CommonSkinUtils.getDrawable(getActivity(), R.drawable.chat_list_line_without_4in1_bg);
            if (background != null) {
                mRvRecentContact.setBackgroundDrawable(background);
            }
            return;
        } else {
            mRvRecentContact.setBackgroundResource(R.drawable.chat_list_line_bg);
            Drawable background = CommonSkinUtils.getDrawable(getActivity(), R.drawable.chat_list_line_bg);
            if (background != null) {
                mRvRecentContact.setBackgroundDrawable(background);
            }
        }

        if (linearLayout == null) {
            return;
        }
        ArrayList<ContactTab> providers =
                TabRegistry.getInstance().getProviders(TabType.RECENTLIST);
        if (providers == null) {
            return;
        }
        // The weight sum equals the number of tabs, so each tab takes an equal share.
        linearLayout.setWeightSum(providers.size());
        for (final ContactTab item : providers) {
            // A provider that builds its own view uses it. If the provider is not such a builder,
            // or returns null, a default icon-over-text item is inflated instead.
            if (item instanceof IContactItemViewProvider) {
                IContactItemViewProvider itemViewProvider = (IContactItemViewProvider) item;
                View view = itemViewProvider.createView(getActivity(), linearLayout);
                if (view != null) {
                    view.setOnClickListener(v -> item.onClick(getActivity()));
                    linearLayout.addView(view);
                    continue;
                }
            }

            LayoutInflater systemInflater = StyleUtils.getThemeInflater(getActivity(),
                    R.style.im_chat_IMModuleTheme);
            TextView tvContactItems = (TextView)
                    systemInflater.inflate(R.layout.im_chat_item_contact_display_in_recent, linearLayout, false);
            tvContactItems.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
            item.showLabel(tvContactItems, true);
            linearLayout.addView(tvContactItems);
            Drawable left = CommonSkinUtils.getDrawable(getActivity(), item.getIconRes());
            if (left != null) {
                tvContactItems
                        .setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
            }
            tvContactItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onClick(getActivity());
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LifeCycleUtils.onActivityCreated(mLifeCycles, this);
    }

    public interface RecentContactUIInterface {
        void setBoolBar(Toolbar toolbar);
    }

    /**
     * This is a blank header that ignores all ptr UI callbacks. It gives the frame a header
     * without drawing anything.
     */
    private static class EmptyPtrHeader extends View implements PtrUIHandler {

        public EmptyPtrHeader(Context context) {
            super(context);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {

        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        }
    }

    private PtrUIHandler mAnimationPtrHandler = new PtrUIHandler() {
        @Override
        public void onUIReset(PtrFrameLayout frame) {
            if (mFasterAnimationsContainer != null) {
                mFasterAnimationsContainer.stop();
            }
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {

        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            if (mFasterAnimationsContainer != null) {
                // The animation starts as soon as the header is pulled at all. onUIReset stops it,
                // and the stopped listener hides the view.
                if (ptrIndicator.getCurrentPercent() > 0 && !mFasterAnimationsContainer.isRunning()) {
                    mFasterAnimationsContainer.start();
                }
            }
        }
    };

    private static class DBUpgradeListenter implements IIMDbUpgradeListener {

        /**
         * A soft reference keeps this listener, which is registered with the IM manager, from
         * holding the fragment. It is cleared in onDestroy.
         */
        SoftReference<Fragment> mFragment;
        MaterialDialog dialog;

        DBUpgradeListenter(Fragment fragment) {
            mFragment = new SoftReference<>(fragment);
        }

        @Override
        public void onUpgradeStatusChanged(final UPGRADE_STATUS status, final String msg) {
            if (status != null) {
                Logger.d("dbMerge", status + "," + msg);
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Fragment f = getFragment();
                            if (f == null || f.isDetached()) {
                                return;
                            }
                            // One non-cancelable dialog is created on first use and reused for
                            // every status. It is shown only while the activity is not finishing,
                            // and is dismissed on FAIL or SUCCESS.
                            createDialog(activity);
                            switch (status) {
                                case DATA_LIST:
                                    final String content = activity.getString(R.string.im_chat_db_updating, msg);
                                    dialog.setContent(content);
                                    if (!activity.isFinishing()) {
                                        dialog.show();
                                    }
                                    break;
                                case FAIL:
                                    ImMaterialDialogUtil.dismissDialog(dialog);
                                    ToastUtils.display(activity, R.string.im_chat_db_update_fail);
                                    break;
                                case SUCCESS:
                                    ImMaterialDialogUtil.dismissDialog(dialog);
                                    ToastUtils.display(activity, R.string.im_chat_db_update_success);
                                    break;
                            }
                        }
                    });
                }
            }
        }

        private Activity getActivity() {
            Fragment fragment = mFragment.get();
            return fragment != null ? fragment.getActivity() : null;
        }

        private Fragment getFragment() {
            return mFragment.get();
        }

        private void createDialog(Activity activity) {
            if (dialog == null) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                        .title(R.string.im_chat_db_update);
                dialog = builder.build();
                dialog.setCancelable(false);
            }
        }
    }

}
