/*
 * Request addressed to one backup storage, chosen by backupStorageUuid, asking it to merge data
 * and reply.
 */
package org.fenlario.header.storage.cdp;

import java.util.concurrent.TimeUnit;

import org.fenlario.header.message.ConfigurableTimeoutMessage;
import org.fenlario.header.message.DefaultTimeout;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * The default wait is 72 hours, the longest shown in these messages. It can be overridden because
 * the class implements ConfigurableTimeoutMessage.
 */
@DefaultTimeout(timeunit = TimeUnit.HOURS, value = 72)
public class MergeDataOnBackupStorageMsg extends NeedReplyMessage implements BackupStorageMessage, ConfigurableTimeoutMessage {

    private String backupStorageUuid;

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    /**
     * Implements BackupStorageMessage by exposing the target backup storage uuid. It returns null
     * if the setter was never called.
     */
    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

}
