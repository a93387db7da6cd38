/* Stands in for the host server's AskInstallPathForNewSnapshotReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class AskInstallPathForNewSnapshotReply extends MessageReply {
    private String snapshotInstallPath;
    public String getSnapshotInstallPath() { return snapshotInstallPath; }
    public void setSnapshotInstallPath(String snapshotInstallPath) { this.snapshotInstallPath = snapshotInstallPath; }
}
