/* Stands in for the host server's GetVolumeBackingChainFromPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class GetVolumeBackingChainFromPrimaryStorageReply extends MessageReply {
    /** The backing files of each asked install path, nearest first, and their total size. */
    private java.util.Map<String, java.util.List<String>> backingChainInstallPath = new java.util.HashMap<>();
    private java.util.Map<String, Long> backingChainSize = new java.util.HashMap<>();

    public java.util.Map<String, java.util.List<String>> getBackingChainInstallPath() { return backingChainInstallPath; }
    public java.util.Map<String, Long> getBackingChainSize() { return backingChainSize; }

    public void putBackingChainInstallPath(String installPath, java.util.List<String> chain) { backingChainInstallPath.put(installPath, chain); }
    public void putBackingChainSize(String installPath, Long size) { backingChainSize.put(installPath, size); }
}
