package com.nd.android.socialshare.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.android.socialshare.view.LineGridView;
import com.nd.android.socialshare.view.ShareDialog;
import com.nd.android.socialshare.view.SocialShareAdapter;
import com.nd.app.factory.goodquestion.R;

import java.io.Serializable;
import java.util.List;

/**
 * The app panel: the entries other components added to the share menu (share to weibo, to a
 * chat, ...). A click opens the share sheet for that entry.
 */
public class MoreFragment extends Fragment {
    private static final String KEY_SOCIAL_SHARE_MENU = "KEY_SOCIAL_SHARE_MENU";
    private static final String KEY_SHARE_OBJECT = "KEY_SHARE_OBJECT";

    private List<SocialShareMenu> mSocialShareMenus;
    private ShareObject mShareObject;
    private LineGridView gridView;

    public static MoreFragment getInstance(List<SocialShareMenu> socialShareMenus, ShareObject shareObject) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SOCIAL_SHARE_MENU, (Serializable) socialShareMenus);
        args.putSerializable(KEY_SHARE_OBJECT, shareObject);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the share panel and opens the share sheet of the entry; its share button triggers the
     * entry's click event with the share.
     */
    public static void OnCmpMenuItemClick(Activity activity, SocialShareMenu menu, ShareObject shareObject) {
        if (activity == null || menu == null || shareObject == null) {
            return;
        }
        EventBus.postEvent("EVENTBUS_DISMISS_PANEL", null);
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setData(shareObject, menu);
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSocialShareMenus = (List<SocialShareMenu>) getArguments().getSerializable(KEY_SOCIAL_SHARE_MENU);
        mShareObject = (ShareObject) getArguments().getSerializable(KEY_SHARE_OBJECT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.share_panel, null);
        contentView.findViewById(R.id.shade_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.postEvent("EVENTBUS_EXIST", null);
            }
        });
        gridView = (LineGridView) contentView.findViewById(R.id.grid_view);
        ToolsUtil.setShareGridViewColumnsNum(this);
        SocialShareAdapter adapter = new SocialShareAdapter(getActivity());
        adapter.setData(mSocialShareMenus);
        adapter.setItemListener(new SocialShareAdapter.ItemListener() {
            @Override
            public void onClick(SocialShareMenu shareMenu) {
                OnCmpMenuItemClick(getActivity(), shareMenu, mShareObject);
                ToolsUtil.sendClickEvent(getActivity(), "social_share_menu_itemClick", shareMenu.getId());
            }
        });
        gridView.setAdapter(adapter);
        return contentView;
    }

    public void setLineGridViewColumnsNum(int columnsNum) {
        ToolsUtil.setGridviewHighDependOnColumnsNum(gridView, columnsNum, mSocialShareMenus.size());
    }
}
