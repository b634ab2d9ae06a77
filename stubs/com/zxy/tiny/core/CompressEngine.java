/*
 * Stand-in for Tiny's CompressEngine (not served by any registry reachable here): what is to be
 * compressed (a file, a file Uri or a bitmap).
 */
package com.zxy.tiny.core;

public class CompressEngine {

    final Object source;

    public CompressEngine(Object source) {
        this.source = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(source);
    }
}
