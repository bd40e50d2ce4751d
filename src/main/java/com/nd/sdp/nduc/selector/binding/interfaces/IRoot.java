/*
 * Root contract: takes a name path and an id path, then reloads its list.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

public interface IRoot {
    void setPath(String path);
    void setIdPath(String idPath);
    void refreshList();
}
