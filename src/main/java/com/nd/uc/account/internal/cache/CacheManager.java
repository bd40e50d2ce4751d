package com.nd.uc.account.internal.cache;

import android.support.v4.util.LruCache;

import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织、节点和用户信息的内存缓存，键由 {@link InstitutionCacheKeyHelper} 生成。批量读取只返回
 * 命中的条目。
 */
public class CacheManager {

    private static final int MAX_SIZE = 500;

    private final LruCache<String, Org> mOrgs = new LruCache<>(MAX_SIZE);
    private final LruCache<String, Node> mNodes = new LruCache<>(MAX_SIZE);
    private final LruCache<String, User> mUsers = new LruCache<>(MAX_SIZE);

    public Org getOrg(String key) {
        return mOrgs.get(key);
    }

    public void updateOrg(String key, Org org) {
        if (org != null) {
            mOrgs.put(key, org);
        }
    }

    public List<Org> getOrgs(List<String> keys) {
        return getAll(mOrgs, keys);
    }

    public void updateOrgs(List<String> keys, List<? extends Org> orgs) {
        putAll(mOrgs, keys, orgs);
    }

    public Node getNode(String key) {
        return mNodes.get(key);
    }

    public void updateNode(String key, Node node) {
        if (node != null) {
            mNodes.put(key, node);
        }
    }

    public List<Node> getNodes(List<String> keys) {
        return getAll(mNodes, keys);
    }

    public void updateNodes(List<String> keys, List<? extends Node> nodes) {
        putAll(mNodes, keys, nodes);
    }

    public User getUser(String key) {
        return mUsers.get(key);
    }

    public void updateUser(String key, User user) {
        if (user != null) {
            mUsers.put(key, user);
        }
    }

    public List<User> getUsers(List<String> keys) {
        return getAll(mUsers, keys);
    }

    public void updateUsers(List<String> keys, List<? extends User> users) {
        putAll(mUsers, keys, users);
    }

    private static <T> List<T> getAll(LruCache<String, T> cache, List<String> keys) {
        List<T> result = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                T value = cache.get(key);
                if (value != null) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    private static <T> void putAll(LruCache<String, T> cache, List<String> keys, List<? extends T> values) {
        if (keys == null || values == null) {
            return;
        }
        for (int i = 0; i < keys.size() && i < values.size(); i++) {
            if (values.get(i) != null) {
                cache.put(keys.get(i), values.get(i));
            }
        }
    }
}
