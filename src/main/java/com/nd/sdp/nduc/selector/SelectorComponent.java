/*
 * Turns page URIs with the "cmp" protocol into selector screens that are started for a result.
 * goPageForResult checks the URI and listener, wraps the URI in a PageUriParamsReader and picks
 * one bundle builder by substring match on the page URL. Each builder uses SelectorBundleHelper to
 * pack the title, root ids, limits, display flags, fragment class and view-model class into a
 * Bundle. A non-null bundle goes to startSelectorActivity, which launches NdUcContainerActivity
 * from the listener's activity with the listener's request code. The multi-select builders instead
 * show a toast and return null when too many ids are passed in, and then nothing is started.
 */
package com.nd.sdp.nduc.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.container.NdUcContainerActivity;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.view.SelectorFragment;
import com.nd.sdp.nduc.selector.viewmodel.ConditionSelectorViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgAndNodeSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.UserSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgAndNodePublicSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgAndNodeSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgPublicSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.UserSelectorSingleViewModel;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;

public class SelectorComponent extends LazyComponentBase {
    private static final String TAG = SelectorComponent.class.getSimpleName();

    public SelectorComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void goPage(final Context context, final PageUri pageUri) {
    }

    @Override
    public PageWrapper getPage(Context context, final PageUri pageUri) {
        return null;
    }

    /**
     * Returns without doing anything on a null URI or listener, a protocol other than "cmp", a URL
     * that matches no fragment, or a builder that returns null. The listener only supplies the
     * activity and request code; this method never calls it back itself.
     */
    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackListener) {
        if (pageUri == null || callBackListener == null) {
            return;
        }
        Logger.d(TAG, "goPageForResult, pageUri=" + pageUri.getPageUrl());
        // TextUtils.equals tolerates a null protocol, and the comparison is case-sensitive, so
        // "CMP" is rejected.
        if (!TextUtils.equals("cmp", pageUri.getProtocol())) {
            return;
        }
        Bundle bundle = null;
        PageUriParamsReader pageUriParamsReader = new PageUriParamsReader(pageUri);
        // Order matters because matching uses contains: "choose_org_single_before_login" contains
        // "choose_org_single", so the before-login checks must come first. If they were moved
        // below, such a URL would open the logged-in org selector.
        if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_SINGLE_BEFORE_LOGIN)) {
            bundle = getChooseOrgSingleBeforeLoginBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE_BEFORE_LOGIN)){
            bundle = getChooseOrgAndNodeSingleBeforeLoginBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_SINGLE)) {
            bundle = getChooseOrgSingleBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_MULTI)) {
            bundle = getChooseOrgMulBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE)) {
            bundle = getChooseOrgAndNodeSingleBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_OR_NODE_MULTI)) {
            bundle = getChooseOrgAndNodeMulBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.CHOOSE_USER_SINGLE)) {
            bundle = getChooseUserSingleBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.CHOOSE_USER_MULTI)) {
            bundle = getChooseUserMulMulBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_NODE_SINGLE)) {
            bundle = getChooseNodeSingleBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_NODE_MULTI)) {
            bundle = getChooseNodeMulBundle(pageUriParamsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_CONDITION_MULTI)) {
            // The condition selector's bundle uses no URI parameter at all, so it has no limit
            // check and no title override.
            bundle = ConditionSelectorViewModel.createStartBundle();
        }
        // The bundle stays null when no fragment matched or when a multi-select builder rejected
        // the selected-id count.
        if (bundle != null) {
            startSelectorActivity(callBackListener, bundle);
        }
    }

    /**
     * Uses the component's own context rather than the caller's activity.
     */
    private void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Multi-user selection forwards every root source (org id, node id and id list) along with the
     * limit, tips and selected ids that passed the check below.
     */
    private Bundle getChooseUserMulMulBundle(PageUriParamsReader pageUriParamsReader) {
        int limit = pageUriParamsReader.getLimit();
        ArrayList<Long> selectIdList = pageUriParamsReader.getSelectedIdList();
        String overFlowTips = pageUriParamsReader.getOverFlowTips();
        int type = pageUriParamsReader.getSelectedType();

        // Example: limit 3, ids [1,2,3,4], type PRE_SELECT (2): 3 < 4, so the toast shows and null
        // is returned. The same ids with DISABLE_SELECT (3) pass, because disabled ids are not
        // counted against the limit.
        if (type != SelectorConst.SelectedIdType.DISABLE_SELECT && limit < selectIdList.size()) {
            toast(overFlowTips);
            return null;
        }

        return SelectorBundleHelper.create().withTitle(getTitle(pageUriParamsReader, R.string.nduc_selector_title_select_user))
                .withLimitSize(limit)
                .withRootOrgId(pageUriParamsReader.getRootOrgId())
                .withRootNodeId(pageUriParamsReader.getRootNodeId())
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withOverFlowTips(overFlowTips)
                .withSelectedIdList(selectIdList)
                .withSelectedIdType(type)
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(UserSelectorMulViewModel.class)
                .build();
    }

    /**
     * Single selection forwards no limit, selected ids or overflow tips; only the roots, the
     * history and group flags, and the classes.
     */
    private Bundle getChooseUserSingleBundle(PageUriParamsReader pageUriParamsReader) {
        return SelectorBundleHelper.create().withTitle(getTitle(pageUriParamsReader, R.string.nduc_selector_title_select_user))
                .withRootOrgId(pageUriParamsReader.getRootOrgId())
                .withRootNodeId(pageUriParamsReader.getRootNodeId())
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(UserSelectorSingleViewModel.class)
                .build();
    }

    /**
     * Differs from getChooseOrgAndNodeMulBundle only in its title resource and withOnlyNode(true).
     * It reuses OrgAndNodeSelectorMulViewModel and the same overflow check.
     */
    private Bundle getChooseNodeMulBundle(PageUriParamsReader pageUriParamsReader) {
        int limit = pageUriParamsReader.getLimit();
        String overFlowTips = pageUriParamsReader.getOverFlowTips();
        ArrayList<Long> selectIdList = pageUriParamsReader.getSelectedIdList();
        int type = pageUriParamsReader.getSelectedType();

        if (type != SelectorConst.SelectedIdType.DISABLE_SELECT && limit < selectIdList.size()) {
            toast(overFlowTips);
            return null;
        }

        return SelectorBundleHelper.create().withTitle(getTitle(pageUriParamsReader, R.string.nduc_selector_title_select_node))
                .withSelectedIdList(selectIdList)
                .withSelectedIdType(type)
                .withLimitSize(limit)
                .withRootOrgId(pageUriParamsReader.getRootOrgId())
                .withRootNodeId(pageUriParamsReader.getRootNodeId())
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withOverFlowTips(overFlowTips)
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withOnlyNode(true)
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorMulViewModel.class)
                .build();
    }

    /**
     * The overflow check matches the user and node builders: type DISABLE_SELECT skips it, and any
     * other type fails when limit < selected count.
     */
    private Bundle getChooseOrgAndNodeMulBundle(PageUriParamsReader pageUriParamsReader) {
        int limit = pageUriParamsReader.getLimit();
        ArrayList<Long> selectIdList = pageUriParamsReader.getSelectedIdList();
        String overFlowTips = pageUriParamsReader.getOverFlowTips();
        int type = pageUriParamsReader.getSelectedType();

        if (type != SelectorConst.SelectedIdType.DISABLE_SELECT && limit < selectIdList.size()) {
            toast(overFlowTips);
            return null;
        }

        return SelectorBundleHelper.create().withTitle(getTitle(
                pageUriParamsReader, R.string.nduc_selector_title_select_org_or_node))
                .withSelectedIdList(selectIdList)
                .withSelectedIdType(type)
                .withLimitSize(limit)
                .withRootOrgId(pageUriParamsReader.getRootOrgId())
                .withRootNodeId(pageUriParamsReader.getRootNodeId())
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withOverFlowTips(overFlowTips)
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorMulViewModel.class)
                .build();
    }

    private Bundle getChooseOrgAndNodeSingleBundle(PageUriParamsReader pageUriParamsReader) {
        return SelectorBundleHelper.create().withTitle(getTitle(
                pageUriParamsReader, R.string.nduc_selector_title_select_org_or_node))
                .withRootOrgId(pageUriParamsReader.getRootOrgId())
                .withRootNodeId(pageUriParamsReader.getRootNodeId())
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorSingleViewModel.class)
                .build();
    }

    /**
     * Differs from getChooseOrgAndNodeSingleBundle only in its title resource and
     * withOnlyNode(true).
     */
    private Bundle getChooseNodeSingleBundle(PageUriParamsReader pageUriParamsReader) {
        return SelectorBundleHelper.create().withTitle(getTitle(pageUriParamsReader, R.string.nduc_selector_title_select_node))
                .withRootOrgId(pageUriParamsReader.getRootOrgId())
                .withRootNodeId(pageUriParamsReader.getRootNodeId())
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withOnlyNode(true)
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorSingleViewModel.class)
                .build();
    }

    /**
     * Uses only the title and area type from the URI. Roots and the history/group parameters are
     * ignored; history, group and condition filter are forced off, and the public, no-root-org and
     * no-show-my-org flags are set.
     */
    private Bundle getChooseOrgAndNodeSingleBeforeLoginBundle(PageUriParamsReader pageUriParamsReader) {
        return SelectorBundleHelper.create().withTitle(getTitle(
                pageUriParamsReader, R.string.nduc_selector_title_select_org_or_node))
                .withShowHistory(false)
                .withShowGroup(false)
                .withOpenConditionFilter(false)
                .withIsPublic(true)
                .withNoRootOrg(true)
                .withNoShowMyOrg(true)
                .withAreaType(pageUriParamsReader.getAreaType())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodePublicSelectorSingleViewModel.class)
                .build();
    }

    /**
     * The check is written as size > limit, which is equivalent to the other builders' limit <
     * size. Only rootIdList is forwarded; rootOrgId and rootNodeId are not.
     */
    private Bundle getChooseOrgMulBundle(PageUriParamsReader pageUriParamsReader) {
        int limit = pageUriParamsReader.getLimit();
        String overFlowTips = pageUriParamsReader.getOverFlowTips();
        ArrayList<Long> selectIdList = pageUriParamsReader.getSelectedIdList();
        int type = pageUriParamsReader.getSelectedType();

        if (type != SelectorConst.SelectedIdType.DISABLE_SELECT && selectIdList.size() > limit) {
            toast(overFlowTips);
            return null;
        }

        return SelectorBundleHelper.create().withTitle(getTitle(pageUriParamsReader, R.string.nduc_selector_title_select_org))
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withSelectedIdList(selectIdList)
                .withSelectedIdType(type)
                .withLimitSize(limit)
                .withOverFlowTips(overFlowTips)
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgSelectorMulViewModel.class)
                .build();
    }

    /**
     * Like the multi-org builder, it forwards rootIdList but not rootOrgId or rootNodeId.
     */
    private Bundle getChooseOrgSingleBundle(PageUriParamsReader pageUriParamsReader) {
        return SelectorBundleHelper.create().withTitle(getTitle(pageUriParamsReader, R.string.nduc_selector_title_select_org))
                .withRootIdList(pageUriParamsReader.getRootIdList())
                .withShowHistory(pageUriParamsReader.showHistory())
                .withShowGroup(pageUriParamsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgSelectorSingleViewModel.class)
                .build();
    }

    /**
     * A title from the URI wins when it is non-empty. A null or "" title falls back to the
     * resource string, e.g. nduc_selector_title_select_org for the org builders.
     */
    private String getTitle(PageUriParamsReader pageUriParamsReader, int resId) {
        String title = pageUriParamsReader.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(resId);
        }
        return title;
    }

    /**
     * Same fixed flags as getChooseOrgAndNodeSingleBeforeLoginBundle; only the title resource and
     * the OrgPublicSelectorSingleViewModel class differ.
     */
    private Bundle getChooseOrgSingleBeforeLoginBundle(PageUriParamsReader pageUriParamsReader) {
        return SelectorBundleHelper.create().withTitle(getTitle(pageUriParamsReader, R.string.nduc_selector_title_select_org))
                .withShowHistory(false)
                .withShowGroup(false)
                .withOpenConditionFilter(false)
                .withIsPublic(true)
                .withNoRootOrg(true)
                .withNoShowMyOrg(true)
                .withAreaType(pageUriParamsReader.getAreaType())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgPublicSelectorSingleViewModel.class)
                .build();
    }

    /**
     * The selector's result reaches the listener's activity through onActivityResult under the
     * listener's request code. The caller has to handle it there.
     */
    private void startSelectorActivity(ICallBackListener callBackListener, Bundle bundle) {
        Activity activity = callBackListener.getActivityContext();
        Intent intent = new Intent(activity, NdUcContainerActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, callBackListener.getRequestCode());
    }
}
