package com.nd.sdp.android.serviceloader.internal;

import java.util.Collection;

/**
 * Lists the implementation classes of one service interface. An implementation is named
 * {@code Provider_<Interface>} and sits in the interface's package (nested interfaces keep their
 * {@code Outer$Inner} name), so that {@link com.nd.sdp.android.serviceloader.AnnotationServiceLoader}
 * can find it by name.
 */
public interface IServiceProvider {
    /**
     * @return the classes that implement the service, each with a public no-argument constructor
     */
    Collection<Class> provide();
}
