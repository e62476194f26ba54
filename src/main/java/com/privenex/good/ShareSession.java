package com.privenex.good;

/**
 *  외부 서비스간 Good Share 처리를 위한 Session 객체
 */
public final class ShareSession {
    public String sourcePath;
    public String targetPath;

    /**
     * Sets both paths to null; share() then does nothing until a new source path is set.
     */
    public final void clear() {
        sourcePath = null;
        targetPath = null;
    }
}
