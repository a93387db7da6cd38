package org.fenlario.storage.backup;

import org.fenlario.header.storage.backup.BackupRetentionPolicy;

/**
 * What a VM backup job does: back up the VM of the root volume to the backup storage, keep what
 * the retention policy says, and copy to a remote backup storage with its own retention.
 */
public class VmBackupLongJobParams {
    private String name;
    private String rootVolumeUuid;
    private String backupStorageUuid;
    private BackupRetentionPolicy retentionPolicy;
    private String remoteBackupStorageUuid;
    private BackupRetentionPolicy remoteRetentionPolicy;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRootVolumeUuid() { return rootVolumeUuid; }
    public void setRootVolumeUuid(String rootVolumeUuid) { this.rootVolumeUuid = rootVolumeUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public BackupRetentionPolicy getRetentionPolicy() { return retentionPolicy; }
    public void setRetentionPolicy(BackupRetentionPolicy retentionPolicy) { this.retentionPolicy = retentionPolicy; }
    public String getRemoteBackupStorageUuid() { return remoteBackupStorageUuid; }
    public void setRemoteBackupStorageUuid(String remoteBackupStorageUuid) { this.remoteBackupStorageUuid = remoteBackupStorageUuid; }
    public BackupRetentionPolicy getRemoteRetentionPolicy() { return remoteRetentionPolicy; }
    public void setRemoteRetentionPolicy(BackupRetentionPolicy remoteRetentionPolicy) { this.remoteRetentionPolicy = remoteRetentionPolicy; }
}
