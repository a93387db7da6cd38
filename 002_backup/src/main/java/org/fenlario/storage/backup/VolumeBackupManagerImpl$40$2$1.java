/*
 * Bus reply callback for the primary storage location lookup. It may set a host uuid on the
 * enclosing VolumeBackupManagerImpl$40, and it always continues the flow.
 */
package org.fenlario.storage.backup;

import java.util.Random;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationReply;

class VolumeBackupManagerImpl$40$2$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$40$2 outer;
    private final FlowTrigger trigger;
    VolumeBackupManagerImpl$40$2$1(final VolumeBackupManagerImpl$40$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }
    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetPrimaryStorageResourceLocationReply r = reply.castReply();
            if (r.getHostUuids() != null && !r.getHostUuids().isEmpty()) {
                // Picks one host at random: with three host uuids, nextInt(3) returns 0, 1 or 2. A
                // failed reply, a null list or an empty list leaves hostUuid unchanged.
                outer.outer.hostUuid = r.getHostUuids().get(new Random().nextInt(r.getHostUuids().size()));
            }
        }
        // next is called in every case, so a failed location lookup does not fail the flow.
        trigger.next();
    }
}
