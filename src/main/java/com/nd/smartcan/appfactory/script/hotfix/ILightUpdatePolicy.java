/*
 * Per-component rule for server update checks, plus the name of the timestamp preferences file.
 */
package com.nd.smartcan.appfactory.script.hotfix;

public interface ILightUpdatePolicy {
    String SP_NAME  = "light_app_last_update_time";
    boolean needServerCheck(String componentId);
}
