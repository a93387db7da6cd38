/*
 * Asks a group to convert the provisioning of one volume, named by volumeUuid and installPath. The
 * group's base passes it to its backend with no completion, so replying is left to the backend.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class SharedBlockConvertVolumeProvisioningMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    /**
     * Routes the message to this group's base through PrimaryStorageMessage.
     */
    private String primaryStorageUuid;
    private String volumeUuid;
    private String installPath;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}
