/*
 * Stand-in for com.activeandroid.annotation.InfoProvider (ActiveAndroid ORM 3.x, which Maven
 * Central does not serve): a module names the model classes it keeps, comma-separated.
 */
package com.activeandroid.annotation;

public interface InfoProvider {

    String getModels();
}
