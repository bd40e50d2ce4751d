package com.torsavio.smartbaseutils.utils;

/**
 * The Jackson parser of {@link com.torsavio.smartbaseutils.net.JackJsonParser}, under the name the
 * utils callers use.
 */
public class JackJsonParser extends com.torsavio.smartbaseutils.net.JackJsonParser {
}
