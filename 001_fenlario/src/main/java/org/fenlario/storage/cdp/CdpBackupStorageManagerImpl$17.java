/*
 * Flow done handler for a VM revert from a CDP backup. handle wraps the body in the thread-context
 * and async-backup aspects. The body re-enables the CDP task only if the revert context records
 * that CDP was enabled before. It does so by sending EnableCdpTaskMsg to the storage.cdp service
 * that owns the task UUID. It then reports success to the caller's completion at once, without
 * waiting for the enable reply, so an enable failure is handled only by the reply callback, which
 * restores the task row itself.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.cdp.EnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$17 extends FlowDoneHandler
{
    public void handle( Map data )
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0( this );
        
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a( this, new CdpBackupStorageManagerImpl$17$AjcClosure1(new Object[]{
            this,
            data
        }) );
    }
    static final void handle_aroundBody0( CdpBackupStorageManagerImpl$17 self, Map data )
    {
        if (self.ctx.getCdpWasEnabled())
        {
            EnableCdpTaskMsg emsg = new EnableCdpTaskMsg();
            emsg.setUuid( self.taskUuid );
            self.manager.bus.makeTargetServiceIdByResourceUuid( emsg, "storage.cdp", self.taskUuid );
            // The revert message goes to the callback only so that its log lines can name the VM.
            self.manager.bus.send( emsg, new CdpBackupStorageManagerImpl$17$1( self, emsg, new AsyncBackup[0], self.msg, self.taskUuid ) );
        }
        // Success is reported even when the enable message is still in flight or CDP was never
        // enabled.
        self.completion.success();
    }
    
    CdpBackupStorageManagerImpl$17( final CdpBackupStorageManagerImpl manager,
            final AsyncBackup backup,
            final AsyncBackup[] backups,
            final RevertVmLongJobContext ctx,
            final String taskUuid,
            final Completion completion,
            final RevertVmFromCdpBackupMsg msg ) {
        this.manager = manager;
        this.ctx = ctx;
        this.taskUuid = taskUuid;
        this.completion = completion;
        this.msg = msg;
        super( backup, backups );
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this );
    }
    
    final CdpBackupStorageManagerImpl manager;
    private final RevertVmLongJobContext ctx;
    private final String taskUuid;
    private final Completion completion;
    private final RevertVmFromCdpBackupMsg msg;
    
}
