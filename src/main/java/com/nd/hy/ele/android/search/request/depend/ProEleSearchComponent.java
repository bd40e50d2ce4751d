package com.nd.hy.ele.android.search.request.depend;

/**
 * The search component's dependency graph (built by {@link DaggerProEleSearchComponent}).
 */
public interface ProEleSearchComponent extends EleSearchManagerComponent {
}
