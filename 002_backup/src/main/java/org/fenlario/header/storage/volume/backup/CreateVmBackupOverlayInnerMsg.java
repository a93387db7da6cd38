/*
 * Internal request, expecting a reply, to back up several volumes of one VM on a given host to one
 * backup storage. Unlike CreateVmBackupMsg, it names the volumes directly in volumeUuids and has
 * no name field. It also carries a BackupQosStruct and its own system and user tag lists.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.VolumeBackupMessage;
import org.fenlario.storage.backup.BackupQosStruct;

public class CreateVmBackupOverlayInnerMsg extends NeedReplyMessage implements VolumeBackupMessage {
    private String vmInstanceUuid;
    /**
     * The host is passed in explicitly; nothing here checks that it is the host the VM runs on.
     */
    private String hostUuid;
    /**
     * Stored as given; a null or empty list stays as it is, and duplicate uuids are not removed.
     */
    private List<String> volumeUuids;
    private String backupStorageUuid;
    private String description;
    private String accountUuid;
    /**
     * Held by reference and passed on unchanged; this class reads none of its contents.
     */
    private BackupQosStruct backupQosStruct;
    /**
     * Tag lists kept on this message itself, set and read only through these accessors.
     */
    private List<String> systemTags;
    private List<String> userTags;

    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public List<String> getVolumeUuids() { return volumeUuids; }
    public void setVolumeUuids(List<String> volumeUuids) { this.volumeUuids = volumeUuids; }
    @Override
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getAccountUuid() { return accountUuid; }
    public void setAccountUuid(String accountUuid) { this.accountUuid = accountUuid; }
    public BackupQosStruct getBackupQosStruct() { return backupQosStruct; }
    public void setBackupQosStruct(BackupQosStruct backupQosStruct) { this.backupQosStruct = backupQosStruct; }
    public List<String> getSystemTags() { return systemTags; }
    public void setSystemTags(List<String> systemTags) { this.systemTags = systemTags; }
    public List<String> getUserTags() { return userTags; }
    public void setUserTags(List<String> userTags) { this.userTags = userTags; }
}
