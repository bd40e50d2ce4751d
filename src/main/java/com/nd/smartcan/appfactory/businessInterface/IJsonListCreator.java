package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

/**
 * A generated configuration file whose root is a JSON array (for example app/components.json,
 * built by {@code generate.G_app_components}).
 */
public interface IJsonListCreator {
    /**
     * @return a new list on every call
     */
    ArrayList<Object> createList();
}
