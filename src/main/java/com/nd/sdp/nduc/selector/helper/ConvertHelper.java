/*
 * Builds ItemTree objects from organizations, nodes, users, custom groups, path nodes and id
 * lists. Most conversions hand the selector context's OnConvertDataListener the data, an item tag
 * or type number, an id extractor from getIdFunc1 and a factory Func1. The factory either
 * reflectively creates the given item class and copies level, context, tag and folding listener
 * from the parent, or builds a class chosen by data type and sets a checked state. Selected-list
 * leaves, custom groups, path nodes and root nodes are built directly without the listener.
 * Unsupported data types raise IllegalArgumentException.
 */
package com.nd.sdp.nduc.selector.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.DisableLeaf;
import com.nd.sdp.nduc.selector.bean.PathNode;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithDisable;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithPreselectedUser;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithPreselectedNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithPreselectedOrg;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithNode;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithOrg;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

public class ConvertHelper {

    public ConvertHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Maps each supported object to its id: org id for Org, node id for Node, uid for User and id
     * for DisableLeaf. Any other type makes the function throw, so every list handed to the
     * listener must hold only these types.
     */
    private static <T> Func1<T, Long> getIdFunc1() {
        return new Func1<T, Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Long call(T t) {
                Long id;

                if (t instanceof Org) {
                    id = ((Org) t).getOrgId();
                } else if (t instanceof Node) {
                    id = ((Node) t).getNodeId();
                } else if (t instanceof User) {
                    id = ((User) t).getUid();
                } else if (t instanceof DisableLeaf) {
                    id = ((DisableLeaf) t).getId();
                } else {
                    throw new IllegalArgumentException("类型错误！");
                }
                return id;
            }
        };
    }

    /**
     * Wraps generateItemTree as a Func1 so the listener can create one item per data object; the
     * item class and parent are captured once and reused for every element.
     */
    private static <T> Func1<T, ItemTree> getCreateItemTreeFunc1(final Class<? extends ItemTree<T>> itemTreeClass, final ItemTreeNode parent) {
        return new Func1<T, ItemTree>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public ItemTree call(T t) {
                return generateItemTree(t, itemTreeClass, parent);
            }
        };
    }


    /**
     * The item class needs an accessible no-argument constructor because newInstance calls it;
     * either reflection failure prints its stack trace and is rethrown as
     * IllegalArgumentException.
     */
    private static <T> ItemTree generateItemTree(T t, Class<? extends ItemTree<T>> itemTreeClass, ItemTreeNode parent) {
        assert parent != null;
        assert itemTreeClass != null;

        try {
            final ItemTree<T> itemTree = itemTreeClass.newInstance();

            itemTree.setParent(parent);
            itemTree.setData(t);
            // A child sits one level below its parent, so a parent at level 1 gives its children
            // level 2.
            itemTree.setLevel(parent.getLevel() + 1);
            // Context and item tag are inherited so the child belongs to the same selector and tag
            // as its parent.
            itemTree.setSelectorContext(parent.getSelectorContext());
            itemTree.setItemTag(parent.getItemTag());
            // Only items that are ItemTreeNode take the parent's folding listener; plain leaves
            // get none.
            if (itemTree instanceof ItemTreeNode) {
                ((ItemTreeNode) itemTree).setOnFoldingChangeListener(parent.getOnFoldingChangeListener());
            }
            return itemTree;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("类型错误！");
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("类型错误！");
        }
    }


    /**
     * A null or empty list returns null without touching parent. Otherwise the listener converts
     * the orgs under the parent's item tag, so parent must be non-null whenever the list has
     * elements.
     */
    public static List<ItemTree> orgListToItemTreeList(List<Org> orgList, final ItemTreeNode parent,
                                                       Class<? extends ItemTree<Org>> itemTreeClass) {
        final boolean isEmpty = CollectionUtils.isEmpty(orgList);

        return isEmpty ? null : parent.getSelectorContext().getOnConvertDataListener().
                convertDataList(orgList, parent.getItemTag(),
                        getIdFunc1(),
                        getCreateItemTreeFunc1(itemTreeClass, parent));
    }

    /**
     * Single-object form: a null org gives null, otherwise the listener's convertData builds one
     * item with the same id and factory functions.
     */
    public static ItemTree orgToItemTree(Org org, final ItemTreeNode parent,
                                         Class<? extends ItemTree<Org>> itemTreeClass) {
        final boolean isEmpty = org == null;

        return isEmpty ? null : parent.getSelectorContext().getOnConvertDataListener().
                convertData(org, parent.getItemTag(),
                        getIdFunc1(),
                        getCreateItemTreeFunc1(itemTreeClass, parent));
    }

    /**
     * Node counterpart of orgToItemTree, with null for a null node.
     */
    public static ItemTree nodeToItemTree(Node node, final ItemTreeNode parent,
                                          Class<? extends ItemTree<Node>> itemTreeClass) {
        final boolean isEmpty = node == null;

        return isEmpty ? null : parent.getSelectorContext().getOnConvertDataListener().
                convertData(node, parent.getItemTag(),
                        getIdFunc1(),
                        getCreateItemTreeFunc1(itemTreeClass, parent));
    }

    /**
     * Node counterpart of orgListToItemTreeList, with null for a null or empty list.
     */
    public static List<ItemTree> nodeListToItemTreeList(List<Node> nodeList, final ItemTreeNode parent,
                                                        Class<? extends ItemTree<Node>> itemTreeClass) {
        final boolean isEmpty = CollectionUtils.isEmpty(nodeList);

        return isEmpty ? null : parent.getSelectorContext().getOnConvertDataListener().
                convertDataList(nodeList, parent.getItemTag(),
                        getIdFunc1(),
                        getCreateItemTreeFunc1(itemTreeClass, parent));
    }

    /**
     * User counterpart of the list conversions, with null for a null or empty list.
     */
    public static List<ItemTree> userListToItemTreeList(List<User> userList, final ItemTreeNode parent,
                                                        Class<? extends ItemTree<User>> itemTreeClass) {
        final boolean isEmpty = CollectionUtils.isEmpty(userList);

        return isEmpty ? null : parent.getSelectorContext().getOnConvertDataListener().
                convertDataList(userList, parent.getItemTag(),
                        getIdFunc1(),
                        getCreateItemTreeFunc1(itemTreeClass, parent));
    }




    /**
     * Builds items for preselected data that have no parent. The item class is picked from each
     * element's runtime type instead of being passed in, the given type number stands in for an
     * item tag, and every item gets the caller's checked state. A list may mix users, nodes and
     * orgs because each element is tested on its own, but any other type throws.
     */
    public static <T> List<ItemTree> dataListToItemTreeListPre(final SelectorContext selectorContext,
                                                               List<T> dataList, int type, final int state) {
        final boolean isEmpty = CollectionUtils.isEmpty(dataList);

        return isEmpty ? null : selectorContext.getOnConvertDataListener().
                convertDataList(dataList, type,
                        getIdFunc1(),
                        new Func1<T, ItemTree>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public ItemTree call(T date) {
                                ItemTree itemTree;

                                if (date instanceof User){

                                    itemTree = new ItemTreeLeafSelMulLeafWithPreselectedUser();
                                } else if (date instanceof Node){

                                    itemTree = new ItemTreeLeafSelMulNodeWithPreselectedNode();
                                } else if (date instanceof Org){

                                    itemTree = new ItemTreeLeafSelMulNodeWithPreselectedOrg();
                                } else {
                                    throw new IllegalArgumentException("类型错误！");
                                }

                                // No parent or level is set here, unlike generateItemTree, so
                                // these items are not attached under any tree node.
                                itemTree.setData(date);
                                itemTree.setSelectorContext(selectorContext);
                                itemTree.setCheckedStateByExternal(state, false, false);

                                return itemTree;
                            }
                        });
    }


    /**
     * Wraps each id in a DisableLeaf, converts the list under the fixed type 9 and gives every
     * item checked state 4. The list the listener returns is not used here, and a null or empty id
     * list returns before anything is built.
     */
    public static void idListToItemTreeListDisable(final SelectorContext selectorContext, List<Long> idList) {
        final boolean isEmpty = CollectionUtils.isEmpty(idList);

        if (isEmpty){
            return;
        }

        List<DisableLeaf> dataList = new ArrayList<>();
        for (Long id: idList){
            dataList.add(new DisableLeaf(id));
        }

        selectorContext.getOnConvertDataListener().
                convertDataList(dataList, 9,
                        getIdFunc1(),
                        new Func1<DisableLeaf, ItemTree>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public ItemTree call(DisableLeaf date) {
                                ItemTree<DisableLeaf> itemTree = new ItemTreeLeafSelMulLeafWithDisable();

                                itemTree.setData(date);
                                itemTree.setSelectorContext(selectorContext);
                                itemTree.setCheckedStateByExternal(4, false, false);

                                return itemTree;
                            }
                        });

    }



    /**
     * Builds a leaf for the selected-items list directly, with no listener, parent or context, and
     * a fixed level of 2. Org is tested before Node and Node before User, so an object matching
     * more than one would get the first matching class.
     */
    public static <T> ItemTreeLeafSelected dataToItemTreeSelected(T data) {
        ItemTreeLeafSelected itemTreeLeafSelected;
        if (data instanceof Org) {
            itemTreeLeafSelected = new ItemTreeLeafSelectedWithOrg();
        } else if (data instanceof Node) {
            itemTreeLeafSelected = new ItemTreeLeafSelectedWithNode();
        } else if (data instanceof User) {
            itemTreeLeafSelected = new ItemTreeLeafSelectedWithUser();
        } else {
            throw new IllegalArgumentException("类型错误！");
        }
        itemTreeLeafSelected.setLevel(2);
        itemTreeLeafSelected.setData(data);

        return itemTreeLeafSelected;
    }


    /**
     * Creates one item per non-null group through generateItemTree and gives each the same
     * loadChildrenAction2. itemTreeClass must produce ItemTreeNode instances, or the cast throws
     * ClassCastException, and customGroupList must not be null because it is iterated directly.
     */
    public static List<ItemTree> customGroupListToItemTreeList(List<? extends CustomGroup> customGroupList, Class<? extends ItemTree<CustomGroup>> itemTreeClass, ItemTreeNode parent,
                                                               Action2<ItemTreeNode, Action1<List<ItemTree>>> loadChildrenAction2) {
        List<ItemTree> result = new ArrayList<>();
        for (CustomGroup customGroup : customGroupList) {
            if (customGroup == null) {
                continue;
            }
            ItemTree itemTree = generateItemTree(customGroup, itemTreeClass, parent);
            ((ItemTreeNode) itemTree).setLoadChildrenAction2(loadChildrenAction2);

            result.add(itemTree);
        }
        return result;
    }

    /**
     * A null path node gives null; otherwise the item comes straight from generateItemTree,
     * bypassing the listener, and so inherits the parent's level, context, tag and folding
     * listener.
     */
    public static ItemTree pathNodeToItemTree(PathNode pathNode, ItemTreeNode parent, Class<? extends ItemTree<PathNode>> itemTreeClass) {
        ItemTree itemTree;

        if (pathNode == null) {
            return null;
        }

        itemTree = generateItemTree(pathNode, itemTreeClass, parent);

        return itemTree;
    }


    /**
     * Creates the tree's root from the class that the RootNode names; it has no parent, and its
     * level is whatever the class sets. It returns null on a reflection failure instead of
     * throwing, so callers must check the result.
     */
    public static ItemTreeNode generateRootItemTree(SelectorContext selectorContext, RootNode rootNode, int itemTag,
                                                    INode.OnFoldingChangeListener onFoldingChangeListener,
                                                    Action2<ItemTreeNode, Action1<List<ItemTree>>> loadChildrenAction2) {
        ItemTreeNode<RootNode> itemTreeNode;
        try {
            // The cast requires the named class to be an ItemTreeNode; any other class throws
            // ClassCastException here, which the catch blocks do not handle.
            itemTreeNode = (ItemTreeNode) rootNode.getItemTreeClass().newInstance();

            itemTreeNode.setData(rootNode);
            itemTreeNode.setSelectorContext(selectorContext);
            itemTreeNode.setItemTag(itemTag);
            itemTreeNode.setOnFoldingChangeListener(onFoldingChangeListener);
            itemTreeNode.setLoadChildrenAction2(loadChildrenAction2);

            return itemTreeNode;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;

    }

}
