/*
 * Holds two child fragments, a group album view and a group member list, in R.id.container and
 * switches between them with a two-tab TabLayout. initFragments builds each child once, stores it
 * in mFragmentMap under its position and puts the child at mCurrentPos into the container.
 * setupViews then adds the tabs, pre-selecting the one matching mCurrentPos. Tab picks go to
 * replaceFragment, which hides the current child and shows or adds the new one. mCurrentPos is
 * saved in onSaveInstanceState and restored in initFragments, so initFragments must run before
 * setupViews.
 */
package com.nd.module_cloudalbum.ui.fragments.group.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.widget.tab.TabData;
import com.nd.sdp.android.support.TabLayoutCompat;

import java.util.ArrayList;
import java.util.List;

public class CloudalbumGroupMemberContainerFragment extends CloudalbumAbsFragment {

    protected static final String BUNDLEKEY_POSITION = "bundlekey_position";
    private static final String TAB_ID_ALBUM = "tab_id_album";
    private static final String TAB_ID_MEMBER = "tab_id_member";
    private static final int POS_ALBUM = 0;
    private static final int POS_MEMBER = 1;
    /**
     * Indexed by POS_ALBUM and POS_MEMBER, so the order of these tags must match those constants.
     */
    private static final String[] FRAGMENT_TAG = new String[]{"albumFrag" , "memberFrag"};

    private TabLayout mLayoutTab;
    private CloudalbumGroupMemberAlbumFragment mGroupAlbumFragment;
    private CloudalbumGroupMemberListFragment mGroupMemberFragment;

    /**
     * Index into both mFragmentMap and FRAGMENT_TAG for the visible child; it starts on the album
     * tab.
     */
    private int mCurrentPos = POS_ALBUM;
    private ArrayMap<Integer, Fragment> mFragmentMap = new ArrayMap<>();
    private List<TabData> mTabData = new ArrayList<>();

    /**
     * Children are created only while their fields are null, so a repeated onCreateView reuses
     * them; each new child copies this fragment's owner and photo-task values as they are at that
     * moment.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLEKEY_POSITION)) {
            mCurrentPos = savedInstanceState.getInt(BUNDLEKEY_POSITION);
        }
        if (mGroupAlbumFragment == null) {
            mGroupAlbumFragment = CloudalbumGroupMemberAlbumFragment.newInstance(mBizContextId);
            mGroupAlbumFragment.setOwnerUri(mOwnerUri);
            mGroupAlbumFragment.setOwnerType(mOwnerType);
            mGroupAlbumFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupAlbumFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupAlbumFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
        }
        mFragmentMap.put(POS_ALBUM, mGroupAlbumFragment);
        if (mGroupMemberFragment == null) {
            mGroupMemberFragment = CloudalbumGroupMemberListFragment.newInstance(mBizContextId);
            mGroupMemberFragment.setOwnerUri(mOwnerUri);
            mGroupMemberFragment.setOwnerType(mOwnerType);
            mGroupMemberFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupMemberFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupMemberFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
        }
        mFragmentMap.put(POS_MEMBER, mGroupMemberFragment);
        // replace clears whatever is already in the container, so only the current child is
        // attached here; the other is added later by replaceFragment on the first switch.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container,
                        mFragmentMap.get(mCurrentPos),
                        FRAGMENT_TAG[mCurrentPos]
                )
                .commit();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloudalbum_fragment_group_member_container, null);
        // Must come before setupViews, because the restored mCurrentPos decides which tab is
        // pre-selected.
        initFragments(savedInstanceState);
        setupViews(view);
        return view;
    }

    public static CloudalbumGroupMemberContainerFragment newInstance(String bizContextId) {
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        CloudalbumGroupMemberContainerFragment fragment = new CloudalbumGroupMemberContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moving from 0 to 1 the first time hides the album child and adds the member child with tag
     * "memberFrag"; moving back only shows the album child again, so each child keeps its view
     * state.
     */
    private void replaceFragment(int pos) {
        if (pos == mCurrentPos) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.hide(mFragmentMap.get(mCurrentPos));
        Fragment newFrag = mFragmentMap.get(pos);
        if (newFrag.isAdded()) {
            transaction.show(newFrag).commit();
        } else {
            transaction.add(R.id.container, newFrag, FRAGMENT_TAG[pos]).commit();
        }

        // Updated last so the next switch hides the child that is actually visible.
        mCurrentPos = pos;
    }

    private void setupViews(View view) {
        // Cleared so a repeated onCreateView does not add a second set of tab entries.
        mTabData.clear();
        mTabData.add(new TabData(TAB_ID_ALBUM, getString(R.string.cloudalbum_member_all_album)));
        mTabData.add(new TabData(TAB_ID_MEMBER, getString(R.string.cloudalbum_members)));

        mLayoutTab = (TabLayout) view.findViewById(R.id.tabs);
        mLayoutTab.removeAllTabs();
        for (TabData tabData : mTabData) {
            TabLayout.Tab tab = mLayoutTab.newTab().setText(tabData.title);
            tab.setTag(tabData);
            // getTabCount before the add equals the new tab's index, so only the tab at
            // mCurrentPos is selected: with a restored position of 1, the first add sees 0 (false)
            // and the second sees 1 (true).
            mLayoutTab.addTab(tab, mLayoutTab.getTabCount() == mCurrentPos);
        }
        // Registered after the tabs are added, so the initial pre-selection does not call
        // replaceFragment; initFragments has already placed the matching child.
        TabLayoutCompat.addOnTabSelectedListener(mLayoutTab, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by the id in their TabData tag, not by their index.
                if (tab != null && tab.getTag() instanceof TabData) {
                    TabData data = (TabData) tab.getTag();
                    String id = data.id;
                    if (TAB_ID_ALBUM.equals(id)) {
                        replaceFragment(POS_ALBUM);
                    } else if (TAB_ID_MEMBER.equals(id)) {
                        replaceFragment(POS_MEMBER);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(BUNDLEKEY_POSITION, mCurrentPos);
        super.onSaveInstanceState(outState);
    }

}
