/* Stands in for the host server's CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply extends MessageReply {
    private long actualSize;

    public long getActualSize() { return actualSize; }
    public void setActualSize(long actualSize) { this.actualSize = actualSize; }

    private String installPath;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }

    private Long size;

    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }

    private boolean incremental;

    public boolean isIncremental() { return incremental; }
    public void setIncremental(boolean incremental) { this.incremental = incremental; }
}
