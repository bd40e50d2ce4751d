package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.accountclient.UserSortWeight;
import com.nd.smartcan.accountclient.core.User;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders user search results.
 */
public final class UserUtil {

    private UserUtil() {
    }

    /**
     * Sorts the users in place: by the comparator when given, otherwise by the weight (highest
     * first), otherwise exact nick-name matches of the keyword first.
     */
    public static void sort(List<User> users, final String keyword, Comparator<User> comparator,
                            final UserSortWeight weight) {
        if (users == null || users.size() < 2) {
            return;
        }
        if (comparator != null) {
            Collections.sort(users, comparator);
            return;
        }
        Collections.sort(users, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return score(b) - score(a);
            }

            private int score(User user) {
                if (weight != null) {
                    return weight.getWeight(user, keyword);
                }
                return keyword != null && keyword.equals(user.getNickName()) ? 1 : 0;
            }
        });
    }
}
