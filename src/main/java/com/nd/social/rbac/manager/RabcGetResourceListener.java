package com.nd.social.rbac.manager;

import java.util.Set;

/**
 * Receives the rbac resource codes of a component page.
 */
public interface RabcGetResourceListener {

    void onGetResourceSuccess(Set<String> resultResources);

    void onGetResourceFailed(Throwable exception);
}
