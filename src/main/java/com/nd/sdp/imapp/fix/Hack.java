package com.nd.sdp.imapp.fix;

/**
 * Marker class that some of the app's classes name in never-run {@code if (Boolean.FALSE)}
 * blocks, like {@link ImAppFix}.
 */
public class Hack {
}
