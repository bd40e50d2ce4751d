/*
 * Declares the singleton-scoped Dagger component built from DataLayerModule; DaggerProAppComponent
 * implements it.
 */
package com.nd.ele.android.exp.core.inject.component;

import com.nd.ele.android.exp.core.inject.module.DataLayerModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                DataLayerModule.class,
        }
)
public interface ProAppComponent extends AppComponent {
}
