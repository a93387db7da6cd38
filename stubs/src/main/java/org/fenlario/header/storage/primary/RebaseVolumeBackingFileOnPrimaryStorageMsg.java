/* Stands in for the host server's RebaseVolumeBackingFileOnPrimaryStorageMsg: files (volumes and
 * snapshots) that came to this primary storage from srcPrimaryStorageUuid still name backing files
 * there; their backing-file paths get this storage's prefix instead. */
package org.fenlario.header.storage.primary;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class RebaseVolumeBackingFileOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String srcPrimaryStorageUuid;

    public String getSrcPrimaryStorageUuid() { return srcPrimaryStorageUuid; }
    public void setSrcPrimaryStorageUuid(String srcPrimaryStorageUuid) { this.srcPrimaryStorageUuid = srcPrimaryStorageUuid; }

    private List<String> installPaths;

    public List<String> getInstallPaths() { return installPaths; }
    public void setInstallPaths(List<String> installPaths) { this.installPaths = installPaths; }
}
