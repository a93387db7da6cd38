package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Request of the shared-block primary storage: copy volumes' logical volumes from another group
 * (srcPrimaryStorageUuid) into this one (primaryStorageUuid), on a host that sees both (hostUuid, or
 * any connected host of this group).
 */
public class MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    /** One volume to copy: its logical volume now and the one it gets in this group. */
    public static class MigrateVolumeStruct {
        public String volumeUuid;
        public String currentInstallPath;
        public String targetInstallPath;
    }

    private String primaryStorageUuid;
    private String srcPrimaryStorageUuid;
    private String hostUuid;
    private List<MigrateVolumeStruct> migrateVolumeStructs = new ArrayList<>();

    @Override
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getSrcPrimaryStorageUuid() { return srcPrimaryStorageUuid; }
    public void setSrcPrimaryStorageUuid(String srcPrimaryStorageUuid) { this.srcPrimaryStorageUuid = srcPrimaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public List<MigrateVolumeStruct> getMigrateVolumeStructs() { return migrateVolumeStructs; }
    public void setMigrateVolumeStructs(List<MigrateVolumeStruct> migrateVolumeStructs) { this.migrateVolumeStructs = migrateVolumeStructs; }
}
