/*
 * Static helpers that fill a tree item's list of children in place and return nothing. addChildren
 * appends ready-made organization, node and user items in that order. convertOrgList and
 * convertNodeList sort raw orgs or nodes by whether the DataRanger lists their id as a parent id
 * or as a root id. They then wrap each group through ConvertHelper with the matching item class,
 * appending parent-matched items before root-matched ones. filterDefaultOrg removes an
 * organization whose node type is DEFAULT_ORG from the list it is given.
 */
package com.nd.sdp.nduc.selector.helper;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.DataRanger;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用方法集合
 */
public final class CommonMethodHelper {

    public CommonMethodHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 依次将 itemTreeOrgList、itemTreeNodeList、itemTreeUserList 中的元素加入 children
     */
    public static void addChildren(List<ItemTree> children, List<ItemTree> itemTreeOrgList, List<ItemTree> itemTreeNodeList, List<ItemTree> itemTreeUserList) {
        // The destination list is the one argument that must exist, because every item is appended
        // into it.
        if (children == null) {
            throw new IllegalArgumentException("children 列表不能为空");
        }
        // Each source list may be null or empty and is then skipped, so callers can pass whichever
        // groups they have.
        if (!CollectionUtils.isEmpty(itemTreeOrgList)) {
            children.addAll(itemTreeOrgList);
        }
        if (!CollectionUtils.isEmpty(itemTreeNodeList)) {
            children.addAll(itemTreeNodeList);
        }
        if (!CollectionUtils.isEmpty(itemTreeUserList)) {
            children.addAll(itemTreeUserList);
        }
    }


    /**
     * Orgs whose id is neither a parent id nor a root id are dropped, and an id found in both
     * counts as parent only, since parent is tested first. Example: with parent ids {1} and root
     * ids {1, 2}, orgs 1, 2 and 3 give org 1 as a parent item, org 2 as a root item and org 3
     * nothing.
     */
    public static void convertOrgList(List<ItemTree> children, ItemTreeNode parent, List<Org> orgs, DataRanger dataRanger, Class<? extends ItemTree<Org>> itemTreeClassParent, Class<? extends ItemTree<Org>> itemTreeClassRoot) {

        if (!CollectionUtils.isEmpty(orgs)) {

            List<Org> parentOnPath = new ArrayList<>();
            List<Org> rootOnPath = new ArrayList<>();

            // Null entries are skipped so one missing org does not stop the sort of the rest.
            for (Org org : orgs) {
                if (org == null) {
                    continue;
                }
                long orgId = org.getOrgId();
                if (dataRanger.containParentId(orgId)) {
                    parentOnPath.add(org);
                } else if (dataRanger.containRootId(orgId)) {
                    rootOnPath.add(org);
                }
            }

            // The call order fixes display order: every parent-matched item lands in children
            // before any root-matched item.
            createAndAddOrgItemTreeList(children, parentOnPath, parent, itemTreeClassParent);
            createAndAddOrgItemTreeList(children, rootOnPath, parent, itemTreeClassRoot);
        }
    }

    /**
     * Same split as convertOrgList, keyed on node ids: parent-matched nodes first, then
     * root-matched ones, unmatched nodes dropped, null entries skipped.
     */
    public static void convertNodeList(List<ItemTree> children, ItemTreeNode parent, List<Node> nodes, DataRanger dataRanger, Class<? extends ItemTree<Node>> itemTreeClassParent, Class<? extends ItemTree<Node>> itemTreeClassRoot) {

        if (!CollectionUtils.isEmpty(nodes)) {

            List<Node> parentOnPath = new ArrayList<>();
            List<Node> rootOnPath = new ArrayList<>();

            for (Node node : nodes) {
                if (node == null) {
                    continue;
                }
                long nodeId = node.getNodeId();
                if (dataRanger.containParentId(nodeId)) {
                    parentOnPath.add(node);
                } else if (dataRanger.containRootId(nodeId)) {
                    rootOnPath.add(node);
                }
            }

            createAndAddNodeItemTreeList(children, parentOnPath, parent, itemTreeClassParent);
            createAndAddNodeItemTreeList(children, rootOnPath, parent, itemTreeClassRoot);
        }
    }


    /**
     * The converted list is checked again before appending, because ConvertHelper returns whatever
     * the selector context's convert listener produces.
     */
    private static void createAndAddOrgItemTreeList(List<ItemTree> children, List<Org> orgList, ItemTreeNode parent, Class<? extends ItemTree<Org>> itemTreeClass) {
        if (!CollectionUtils.isEmpty(orgList)) {
            List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList(orgList, parent, itemTreeClass);
            if (!CollectionUtils.isEmpty(itemTreeOrgList)) {
                children.addAll(itemTreeOrgList);
            }
        }
    }

    /**
     * Node counterpart of createAndAddOrgItemTreeList, converting through
     * ConvertHelper.nodeListToItemTreeList.
     */
    private static void createAndAddNodeItemTreeList(List<ItemTree> children, List<Node> nodeList, ItemTreeNode parent, Class<? extends ItemTree<Node>> itemTreeClass) {
        if (!CollectionUtils.isEmpty(nodeList)) {
            List<ItemTree> itemTreeOrgList = ConvertHelper.nodeListToItemTreeList(nodeList, parent, itemTreeClass);
            if (!CollectionUtils.isEmpty(itemTreeOrgList)) {
                children.addAll(itemTreeOrgList);
            }
        }
    }

    /**
     * 从list中找出NodeType 为DEFAULT_ORG的元素并删除
     */
    public static void filterDefaultOrg(List<Org> orgs) {
        // Only the first organization with node type DEFAULT_ORG is removed, and later matches
        // stay; removal waits until after the loop because removing inside a for-each over the
        // same list would break its iteration.
        if (!CollectionUtils.isEmpty(orgs)) {
            Org defaultOrg = null;
            for (Org org : orgs) {
                // TextUtils.equals treats a null node type as not equal instead of throwing.
                if (TextUtils.equals("DEFAULT_ORG", org.getNodeType())) {
                    defaultOrg = org;
                    break;
                }
            }
            if (defaultOrg != null) {
                orgs.remove(defaultOrg);
            }
        }

    }
}
