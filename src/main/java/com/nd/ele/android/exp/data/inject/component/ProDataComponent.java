package com.nd.ele.android.exp.data.inject.component;

/** The production data component: the REST clients of DataClientModule, built once. */
public interface ProDataComponent extends DataComponent {
}
