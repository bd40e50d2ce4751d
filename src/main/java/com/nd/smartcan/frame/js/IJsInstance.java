/*
 * Combines IJsObject and IJsNewInstance into one type, adding no members.
 */
package com.nd.smartcan.frame.js;

public interface IJsInstance extends IJsObject,IJsNewInstance {
}
