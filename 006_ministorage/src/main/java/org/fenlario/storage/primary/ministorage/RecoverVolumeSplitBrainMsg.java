/*
 * Names the storage, volume and host for a split-brain recovery and expects a reply; as a
 * PrimaryStorageMessage it carries the uuid of the storage it belongs to.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Recovers the split brain of one volume on its mini storage.
 */
public class RecoverVolumeSplitBrainMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String volumeUuid;
    private String hostUuid;
    /**
     * Defaults to false, so the recovery is not forced unless this is set.
     */
    private boolean forceRecover;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public boolean isForceRecover() { return forceRecover; }
    public void setForceRecover(boolean forceRecover) { this.forceRecover = forceRecover; }
}
