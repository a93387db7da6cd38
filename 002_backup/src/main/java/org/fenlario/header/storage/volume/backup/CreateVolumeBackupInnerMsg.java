/*
 * Internal request, expecting a reply, to back up one volume with full detail. It carries a name,
 * description, resourceUuid, the owning account, a BackupMode, a BackupQosStruct, and its own
 * system and user tag lists. CreateVolumeBackupMsg carries only the volume, storage, name,
 * description and account.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.backup.VolumeBackupMessage;
import org.fenlario.storage.backup.BackupQosStruct;

public class CreateVolumeBackupInnerMsg extends NeedReplyMessage implements VolumeBackupMessage {
    private String volumeUuid;
    private String backupStorageUuid;
    private String name;
    private String description;
    /**
     * Plain string stored as given; nothing in this class generates one when it is null.
     */
    private String resourceUuid;
    private String accountUuid;
    /**
     * Reference of type BackupMode; it stays null when setMode is never called.
     */
    private BackupMode mode;
    /**
     * Held by reference and passed on unchanged; this class does not read its contents.
     */
    private BackupQosStruct backupQosStruct;
    /**
     * Tag lists kept on this message itself, set and read only through these accessors.
     */
    private List<String> systemTags;
    private List<String> userTags;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    @Override
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getAccountUuid() { return accountUuid; }
    public void setAccountUuid(String accountUuid) { this.accountUuid = accountUuid; }
    public BackupMode getMode() { return mode; }
    public void setMode(BackupMode mode) { this.mode = mode; }
    public BackupQosStruct getBackupQosStruct() { return backupQosStruct; }
    public void setBackupQosStruct(BackupQosStruct backupQosStruct) { this.backupQosStruct = backupQosStruct; }
    public List<String> getSystemTags() { return systemTags; }
    public void setSystemTags(List<String> systemTags) { this.systemTags = systemTags; }
    public List<String> getUserTags() { return userTags; }
    public void setUserTags(List<String> userTags) { this.userTags = userTags; }
}
