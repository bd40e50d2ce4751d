package com.nd.pbl.pblcomponent.sdk.dao.base;

/**
 * The me page sdk's environment. Its daos are in no file; {@link
 * com.nd.pbl.pblcomponent.base.PblEnv2} locks on this class while it builds its one instance.
 */
public final class PblEnv {

    private PblEnv() {
    }
}
