/*
 * Builds the RxJava pipelines that fetch organisations (Org), nodes (Node) and users through
 * RemoteDataHelper and LocalDataHelper and turn them into ItemTree lists for the selector tree.
 * Methods that return an Observable leave scheduling to the caller. The void load methods show the
 * loading dialog, subscribe on the io scheduler, observe on the Android main thread and finish
 * through an Observer from getLoadChildrenObserver, which closes the dialog and then either runs
 * the success action or shows a failure toast. The root loaders write id-path strings into the
 * shared SelectorParamConfig, and the search methods read the root id paths back through its
 * getters to scope their remote queries. Readable "/"-joined paths come from getPathUnderNode and
 * getNodePathObservable, and the condition searches group their hits under path nodes that are
 * sorted by name.
 */
package com.nd.sdp.nduc.selector.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.PathNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;
import com.nd.sdp.nduc.selector.viewmodel.SelectorParamConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.FilterContainer;
import com.nd.sdp.nduc.selector.viewmodel.config.OrgAndNodeFilterContainer;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Holder of static loading helpers with no instance state; TAG is its only field.
 */
public class LoadDataHelper {

    /**
     * Tag passed to Logger when the batch lookup in searchOrgsAndNodes fails.
     */
    private static final String TAG = LoadDataHelper.class.getSimpleName();

    /**
     * Holds no state, so an instance adds nothing to the static methods.
     */
    public LoadDataHelper() {

    }

    /**
     * 查找根节点，带场景信息
     *
     * @param convertFunc 将服务端返回的数据转换为数据树的方法
     * @return 查找结果
     */
    public static Observable<List<ItemTree>> getChildrenUnderRootWithInst(Func1<List<Org>, List<ItemTree>> convertFunc) {
        // Uses org id 0 for the root level that the Javadoc describes, and hands the raw list to
        // convertFunc with no default-org filtering; the overload below that takes a parent
        // filters first.
        return RemoteDataHelper.getChildOrgInfos(0).map(convertFunc);
    }

    /**
     * Same shape as the root loader, but limited to public child orgs of orgId; any filtering is
     * left to convertFunc.
     */
    public static Observable<List<ItemTree>> getChildrenPublicOrgOnly(long orgId, Func1<List<Org>, List<ItemTree>> convertFunc) {
        return RemoteDataHelper.getPublicChildOrgInfos(orgId).map(convertFunc);
    }

    /**
     * Emits the public child nodes of nodeId inside orgId, converted in one step by convertFunc.
     */
    public static Observable<List<ItemTree>> getChildrenUnderPublicNode(long orgId, long nodeId, Func1<List<Node>, List<ItemTree>> convertFunc) {
        return RemoteDataHelper.getChildPublicNodeInfos(orgId, nodeId).map(convertFunc);
    }

    /**
     * Root-level loader that converts with a known parent and item class rather than a
     * caller-supplied function.
     */
    public static Observable<List<ItemTree>> getChildrenUnderRootWithInst(final ItemTreeNode parent,
                                                                          final Class<? extends ItemTree<Org>> orgItemTreeClass) {
        return RemoteDataHelper.getChildOrgInfos(0).map(new Func1<List<Org>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs) {
                // The return value of filterDefaultOrg is not used, so whatever it removes has to
                // come out of orgs itself before the conversion on the next line sees the list.
                CommonMethodHelper.filterDefaultOrg(orgs);
                return ConvertHelper.orgListToItemTreeList(orgs, parent, orgItemTreeClass);
            }
        });
    }

    /**
     * 查找root组织基本信息和path
     *
     * @param rootOrgId        组织id
     * @param parent           组织数据树parent
     * @param showOrgUnderOrg  是否显示组织下的组织[机构、部门、组]
     * @param setRootIdPath    是否设置root获取数据时候需要调用
     * @param orgItemTreeClass 组织数据树容器class，数据按组织转换
     * @param notOrg           除组织外数据树容器class，数据按指定类型转换，机构时用Org类型，部门时用Doc类型，组时用Group类型
     * @return 查询结果
     */
    public static Observable<List<ItemTree>> getRootOrgData(final SelectorParamConfig config,
                                                            long rootOrgId,
                                                            final ItemTreeNode parent,
                                                            final boolean showOrgUnderOrg,
                                                            final boolean setRootIdPath,
                                                            final Class<? extends ItemTree<Org>> orgItemTreeClass,
                                                            final Class<? extends ItemTree<Org>> notOrg) {
        // zip pairs the org lookup with its path lookup and calls the combiner once per pair;
        // toList then wraps that single ItemTree in a list, so a normal load yields a one-element
        // list and a missing org yields [null].
        return Observable
                .zip(RemoteDataHelper.getOrgInfo(rootOrgId),
                        RemoteDataHelper.getOrgPathObservable(rootOrgId),
                        new Func2<Org, String, ItemTree>() {
                            @Override
                            public ItemTree call(Org org, String path) {
                                // With no org nothing else runs: the parent's path is not set and
                                // the config is left unchanged.
                                if (org == null) {
                                    return null;
                                }

                                // parent must implement IRoot; otherwise the cast throws inside
                                // the combiner and the error reaches the subscriber's onError.
                                IRoot root = (IRoot) parent;
                                root.setPath(path);

                                // showOrgUnderOrg only chooses which item class wraps the org; the
                                // same Org value is converted in both branches.
                                if (showOrgUnderOrg) {
                                    // loadInstitutionRootData passes true here and
                                    // loadMyOrgRootData passes false, so only the configured-root
                                    // load writes rootOrgIdPath.
                                    if (setRootIdPath) {
                                        List<? extends OrgRelation> orgRelations = org.getOrgRelation();
                                        if (!CollectionUtils.isEmpty(orgRelations)) {
                                            // The first relation's node path and the org id are
                                            // joined with nothing in between, e.g. a node path
                                            // "1,5," and org id 42 give "1,5,42"; with no
                                            // relations the config keeps its old value.
                                            config.setRootOrgIdPath(orgRelations.get(0).getNodePath()
                                                    + org.getOrgId());
                                        }
                                    }
                                    return ConvertHelper.orgToItemTree(org, parent, orgItemTreeClass);
                                }
                                return ConvertHelper.orgToItemTree(org, parent, notOrg);
                            }
                        }).toList();
    }

    /**
     * 查找root节点基本信息和path
     *
     * @param rootNodeId       root节点id
     * @param parent           根节点数据树，如果rootNode不为空的话，则此节点为有值的节点
     * @param nodeItemTreeClass 节点数据树容器class
     * @return 结果
     */
    public static Observable<List<ItemTree>> getRootNodeData(final SelectorParamConfig config,
                                                             long rootNodeId,
                                                             final ItemTreeNode parent,
                                                             final Class<? extends ItemTree<Node>> nodeItemTreeClass) {
        // Looks up the root node with org id 0, then in sequence fetches its org (to record
        // rootNodeIdPath) and builds its readable path; toList turns the single ItemTree into a
        // one-element list.
        return RemoteDataHelper.getNodeInfo(0, rootNodeId)
                .flatMap(new Func1<Node, Observable<ItemTree>>() {
                    @Override
                    public Observable<ItemTree> call(final Node node) {
                        // node is dereferenced at once, so a null node from getNodeInfo fails the
                        // chain through onError.
                        final String nodePath = node.getNodePath();

                        // 获取node所属root的基本信息
                        return RemoteDataHelper.getOrgInfo(node.getOrgId()).map(new Func1<Org, ItemTree>() {
                            @Override
                            public ItemTree call(Org org) {
                                // This step exists only for its side effect on config; its null
                                // result is ignored by the next flatMap, which makes the config
                                // write happen before the path lookup begins.
                                if (org != null) {
                                    List<? extends OrgRelation> orgRelation = org.getOrgRelation();
                                    if (!CollectionUtils.isEmpty(orgRelation)) {
                                        // Concatenation example: relation path "1," plus node path
                                        // "7,9," plus node id 12 gives "1,7,9,12"; no separator is
                                        // added between the parts.
                                        config.setRootNodeIdPath(orgRelation.get(0).getNodePath() +
                                                nodePath + node.getNodeId());
                                    }
                                }
                                // The null emitted here is passed on only as a trigger and is
                                // never read.
                                return null;
                            }
                        }).flatMap(new Func1<Object, Observable<ItemTree>>() {
                            @Override
                            public Observable<ItemTree> call(Object o) {
                                // appendCurrentNodeName is false, so the path ends at the node's
                                // ancestors; the node's own name is used only when the ancestor
                                // part comes back empty.
                                return getPathUnderNode(nodePath, node.getOrgId(), node.getNodeName(), false)
                                        .map(new Func1<String, ItemTree>() {
                                            @Override
                                            public ItemTree call(String path) {
                                                // As in getRootOrgData, parent must implement IRoot,
                                                // and the path is set on it before the node is
                                                // converted.
                                                IRoot root = (IRoot) parent;
                                                root.setPath(path);

                                                return ConvertHelper.nodeToItemTree(node, parent, nodeItemTreeClass);
                                            }
                                        });
                            }
                        });
                    }
                }).toList();
    }

    /**
     * zip waits for both the child-node list and the user list of nodeId and calls func once with
     * the pair.
     */
    public static Observable<List<ItemTree>> getChildrenUnderNode(long orgId, long nodeId,
                                                                  Func2<List<Node>, List<User>, List<ItemTree>> func) {
        return Observable.zip(
                RemoteDataHelper.getChildNodeInfos(orgId, nodeId),
                RemoteDataHelper.getUserInfos(orgId, nodeId), func);
    }

    /**
     * Node children only; users of the node are not requested.
     */
    public static Observable<List<ItemTree>> getChildrenUnderNode(long orgId, long nodeId, Func1<List<Node>, List<ItemTree>> func) {
        return RemoteDataHelper.getChildNodeInfos(orgId, nodeId).map(func);
    }

    /**
     * 获取组织对应的树节点的子节点
     *
     * @param orgId       组id
     * @param isShowUsers 是否列出用户，若显示的是部门的话就显示用户
     * @param convertFunc 将用户信息和组信息转换为数据树容器的方法
     * @return 结果为数据树容器
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrg(long orgId,
                                                                 boolean isShowUsers,
                                                                 Func3<List<Org>, List<Node>, List<User>,
                                                                         List<ItemTree>> convertFunc) {
        List<Node> list = Collections.emptyList();

        // When users are not wanted an already-made empty list takes their place, so zip still has
        // three sources and convertFunc always receives a non-null user list.
        return Observable.zip(RemoteDataHelper.getChildOrgInfos(orgId),
                RemoteDataHelper.getChildNodeInfos(orgId, 0),
                isShowUsers ? RemoteDataHelper.getUserInfos(orgId, 0) : Observable.just(new ArrayList<User>()),
                convertFunc);
    }

    /**
     * Two-source variant: child orgs and org-level nodes (node id 0), with no user request.
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrg(long orgId,
                                                                 Func2<List<Org>, List<Node>,
                                                                         List<ItemTree>> convertFunc) {
        return Observable.zip(RemoteDataHelper.getChildOrgInfos(orgId),
                RemoteDataHelper.getChildNodeInfos(orgId, 0), convertFunc);
    }

    /**
     * Public counterpart of the two-source loader, using the public-only org and node lookups.
     */
    public static Observable<List<ItemTree>> getChildrenPublicOrg(long orgId,
                                                                 Func2<List<Org>, List<Node>,
                                                                         List<ItemTree>> convertFunc) {
        return Observable.zip(RemoteDataHelper.getPublicChildOrgInfos(orgId),
                RemoteDataHelper.getChildPublicNodeInfos(orgId, 0), convertFunc);
    }

    /**
     * Child orgs only, handed unfiltered to convertFunc.
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrg(long orgId, Func1<List<Org>, List<ItemTree>> convertFunc) {
        return RemoteDataHelper.getChildOrgInfos(orgId).map(convertFunc);
    }

    /**
     * 获取组织对应节点树的子节点
     *
     * @param orgId       组织id
     * @param convertFunc 将用户信息和组信息转换为数据树的方法
     * @return 结果为数据树容器（组织/部门、组是数据树容器，其它为数据树的具体数据）
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrgNotOrg(long orgId, Func2<List<Node>, List<User>, List<ItemTree>> convertFunc) {
        // Org-level nodes and users both requested with node id 0 and combined by convertFunc;
        // child orgs are not fetched.
        return Observable.zip(RemoteDataHelper.getChildNodeInfos(orgId, 0),
                RemoteDataHelper.getUserInfos(orgId, 0), convertFunc);
    }

    /**
     * Nodes-only variant of the loader above.
     */
    public static Observable<List<ItemTree>> getChildrenUnderOrgNotOrg(long orgId, final Func1<List<Node>, List<ItemTree>> convertFunc) {
        return RemoteDataHelper.getChildNodeInfos(orgId, 0).map(convertFunc);
    }

    /**
     * 获取常用模块下的机构/部门/组
     * @param selectorContext   context
     * @param root              根节点
     * @param orgItemTreeClass  机构数据树容器
     * @param nodeItemTreeClass 节点(除了机构和用户)数据树容器，部门时为doc容器，组时为group容器
     * @param loadChildrenSuccessAction 成功回调
     */
    public static void loadRootByHistoryModuleWithOrgsAndNode(final SelectorContext selectorContext,
                                                              final ItemTreeNode root,
                                                              final Class<? extends ItemTree<Org>> orgItemTreeClass,
                                                              final Class<? extends ItemTree<Node>> nodeItemTreeClass,
                                                              Action1<List<ItemTree>> loadChildrenSuccessAction) {

        // The dialog is opened before subscribing; the shared observer closes it in both onNext
        // and onError.
        selectorContext.getSender().showLoadingDialog();
        // Combines the org-history and node-history observables; zip emits only after each has
        // produced its list, and the combiner merges the two.
        Observable.zip(loadRootByHistoryModuleWithOrgsObservable(selectorContext, root, orgItemTreeClass),
                loadRootByHistoryModuleWithNodesObservable(selectorContext, root, nodeItemTreeClass),
                new Func2<List<ItemTree>, List<ItemTree>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<ItemTree> orgItemTrees, List<ItemTree> nodeItemTrees) {
                        // Orgs come first, then nodes; null or empty inputs are skipped, so the
                        // result is never null, e.g. two orgs and a null node list give a
                        // two-element list.
                        List<ItemTree> result = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(orgItemTrees)) {
                            result.addAll(orgItemTrees);
                        }

                        if (!CollectionUtils.isEmpty(nodeItemTrees)) {
                            result.addAll(nodeItemTrees);
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(selectorContext.getSender(), loadChildrenSuccessAction));
    }

    /**
     * 获取用户历史ItemTree
     */
    public static void getUserHistoryItemTree(final SelectorContext selectorContext,
                                              final ItemTreeNode root,
                                              final Class<? extends ItemTree<User>> itemTreeClass,
                                              Action1<List<ItemTree>> loadChildrenSuccessAction) {
        // Chain: stored user ids from local history, then remote user records, then ItemTrees
        // under root, delivered on the main thread.
        selectorContext.getSender().showLoadingDialog();
        // 1：用户历史
        LocalDataHelper.getHistoryDataIdsObservable(1)
                .flatMap(new Func1<List<Long>, Observable<List<User>>>() {
                    @Override
                    public Observable<List<User>> call(List<Long> ids) {
                        // The id list is handed to the remote lookup as it is, with no empty check
                        // at this level.
                        return RemoteDataHelper.getUsersObservable(ids);
                    }
                })
                .map(new Func1<List<User>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<User> users) {
                        return ConvertHelper.userListToItemTreeList(users, root, itemTreeClass);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(selectorContext.getSender(), loadChildrenSuccessAction));
    }

    /**
     * 将用户id转换为用户
     * @param ids                   id列表
     * @param selectorParamConfig   配置
     */
    private static Observable<List<User>> getUserIdsToUsersObservable(List<Long> ids, SelectorParamConfig selectorParamConfig) {
        if (!CollectionUtils.isEmpty(ids)) {
            return RemoteDataHelper.getUsersObservable(ids);
        }
        return Observable.just(null);
    }

    /**
     * 获取常用模块下的节点(除机构和人员)
     * @param selectorContext   context
     * @param root              root节点
     * @param itemTreeClass     节点(部门、组)数据树容器
     * @param loadChildrenSuccessAction 成功回调
     */
    public static void loadRootByHistoryModuleWithNodes(SelectorContext selectorContext,
                                                        final ItemTreeNode root,
                                                        Class<? extends ItemTree<Node>> itemTreeClass,
                                                        Action1<List<ItemTree>> loadChildrenSuccessAction) {
        // Nodes-only history load: the same observable the combined loader zips, subscribed
        // directly.
        selectorContext.getSender().showLoadingDialog();
        loadRootByHistoryModuleWithNodesObservable(selectorContext, root, itemTreeClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(selectorContext.getSender(), loadChildrenSuccessAction));
    }

    /**
     * Shared by loadRootByHistoryModuleWithNodes and the combined org-and-node loader; it performs
     * no scheduling itself.
     */
    private static Observable<List<ItemTree>> loadRootByHistoryModuleWithNodesObservable(final SelectorContext selectorContext,
                                                                                         final ItemTreeNode root,
                                                                                         Class<? extends ItemTree<Node>> itemTreeClass) {
        // 2：节点历史
        return LocalDataHelper.getHistoryDataIdsObservable(2)
                .flatMap(new Func1<List<Long>, Observable<List<Node>>>() {
                    @Override
                    public Observable<List<Node>> call(List<Long> ids) {
                        // A null or empty history list skips the remote call and emits a null node
                        // list instead.
                        if (!CollectionUtils.isEmpty(ids)) {
                            // The batch lookup returns orgs and nodes together; only the node half
                            // is kept here because org history is loaded by its own observable.
                            return RemoteDataHelper.getOrgAndNodesObservable(ids)
                                    .map(new Func1<Pair<List<Org>, List<Node>>, List<Node>>() {
                                        @Override
                                        public List<Node> call(Pair<List<Org>, List<Node>> listListPair) {
                                            // A missing pair or no nodes turns into a null list,
                                            // which the combined loader's isEmpty check then
                                            // skips.
                                            if (listListPair == null || CollectionUtils.isEmpty(listListPair.second)) {
                                                return null;
                                            }
                                            return listListPair.second;
                                        }
                                    });
                        }
                        return Observable.just(null);
                    }
                })
                .map(new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        // Every node becomes an ItemTree whose parent is root, the same root the
                        // org-history items use.
                        return ConvertHelper.nodeListToItemTreeList(nodes, root, itemTreeClass);
                    }
                });
    }


    /**
     * 获取常用模块下的机构
     * @param selectorContext   context
     * @param root              root节点
     * @param itemTreeClass     机构数据树容器
     * @param loadChildrenSuccessAction 成功回调
     */
    public static void loadRootByHistoryModuleWithOrgs(SelectorContext selectorContext, final ItemTreeNode root,
                                                       Class<? extends ItemTree<Org>> itemTreeClass,
                                                       Action1<List<ItemTree>> loadChildrenSuccessAction) {
        // Opens the dialog before the org-history observable is subscribed.
        selectorContext.getSender().showLoadingDialog();

        // Orgs-only history load, subscribed on io and delivered on the main thread.
        loadRootByHistoryModuleWithOrgsObservable(selectorContext, root, itemTreeClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(selectorContext.getSender(), loadChildrenSuccessAction));
    }

    /**
     * 获取常用模块下的机构
     */
    private static Observable<List<ItemTree>> loadRootByHistoryModuleWithOrgsObservable(SelectorContext selectorContext,
                                                                                       final ItemTreeNode root,
                                                                                       Class<? extends ItemTree<Org>> itemTreeClass) {
        // 3：机构历史
        return LocalDataHelper.getHistoryDataIdsObservable(3)
                .flatMap(new Func1<List<Long>, Observable<List<Org>>>() {
            @Override
            public Observable<List<Org>> call(List<Long> ids) {
                // Ids are passed on with no empty check, unlike the node-history path.
                return RemoteDataHelper.getOrgsObservable(ids);
            }
        }).map(new Func1<List<Org>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs) {
                // Every org becomes an ItemTree whose parent is root.
                return ConvertHelper.orgListToItemTreeList(orgs, root, itemTreeClass);
            }
        });
    }

    /**
     * Generic custom-group loader: group member ids are fetched by the parent's string id,
     * idsConvertFunc turns them into any Observable of T, and convertFunc turns that T into
     * ItemTrees.
     */
    public static <T> void loadCustomGroup(final SelectorContext selectorContext,
                                       final ItemTreeNode parent,
                                       Action1<List<ItemTree>> loadChildrenSuccessAction,
                                       Func1<List<Long>, Observable<T>> idsConvertFunc,
                                       Func1<T, List<ItemTree>> convertFunc) {
        selectorContext.getSender().showLoadingDialog();
        // The group is keyed by parent.getIdStr(), so parent must be the node representing that
        // group.
        RemoteDataHelper.getCustomGroupDataIds(parent.getIdStr())
                .flatMap(idsConvertFunc)
                .map(convertFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(selectorContext.getSender(), loadChildrenSuccessAction));
    }


    /**
     * Observer shared by every void loader in this class; it assumes showLoadingDialog was already
     * called on the same sender.
     */
    public static Observer<List<ItemTree>> getLoadChildrenObserver(final ILdEventSender sender,
                                                                   final Action1<List<ItemTree>> loadChildrenSuccessAction) {
        return new Observer<List<ItemTree>>() {
            // Nothing to do on completion; the dialog is closed in onNext or onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is closed and a toast shown; the success action is not
                // called.
                e.printStackTrace();
                sender.dismissLoadingDialog();
                sender.toast(R.string.nduc_selector_loading_failed);
            }

            @Override
            public void onNext(List<ItemTree> itemTrees) {
                // The dialog is closed before the callback runs, and both run on the main thread
                // because every subscriber here observes on AndroidSchedulers.mainThread().
                sender.dismissLoadingDialog();
                loadChildrenSuccessAction.call(itemTrees);
            }
        };
    }

    /**
     * 查询用户，查询条件为用户属性
     *
     * @param selectorContext   context
     * @param parent            父节点
     * @param identityFilter    身份过滤条件
     * @param conditionFilter   用户属性过滤条件
     * @param classNode         虚拟路径数据树容器class
     * @param classLeaf         用户数据树容器class
     */
    public static Observable<List<ItemTree>> loadUserByConditions(SelectorContext selectorContext,
                                                                  final ItemTreeNode parent,
                                                                  String identityFilter, String conditionFilter,
                                                                  final Class<? extends ItemTree<PathNode>> classNode,
                                                                  final Class<? extends ItemTree<User>> classLeaf) {
        // One container per call serves two purposes: the map step uses add(id, user) to drop
        // repeats and the collect step uses add(id, path, user) to group users by path.
        final FilterContainer<User> filterContainer = new FilterContainer<>();

        // Scopes the search with the config's root org id, both root id paths, whether a root id
        // list is set and the data ranger's id paths.
        return RemoteDataHelper.searchUserByConditions(selectorContext.getSelectorParamConfig().getRootOrgId(),
                selectorContext.getSelectorParamConfig().getRootOrgIdPath(),
                selectorContext.getSelectorParamConfig().getRootNodeIdPath(),
                identityFilter, conditionFilter,
                !CollectionUtils.isEmpty(selectorContext.getSelectorParamConfig().getRootIdList()),
                selectorContext.getDataRanger().getIdPathList())
                .flatMap(new Func1<List<User>, Observable<User>>() {
                    // Each user in the result list becomes its own emission so that a path can be
                    // looked up per user.
                    @Override
                    public Observable<User> call(List<User> users) {
                        if (CollectionUtils.isEmpty(users)) {
                            Observable.just(null);
                        }
                        return Observable.from(users);
                    }
                })
                .map(new Func1<User, User>() {
                    @Override
                    public User call(User user) {
                        // Key is the node id when the user sits in a node and the org id
                        // otherwise, e.g. nodeId 0 and orgId 8 give key 8, nodeId 15 gives 15;
                        // when add returns true the user is replaced by null.
                        boolean contain = filterContainer.add(user.getNodeId() == 0 ? user.getOrgId() : user.getNodeId(), user);

                        return contain ? null : user;
                    }
                })
                .flatMap(new Func1<User, Observable<Pair<String, User>>>() {
                    @Override
                    public Observable<Pair<String, User>> call(final User user) {
                        // Null users carry through as a null pair, which the collector later
                        // skips.
                        if (user == null) {
                            return Observable.just(null);
                        }

                        // For org-level users the path is the org path plus the org name, e.g.
                        // path "A/B" and name "C" give "A/B/C"; an empty path gives just "C".
                        if (user.getNodeId() == 0) { // 不在分组下
                            return RemoteDataHelper.getOrgPathObservable(user.getOrgId())
                                    .map(new Func1<String, String>() {
                                        @Override
                                        public String call(String path) {
                                            return TextUtils.isEmpty(path) ? user.getOrgName() : path + "/" + user.getOrgName();
                                        }
                                    }).map(new Func1<String, Pair<String, User>>() {
                                        @Override
                                        public Pair<String, User> call(String path) {
                                            return Pair.create(path, user);
                                        }
                                    });
                        }

                        // For users inside a node the path is built with appendCurrentNodeName
                        // true, so it ends with the user's own node name.
                        return LoadDataHelper.getPathUnderNode(user.getNodePath(), user.getOrgId(), user.getNodeName(), true)
                                .map(new Func1<String, Pair<String, User>>() {
                                    @Override
                                    public Pair<String, User> call(String path) {
                                        return Pair.create(path, user);
                                    }
                                });
                    }
                })
                .collect(new Func0<FilterContainer<User>>() {
                             // The collector returns the same container the dedupe step used, so
                             // grouping fills that instance and the final map step receives it.
                             @Override
                             public FilterContainer<User> call() {
                                 return filterContainer;
                             }
                         },
                        new Action2<FilterContainer<User>, Pair<String, User>>() {
                            @Override
                            public void call(FilterContainer<User> userFilterContainer, Pair<String, User> userPair) {
                                // Null pairs are skipped; each remaining user is filed under its
                                // readable path with the same id key as before.
                                if (userPair != null) {
                                    filterContainer.add(userPair.second.getNodeId() == 0 ? userPair.second.getOrgId()
                                            : userPair.second.getNodeId(), userPair.first, userPair.second);
                                }
                            }
                        })
                .map(new Func1<FilterContainer<User>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(FilterContainer<User> container) {
                        List<ItemTree> result = new ArrayList<>();
                        // Keys of this map are readable paths; each one becomes one path node in
                        // the result.
                        Map<String, List<User>> userListMap = container.getListMap();

                        for (Map.Entry<String, List<User>> entry : userListMap.entrySet()) {
                            String path = entry.getKey();
                            // One path node per distinct path, built with parent as its parent;
                            // its users are converted with that path node as their parent.
                            PathNode pathNode = new PathNode(path, -1);
                            // The cast requires classNode to build an ItemTreeNode, since
                            // setChildren is called on the result.
                            ItemTreeNode pathNodeItemTree = (ItemTreeNode) ConvertHelper
                                    .pathNodeToItemTree(pathNode, parent, classNode);
                            result.add(pathNodeItemTree);

                            List<User> userList = entry.getValue();
                            List<ItemTree> itemTrees = ConvertHelper.userListToItemTreeList(userList, pathNodeItemTree, classLeaf);
                            // Children are set only when the conversion gives a non-empty list.
                            if (!CollectionUtils.isEmpty(itemTrees)) {
                                pathNodeItemTree.setChildren(itemTrees);
                            }
                        }
                        // Only the top-level path nodes are sorted by name; users under each keep
                        // the order the container holds.
                        sort(result);

                        return result;
                    }
                });
    }

    /**
     * Sorts in place by String.compareTo, which compares by character code, e.g. "Beta" comes
     * before "alpha"; a null item or name compares equal to anything, and Collections.sort is
     * stable, so such items keep their relative order.
     */
    private static void sort(List<ItemTree> input) {
        Collections.sort(input, new Comparator<ItemTree>() {
            @Override
            public int compare(ItemTree o1, ItemTree o2) {
                if (o1 == null || o1.getName() == null || o2 == null || o2.getName() == null) {
                    return 0;
                }
                return o1.getName().compareTo(o2.getName());
            }
        });
    }

    /**
     * 查找组织或节点
     *
     * @param selectorContext   context
     * @param parent            父节点
     * @param conditionFilter   查询条件
     * @param classNode         查询结果用虚拟路径组织
     * @param orgClassLeaf      机构数据树容器
     * @param nodeClassLeaf     节点数据树容器
     * @param onlyNode       是否只查询节点
     * @param onlyOrg        是否只查询机构
     */
    public static Observable<List<ItemTree>> loadOrgAndNodeByConditions(SelectorContext selectorContext,
                                                                        ItemTreeNode parent,
                                                                        String conditionFilter,
                                                                        final Class<? extends ItemTree<PathNode>> classNode,
                                                                        final Class<? extends ItemTree<Org>> orgClassLeaf,
                                                                        final Class<? extends ItemTree<Node>> nodeClassLeaf,
                                                                        final boolean onlyNode, final boolean onlyOrg) {
        // One container per call, used first by add(org) and add(node) to drop repeats and then by
        // add(path, item) to group hits by readable path.
        final OrgAndNodeFilterContainer orgAndNodeFilterContainer = new OrgAndNodeFilterContainer();
        // Every converted org and node in this method, including those placed under a path node,
        // is given this parent.
        final ItemTreeNode finalParent = parent;
        return RemoteDataHelper.searchOrgAndNodeByConditions(selectorContext.getSelectorParamConfig().getRootOrgId(),
                selectorContext.getSelectorParamConfig().getRootOrgIdPath(),
                selectorContext.getSelectorParamConfig().getRootNodeIdPath(),
                conditionFilter,
                !CollectionUtils.isEmpty(selectorContext.getSelectorParamConfig().getRootIdList()),
                selectorContext.getDataRanger().getIdPathList())
                .flatMap(new Func1<Pair<List<Org>, List<Node>>, Observable<?>>() {
                    // A null search result becomes a single null; otherwise orgs and then nodes
                    // are emitted one by one.
                    @Override
                    public Observable<?> call(Pair<List<Org>, List<Node>> listListPair) {
                        if (listListPair == null) {
                            return Observable.just(null);
                        }

                        // onlyNode hides the org list and onlyOrg hides the node list, each
                        // replaced by a single null, e.g. onlyOrg true with three nodes emits only
                        // one null for the node half.
                        Observable o1 = (!onlyNode && !CollectionUtils.isEmpty(listListPair.first)) ?
                                Observable.from(listListPair.first) : Observable.just(null);
                        Observable o2 = (!onlyOrg && !CollectionUtils.isEmpty(listListPair.second)) ?
                                Observable.from(listListPair.second) : Observable.just(null);

                        // concat subscribes o2 only after o1 completes, so orgs always come before
                        // nodes.
                        return Observable.concat(o1, o2);
                    }
                }).flatMap(new Func1<Object, Observable<Pair<String, Object>>>() { // 将结果转换为虚拟路径
                    @Override
                    public Observable<Pair<String, Object>> call(final Object o) {
                        Observable<Pair<String, Object>> result = null;
                        if (o instanceof Node) {
                            Node node = (Node) o;
                            // A node is looked up only when add reports it is not already held;
                            // its path omits its own name.
                            boolean contain = orgAndNodeFilterContainer.add(node);
                            if (!contain) {
                                result = LoadDataHelper.getPathUnderNode(node.getNodePath(), node.getOrgId(),
                                        node.getNodeName(), false).map(new Func1<String, Pair<String, Object>>() {
                                    @Override
                                    public Pair<String, Object> call(String path) {
                                        // A node whose path comes back empty becomes a null pair,
                                        // and the collector drops it, so such nodes do not appear
                                        // in the result.
                                        return TextUtils.isEmpty(path) ? null : Pair.create(path, o);
                                    }
                                });
                            }
                        } else if (o instanceof Org) {
                            Org org = (Org) o;
                            boolean contain = orgAndNodeFilterContainer.add(org);
                            if (!contain) {
                                // Orgs use their org path as it is; an empty path is kept and
                                // later places the org at the top level.
                                result = RemoteDataHelper.getOrgPathObservable(org.getOrgId())
                                                .map(new Func1<String, Pair<String, Object>>() {
                                                    @Override
                                                    public Pair<String, Object> call(String path) {
                                                            return Pair.create(path, o);
                                                    }
                                                });
                            }
                        }

                        return result;
                    }
                }).collect(new Func0<OrgAndNodeFilterContainer>() {
                                // Returns the same container the dedupe step used, so grouped
                                // items accumulate in that instance.
                                @Override
                                public OrgAndNodeFilterContainer call() {
                                    return orgAndNodeFilterContainer;
                                }
                            },
                        new Action2<OrgAndNodeFilterContainer, Pair<String, Object>>() {
                            @Override
                            public void call(OrgAndNodeFilterContainer orgAndNodeFilterContainer, Pair<String, Object> stringObjectPair) {
                                // The type of the pair's second value picks the matching typed
                                // add, filing the item under its path.
                                if (stringObjectPair != null) {
                                    if (stringObjectPair.second instanceof Node) {
                                        orgAndNodeFilterContainer.add(stringObjectPair.first, (Node) stringObjectPair.second);
                                    }
                                    if (stringObjectPair.second instanceof Org) {
                                        orgAndNodeFilterContainer.add(stringObjectPair.first, (Org) stringObjectPair.second);
                                    }
                                }
                            }
                        })
                .map(new Func1<OrgAndNodeFilterContainer, List<ItemTree>>() { // 将结果数据转换为数据树
                    @Override
                    public List<ItemTree> call(OrgAndNodeFilterContainer orgAndNodeFilterContainer) {
                        List<ItemTree> result = new ArrayList<>();
                        Map<String, List<Org>> orgListMap = orgAndNodeFilterContainer.getOrgListMap();
                        Map<String, List<Node>> nodeListMap = orgAndNodeFilterContainer.getNodeListMap();

                        // Raw HashMap holding mixed lists: org lists as they are, node lists
                        // merged in below.
                        final Map<String, List<?>> map = new HashMap();
                        // When the same path occurs in both maps, the org and node lists are
                        // merged, with the orgs first.
                        map.putAll(orgListMap);
                        // Merge example: path "A/B" with orgs [o1] and nodes [n1, n2] becomes [o1,
                        // n1, n2]; a path only nodes use gets a new list of just those nodes.
                        for (Map.Entry<String, List<Node>> nodeEntry : nodeListMap.entrySet()) {
                            List<Object> merged = new ArrayList<>();
                            List<?> existing = map.get(nodeEntry.getKey());
                            if (existing != null) {
                                merged.addAll(existing);
                            }
                            merged.addAll(nodeEntry.getValue());
                            map.put(nodeEntry.getKey(), merged);
                        }

                        // Each entry becomes either top-level org items or one path node with its
                        // children.
                        for (Map.Entry<String, List<?>> entry : map.entrySet()) {
                            String path = entry.getKey();
                            if (TextUtils.isEmpty(path)) { // 不在虚拟树路径上的作为最终结果展示
                                // Only orgs can reach the empty-path entry, because nodes with an
                                // empty path were dropped as null pairs, which is what makes this
                                // cast hold.
                                List<Org> orgList = (List<Org>) entry.getValue();
                                List<ItemTree> itemTrees = ConvertHelper.orgListToItemTreeList(orgList, finalParent, orgClassLeaf);
                                if (!CollectionUtils.isEmpty(itemTrees)) {
                                    result.addAll(itemTrees);
                                }
                                continue;
                            }

                            // 在虚拟树路径上的都放在虚拟路径下
                            PathNode pathNode = new PathNode(path, -1);
                            // The path node is built under finalParent with classNode; the cast
                            // needs classNode to build an ItemTreeNode.
                            ItemTreeNode pathNodeItemTree = (ItemTreeNode) ConvertHelper
                                    .pathNodeToItemTree(pathNode, finalParent, classNode);
                            // 设置路径节点不可选中
                            pathNodeItemTree.setCheckedStateByExternal(4, false, false);
                            // The path node is added to the top-level list before its children are
                            // built.
                            result.add(pathNodeItemTree);

                            List<?> list = entry.getValue();
                            List<ItemTree> children = new ArrayList<>();
                            // Orgs and nodes become children with finalParent as their parent, not
                            // the path node, unlike loadUserByConditions, which uses the path node
                            // as parent.
                            for (Object o : list) {
                                if (o instanceof Org) {
                                    ItemTree itemTree = ConvertHelper.orgToItemTree((Org) o, finalParent, orgClassLeaf);
                                    children.add(itemTree);
                                } else if (o instanceof Node) {
                                    ItemTree itemTree = ConvertHelper.nodeToItemTree((Node) o, finalParent, nodeClassLeaf);
                                    children.add(itemTree);
                                } else {
                                    // Any other type throws, and the error reaches the subscriber
                                    // through onError of the returned observable.
                                    throw new IllegalArgumentException("不支持的类型");
                                }
                            }
                            // Children are attached only when at least one was built.
                            if (children.size() > 0) {
                                pathNodeItemTree.setChildren(children);
                            }
                        }

                        // Path nodes and top-level orgs are sorted together by name.
                        sort(result);
                        return result;
                    }
                });
    }

    /**
     * nodeIdPath must be non-null and hold comma-separated numbers. For example, "10,20" gives
     * [10, 20]. Empty segments are skipped.
     */
    private static Observable<String> getPathUnderNode(final String nodeIdPath,
                                                       final long orgId,
                                                       final String nodeName,
                                                       final boolean appendCurrentNodeName) {
        // split drops trailing empty strings, so "10,20," gives the same parts as "10,20", while
        // an empty string gives one empty part.
        String[] pathIdsArray = nodeIdPath.split(",");
        // Length zero happens only when nodeIdPath consists of commas alone, such as ",,".
        if (pathIdsArray.length == 0) {
            return Observable.error(new IllegalAccessError("路径信息错误！"));
        }

        List<Long> pathIds = new ArrayList<>();
        for (String id : pathIdsArray) {
            if (!TextUtils.isEmpty(id)) {
                // A part that is not a number makes Long.valueOf throw NumberFormatException
                // straight out of this method rather than as an Observable error.
                pathIds.add(Long.valueOf(id));
            }
        }

        // An empty nodeIdPath passes this check with no ids, so the node part comes out empty and
        // falls back to nodeName alone.
        if (pathIds.size() == 0 && !TextUtils.isEmpty(nodeIdPath)) {
            return Observable.error(new IllegalAccessError("路径信息错误！"));
        }

        // zip combines the org path with the node-name path once both are ready; the node part is
        // finished first by the fallback and append rules in the map below.
        return Observable.zip(RemoteDataHelper.getOrgPathObservable(orgId),
                getNodePathObservable(orgId, pathIds).map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        if (TextUtils.isEmpty(path)) {
                            path = nodeName;
                        } else if (appendCurrentNodeName) {
                            path = path + "/" + nodeName;
                        }
                        return path;
                    }
                }),
                new Func2<String, String, String>() {
                    @Override
                    public String call(String orgPath, String nodePath) {
                        // "/" is added only when the org path is non-empty, e.g. "Root" and
                        // "Dept/Team" give "Root/Dept/Team", while "" and "Dept/Team" give
                        // "Dept/Team".
                        StringBuilder path = new StringBuilder(orgPath);
                        if (path.length() != 0) {
                            path.append("/");
                        }
                        path.append(nodePath);
                        return path.toString();
                    }
                });
    }

    /**
     * 获取节点图对应路径信息
     *
     * @param orgId   组织id
     * @param nodeIds 节点路径id
     */
    public static Observable<String> getNodePathObservable(final long orgId, List<Long> nodeIds) {
        // Each id in the path is turned into a name by its own remote lookup and the names are
        // collected into one "/"-joined string.
        return Observable.from(nodeIds)
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long nodeId) {
                        // An id equal to orgId names the org itself, so a path can start with the
                        // org; all other ids are looked up as nodes of that org.
                        if (nodeId == orgId) { // 根节点为机构
                            return RemoteDataHelper.getOrgInfo(orgId).map(new Func1<Org, String>() {
                                @Override
                                public String call(Org org) {
                                    // A missing org or node gives an empty name, which still gets
                                    // a "/" after it, e.g. "A", "" and "C" give "A//C".
                                    return org == null ? "" : org.getOrgName();
                                }
                            });
                        }
                        return RemoteDataHelper.getNodeInfo(orgId, nodeId).map(new Func1<Node, String>() {
                            @Override
                            public String call(Node node) {
                                return node == null ? "" : node.getNodeName();
                            }
                        });
                    }
                }).collect(new Func0<StringBuilder>() {

                    @Override
                    public StringBuilder call() {
                        // A new builder for each subscription, so repeated subscriptions do not
                        // share text.
                        return new StringBuilder();
                    }
                }, new Action2<StringBuilder, String>() {
                    @Override
                    public void call(StringBuilder sb, String nodeName) {
                        // Each name is followed by "/"; the last one is removed below, e.g. "A"
                        // and "B" give "A/B/" and then "A/B".
                        sb.append(nodeName).append("/");
                    }
                }).map(new Func1<StringBuilder, String>() {
                    @Override
                    public String call(StringBuilder stringBuilder) {
                        if (stringBuilder.length() > 0) {
                            // Only removes the last character when something was appended; an
                            // empty id list gives "".
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        return stringBuilder.toString();
                    }
                });
    }

    /**
     * 加载组织架构根数据
     *
     * @param selectorContext         数据选取context
     * @param root                    根节点数据树容器
     * @param classProvider           相关数据树容器class方法
     * @param loadSuccessAction       根数据加载成功回调
     */
    public static void loadInstitutionRootData(final SelectorContext selectorContext,
                                               final ItemTreeNode root,
                                               final InstitutionDataItemTreeClassProvider classProvider,
                                               Action1<List<ItemTree>> loadSuccessAction) {
        // Same load with no decorator step.
        loadInstitutionRootData(selectorContext, root, classProvider, null, loadSuccessAction);
    }

    /**
     * 加载组织架构根数据， 有数据装饰器
     * @param selectorContext                   数据选取context
     * @param root                              根节点数据树子弟
     * @param classProvider                     组织架构相关数据树容器class方法
     * @param decorateFunc                      数据装饰器
     * @param loadSuccessAction                 根数据加载成功回调
     */
    public static void loadInstitutionRootData(final SelectorContext selectorContext,
                                               final ItemTreeNode root,
                                               final InstitutionDataItemTreeClassProvider classProvider,
                                               Func1<List<ItemTree>, Observable<List<ItemTree>>> decorateFunc,
                                               final Action1<List<ItemTree>> loadSuccessAction) {
        // The dialog is opened before the source is chosen, and the shared observer closes it on
        // success or error.
        selectorContext.getSender().showLoadingDialog();
        final SelectorParamConfig paramConfig = selectorContext.getSelectorParamConfig();
        Observable<List<ItemTree>> loadObservable;

        long rootOrgId = paramConfig.getRootOrgId();
        // Source is chosen by the first rule that matches: public mode, then rootOrgId > 0, then
        // rootNodeId > 0, then a non-empty root id list, else all root-level orgs.
        if (paramConfig.isPublic()) {
            // Public mode lists root-level public orgs with the default org filtered out and
            // converted with the org item class.
            loadObservable = RemoteDataHelper.getPublicChildOrgInfos(0).map(new Func1<List<Org>, List<ItemTree>>() {
                @Override
                public List<ItemTree> call(List<Org> orgs) {
                    CommonMethodHelper.filterDefaultOrg(orgs);
                    return ConvertHelper.orgListToItemTreeList(orgs, root, classProvider.getOrgItemTreeClass());
                }
            });
        } else if (rootOrgId > 0) {
            // setRootIdPath is true here, so a found org with relations writes rootOrgIdPath into
            // the config for later searches.
            loadObservable = getRootOrgData(selectorContext.getSelectorParamConfig(),
                    rootOrgId, root, paramConfig.isShowOrgUnderOrg(),
                    true,classProvider.getOrgItemTreeClass(), classProvider.getNotOrgItemTreeClass());
        } else if (paramConfig.getRootNodeId() > 0) {
            // getRootNodeData writes rootNodeIdPath into the config and sets root's path before
            // converting the node.
            loadObservable = getRootNodeData(paramConfig, paramConfig.getRootNodeId(),
                    root, classProvider.getNodeItemTreeClass());
        } else if (!CollectionUtils.isEmpty(paramConfig.getRootIdList())) {
            // With a root id list, root-level orgs are filtered and converted by convertOrgList,
            // which also receives the data ranger and both parent-org and org item classes.
            loadObservable = LoadDataHelper.getChildrenUnderOrg(0, new Func1<List<Org>, List<ItemTree>>() {
                @Override
                public List<ItemTree> call(List<Org> orgs) {
                    CommonMethodHelper.filterDefaultOrg(orgs);
                    List<ItemTree> children = new ArrayList<>();
                    CommonMethodHelper.convertOrgList(children, root, orgs,
                            selectorContext.getDataRanger(),
                            classProvider.getParentOrgItemTreeClass(),
                            classProvider.getOrgItemTreeClass());

                    return children;
                }
            });
        } else {
            // Fallback: all root-level orgs, default org filtered, converted with the org item
            // class.
            loadObservable = getChildrenUnderRootWithInst(root, classProvider.getOrgItemTreeClass());
        }

        // The decorator receives the converted list and returns a new observable that replaces it;
        // since subscribeOn is applied afterwards, it too is subscribed on io.
        if(decorateFunc != null){
            loadObservable = loadObservable.flatMap(decorateFunc);
        }

        // The chosen source is subscribed on io and delivered to the success action on the main
        // thread.
        loadObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(selectorContext.getSender(),loadSuccessAction));
    }

    /**
     * 加载"我的组织"
     * @param selectorContext                   数据选取context
     * @param root                              根节点数据树容器
     * @param orgItemTreeClass                  组织数据树容器
     * @param notOrgItemTreeClass               其它数据树容器
     * @param loadSuccessAction                 加载成功回调
     */
    public static void loadMyOrgRootData(final SelectorContext selectorContext, final ItemTreeNode root,
                                         final Class<? extends ItemTree<Org>> orgItemTreeClass,
                                         final Class<? extends ItemTree<Org>> notOrgItemTreeClass,
                                         final Action1<List<ItemTree>> loadSuccessAction) {
        // Loads the current user's org as the single root item.
        final SelectorParamConfig selectorParamConfig = selectorContext.getSelectorParamConfig();
        selectorContext.getSender().showLoadingDialog();
        // The current-user lookup completes first, and its org id then drives the root org load.
        RemoteDataHelper.getOrgCurrentUserInfoObservable().flatMap(new Func1<CurrentUserInfo, Observable<List<ItemTree>>>() {
            @Override
            public Observable<List<ItemTree>> call(CurrentUserInfo currentUserInfo) {
                // setRootIdPath is false, so this load sets root's path but leaves the config's
                // rootOrgIdPath unchanged.
                return getRootOrgData(selectorParamConfig, currentUserInfo.getOrgId(), root,
                        selectorParamConfig.isShowOrgUnderOrg(), false,
                        orgItemTreeClass, notOrgItemTreeClass);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoadChildrenObserver(selectorContext.getSender(), loadSuccessAction));
    }

    /**
     * 搜索用户
     */
    public static Observable<List<ItemTree>> searchUsers(String filter,
                                                          int offset,
                                                          final SelectorContext selectorContext,
                                                          ItemTreeNode parent,
                                                          final Class<? extends ItemTree<User>> itemTreeClass) {
        // Scope values come from the config and the data ranger, like the other searches.
        SelectorParamConfig selectorParamConfig = selectorContext.getSelectorParamConfig();

        // The caller's offset is passed with a fixed count of 50, and the result is converted
        // directly under parent.
        return RemoteDataHelper.searchUserWithinInst(filter, offset, 50, selectorParamConfig.getRootOrgId(),
                selectorParamConfig.getRootOrgIdPath(), selectorParamConfig.getRootNodeIdPath(),
                !CollectionUtils.isEmpty(selectorParamConfig.getRootIdList()),
                selectorContext.getDataRanger().getIdPathList())
                .map(new Func1<List<User>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<User> users) {
                        return ConvertHelper.userListToItemTreeList(users, parent, itemTreeClass);
                    }
                });
    }

    /**
     * 搜索组织或节点
     */
    public static Observable<List<ItemTree>> searchOrgsAndNodes(String filter,
                                                                 int offset,
                                                                 final SelectorContext selectorContext,
                                                                 ItemTreeNode parent,
                                                                 final Class<? extends ItemTree<Org>> orgItemTreeClass,
                                                                 final Class<? extends ItemTree<Node>> nodeItemTreeClass) {
        // Read once here and also by the conversion step below for the onlyNode check.
        SelectorParamConfig selectorParamConfig = selectorContext.getSelectorParamConfig();

        // Same scope and fixed count of 50 as searchUsers, but the result pairs orgs with nodes.
        return RemoteDataHelper.searchOrgAndNodeWithinInst(filter, offset, 50, selectorParamConfig.getRootOrgId(),
                selectorParamConfig.getRootOrgIdPath(), selectorParamConfig.getRootNodeIdPath(),
                !CollectionUtils.isEmpty(selectorParamConfig.getRootIdList()),
                selectorContext.getDataRanger().getIdPathList())
                .map(new Func1<Pair<List<Org>, List<Node>>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(Pair<List<Org>, List<Node>> searchResult) {
                        // A null search result gives a null list rather than an empty one.
                        if (searchResult == null) {
                            return null;
                        }
                        List<ItemTree> result = new ArrayList<>();
                        // Orgs are dropped only when onlyNode is set; nodes are always included in
                        // this method.
                        if (!selectorParamConfig.isOnlyNode()) {
                            List<ItemTree> orgItemTrees = ConvertHelper.orgListToItemTreeList(searchResult.first,
                                    parent, orgItemTreeClass);
                            if (!CollectionUtils.isEmpty(orgItemTrees)) {
                                result.addAll(orgItemTrees);
                            }
                        }

                        // Maps node id to its readable path; stays empty when the search found no
                        // nodes.
                        Map<Long, String> pathMap = new HashMap<>();
                        if (!CollectionUtils.isEmpty(searchResult.second)) {
                            List<List<Long>> idsList = new ArrayList<>();
                            List<Long> ids = new ArrayList<>();

                            // Each node's comma path is parsed into its own id list, kept at the
                            // same index as the node, while ids collects every id once for a
                            // single batch lookup, e.g. "3,7," and "3,8," give [3,7], [3,8] and
                            // ids [3,7,8].
                            for(Node node : searchResult.second) {
                                String nodePath = node.getNodePath();
                                List<Long> nodePathIds = new ArrayList<>();
                                if (!TextUtils.isEmpty(nodePath)) {
                                    String[] pathIds = nodePath.split(",");
                                    for (String idStr : pathIds) {
                                        if (!TextUtils.isEmpty(idStr)) {
                                            // A part that is not a number throws
                                            // NumberFormatException inside the map, which ends the
                                            // stream with an error.
                                            long id = Long.parseLong(idStr);
                                            nodePathIds.add(id);
                                            // Keeps each id once so the batch request asks for it
                                            // a single time.
                                            if (!ids.contains(id)) {
                                                ids.add(id);
                                            }
                                        }
                                    }
                                }
                                idsList.add(nodePathIds);
                            }

                            Map<Long, Object> map = new HashMap<>();
                            try {
                                // getOrgAndNodes returns its result directly, so it runs on
                                // whatever thread this map runs on, which the caller decides by
                                // its subscribeOn.
                                Pair<List<Org>, List<Node>> pair = RemoteDataHelper.getOrgAndNodes(ids);
                                if (pair != null && pair.first != null) {
                                    for (Org org : pair.first) {
                                        // Orgs and nodes share one map keyed by id; nodes are put
                                        // second, so a node whose id equals an org id replaces
                                        // that org.
                                        map.put(org.getOrgId(), org);
                                    }
                                }

                                if (pair != null && pair.second != null) {
                                    for (Node node : pair.second) {
                                        map.put(node.getNodeId(), node);
                                    }
                                }
                            } catch (NdUcSdkException e) {
                                Logger.w(TAG, "获取节点信息失败！");
                                // The checked SDK exception is wrapped as an unchecked one so it
                                // can leave the map and reach onError.
                                throw new IllegalArgumentException(e);
                            }

                            // Index i lines up with searchResult.second because exactly one id
                            // list was added per node, empty ones included.
                            for (int i = 0; i < idsList.size(); i++) {
                                List<Long> pathIds = idsList.get(i);
                                String path = "";
                                for (Long id : pathIds) {
                                    Object o = map.get(id);

                                    if (o instanceof  Org) {
                                        // Org names are appended without a separator and node
                                        // names with a leading "/", e.g. org "Root" then nodes
                                        // "Dept" and "Team" give "Root/Dept/Team"; a path with no
                                        // org starts with "/", and ids missing from the map are
                                        // skipped.
                                        path = path + ((Org) o).getOrgName();
                                    }
                                    if (o instanceof  Node) {
                                        path = path + "/" + ((Node) o).getNodeName();
                                    }
                                }
                                // Stored under the node's id; a repeated node id keeps the path of
                                // its last occurrence.
                                pathMap.put(searchResult.second.get(i).getNodeId(), path);
                            }
                        }

                        List<ItemTree> nodeItemTrees = ConvertHelper
                                .nodeListToItemTreeList(searchResult.second, parent, nodeItemTreeClass);
                        if (!CollectionUtils.isEmpty(nodeItemTrees)) {
                            for (ItemTree itemTree : nodeItemTrees) {
                                // Paths are looked up by itemTree.getId(), so a path is set only
                                // when that id equals the node id used as the key; otherwise the
                                // path is set to null.
                                itemTree.setPath(pathMap.get(itemTree.getId()));
                            }
                            result.addAll(nodeItemTrees);
                        }

                        return result;
                    }
                });
    }

    /**
     * 搜索组织
     */
    public static Observable<List<ItemTree>> searchOrg(String filter,
                                                        int offset,
                                                        final SelectorContext selectorContext,
                                                        ItemTreeNode parent,
                                                        final Class<? extends ItemTree<Org>> orgItemTreeClass) {
        // Org-only search scoped by root org id, root node id path, the root-list flag and the
        // data ranger's id paths, with the caller's offset and a fixed count of 50.
        return RemoteDataHelper.searchOrgWithinInst(filter, offset, 50,
                selectorContext.getSelectorParamConfig().getRootOrgId(),
                selectorContext.getSelectorParamConfig().getRootNodeIdPath(),
                !CollectionUtils.isEmpty(selectorContext.getSelectorParamConfig().getRootIdList()),
                selectorContext.getDataRanger().getIdPathList())
                .map(new Func1<List<Org>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> searchResult) {
                        // An empty or null result becomes null instead of an empty list; otherwise
                        // each org is converted under parent.
                        return CollectionUtils.isEmpty(searchResult) ? null : ConvertHelper.orgListToItemTreeList(searchResult, parent, orgItemTreeClass);
                    }
                });
    }
}
