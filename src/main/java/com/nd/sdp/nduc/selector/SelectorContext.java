/*
 * Keeps the state that selector parts share through one instance: an event sender, a checked-state
 * listener, a convert-data listener, lazily created ModelManager and DataRanger objects, the
 * registered IRoot list and the SelectorParamConfig. createSelectorParamConfig must run before
 * getSelectorParamConfig returns anything other than null. Roots added with register are all
 * refreshed together by refreshAllList.
 */
package com.nd.sdp.nduc.selector;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.sdp.nduc.selector.bean.DataRanger;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.model.ModelManager;
import com.nd.sdp.nduc.selector.viewmodel.SelectorParamConfig;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectorContext {
    private static final String TAG = SelectorContext.class.getSimpleName();
    private ILdEventSender mSender;
    private ISelected.OnCheckedStateListener mOnCheckedStateListener;
    private INode.OnConvertDataListener mOnConvertDataListener;
    private ModelManager mModelManager;
    private DataRanger mDataRanger;
    /**
     * Stays null until the first register call, which refreshAllList treats as having nothing to
     * refresh.
     */
    private List<IRoot> mRootList;
    private SelectorParamConfig mSelectorParamConfig;

    public SelectorContext() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ILdEventSender getSender() {
        return mSender;
    }

    public void setSender(ILdEventSender sender) {
        mSender = sender;
    }

    public ISelected.OnCheckedStateListener getOnCheckedStateListener() {
        return mOnCheckedStateListener;
    }

    public void setOnCheckedStateListener(ISelected.OnCheckedStateListener onCheckedStateListener) {
        this.mOnCheckedStateListener = onCheckedStateListener;
    }

    public INode.OnConvertDataListener getOnConvertDataListener() {
        return mOnConvertDataListener;
    }

    public void setOnConvertDataListener(INode.OnConvertDataListener onConvertDataListener) {
        this.mOnConvertDataListener = onConvertDataListener;
    }

    public SelectorParamConfig getSelectorParamConfig() {
        return mSelectorParamConfig;
    }

    /**
     * Calls refreshList on every registered root in registration order. With no registrations, it
     * logs a warning and returns.
     */
    public void refreshAllList() {
        if (mRootList == null) {
            Logger.w(TAG, "rootList is empty!");
            return;
        }

        for (IRoot root : mRootList) {
            root.refreshList();
        }
    }

    /**
     * There is no duplicate check and no removal. A root registered twice is refreshed twice, and
     * every root stays in the list for the life of this context.
     */
    public void register(IRoot root) {
        if (mRootList == null) {
            mRootList = new ArrayList<>();
        }
        mRootList.add(root);
    }

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public DataRanger getDataRanger() {
        if (mDataRanger == null) {
            mDataRanger = new DataRanger();
        }
        return mDataRanger;
    }

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public ModelManager getModelManager() {
        if (mModelManager == null) {
            mModelManager = new ModelManager();
        }
        return mModelManager;
    }

    /**
     * Throws IllegalArgumentException on a null bundle. Each call builds a fresh config and
     * replaces any earlier one entirely.
     */
    public void createSelectorParamConfig(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("bundle is empty!");
        }
        SelectorBundleHelper pageUriParamsReader = SelectorBundleHelper.createByBundle(bundle);
        SelectorParamConfig selectorParamConfig = new SelectorParamConfig();
        selectorParamConfig.setTitle(pageUriParamsReader.getTitle());
        selectorParamConfig.setLimit(pageUriParamsReader.getLimitSize());
        selectorParamConfig.setSelectedIds(pageUriParamsReader.getSelectedIdList());
        selectorParamConfig.setSelectedIdType(pageUriParamsReader.getSelectedIdType());
        selectorParamConfig.setRootOrgId(pageUriParamsReader.getRootOrgId());
        selectorParamConfig.setRootNodeId(pageUriParamsReader.getRootNodeId());
        selectorParamConfig.setUserExtReguars(pageUriParamsReader.getUserExtReguars());
        selectorParamConfig.setOverFlowTips(pageUriParamsReader.getOverFlowTips());
        selectorParamConfig.setShowHistory(pageUriParamsReader.isShowHistory());
        selectorParamConfig.setShowCustomGroup(pageUriParamsReader.isShowGroup());
        selectorParamConfig.setOnlyNode(pageUriParamsReader.isOnlyNode());
        // Always true, whatever the bundle holds.
        selectorParamConfig.setShowInstitutionTree(true);
        selectorParamConfig.setIsPublic(pageUriParamsReader.isPublic());
        selectorParamConfig.setNoRootOrg(pageUriParamsReader.isNoRootOrg());
        selectorParamConfig.setNoShowMyOrg(pageUriParamsReader.isNoShowMyOrg());
        // Of the builders in SelectorComponent, only the two before-login ones write this flag,
        // and they write it as false.
        selectorParamConfig.setOpenConditionFilter(pageUriParamsReader.isOpenConditionFilter(true));
        selectorParamConfig.setRootIdList(pageUriParamsReader.getRootIdList());
        selectorParamConfig.setAreaType(pageUriParamsReader.getAreaType());

        mSelectorParamConfig = selectorParamConfig;
    }
}
