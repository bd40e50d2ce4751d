/*
 * Sorts groups by their sequencer string, using a collator for the default locale as it was when
 * the comparator was constructed.
 */
package com.nd.module_im.group.util;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 按默认语言环境的排序规则比较群的排序字段
 */
public class GroupCollatorComparator implements Comparator<Group> {

    private final Collator mCollator = Collator.getInstance(Locale.getDefault());

    public GroupCollatorComparator() {
        // PRIMARY strength makes case and accent differences compare equal, so "a" and "A" tie.
        mCollator.setStrength(Collator.PRIMARY);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int compare(Group group, Group group1) {
        return mCollator.getCollationKey(group.getSequencer()).compareTo(mCollator.getCollationKey(group1.getSequencer()));
    }
}
