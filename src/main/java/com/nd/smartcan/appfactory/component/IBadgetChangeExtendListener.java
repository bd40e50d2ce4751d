package com.nd.smartcan.appfactory.component;

import java.util.Map;

/**
 * A badge listener that also receives the extra values of the change.
 */
public interface IBadgetChangeExtendListener extends IBadgetChangeListener {
    void onChange(String pageName, BadgetStatus status, Map<String, Object> extras);
}
