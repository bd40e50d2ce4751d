/*
 * Wraps the NdUc organization, authentication, custom-group and condition SDK calls used by the
 * selector in RxJava 1 Observables. Every method except getOrgAndNodes returns a deferred
 * Observable, built with Observable.fromCallable directly or on top of one that is. The blocking
 * SDK call therefore runs only when someone subscribes, on the subscribing thread unless the
 * caller picks a scheduler, and an exception thrown inside reaches the subscriber as onError.
 * Paged listings hand a one-page request to CommonUtil.getAllPages and emit its combined list as
 * one item, while keyword searches make a single call with the caller's offset and limit.
 * getConditionData chains a fetch of all condition groups with a fetch of each group's conditions
 * and collects them into one map.
 */
package com.nd.sdp.nduc.selector.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.util.CommonUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Holds no state; every method is static, so an instance made by the constructor carries nothing
 * that the methods use.
 */
public class RemoteDataHelper {

    public RemoteDataHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /*************************************************** 机构/组织操作部分 ***************************************************/

    /**
     * 获取子组织
     *
     * @param orgId 组织id
     * @return 返回组织列表
     */
    public static Observable<List<Org>> getChildOrgInfos(final long orgId) {
        // Nothing is requested until subscription; then the child organizations of orgId are
        // gathered page by page through getAllPages and emitted as a single list, and each new
        // subscription repeats the whole fetch.
        return Observable.fromCallable(new Callable<List<Org>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Org> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Org>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<Org> request(int offset, int limit) throws NdUcSdkException {
                        // Each page call passes null where the other calls pass built OtherParams,
                        // so no builder options are attached.
                        return NdUc.getIOrgManager().getChildOrgInfos(orgId, offset, limit, null);
                    }
                });
            }
        });
    }

    /**
     * 获取子组织（公开信息）
     *
     * @param orgId 组织id
     * @return 返回组织列表
     */
    public static Observable<List<Org>> getPublicChildOrgInfos(final long orgId) {
        // Same paging path as getChildOrgInfos, but each page goes through getChildOrgPublicInfos.
        return Observable.fromCallable(new Callable<List<Org>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Org> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Org>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<Org> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getChildOrgPublicInfos(orgId, offset, limit, null);
                    }
                });
            }
        });
    }

    /**
     * 获取子节点
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @return 返回节点列表
     */
    public static Observable<List<Node>> getChildNodeInfos(final long orgId, final long nodeId) {
        // Lists the child nodes of nodeId inside orgId by paging getChildNodeInfos; both ids are
        // captured as finals and reused for every page.
        return Observable.fromCallable(new Callable<List<Node>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Node> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Node>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<Node> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, offset, limit, null);
                    }
                });
            }
        });
    }

    /**
     * 获取子节点（公开信息）
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @return 返回节点列表
     */
    public static Observable<List<Node>> getChildPublicNodeInfos(final long orgId, final long nodeId) {
        // Counterpart of getChildNodeInfos using getChildNodePublicInfos, whose page result is
        // copied before it is returned.
        return Observable.fromCallable(new Callable<List<Node>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Node> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Node>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<Node> request(int offset, int limit) throws NdUcSdkException {
                        // The SDK hands back List<? extends Node>; copying into a fresh ArrayList
                        // gives the List<Node> this request must return, and a page with no data
                        // yields an empty list.
                        List<Node> nodeList = new ArrayList<>();
                        List<? extends Node> datas = NdUc.getIOrgManager().getChildNodePublicInfos(orgId, nodeId, offset, limit, null);
                        if (!CollectionUtils.isEmpty(datas)) {
                            nodeList.addAll(datas);
                        }
                        return nodeList;
                    }
                });
            }
        });
    }

    /**
     * 获取节点下的人员
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @return 返回人员列表
     */
    public static Observable<List<User>> getUserInfos(final long orgId, final long nodeId) {
        // Pages through the users within the node via getUserInfosWithinNode and emits them as one
        // list.
        return Observable.fromCallable(new Callable<List<User>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<User> call() throws Exception {
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<User>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<User> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getUserInfosWithinNode(orgId, nodeId, offset, limit, null);
                    }
                });
            }
        });
    }

    /**
     * 根据关键字搜索人员
     *
     * @param key        关键字
     * @param orgId      组织ID（orgPath为空时使用）
     * @param orgPath    组织路径
     * @param nodePath   节点路径
     * @param nodePost   是否使用POST请求
     * @param nodePathes 节点路径（列表）
     */
    public static Observable<List<User>> searchUserWithinInst(final String key, final int offset, final int limit, final long orgId,
                                                              final String orgPath, final String nodePath, final boolean nodePost
            , final List<String> nodePathes) {

        // Computed once, outside the callable: a non-empty orgPath wins, so the org id is sent as
        // 0 whenever a path is given. Example: orgPath "" with orgId 42 sends 42; orgPath "x/y"
        // with orgId 42 sends 0.
        final long realOrgId = TextUtils.isEmpty(orgPath) ? orgId : 0;

        return Observable.fromCallable(new Callable<List<User>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<User> call() throws Exception {
                // An empty keyword emits an empty list with no SDK call; the org/node and org
                // keyword searches below emit null in the same case, so subscribers must handle
                // both.
                if (TextUtils.isEmpty(key)) {
                    return new ArrayList<>();
                }
                // One page only: the caller's offset and limit go straight to the SDK, so moving
                // to the next page is the caller's job.
                List<? extends User> users = NdUc.getIOrgManager().searchUserWithinInst(key, offset, limit, OtherParamsBuilder
                        .create()
                        .withOrgId(realOrgId)
                        .withOrgPath(orgPath)
                        .withNodePath(nodePath)
                        .withMethodPost(nodePost)
                        .withPathList(nodePathes).build());
                // Unchecked cast from List<? extends User> so the result fits the declared
                // List<User>.
                return (List<User>) users;
            }
        });
    }

    /**
     * 搜索条件下的人员
     *
     * @param orgId            组织id（orgPath为空时使用）
     * @param orgPath          组织路径
     * @param nodePath         节点路径
     * @param identitiesFilter 身份类型（用逗号分隔）
     * @param tagsFilter       标签（用逗号分隔）
     * @param userPost         是否使用POST请求
     * @param userPathes       节点路径（列表）
     */
    public static Observable<List<User>> searchUserByConditions(final long orgId, final String orgPath, final String nodePath,
                                                                final String identitiesFilter, final String tagsFilter,
                                                                final boolean userPost, final List<String> userPathes) {
        // Checked when the method is called, not on subscription, so this exception is thrown to
        // the caller directly instead of arriving as onError; it is raised only when both filters
        // are empty, so either one alone is enough.
        if (TextUtils.isEmpty(identitiesFilter) && TextUtils.isEmpty(tagsFilter)) {
            throw new IllegalArgumentException("身份类型和标签不可以为空！");
        }
        // Same org-id rule as searchUserWithinInst: 0 whenever orgPath is non-empty.
        final long realOrgId = TextUtils.isEmpty(orgPath) ? orgId : 0;

        return Observable.fromCallable(new Callable<List<User>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<User> call() throws Exception {
                List<User> userList = CommonUtil.getAllPages(new CommonUtil.OnePageRequest<User>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<? extends User> request(int offset, int limit) throws NdUcSdkException {
                        // The keyword is an empty string and the result is narrowed by the tag and
                        // identity filters; unlike searchUserWithinInst, every page is gathered
                        // through getAllPages.
                        return NdUc.getIOrgManager().searchUserWithinInst("", offset, limit, OtherParamsBuilder
                                .create()
                                .withTagFilter(tagsFilter)
                                .withIdentityFilter(identitiesFilter)
                                .withOrgId(realOrgId)
                                .withOrgPath(orgPath)
                                .withNodePath(nodePath)
                                .withMethodPost(userPost)
                                .withPathList(userPathes).build());
                    }
                });

                return userList;
            }
        });
    }


    /**
     * 根据关键字搜索组和节点
     *
     * @param key        关键字
     * @param orgId      组织id（orgPath为空时使用）
     * @param orgPath    组织路径
     * @param nodePath   节点路径
     * @param nodePost   是否使用POST请求
     * @param nodePathes 节点路径（列表）
     */
    public static Observable<Pair<List<Org>, List<Node>>> searchOrgAndNodeWithinInst(final String key, final int offset, final int limit, final long orgId,
                                                                                     final String orgPath, final String nodePath, final boolean nodePost, final List<String> nodePathes) {


        // Same org-id rule as the other searches: 0 whenever orgPath is non-empty.
        final long realOrgId = TextUtils.isEmpty(orgPath) ? orgId : 0;
        return Observable.fromCallable(new Callable<Pair<List<Org>, List<Node>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Pair<List<Org>, List<Node>> call() throws Exception {
                // Returning null makes fromCallable emit a null item, not an empty Pair, so
                // subscribers must check for it.
                if (TextUtils.isEmpty(key)) {
                    return null;
                }


                // searchNodeWithinInst returns organizations and nodes together, first holding the
                // orgs and second the nodes; this single page is emitted as the SDK returns it.
                return NdUc.getIOrgManager().searchNodeWithinInst(key, offset, limit, OtherParamsBuilder
                        .create()
                        .withOrgId(realOrgId)
                        .withOrgPath(orgPath)
                        .withNodePath(nodePath)
                        .withMethodPost(nodePost)
                        .withPathList(nodePathes).build());
            }
        });
    }


    /**
     * 搜索条件下的组和节点
     *
     * @param orgId    组织id（orgPath为空时使用）
     * @param orgPath  组织路径
     * @param nodePath 节点路径
     * @param tags     标签（用逗号分隔）
     * @param nodePost 是否使用POST请求
     * @param pathes   节点路径（列表）
     */
    public static Observable<Pair<List<Org>, List<Node>>> searchOrgAndNodeByConditions(final long orgId, final String orgPath,
                                                                                       final String nodePath, final String tags,
                                                                                       final boolean nodePost, final List<String> pathes) {
        // Checked eagerly in the method call, so an empty tag string throws before any Observable
        // exists.
        if (TextUtils.isEmpty(tags)) {
            throw new IllegalArgumentException("标签不可以为空！");
        }
        final long realOrgId = TextUtils.isEmpty(orgPath) ? orgId : 0;

        return Observable.fromCallable(new Callable<Pair<List<Org>, List<Node>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Pair<List<Org>, List<Node>> call() throws Exception {
                // Page size for the hand-written loop below; this method pages itself instead of
                // using getAllPages because each page is a Pair of two lists.
                final int LIMIT = 100;

                int offet = 0;

                List<Org> orgList = new ArrayList<>();
                List<Node> nodeList = new ArrayList<>();
                //获取所有数据
                while (true) {
                    Pair<List<Org>, List<Node>> datas = NdUc.getIOrgManager().searchNodeWithinInst("", offet, LIMIT, OtherParamsBuilder
                            .create()
                            .withTagFilter(tags)
                            .withOrgId(realOrgId)
                            .withOrgPath(orgPath)
                            .withNodePath(nodePath)
                            .withMethodPost(nodePost)
                            .withPathList(pathes).build());
                    // Orgs and nodes are counted together, because one page of LIMIT results is
                    // shared between the two lists. Example: offset 0 returns 70 orgs and 30
                    // nodes, 100 in total, so the offset moves to 100; that page returns 20 orgs
                    // and 5 nodes, 25 < 100, so the loop stops with 90 orgs and 35 nodes.
                    int providedCount = 0;
                    if (datas != null) {
                        //获取组织数据
                        if (!CollectionUtils.isEmpty(datas.first)) {
                            providedCount += datas.first.size();
                            orgList.addAll(datas.first);
                        }
                        //获取节点数据
                        if (!CollectionUtils.isEmpty(datas.second)) {
                            providedCount += datas.second.size();
                            nodeList.addAll(datas.second);
                        }
                        //获取数据不足一页，或者没有获取到数据，则表明已经获取所有数据，或者无数据
                        if (providedCount < LIMIT) {
                            break;
                        }
                        offet += LIMIT;
                    } else {
                        // A null Pair from the SDK also ends paging, and whatever was gathered so
                        // far is still returned.
                        break;
                    }
                }

                // Emits a Pair of two non-null lists, possibly empty, unlike the keyword variant,
                // which can emit null.
                return Pair.create(orgList, nodeList);
            }
        });
    }

    /**
     * 根据关键字搜索组
     *
     * @param key       关键字
     * @param orgId     组织id（orgPath为空时使用）
     * @param orgPath   组织路径
     * @param orgPost   是否使用POST请求
     * @param orgPathes 组织路径（列表）
     */
    public static Observable<List<Org>> searchOrgWithinInst(final String key, final int offset, final int limit, final long orgId,
                                                            final String orgPath, final boolean orgPost, final List<String> orgPathes) {

        final long realOrgId = TextUtils.isEmpty(orgPath) ? orgId : 0;

        return Observable.fromCallable(new Callable<List<Org>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Org> call() throws Exception {
                // An empty keyword emits null rather than an empty list.
                if (TextUtils.isEmpty(key)) {
                    return null;
                }
                // Here offset and limit travel inside the built params instead of as positional
                // arguments, and the path list is set with withOrgPathList rather than
                // withPathList.
                return NdUc.getIOrgManager().searchOrgWithinInst(key, "", OtherParamsBuilder
                        .create()
                        .withOffset(offset)
                        .withLimit(limit)
                        .withOrgId(realOrgId)
                        .withOrgPath(orgPath)
                        .withMethodPost(orgPost)
                        .withOrgPathList(orgPathes).build());
            }
        });
    }

    /**
     * 搜索条件下的组
     *
     * @param tags 标签（用逗号分隔）
     */
    public static Observable<List<Org>> searchOrgByConditions(final String tags) {
        // Checked eagerly in the method call, so an empty tag string throws to the caller rather
        // than through onError.
        if (TextUtils.isEmpty(tags)) {
            throw new IllegalArgumentException("标签不可以为空！");
        }

        return Observable.fromCallable(new Callable<List<Org>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Org> call() throws Exception {
                //获取所有数据
                List<Org> orgList = CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Org>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<? extends Org> request(int offset, int limit) throws NdUcSdkException {
                        // Offset and limit are passed on so that each page is requested in turn;
                        // the results are selected by the tag filter alone.
                        return NdUc.getIOrgManager().searchOrgWithinInst("", "", OtherParamsBuilder
                                .create()
                                .withOffset(offset)
                                .withLimit(limit)
                                .withTagFilter(tags)
                                .build());
                    }
                });
                return orgList;
            }
        });
    }

    /**
     * 获取组织的上级组织信息（取返回结果中的第一组）
     *
     * @param orgId 组织id
     * @return 返回组织列表
     */
    public static Observable<List<Org>> getAncestorOrgInfos(final long orgId) {
        return Observable.fromCallable(new Callable<List<Org>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Org> call() throws Exception {
                // The SDK returns a list of org lists; only the first inner list is emitted, and
                // an empty outer result emits null.
                List<List<Org>> result = NdUc.getIOrgManager().getAncestorOrgInfos(orgId, null);
                List<Org> data = null;
                if (!CollectionUtils.isEmpty(result)) {
                    data = result.get(0);
                }
                return data;
            }
        });
    }

    /**
     * 获取指定节点在组织内的所有上级节点信息
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @return 返回节点列表
     */
    public static Observable<List<Node>> getAncestorNodeInfosWithinOrg(final long orgId, final long nodeId) {
        return Observable.fromCallable(new Callable<List<Node>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Node> call() throws Exception {
                // One unpaged call; the SDK's list is emitted unchanged.
                return NdUc.getIOrgManager().getAncestorNodeInfosWithinOrg(orgId, nodeId, null);
            }
        });
    }

    /**
     * 获取某个节点信息
     *
     * @param orgId  组织id
     * @param nodeId 节点id
     * @return 返回节点对象
     */
    public static Observable<Node> getNodeInfo(final long orgId, final long nodeId) {
        return Observable.fromCallable(new Callable<Node>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Node call() throws Exception {
                // One unpaged call for a single node, emitted unchanged.
                return NdUc.getIOrgManager().getNodeInfo(orgId, nodeId, null);
            }
        });
    }

    /**
     * Fetches one organization with withRelation(true) in the params, the same option
     * getOrgsObservable uses for a batch.
     */
    public static Observable<Org> getOrgInfo(final long orgId) {
        return Observable.fromCallable(new Callable<Org>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Org call() throws Exception {
                return NdUc.getIOrgManager().getOrgInfo(orgId, OtherParamsBuilder
                        .create()
                        .withRelation(true).build());
            }
        });
    }


    public static Observable<String> getOrgPathObservable(final long orgId) {
        // Builds on getAncestorOrgInfos, so it keeps that deferred fetch and error path, then
        // turns the first ancestor list into a path of org names.
        return getAncestorOrgInfos(orgId).map(new Func1<List<Org>, String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String call(List<Org> orgs) {
                String orgPath = "";
                if (!CollectionUtils.isEmpty(orgs)) {
                    StringBuilder builder = new StringBuilder();
                    for (Org org : orgs) {
                        // Each name is followed by a slash, and the last slash is removed below.
                        // Example: orgs named A, B, C give "A/B/C", and an empty list gives "".
                        builder.append(org.getOrgName()).append("/");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    orgPath = builder.toString();
                }
                return orgPath;
            }
        });
    }

    public static Observable<List<User>> getUsersObservable(final List<Long> ids) {
        return Observable.fromCallable(new Callable<List<User>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<User> call() throws Exception {
                // With no ids the SDK is not called and the Observable emits null.
                if (!CollectionUtils.isEmpty(ids)) {
                    return NdUc.getIOrgManager().getUserInfos(ids, null);
                }
                return null;
            }
        });
    }

    public static Observable<List<Org>> getOrgsObservable(final List<Long> ids) {
        return Observable.fromCallable(new Callable<List<Org>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Org> call() throws Exception {
                // With no ids the SDK is not called and null is emitted; otherwise all orgs come
                // back in one call with withRelation(true).
                if (!CollectionUtils.isEmpty(ids)) {
                    return NdUc.getIOrgManager().getOrgInfos(ids, OtherParamsBuilder.create().withRelation(true).build());
                }
                return null;
            }
        });
    }

    /**
     * Deferred wrapper around getOrgAndNodes, so the same empty-ids rule applies: no ids means a
     * null item.
     */
    public static Observable<Pair<List<Org>, List<Node>>> getOrgAndNodesObservable(final List<Long> ids) {
        return Observable.fromCallable(new Callable<Pair<List<Org>, List<Node>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Pair<List<Org>, List<Node>> call() throws Exception {
                return getOrgAndNodes(ids);
            }
        });
    }

    /**
     * Blocking variant that runs on the calling thread and throws NdUcSdkException directly
     * instead of routing it through onError; one call returns orgs as first and nodes as second of
     * the Pair.
     */
    public static Pair<List<Org>, List<Node>> getOrgAndNodes(final List<Long> ids) throws NdUcSdkException {
        if (!CollectionUtils.isEmpty(ids)) {
            return NdUc.getIOrgManager().getOrgInfosAndNodeInfos(ids, null);
        }
        return null;
    }

    /*************************************************** 用户账号操作部分 ***************************************************/


    /**
     * 获取机构人员用户信息
     *
     * @return 当前用户信息
     */
    public static Observable<CurrentUserInfo> getOrgCurrentUserInfoObservable() {
        return Observable.fromCallable(new Callable<CurrentUserInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public CurrentUserInfo call() throws Exception {
                // Only the org user is consulted; if there is none, the callable throws, and the
                // subscriber gets this IllegalArgumentException through onError rather than a null
                // item.
                ICurrentUser iCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (iCurrentUser == null) {
                    throw new IllegalArgumentException("参数异常！");
                }
                return iCurrentUser.getCurrentUserInfo();
            }
        });
    }

    /*************************************************** 自定义分组操作部分 ***************************************************/

    /**
     * 获取自定义分组列表
     *
     * @param groupType 分组类型
     * @return 自定义分组列表
     */
    public static Observable<List<? extends CustomGroup>> getCustomGroupList(final int groupType) {
        // Pages through the custom groups of groupType and emits them as one list.
        return Observable.fromCallable(new Callable<List<? extends CustomGroup>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<? extends CustomGroup> call() throws Exception {
                //获取所有的页面
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<CustomGroup>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<? extends CustomGroup> request(int offset, int limit) throws NdUcSdkException {
                        // Each page request is built with withForceNet(true).
                        return NdUc.getIOrgManager()
                                .getICustomGroupManager()
                                .getCustomGroups(groupType, offset, limit,
                                OtherParamsBuilder
                                        .create()
                                        .withForceNet(true)
                                        .build());

                    }
                });
            }
        });
    }


    /**
     * 获取自定义分组内的成员id
     *
     * @param id groupId
     * @return 成员id列表，分组不存在时为null
     */
    public static Observable<List<Long>> getCustomGroupDataIds(final String id) {
        return Observable.fromCallable(new Callable<List<Long>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Long> call() throws Exception {
                // Fetched with the same withForceNet(true) option as the group list; a null group
                // makes the Observable emit null instead of failing.
                CustomGroup customGroup = NdUc.getIOrgManager()
                        .getICustomGroupManager()
                        .getCustomGroup(id,
                        OtherParamsBuilder
                                .create()
                                .withForceNet(true)
                                .build());
                return customGroup == null ? null : customGroup.getDataIds();
            }
        });
    }

    /*********************************** 专属条件组操作部分 ****************************************************/

    /**
     * 获取专属条件组
     *
     * @return 条件组与其条件列表的映射
     */
    public static Observable<Map<ConditionGroup, List<Condition>>> getConditionData(final List<Integer> types) {
        // Pipeline: gather every page of condition groups, flatten the list into one emission per
        // group, then collect those into a single HashMap from group to its conditions. collect
        // emits one map after the last group, and an empty group list yields an empty map.
        return Observable.fromCallable(new Callable<List<ConditionGroup>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ConditionGroup> call() throws Exception {
                //获取所有的页面
                return CommonUtil.getAllPages(new CommonUtil.OnePageRequest<ConditionGroup>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<? extends ConditionGroup> request(int offset, int limit) throws NdUcSdkException {
                        return NdUc.getIOrgManager().getIConditionManager().getConditionGroupList(offset, limit, null);
                    }
                });
            }
        }).flatMap(new Func1<List<ConditionGroup>, Observable<ConditionGroup>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ConditionGroup> call(List<ConditionGroup> conditionGroups) {
                // Splits the gathered list into one emission per group, in list order, so the
                // collector below handles them one at a time.
                return Observable.from(conditionGroups);
            }
        }).collect(new Func0<Map<ConditionGroup, List<Condition>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Map<ConditionGroup, List<Condition>> call() {
                // A fresh map is created for each subscription, so repeated subscriptions do not
                // share results.
                return new HashMap<>();
            }
        }, new Action2<Map<ConditionGroup, List<Condition>>, ConditionGroup>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Map<ConditionGroup, List<Condition>> conditionGroupListMap, ConditionGroup conditionGroup) {
                // Null entries in the group list are skipped.
                if (conditionGroup != null) {
                    // types is read only for groups of type 1, because of short-circuit
                    // evaluation; groups of any other type are fetched whatever types holds.
                    final int type = conditionGroup.getGroupType();

                    // 类型为1的条件组只在请求的类型包含3时才获取
                    if (type == 1 && !types.contains(3)) {
                        return;
                    }

                    List<Condition> conditions = null;

                    try {
                        // All condition pages for this group are fetched synchronously inside the
                        // collector, one group after another, with the group's own type in each
                        // request.
                        conditions = CommonUtil.getAllPages(new CommonUtil.OnePageRequest<Condition>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public List<? extends Condition> request(int offset, int limit) throws NdUcSdkException {
                                return NdUc.getIOrgManager().getIConditionManager().getConditionList(conditionGroup.getGroupId(), type, offset, limit, null);
                            }
                        });
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        // Action2 cannot throw checked exceptions, so the SDK failure is wrapped
                        // in an unchecked IllegalArgumentException; thrown inside collect, it ends
                        // the stream with onError and no map is emitted.
                        throw new IllegalArgumentException(e);
                    }

                    if (!CollectionUtils.isEmpty(conditions) && !CollectionUtils.isEmpty(conditions)) {
                        // Only groups with at least one condition get an entry, so a group whose
                        // fetch returns nothing is absent from the map; groups that are equal as
                        // keys overwrite one another.
                        conditionGroupListMap.put(conditionGroup, conditions);
                    }
                }
            }
        });
    }
}
