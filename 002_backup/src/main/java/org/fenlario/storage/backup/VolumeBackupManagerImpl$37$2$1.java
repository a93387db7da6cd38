package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$37$2$1 extends CloudBusCallBack {
    
    final VolumeBackupManagerImpl$37$2 owner;
    
    private final FlowTrigger trigger;
    
    VolumeBackupManagerImpl$37$2$1(VolumeBackupManagerImpl$37$2 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,  new VolumeBackupManagerImpl$37$2$1$AjcClosure1(new Object[]{this,reply}) );
    }

    static final void runBody(final VolumeBackupManagerImpl$37$2$1 ajc$this, MessageReply reply) {
        // An unsuccessful reply fails the chain instead of advancing it, so the earlier steps'
        // rollbacks can run; the error comes from the reply as is.
        if (!reply.isSuccess()) {
            ajc$this.trigger.fail(reply.getError());
        } else {
            ajc$this.trigger.next();
        }
    }

    
}
