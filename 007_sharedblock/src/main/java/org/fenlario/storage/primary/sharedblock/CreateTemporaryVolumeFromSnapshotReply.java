/*
 * Carries the outcome of a temporary-volume creation: where the volume was installed and its two
 * sizes, each with a plain accessor.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.MessageReply;

/**
 * Reply of the shared-block primary storage.
 */
public class CreateTemporaryVolumeFromSnapshotReply extends MessageReply {
    private String installPath;
    /**
     * size is a boxed Long and stays null when it is never set. actualSize is a primitive long and
     * reads 0 when unset, so callers must check size for null before unboxing it.
     */
    private Long size;
    private long actualSize;

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public long getActualSize() {
        return actualSize;
    }

    public void setActualSize(long actualSize) {
        this.actualSize = actualSize;
    }
}
