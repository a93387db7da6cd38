/*
 * Internal counterpart of the REST requirement query. It is a message that expects a reply and
 * carries only the backup storage UUID.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * 检查备份存储上是否安装cdp，及配置情况，及qemu版本等
 */
public class GetCdpBackupStorageRequirementMsg extends NeedReplyMessage {
    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }
}
