package org.fenlario.storage.cdp;

import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Reply handler for each ChangeVolumeStatusMsg sent on the lastVmInstanceUuid path of the
 * enclosing flow. The first failure fails the flow; the last reply advances it when all have
 * succeeded.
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
        // The first error is passed to the flow trigger as a failure and spends the count, so later
        // replies neither fail the flow again nor advance it.
        if ( !reply.isSuccess() ) {
            if ( self.pending.getAndSet( -1 ) > 0 ) {
                self.trigger.fail(reply.getError());
            }
        } else if ( self.pending.decrementAndGet() == 0 ) {
            self.trigger.next();
        }
    }
    
    CdpBackupStorageManagerImpl$16$2( final CdpBackupStorageManagerImpl$16 outer,
            final AsyncBackup backup,
            final AsyncBackup[] backups,
            final FlowTrigger trigger,
            final AtomicInteger pending ) {
        this.outer = outer;
        this.trigger = trigger;
        this.pending = pending;
        super( backup, backups );
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this );
    }
    
    private final FlowTrigger trigger;
    private final AtomicInteger pending;
    final CdpBackupStorageManagerImpl$16 outer;
    
}
