/*
 * View for one verification image tile, built entirely by the base image tile view.
 * VerificationViewFactory creates one for each VerificationImageTile.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VerificationImageTileView extends BaseIMImageTileView {
    public VerificationImageTileView(@NonNull Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
