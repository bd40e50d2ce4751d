package com.nd.smartcan.appfactory.mvpextend;

/**
 * The view side of a page whose presenter a component supplies.
 */
public interface IBaseView {
}
