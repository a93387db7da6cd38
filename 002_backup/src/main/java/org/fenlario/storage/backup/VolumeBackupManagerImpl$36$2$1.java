/*
 * Callback for a query on the location of a primary storage resource. On a successful reply with
 * hosts, it stores one host uuid, chosen at random, on the $36 object two levels up.
 */
package org.fenlario.storage.backup;

import java.util.Random;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationReply;

/** Picks one of the hosts holding the volume; with none known, no host is chosen and the chain goes on. */
class VolumeBackupManagerImpl$36$2$1 extends CloudBusCallBack {

    final VolumeBackupManagerImpl$36$2 owner;

    private final FlowTrigger trigger;

    VolumeBackupManagerImpl$36$2$1(VolumeBackupManagerImpl$36$2 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // A failed reply does not fail the chain: hostUuid is left as it was, and next() still
        // runs.
        if (reply.isSuccess()) {
            GetPrimaryStorageResourceLocationReply r = reply.castReply();
            // The null and empty check keeps nextInt from getting 0, which would throw.
            if (r.getHostUuids() != null && !r.getHostUuids().isEmpty()) {
                // With 3 hosts, nextInt(3) gives 0, 1 or 2, each equally likely.
                owner.owner.hostUuid = r.getHostUuids().get(new Random().nextInt(r.getHostUuids().size()));
            }
        }
        trigger.next();
    }
}
