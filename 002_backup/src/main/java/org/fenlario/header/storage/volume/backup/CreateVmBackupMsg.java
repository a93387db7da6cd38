/*
 * Internal request, expecting a reply, to back up a VM through its root volume. It repeats the
 * fields of APICreateVmBackupMsg and adds accountUuid.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.VolumeBackupMessage;

public class CreateVmBackupMsg extends NeedReplyMessage implements VolumeBackupMessage {
    private String rootVolumeUuid;
    private String backupStorageUuid;
    private String name;
    private String description;
    /**
     * This field is absent from the API message, so it is filled only through setAccountUuid.
     */
    private String accountUuid;

    public String getRootVolumeUuid() { return rootVolumeUuid; }
    public void setRootVolumeUuid(String rootVolumeUuid) { this.rootVolumeUuid = rootVolumeUuid; }
    @Override
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getAccountUuid() { return accountUuid; }
    public void setAccountUuid(String accountUuid) { this.accountUuid = accountUuid; }
}
