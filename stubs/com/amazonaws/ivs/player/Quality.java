package com.amazonaws.ivs.player;

/**
 * Stand-in for the Amazon IVS player SDK's stream quality (its aar is not served on Maven Central).
 */
public class Quality {
}
