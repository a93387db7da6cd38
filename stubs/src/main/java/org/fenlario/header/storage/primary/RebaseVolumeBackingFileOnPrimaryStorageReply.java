/* Stands in for the host server's RebaseVolumeBackingFileOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class RebaseVolumeBackingFileOnPrimaryStorageReply extends MessageReply {
    private long rebasedCount;

    public long getRebasedCount() { return rebasedCount; }
    public void setRebasedCount(long rebasedCount) { this.rebasedCount = rebasedCount; }
}
