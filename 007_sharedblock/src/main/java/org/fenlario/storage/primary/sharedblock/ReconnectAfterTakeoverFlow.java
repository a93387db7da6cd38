/*
 * A workflow step with no rollback that sends a ReconnectPrimaryStorageMsg for this primary
 * storage to the primary-storage service, unless the takeover request is a dry run. The
 * ReconnectAfterTakeoverCompletion it sends with then advances the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReconnectPrimaryStorageMsg;

class ReconnectAfterTakeoverFlow extends NoRollbackFlow {
    String __name__ = "reconnect-after-takeover";

    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    private final APITakeoverPrimaryStorageMsg msg;

    ReconnectAfterTakeoverFlow(SharedBlockGroupPrimaryStorageBase self, APITakeoverPrimaryStorageMsg msg) {
        this.primaryStorage = self;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A dry run skips the reconnect and goes straight to the next step.
        if (msg.isDryRun()) {
            trigger.next();
            return;
        }
        ReconnectPrimaryStorageMsg rmsg = new ReconnectPrimaryStorageMsg();
        rmsg.setPrimaryStorageUuid(primaryStorage.self.getUuid());
        // Sets the message's target service from the service name and the storage uuid, which must
        // be done before the send below.
        primaryStorage.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", primaryStorage.self.getUuid());
        primaryStorage.bus.send(rmsg, new ReconnectAfterTakeoverCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
