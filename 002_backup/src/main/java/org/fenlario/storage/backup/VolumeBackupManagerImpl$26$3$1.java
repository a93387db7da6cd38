/*
 * Handles the reply to the backing-chain query sent by $26$3. run sets the thread context and runs
 * run_aroundBody0 inside AsyncBackupAspect's around advice through a closure. On success it stores
 * the install path of each chain entry in the outermost flow's chainInBs and advances the flow. On
 * failure it fails the flow with the reply's error.
 */
package org.fenlario.storage.backup;

import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;
import org.fenlario.storage.backup.imagestore.ImageStoreImageResponse;

class VolumeBackupManagerImpl$26$3$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$26$3 outer;

    private final FlowTrigger trigger;

    VolumeBackupManagerImpl$26$3$1(VolumeBackupManagerImpl$26$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Only the thread-context aspect runs after construction here; there is no mask-words call
        // as in $25.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$26$3$1 state, MessageReply reply) {
        // The early return after fail keeps a failed reply from also calling next.
        if (!reply.isSuccess()) {
            state.trigger.fail(reply.getError());
            return;
        }

        GetImageChainInfoReply r = reply.castReply();
        // A null chain leaves chainInBs as it was, while an empty chain sets it to an empty list.
        // A chain with install paths "a" then "b" gives ["a", "b"] in the same order.
        if (r.getChain() != null) {
            state.outer.outer.chainInBs = r.getChain().stream()
                    .map(ImageStoreImageResponse::getInstallPath).collect(Collectors.toList());
        }

        state.trigger.next();
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupManagerImpl$26$3$1$AjcClosure1(new Object[]{this, reply}));
    }
}
