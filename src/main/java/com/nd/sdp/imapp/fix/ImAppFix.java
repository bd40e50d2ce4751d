package com.nd.sdp.imapp.fix;

/**
 * Marker class that the app's classes name in never-run {@code if (Boolean.FALSE)} blocks, so
 * that each of them refers to this class.
 */
public class ImAppFix {
}
