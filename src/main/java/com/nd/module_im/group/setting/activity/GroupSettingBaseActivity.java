/*
 * Builds the group settings screen as numbered blocks of setting items drawn from the group detail
 * map. setUpEveryIndividualBlock asks the hook methods for each block's items, wraps them into
 * blocks with dividers, and appends items from plugin creators whose index matches the block
 * number. Blocks one to five go into mBlockList and mBlockMap; block six becomes mBlockQuit
 * instead. Subclasses must supply blocks one, five and six. The add* helpers let them include
 * optional items, each gated by the member's role, the group's business switches or app
 * configuration.
 */
package com.nd.module_im.group.setting.activity;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockThreeItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.group.setting.block.GroupSettingBlock;
import com.nd.module_im.group.setting.block.impl.GroupSettingBlockImpl;
import com.nd.module_im.group.setting.function.divider.DividerItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingAddMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingChatImageItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingDismissGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAdItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupIntroItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNoticeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupOwnerItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupQrCodeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupRoleItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingInvitePolicyItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingNoDisturbItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingReportMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStartChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStickChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferList;
import com.nd.module_im.im.bean.ChatConfigType;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;

@Keep
public abstract class GroupSettingBaseActivity extends GroupSettingActivity {

    /**
     * Static cache of plugin creators, shared by every instance and filled on the first setup;
     * null means the loader has not yet been queried or gave no list.
     */
    private static List<IGroupSettingBlockItemsCreator> mCreators = null;

    public GroupSettingBaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Blocks are built in order one to five, each followed by its creator items, before any is
     * registered, so block three's emptiness check below also counts plugin items.
     */
    @Override
    protected void setUpEveryIndividualBlock(Map<String, Object> mDetail) {

        if (mCreators == null) {
            mCreators = ServiceLoaderUtils.getFromServiceLoader(IGroupSettingBlockItemsCreator.class);
        }

        GroupSettingBlock mBlockOne = generateBlock(generateBlockOneData(mDetail), mDetail);
        addFromCreator(mBlockOne, mDetail, 1);

        GroupSettingBlock mBlockTwo = generateBlock(generateBlockTwoData(mDetail), mDetail);
        addFromCreator(mBlockTwo, mDetail, 2);

        GroupSettingBlock mBlockThree = generateBlock(getBlockThreeItems(mDetail), mDetail);
        addFromCreator(mBlockThree, mDetail, 3);

        GroupSettingBlock mBlockFour = generateBlock(generateBlockFourData(mDetail), mDetail);
        addFromCreator(mBlockFour, mDetail, 4);

        GroupSettingBlock mBlockFive = generateBlock(generateBlockFiveData(mDetail), mDetail);
        addFromCreator(mBlockFive, mDetail, 5);

        // Block six is kept apart as mBlockQuit and never passes through addFromCreator, so
        // creators reporting index 6 are not consulted.
        mBlockQuit = generateBlock(generateBlockSixData(mDetail), mDetail);

        // Map keys are zero-based while creator indices are one-based: block one is key 0 but
        // matches creators with getIndex() == 1.
        if (mBlockOne != null) {
            mBlockList.add(mBlockOne);
            mBlockMap.put(0, mBlockOne);
        }

        if (mBlockTwo != null) {
            mBlockList.add(mBlockTwo);
            mBlockMap.put(1, mBlockTwo);
        }

        // Block three is the only block dropped when empty. With stick-top and no-disturb both off
        // and no extra or creator items, key 2 is absent and the keys run 0, 1, 3, 4.
        if (mBlockThree != null && !mBlockThree.getItems().isEmpty()) {
            mBlockList.add(mBlockThree);
            mBlockMap.put(2, mBlockThree);
        }

        if (mBlockFour != null) {
            mBlockList.add(mBlockFour);
            mBlockMap.put(3, mBlockFour);
        }

        if (mBlockFive != null) {
            mBlockList.add(mBlockFive);
            mBlockMap.put(4, mBlockFive);
        }

    }

    /**
     * Appends items from every cached creator whose getIndex equals the given block number,
     * passing -1 as the position. These items are initialised here because generateBlock only
     * initialises the block's own list.
     */
    private void addFromCreator(GroupSettingBlock block, Map<String, Object> data, int index) {

        if (mCreators != null) {
            for (IGroupSettingBlockItemsCreator creator : mCreators) {

                if (creator.getIndex() == index) {
                    List<IGroupSettingItem> items = creator.createItems(this, data);
                    for (IGroupSettingItem item : items) {

                        item.initItem(data);
                        block.addItem(item, -1);
                    }

                }
            }
        }

    }

    /**
     * Joins the hook's block-three list with the annotation-loaded extras by calling addAll on the
     * hook's result, so an override of generateBlockThreeData must return a non-null, mutable
     * list.
     */
    private List<IGroupSettingItem> getBlockThreeItems(Map<String, Object> mDetail) {

        List<IGroupSettingItem> list = generateBlockThreeData(mDetail);
        List<IGroupSettingItem> extraList = getExtraBlockThreeData(mDetail);

        if (extraList != null && !extraList.isEmpty()) {
            list.addAll(extraList);
        }

        return list;
    }

    /**
     * A null list becomes an empty block rather than a null one. Each item gets initItem with the
     * detail map before the list and a fresh DividerItem are handed to a new block.
     */
    protected GroupSettingBlock generateBlock(List<IGroupSettingItem> list, Map<String, Object> mDetail) {
        if (list == null) {
            list = new ArrayList<>();
        }

        for (IGroupSettingItem item : list) {
            item.initItem(mDetail);
        }

        GroupSettingBlock mBlock = new GroupSettingBlockImpl(mContext);
        DividerItem divider = new DividerItem(mContext);
        mBlock.setItems(list, divider);

        return mBlock;
    }

    protected abstract List<IGroupSettingItem> generateBlockOneData(Map<String, Object> mDetail);

    /**
     * Block two runs in this order: number, owner, intro, notice, name, avatar, optional role, QR
     * code, ad. mRoleInfo is dereferenced without a null check, so it must be set before this
     * runs.
     */
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> mDetail) {
        List<IGroupSettingItem> list = new ArrayList<>();

        list.add(new GroupSettingGroupNumberItem(this));

        addGroupOwnerItem(list);

        list.add(new GroupSettingGroupIntroItem(this));

        list.add(new GroupSettingGroupNoticeItem(this));

        // Name and avatar are always listed, but they are operable only when the role allows
        // editing group info.
        GroupSettingGroupNameItem nameItem = new GroupSettingGroupNameItem(this);
        nameItem.setOperable(mRoleInfo.isAllowEditInfo());
        list.add(nameItem);

        GroupSettingGroupAvatarItem avatarItem = new GroupSettingGroupAvatarItem(this);
        avatarItem.setOperable(mRoleInfo.isAllowEditInfo());
        list.add(avatarItem);

        if (CompPage_GroupDetail.isSupportGroupRoleSetting()) {
            list.add(new GroupSettingGroupRoleItem(this));
        }

        addQrCodeItem(list);

        addGroupAdItem(list);

        return list;
    }

    protected List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> mDetail) {
        List<IGroupSettingItem> list = new ArrayList<>();

        // Each toggle appears when the feature is enabled for groups, or when this group already
        // has the setting on, so a group that is pinned or muted still gets the item.
        if (TopDisturbChatConfigHelper.isStickTopEnable(ChatConfigType.group) ||
                TopDisturbChatConfigHelper.isGroupStickTop(mGroupId)) {
            list.add(new GroupSettingStickChatItem(this));
        }

        if (TopDisturbChatConfigHelper.isDisturbEnable(ChatConfigType.group) ||
                TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId)) {
            list.add(new GroupSettingNoDisturbItem(this));
        }

        return list;
    }

    /**
     * Block four always has start-chat, history, images and clear-history. A desktop shortcut is
     * added when the chat component supports it, and the report item is added when configured.
     */
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> mDetail) {
        List<IGroupSettingItem> list = new ArrayList<>();

        list.add(new GroupSettingStartChatItem(this));

        list.add(new GroupSettingHistoryMsgItem(this));

        list.add(new GroupSettingChatImageItem(this));

        list.add(new GroupSettingClearHistoryMsgItem(this));

        if (CompPage_Chat.isSupportAddToDesktop()) {
            list.add(new GroupSettingShortCutItem(this));

        }

        addReportMsgItem(list);

        return list;
    }

    protected abstract List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> mDetail);


    /**
     * Unlike mCreators, these creators are loaded again on every call. Their lists are joined in
     * iterator order.
     */
    protected List<IGroupSettingItem> getExtraBlockThreeData(Map<String, Object> mDetail) {
        List<IGroupSettingItem> list = new ArrayList<>();
        Iterator iterator = AnnotationServiceLoader.load(IGroupSettingBlockThreeItemsCreator.class).iterator();

        while (iterator.hasNext()) {
            IGroupSettingBlockThreeItemsCreator creator = (IGroupSettingBlockThreeItemsCreator) iterator.next();
            list.addAll(creator.createItems(this, mDetail));
        }
        return list;
    }

    protected abstract List<IGroupSettingItem> generateBlockSixData(Map<String, Object> mDetail);

    protected void addGroupOwnerItem(List<IGroupSettingItem> list) {
        list.add(new GroupSettingGroupOwnerItem(this));
    }

    protected void addTransferListItem(List<IGroupSettingItem> list) {
        list.add(new GroupSettingTransferList(this));
    }

    /**
     * Only an owner gets the transfer item; a null mRoleInfo yields none.
     */
    protected void addGroupTransferItem(List<IGroupSettingItem> list) {
        if (mRoleInfo != null && mRoleInfo.isOwner()) {
            list.add(new GroupSettingTransferGroupItem(this, this));
        }
    }

    /**
     * Adds nothing when the group-invite business switch is off, before the invite policy is even
     * read.
     */
    protected void addAddMemberItem(List<IGroupSettingItem> list) {
        if (!GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_INVITE")) {
            return;
        }

        // invite_policy is read from the mDetail field, not from a parameter, and unboxed, so the
        // key must hold a Boolean. With the policy off anyone sees the item; with it on, only
        // roles allowed to invite do.
        if (!(Boolean) mDetail.get("invite_policy") || (mRoleInfo != null && mRoleInfo.isAllowInvite())) {
            list.add(new GroupSettingAddMemberItem(this));
        }
    }

    protected void addGroupMemberItem(List<IGroupSettingItem> list) {
        list.add(new GroupSettingGroupMemberItem(this));
    }


    protected void addGroupAdItem(List<IGroupSettingItem> list) {
        if (!GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_AD")) {
            return;
        }

        // The ad item needs the group-ad feature plus either the delete right, or the operate
        // right with the app list also available. Example: operate right only, with the app list
        // unavailable, hides the item.
        if ((mRoleInfo.isAllowDeleteGroupAD() && IMComConfig.isGroupAdAvailable())
                || (mRoleInfo.isAllowOperateGroupAD() && IMComConfig.isGroupAdAvailable() && IMComConfig.isAppListAvailable())) {
            list.add(new GroupSettingGroupAdItem(this));
        }
    }

    protected void addQrCodeItem(List<IGroupSettingItem> list) {
        if (IMComConfig.isQrCodeAvailable() && GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_QRCODE")) {
            list.add(new GroupSettingGroupQrCodeItem(this));
        }
    }

    protected void addInvitePolicyItem(List<IGroupSettingItem> list) {
        // Only owners may change the invite policy, and only when group invites are enabled.
        if (!mRoleInfo.isOwner() || !GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_INVITE")) {
            return;
        }
        list.add(new GroupSettingInvitePolicyItem(this));
    }

    protected void addDismissItem(List<IGroupSettingItem> list) {
        // Dismiss is owner-only and also needs the owner-dismiss switch.
        if (!mRoleInfo.isOwner() || !GroupCore.isBusinessValid(mTag, "ENABLE_OWNER_DISMISS")) {
            return;
        }
        list.add(new GroupSettingDismissGroupItem(this));
    }

    protected void addQuitItem(List<IGroupSettingItem> list) {
        // The check is the inverse of dismiss, so an owner never gets a quit item, and a member
        // gets one only when member quitting is enabled.
        if (mRoleInfo.isOwner() || !GroupCore.isBusinessValid(mTag, "ENABLE_MEMBER_QUIT")) {
            return;
        }
        list.add(new GroupSettingQuitGroupItem(this));
    }

    /**
     * Adds the history item unconditionally; block four already adds the same item type, so a
     * subclass using both would list it twice.
     */
    protected void addGetHistoryMsgItem(@NonNull List<IGroupSettingItem> list) {
        list.add(new GroupSettingHistoryMsgItem(this));
    }

    /**
     * The report item is built with mGroupId and shown only when reporting is enabled in the app
     * configuration.
     */
    protected void addReportMsgItem(@NonNull List<IGroupSettingItem> list) {
        if (IMComConfig.isReportAvailable()) {
            list.add(new GroupSettingReportMsgItem(this, mGroupId));
        }
    }
}
