/*
 * Single static factory for MaterialDialog builders that share this module's button colour
 * (color14 for both positive and negative buttons). Callers add content and call build or show
 * themselves.
 */
package com.nd.sdp.live.impl.base;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DialogMaker {

    public DialogMaker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MaterialDialog.Builder getDefaultBuild(Context ctx){
        return new MaterialDialog.Builder(ctx)
                .negativeColorRes(R.color.color14)
                .positiveColorRes(R.color.color14)
                ;
    }

}
