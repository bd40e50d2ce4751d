/*
 * Empty package queued as the end marker of a fetch. MessageProducerConsumer sets its put-last and
 * took-last flags when it sees this type.
 */
package com.nd.android.coresdk.message.consumer;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 补全数据时表示已经全部拉取完成
 *
 */
public class LastEmptyPackage extends MessagePackage {
    /**
     * Separate copy of the origin, kept because the parent's field is private and toString prints
     * it.
     */
    String origin2;
    public LastEmptyPackage(String origin) {
        super(origin);
        origin2 = origin;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String toString() {
        return "LastEmptyPackage{" +
                "mOrigin=" + origin2 +
                ", mUniqueId='" + getUniqueId() + '\'' +
                ", messages =[]" +
                '}';
    }
}
