/*
 * Exposes all page items of a container as a single list.
 */
package com.nd.smartcan.appfactory.businessInterface;

import java.util.List;

public interface IContainerPageExtTwo {
    List<IContainerPageItem> getAllItems();
}
