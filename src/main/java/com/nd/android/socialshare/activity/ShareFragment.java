/*
 * Shows a grid of share platforms and extra menu items over a tappable shade. The menu list
 * arrives through the arguments bundle set by getInstance and is read in onCreate, before the
 * views are built. Taps on menu items go to the host activity when it implements SocialShareClick,
 * while a tap on the shade posts the exit event that closes ShareActivity.
 */
package com.nd.android.socialshare.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.ShareBox;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.android.socialshare.view.LineGridView;
import com.nd.android.socialshare.view.SharePanelAdapter;
import com.nd.app.factory.goodquestion.R;

import java.io.Serializable;
import java.util.List;

/**
 * 社交分享fragment
 */
public class ShareFragment extends Fragment {
    private static final String KEY_SOCIAL_SHARE_MENU = "KEY_SOCIAL_SHARE_MENU";

    private List<SocialShareMenu> mSocialShareMenus;
    private SocialShareClick mSocialShareClick;

    private LineGridView gridView;

    public static ShareFragment getInstance(List<SocialShareMenu> socialShareMenus) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle args = new Bundle();
        // The list is stored as Serializable, so callers must pass a serializable list type such
        // as ArrayList.
        args.putSerializable(KEY_SOCIAL_SHARE_MENU, (Serializable) socialShareMenus);
        shareFragment.setArguments(args);
        return shareFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through getInstance; without arguments this lookup fails.
        mSocialShareMenus = (List<SocialShareMenu>) getArguments().getSerializable(KEY_SOCIAL_SHARE_MENU);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied from the
        // container.
        View contentView = inflater.inflate(R.layout.share_panel, null);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements SocialShareClick gets menu taps; any other host leaves the
        // listener null and taps are dropped.
        if (context instanceof SocialShareClick) {
            mSocialShareClick = (SocialShareClick) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment neither forwards clicks nor keeps its host alive.
        mSocialShareClick = null;
    }

    private void initViews(View contentView) {
        View shadeLayout = contentView.findViewById(R.id.shade_layout);
        shadeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareActivity finishes itself when it receives this event.
                EventBus.postEvent("EVENTBUS_EXIST", null);
            }
        });
        gridView = (LineGridView) contentView.findViewById(R.id.grid_view);
        // Column setup runs once gridView has been assigned on the line above.
        ToolsUtil.setShareGridViewColumnsNum(this);
        SharePanelAdapter adapter = new SharePanelAdapter(getActivity());
        // The grid combines the configured platforms with mSocialShareMenus; item clicks on menus
        // are forwarded through the host callback.
        adapter.setData(SocializeConfig.getSocializeConfig().getPlatforms(),
                ShareBox.getInstance().getUMSocialService().getEntity(),
                null,
                mSocialShareMenus,
                new SharePanelAdapter.SocialShareItemListener() {
                    @Override
                    public void onClick(SocialShareMenu menu) {
                        if(mSocialShareClick != null){
                            mSocialShareClick.onClick(menu);
                        }
                    }
                });
        gridView.setAdapter(adapter);
    }

    public void setLineGridViewColumnsNum(int columnsNum) {
        // The height is based on the total item count; for example, 5 platforms and 3 menus give 8
        // items laid out in columnsNum columns.
        ToolsUtil.setGridviewHighDependOnColumnsNum(gridView, columnsNum, SocializeConfig.getSocializeConfig().getPlatforms().size() + mSocialShareMenus.size());
    }

    public interface SocialShareClick {
        void onClick(SocialShareMenu menu);
    }
}
