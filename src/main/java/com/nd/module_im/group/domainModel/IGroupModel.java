package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.Pair;

import org.json.JSONObject;

import rx.Observable;

/**
 * A kind of group as the IM screens treat it: which settings screen it opens and how its system
 * messages read.
 */
public interface IGroupModel {

    /** The chat fragment class of the group's chat. */
    Class<?> getChatFragmentClass();

    /** Opens the group's settings screen. */
    void enterSettingUI(Context context);

    /** Opens the group's settings screen for a result to the activity. */
    void enterSettingUIForResult(Activity activity);

    /**
     * The text of a system message of the group that this kind of group words itself.
     *
     * @return null when the common wording of the command is used
     */
    Observable<Pair<Boolean, CharSequence>> getSysMsgContentSupplier(Context context, String command, JSONObject content);
}
