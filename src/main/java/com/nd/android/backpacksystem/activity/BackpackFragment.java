/*
 * Hosts a three-page ViewPager (backpack items, item log and electronic tickets) under a
 * three-sided SwitchView header, and keeps the two in step both ways. Tapping a side moves the
 * pager and updates the header buttons and title. Selecting a page moves the switch and refreshes
 * that page's data lazily. In right-to-left languages the page list is reversed, so pager index 0
 * holds the ticket page and index 2 the backpack. Child fragments report themselves through
 * onAttach, which replaces the held references and the adapter entry. onActivityResult turns a
 * picked user id into a send dialog for the item chosen on the backpack page.
 */
package com.nd.android.backpacksystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseSkinPageFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.backpacksystem.fragment.ElectronicTicketFragment;
import com.nd.android.backpacksystem.fragment.ItemLogFragment;
import com.nd.android.backpacksystem.fragment.MybagFragment;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.listener.OnFragmentListener;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.backpacksystem.widget.SendItemActionDialog;
import com.nd.android.backpacksystem.widget.SwitchView;
import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacCheckAsyn;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackpackFragment extends BaseSkinPageFragment implements OnFragmentListener {
    /**
     * While false, the next onPageSelected call returns early and sets it back to true. initView
     * clears it only in RTL, so the initial jump to index 2 skips the switch, refresh and event
     * handling.
     */
    private boolean mbInit=true;
    private BackpackFragmentAdapter mAdapter;
    private MybagFragment mybagFragment;
    private ItemLogFragment itemLogFragment;
    private ElectronicTicketFragment electronicTicketFragment;
    private View mRootView;
    private ViewPager mViewPager;
    private View ibInvalid;
    private ImageView ivScanToVerify;
    private SwitchView switchView;
    private ImageView ivElectronicHistory;


    /**
     * Searches the inflated root instead of the activity, so it works only after onCreateView has
     * set mRootView.
     */
    public View findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    /**
     * onActivityCreated runs after onCreateView, so every view that initView looks up already
     * exists.
     */
    @RbacUpdate(componentIds = {"com.nd.social.backpack"})
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is dropped without any message.
        if(resultCode == Activity.RESULT_CANCELED) return;

        // Request codes 1 and 2 take the same recipient-picked path.
        if(requestCode == 2 || requestCode == 1) {
            if(data == null){
                ToastUtils.display(getContext(), R.string.bp_msg_empty_uid);
                return;
            }

            long currentUserUid = UserAdapterHelper.getCurrentUserUid();
            // A single "uid" extra wins; otherwise the first entry of "uids" is used, and an
            // absent or empty list or an empty first entry ends silently.
            String uid = data.getStringExtra("uid");
            if (TextUtils.isEmpty(uid)) {
                List<String> uids = data.getStringArrayListExtra("uids");
                if ((uids == null) || uids.isEmpty()) {
                    return;
                }

                uid = uids.get(0);
                if(TextUtils.isEmpty(uid))
                    return;
            }

            // A uid that does not parse as a long, such as "abc", becomes 0 and then goes through
            // the self check below.
            long touid = 0;
            try {
                touid = Long.parseLong(uid);
            }catch (NumberFormatException e) {
                touid = 0;
            }

            // Comparing against the signed-in user's uid stops an item from being sent to oneself.
            if (currentUserUid == touid) {
                ToastUtils.display(getContext(), R.string.bp_can_not_pick_yourself);
                return;
            }

            SendItemActionDialog dlg = new SendItemActionDialog(getContext(), R.style.dlg_my_gift);
            // The item id comes from the dialog currently open on the backpack page, so that page
            // must have an item dialog in progress.
            dlg.setData(touid, mybagFragment.getClickItemActionDialogItemId(), false);
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();

            // Closes the backpack page's own item dialog only after the send dialog has been
            // shown.
            mybagFragment.cancelItemActionDialog();
        }
    }

    private void initView() {
        // The default "yes" keeps the back button when there are no arguments. A missing key
        // yields null, and that also keeps it; only the exact value "noneed" hides it.
        String needBackButton="yes";
        Bundle bd=getArguments();
        if (bd!=null) {
            needBackButton = getArguments().getString("key_need_back_button");
        }
        if ("noneed".equals(needBackButton)) {
            findViewById(R.id.btnHeaderLeft).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnHeaderLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

        }

        ibInvalid = findViewById(R.id.btnHeaderRight);
        ivScanToVerify = (ImageView) findViewById(R.id.iv_electronic_scan);
        ivElectronicHistory = (ImageView) findViewById(R.id.iv_electronic_history);
        ComponentBase bpComponent = AppFactory.instance().getComponent("com.nd.social.backpack");
        // Read once here and false when the component is absent. The switch listener below
        // captures it, so choosing the left side restores the same visibility. The click handler
        // is attached whether the button is shown or not.
        boolean showInvalid = (bpComponent != null) && bpComponent.getPropertyBool("showInvalidItemList", false);
        if(showInvalid)
            ibInvalid.setVisibility(View.VISIBLE);
        ibInvalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToInvalidActivity();
            }
        });

        ivElectronicHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ElectronicHistoryActivity.class));
            }
        });

        showScanToVerify();

        switchView = (SwitchView) findViewById(R.id.bp_switch_view);
        switchView.setLeftTabText(this.getString(R.string.bp_header_tab_backpack));
        switchView.setMiddelTabText(this.getString(R.string.bp_header_tab_my_gift));
        switchView.setRightTabText(this.getString(R.string.bp_header_tab_electronic_ticket));

        // The initial title is always the backpack one, in RTL as well.
        getActivity().setTitle(R.string.bp_header_tab_backpack);

        // Maps sides to fixed pager indexes 0, 1 and 2 without applying the RTL reversal used for
        // the page list.
        switchView.setOnSwitchListener(new SwitchView.OnSwitchListener() {
            @Override
            public void onCheck(SwitchView paramSwitchView, SwitchView.Side paramSide) {
                if (paramSide == SwitchView.Side.LEFT) {
                    mViewPager.setCurrentItem(0);
                    if(showInvalid)
                        ibInvalid.setVisibility(View.VISIBLE);
                    else
                        ibInvalid.setVisibility(View.GONE);
                    ivElectronicHistory.setVisibility(View.GONE);
                    getActivity().setTitle(R.string.bp_header_tab_backpack);
                } else if (paramSide == SwitchView.Side.RIGHT) {
                    mViewPager.setCurrentItem(2);
                    ibInvalid.setVisibility(View.GONE);
                    ivElectronicHistory.setVisibility(View.VISIBLE);
                    getActivity().setTitle(R.string.bp_header_tab_electronic_ticket);
                } else if (paramSide == SwitchView.Side.MIDDLE){
                    mViewPager.setCurrentItem(1);
                    ibInvalid.setVisibility(View.GONE);
                    ivElectronicHistory.setVisibility(View.GONE);
                    getActivity().setTitle(R.string.bp_header_tab_my_gift);
                }
            }
        });

        // Fresh instances are created on every initView call; onAttach can later swap them for the
        // instances the FragmentManager actually attaches.
        mybagFragment = MybagFragment.newInstance(this);
        itemLogFragment = ItemLogFragment.newInstance(this, false);
        electronicTicketFragment = ElectronicTicketFragment.Instance.createInstance(this, false);

        // Each page is a single-entry map keyed by its fragment key, so updateFragment can replace
        // a page by key.
        List<Map<String, Fragment>> fragments = new ArrayList<>(3);
        if (CommUtil.isRtlLanguage(getActivity())) {
            Map<String, Fragment> map = new HashMap<>();
            map.put(ElectronicTicketFragment.FRAGMENT_KEY, electronicTicketFragment);
            fragments.add(map);
            Map<String, Fragment> map1 = new HashMap<>();
            map1.put(ItemLogFragment.FRAGMENT_KEY, itemLogFragment);
            fragments.add(map1);
            Map<String, Fragment> map2 = new HashMap<>();
            map2.put(MybagFragment.FRAGMENT_KEY, mybagFragment);
            fragments.add(map2);
        } else {
            Map<String, Fragment> map = new HashMap<>();
            map.put(MybagFragment.FRAGMENT_KEY, mybagFragment);
            fragments.add(map);
            Map<String, Fragment> map1 = new HashMap<>();
            map1.put(ItemLogFragment.FRAGMENT_KEY, itemLogFragment);
            fragments.add(map1);
            Map<String, Fragment> map2 = new HashMap<>();
            map2.put(ElectronicTicketFragment.FRAGMENT_KEY, electronicTicketFragment);
            fragments.add(map2);
        }
        mAdapter = new BackpackFragmentAdapter(getActivity().getSupportFragmentManager(), fragments);

        mViewPager = (ViewPager) findViewById(R.id.bp_viewpager);
        // The listener is registered before the adapter and the first setCurrentItem, so the
        // initial selection passes through it.
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        mViewPager.setAdapter(mAdapter);
        if (CommUtil.isRtlLanguage(getActivity())) {
            //RTL模式下页面顺序反转，默认展示背包
            mbInit = false;
            mViewPager.setCurrentItem(2);
        } else {
            mViewPager.setCurrentItem(0);
        }

        CommUtil.sendCustomEvent(getContext(), "social_backpack_item_list");
    }

    @RbacCheck(code = "com.nd.social.backpack.open_invalid_item", componentId = "com.nd.social.backpack")
    private void goToInvalidActivity() {
        startActivity(new Intent(getActivity(), InvalidActivity.class));
    }

    @RbacCheckAsyn(code = "com.nd.social.backpack.qrcode_scan", componentId = "com.nd.social.backpack", msgResName = "")
    private void showScanToVerify() {
        // The scan button is shown and wired only when isNeedRbacCheck returns true; otherwise it
        // keeps its layout visibility and has no click handler.
        if (RbacCheckManager.instance().isNeedRbacCheck()) {
            ivScanToVerify.setVisibility(View.VISIBLE);
            ivScanToVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that hit the frequency limit are ignored, with no activity started and
                    // no event sent.
                    if(CommUtil.reachedFrequencyLimit())
                        return;

                    startActivity(new Intent(getActivity(), ScanActivity.class));
                    CommUtil.sendCustomEvent(getContext(), Constants.BACKPACK_TITLE_CLICK_SCAN);
                }
            });
        }
    }

    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener(){
        // itemLogPending is cleared after the first refresh, so the item log loads once for the
        // life of this listener. electronicTicketPending is never cleared, so the ticket page
        // refreshes every time it is selected.
        private boolean electronicTicketPending = true, itemLogPending=true;

        private void refreshItemLog() {
            if (itemLogPending) {
                Logger.d("backpack", "onPageSelected, itemLogFragment hashCode: " + itemLogFragment.hashCode());
                itemLogFragment.onRefresh(getContext());
                itemLogPending = false;
            }
        }

        private void refreshElectronicTicket(){
            if (electronicTicketPending) {
                Logger.d("backpack", "onPageSelected, ElectronicTicketFragment hashCode: " + electronicTicketFragment.hashCode());
                electronicTicketFragment.onRefresh(getContext());
            }
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if(!mbInit) {
                mbInit = true;
                return;
            }

            if(switchView == null) return;
            // Runs on any page selection, not only the item log page, so the log loads on the
            // first page change.
            refreshItemLog();
            // Pager positions are compared with the side values. In RTL, position 0 is the ticket
            // page, so it gets the ticket refresh and event there.
            if(position == SwitchView.Side.LEFT.value()) {
                switchView.switching(SwitchView.Side.LEFT, true);
                //停止播放音频
                AudioRecordManager.stopPlayer();
                if (CommUtil.isRtlLanguage(getActivity())) {
                    refreshElectronicTicket();
                    CommUtil.sendCustomEvent(getContext(), "social_backpack_electronic_ticket");
                }else {
                    CommUtil.sendCustomEvent(getContext(), "social_backpack_item_list");
                }
            }
            else if(position == SwitchView.Side.MIDDLE.value()) {
                switchView.switching(SwitchView.Side.MIDDLE, true);
                CommUtil.sendCustomEvent(getContext(), "social_backpack_giftbox");
            }
            else {
                switchView.switching(SwitchView.Side.RIGHT, true);
                if (CommUtil.isRtlLanguage(getActivity())) {
                    CommUtil.sendCustomEvent(getContext(), "social_backpack_item_list");
                } else {
                    refreshElectronicTicket();
                    CommUtil.sendCustomEvent(getContext(), "social_backpack_electronic_ticket");
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onAttach(String key, Fragment fragment) {
        // The key and the runtime type must both match before a field is replaced.
        if(MybagFragment.FRAGMENT_KEY.equals(key) && fragment instanceof MybagFragment){
            mybagFragment = (MybagFragment) fragment;
            Logger.d("backpack", "onAttach MybagFragment,hashCode: " + mybagFragment.hashCode());
        }
        else if (ItemLogFragment.FRAGMENT_KEY.equals(key) && fragment instanceof ItemLogFragment) {
            itemLogFragment = (ItemLogFragment) fragment;
            Logger.d("backpack", "onAttach itemLogFragment, hashCode: " + itemLogFragment.hashCode());
        }
        else if(ElectronicTicketFragment.FRAGMENT_KEY.equals(key) && fragment instanceof ElectronicTicketFragment) {
            electronicTicketFragment = (ElectronicTicketFragment) fragment;
            Logger.d("backpack", "onAttach electronicTicketFragment, hashCode: " + electronicTicketFragment.hashCode());
        }
        // mAdapter is null until initView runs, so attaches before that update only the fields;
        // later attaches pass the key and fragment on even if no branch matched.
        if (mAdapter != null) mAdapter.updateFragment(key, fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_activity_backpack, container, false);
        return  mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioRecordManager.stopPlayer();
        // Clears shared backpack data held in the singleton when this screen is destroyed.
        BackpackSystemData.INSTANCE.clearData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "homePage" session that onResume begins, so the two calls stay paired per
        // visible period.
        CommUtil.endSession(getContext(), "homePage");
    }

    @Override
    public void onResume() {
        super.onResume();
        CommUtil.beginSession(getContext(), "homePage");
    }
}
