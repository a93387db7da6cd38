/*
 * Bus callback that turns the reply to an internal create-volume-backup request into the
 * APICreateVolumeBackupEvent answering the original API message. The event carries the API message
 * id so it matches that request. On success it holds the reply's inventory and actual execution
 * time, otherwise the reply's error, and in both cases it is published on the bus.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupReply;

class VolumeBackupKvmBackend$1 extends CloudBusCallBack {
    /**
     * Nested flow steps reach the backend's bus, database facade and registries through this
     * field.
     */
    final VolumeBackupKvmBackend backend;
    private final APICreateVolumeBackupMsg msg;

    VolumeBackupKvmBackend$1(VolumeBackupKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, APICreateVolumeBackupMsg msg) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            APICreateVolumeBackupEvent evt = new APICreateVolumeBackupEvent(this.msg.getId());
            // castReply is reached only on success, where the reply is expected to be a
            // CreateVolumeBackupReply.
            CreateVolumeBackupReply r = (CreateVolumeBackupReply) reply.castReply();
            evt.setInventory(r.getInventory());
            evt.setActualExecuteTime(r.getActualExecuteTime());
            this.backend.bus.publish(evt);
        } else {
            APICreateVolumeBackupEvent evt2 = new APICreateVolumeBackupEvent(this.msg.getId());
            evt2.setError(reply.getError());
            this.backend.bus.publish(evt2);
        }
    }
}
