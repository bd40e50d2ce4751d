package com.torsavio.smartbaseutils.net.bean;

import java.io.Serializable;

/**
 * Base of the beans that the Mars DAOs send and receive.
 */
public abstract class MarsNetEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
