package com.nd.smartcan.appfactory.mvpextend;

/**
 * The presenter that a component supplies for one of its pages
 * ({@code LazyComponentBase.getPresenterByPage}). The page drives it through its own presenter
 * type.
 */
public interface IBasePresenter {
}
