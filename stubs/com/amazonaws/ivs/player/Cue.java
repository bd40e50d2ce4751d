package com.amazonaws.ivs.player;

/**
 * Stand-in for the Amazon IVS player SDK's timed metadata cue (its aar is not served on Maven
 * Central).
 */
public class Cue {
}
