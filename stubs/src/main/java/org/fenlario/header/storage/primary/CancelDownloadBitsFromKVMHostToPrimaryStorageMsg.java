/* Stands in for the host server's CancelDownloadBitsFromKVMHostToPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CancelDownloadBitsFromKVMHostToPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String destHostUuid;

    public String getDestHostUuid() { return destHostUuid; }
    public void setDestHostUuid(String destHostUuid) { this.destHostUuid = destHostUuid; }

    private String primaryStorageInstallPath;

    public String getPrimaryStorageInstallPath() { return primaryStorageInstallPath; }
    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) { this.primaryStorageInstallPath = primaryStorageInstallPath; }

    private String longJobUuid;

    public String getLongJobUuid() { return longJobUuid; }
    public void setLongJobUuid(String longJobUuid) { this.longJobUuid = longJobUuid; }

}
