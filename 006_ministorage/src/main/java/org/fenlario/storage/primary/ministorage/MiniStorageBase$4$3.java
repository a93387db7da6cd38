/*
 * Third step of the volume-instantiation chain built by MiniStorageBase$4, labelled
 * instantiate-volume-on-host. run passes the instantiate message, the host UUID read from the flow
 * data under flowOperateOnHost, and the enclosing flow's pathInCache to the hypervisor backend,
 * along with a callback that holds the trigger. rollback reads the same host key and asks the
 * primary storage service to delete that volume on that host. It then completes through a callback
 * that also holds the trigger.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

class MiniStorageBase$4$3 implements Flow {
    String __name__ = "instantiate-volume-on-host";
    final MiniStorageBase$4 this$1;
    private final MiniStorageHypervisorBackend backend;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;

    MiniStorageBase$4$3(MiniStorageBase$4 flow, MiniStorageHypervisorBackend backend,
            InstantiateVolumeOnPrimaryStorageMsg msg) {
        this$1 = flow;
        this.backend = backend;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        String hostUuid = (String)data.get("flowOperateOnHost");
        // pathInCache is read when run executes, not when this step is built, so it carries
        // whatever the shared flow holds at that moment; the field starts as null.
        backend.handle(msg, hostUuid, this$1.pathInCache,
                new MiniStorageBase$4$3$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        String hostUuid = (String)data.get("flowOperateOnHost");
        MiniStorageBase.logger.debug(String.format("start rollback volume %s instantiate on host %s", msg.getVolume().getUuid(), hostUuid));

        DeleteVolumeOnPrimaryStorageHostMsg dmsg = new DeleteVolumeOnPrimaryStorageHostMsg();
        dmsg.setUuid(msg.getPrimaryStorageUuid());
        dmsg.setVolume(msg.getVolume());
        dmsg.setHostUuid(hostUuid);
        // The delete message is addressed to the storage.primary service and keyed by the primary
        // storage UUID from the original message, so it reaches the service for that storage.
        this$1.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", msg.getPrimaryStorageUuid());
        this$1.this$0.bus.send(dmsg, new MiniStorageBase$4$3$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
