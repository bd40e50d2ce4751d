/*
 * Action an event runs against the host activity when delivered.
 */
package com.nd.sdp.nduc.base.ld;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;

public abstract class LdEventExecutor {

    public abstract void execute(NdUcBaseMvvmActivity activity);
}
