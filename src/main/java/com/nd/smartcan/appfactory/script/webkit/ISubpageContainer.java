/*
 * Lets an activity expose its current H5 sub page to callers.
 */
package com.nd.smartcan.appfactory.script.webkit;

public interface ISubpageContainer {
    IH5SubPage getSubPage();
}
