package com.nd.android.im.remind.sdk.domainModel;

/**
 * Optional settings of a business's alarm dialog.
 */
public interface IViewOptionalProvider {

    /**
     * @return how long the alarm dialog stays, in seconds
     */
    int getDialogDisplayTime();
}
