package com.nd.android.weiboui.utils;

import android.graphics.Path;

/**
 * Parses SVG path data ("M0,0 L10,0 ...") into nodes whose numbers can be changed (e.g. scaled)
 * before they are drawn into a {@link Path}; built on the support library's path parser.
 */
public final class PathParser {

    private PathParser() {
    }

    /** The nodes of the path data, or null when it cannot be parsed. */
    public static PathDataNode[] createNodesFromPathData(String pathData) {
        android.support.v4.graphics.PathParser.PathDataNode[] nodes =
                android.support.v4.graphics.PathParser.createNodesFromPathData(pathData);
        if (nodes == null) {
            return null;
        }
        PathDataNode[] result = new PathDataNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            result[i] = new PathDataNode(nodes[i]);
        }
        return result;
    }

    /** One command of a path (its letter) with its numbers. */
    public static class PathDataNode {

        public char mType;
        public float[] mParams;
        private final android.support.v4.graphics.PathParser.PathDataNode mNode;

        PathDataNode(android.support.v4.graphics.PathParser.PathDataNode node) {
            mNode = node;
            mType = node.mType;
            mParams = node.mParams;
        }

        /** Draws the nodes, with their current numbers, into the path. */
        public static void nodesToPath(PathDataNode[] nodes, Path path) {
            android.support.v4.graphics.PathParser.PathDataNode[] target =
                    new android.support.v4.graphics.PathParser.PathDataNode[nodes.length];
            for (int i = 0; i < nodes.length; i++) {
                target[i] = nodes[i].mNode;
                target[i].mType = nodes[i].mType;
                target[i].mParams = nodes[i].mParams;
            }
            android.support.v4.graphics.PathParser.PathDataNode.nodesToPath(target, path);
        }
    }
}
