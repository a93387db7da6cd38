/* Stands in for the host server's SelectBackupStorageMsg. */
package org.fenlario.header.storage.primary;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class SelectBackupStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String volumeUuid;
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    private long requiredSize;
    public long getRequiredSize() { return requiredSize; }
    public void setRequiredSize(long requiredSize) { this.requiredSize = requiredSize; }
    private List<String> requiredBackupStorageTypes = new ArrayList<>();
    public List<String> getRequiredBackupStorageTypes() { return requiredBackupStorageTypes; }
    public void setRequiredBackupStorageTypes(List<String> requiredBackupStorageTypes) { this.requiredBackupStorageTypes = requiredBackupStorageTypes; }
}
