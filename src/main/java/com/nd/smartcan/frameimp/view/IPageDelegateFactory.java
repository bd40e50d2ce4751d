package com.nd.smartcan.frameimp.view;

/**
 * Creates one {@link IPageDelegate} per page.
 */
public interface IPageDelegateFactory {

    IPageDelegate newIPageDelegate();
}
