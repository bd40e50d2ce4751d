/*
 * Describes an account user: the account id, the uid under that account, and deprecated
 * activation, deletion and timestamp fields. Two pairs of int constants sit beside two annotation
 * markers that ActivatedStatus is linked from the isActivated javadoc.
 */
package com.nd.social3.org;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public interface AccountUser {
    /**
     * SDP账号的uid
     *
     * @return SDP账号的uid
     */
    long getAccountId();

    /**
     * 多域用户id
     *
     * @return 多域用户id
     * @deprecated
     */
    @Deprecated
    long getAuthId();

    /**
     * 在此SDP账号下的uid
     *
     * @return 在此SDP账号下的uid
     */
    long getUid();

    /**
     * {@link ActivatedStatus}
     * 用户在绑定账号体系时的激活状态
     *
     * @return 用户在绑定账号体系时的激活状态
     * @deprecated
     */
    @Deprecated
    boolean isActivated();

    /**
     * 用户在绑定账号体系时是否被标记为删除
     *
     * @return 用户在绑定账号体系时是否被标记为删除
     * @deprecated
     */
    @Deprecated
    boolean isDeleted();

    @Deprecated
    Date getCreateTime();

    @Deprecated
    Date getUpdateTime();

    @Deprecated
    int NOT_ACTIVATED = 0;
    @Deprecated
    int ACTIVATED = 1;

    /**
     * Retained only in source, so neither marker leaves a trace in compiled classes or affects
     * runtime behavior.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ActivatedStatus {
    }

    @Deprecated
    int NOT_DELETED = 0;
    @Deprecated
    int DELETED = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface DeletedStatus {
    }
}
