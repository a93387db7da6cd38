/*
 * A bus callback for one temporary-image deletion whose only job is to log whether the delete
 * succeeded. run first sets the thread context, then gives AsyncBackupAspect a closure holding
 * this callback and the reply, and that advice invokes run_aroundBody0. The constructor registers
 * the thread context only after the fields are assigned.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveCreateFlowChain$12$1 extends CloudBusCallBack {
    final KvmCdpVmLiveCreateFlowChain$12 parent;
    private final String imageUuid;

    KvmCdpVmLiveCreateFlowChain$12$1(KvmCdpVmLiveCreateFlowChain$12 parent, AsyncBackup backup, AsyncBackup[] backups,
            String imageUuid) {
        super(backup, backups);
        this.parent = parent;
        this.imageUuid = imageUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmCdpVmLiveCreateFlowChain$12$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(KvmCdpVmLiveCreateFlowChain$12$1 ajc$this, MessageReply reply) {
        // The result is logged as true or false next to the image uuid. Nothing else reacts to a
        // failed deletion.
        KvmCdpVmLiveCreateFlowChain.logger.info(String.format("delete temporary image %s: %s", ajc$this.imageUuid, reply.isSuccess()));
    }
}
