/*
 * Declares the PUT action request that upgrades CDP tasks on the backup storage named by
 * backupStorageUuid. APIUpgradeBackupStorageCdpTasksEvent answers it, it implements
 * BackupStorageMessage, and its default timeout is 24 hours.
 */
package org.fenlario.header.storage.cdp;

import java.util.concurrent.TimeUnit;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.DefaultTimeout;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * The action is filed under the cdpBackup category.
 */
@Action(category = "cdpBackup")
@RestRequest(
        path = "/cdp-task/upgrade/{backupStorageUuid}/actions",
        responseClass = APIUpgradeBackupStorageCdpTasksEvent.class,
        isAction = true,
        method = HttpMethod.PUT
)
@DefaultTimeout(timeunit = TimeUnit.HOURS, value = 24L)
public class APIUpgradeBackupStorageCdpTasksMsg extends APIMessage implements BackupStorageMessage {

    /**
     * The field name matches the {backupStorageUuid} placeholder in the action path, and
     * emptyString is false for it.
     */
    @APIParam(emptyString = false)
    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    /**
     * Sample request whose only field is filled from the inherited uuid() helper.
     */
    public static APIUpgradeBackupStorageCdpTasksMsg __example__() {
        APIUpgradeBackupStorageCdpTasksMsg msg = new APIUpgradeBackupStorageCdpTasksMsg();
        msg.setBackupStorageUuid(uuid());
        return msg;
    }
}
