package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

/**
 * The learning cards as the my-study pages use them.
 */
public final class CardUitl {

    private CardUitl() {
    }

    /** Has the card library load its templates again (the pages show the project's current cards). */
    public static void reInitCardData(Context context) {
        LearningCard.reInitCardData(context);
    }
}
