/*
 * Describes one tag dimension of an institution, with its id, name and sort order.
 */
package com.nd.social3.org;

public interface InstTagDimension {

    long getInstId();

    long getTagDimensionId();

    String getTagDimensionName();

    int getSeq();
}
