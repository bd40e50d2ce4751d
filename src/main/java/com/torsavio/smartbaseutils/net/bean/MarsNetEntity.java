package com.torsavio.smartbaseutils.net.bean;

import java.io.Serializable;

/**
 * Base of the request and answer beans of {@link com.torsavio.smartbaseutils.net.MarsBaseOKDao};
 * it holds nothing itself.
 */
public abstract class MarsNetEntity implements Serializable {
}
