/* Stands in for the host server's CleanupAllVmMetadataOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CleanupAllVmMetadataOnPrimaryStorageReply extends MessageReply {
    /** true when there was no VM metadata to clean up */
    private boolean skipped;
    private long currentGeneration;

    public boolean isSkipped() { return skipped; }
    public void setSkipped(boolean skipped) { this.skipped = skipped; }
    public long getCurrentGeneration() { return currentGeneration; }
    public void setCurrentGeneration(long currentGeneration) { this.currentGeneration = currentGeneration; }
}
