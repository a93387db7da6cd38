package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Reply handler for each ChangeVolumeStatusMsg sent on the lastVmInstanceUuid path of the
 * enclosing flow. It only reacts to failures.
 */
class CdpBackupStorageManagerImpl$16$2 extends CloudBusCallBack
{
    public void run( MessageReply reply )
    {
        // The thread context is set before the async-backup around advice runs the body through
        // the closure. The closure carries this callback and the reply.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a( this );
        
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980( this, new CdpBackupStorageManagerImpl$16$2$AjcClosure1(new Object[]{
            this,
            reply
        }) );
    }
    static final void run_aroundBody0( CdpBackupStorageManagerImpl$16$2 self, MessageReply reply )
    {
        // A successful reply does nothing. Only an error is passed to the flow trigger as a
        // failure.
        if ( !reply.isSuccess() ) {
            self.trigger.fail(reply.getError());
        }
    }
    
    CdpBackupStorageManagerImpl$16$2( final CdpBackupStorageManagerImpl$16 outer,
            final AsyncBackup backup,
            final AsyncBackup[] backups,
            final FlowTrigger trigger ) {
        this.outer = outer;
        this.trigger = trigger;
        super( backup, backups );
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this );
    }
    
    private final FlowTrigger trigger;
    final CdpBackupStorageManagerImpl$16 outer;
    
}
