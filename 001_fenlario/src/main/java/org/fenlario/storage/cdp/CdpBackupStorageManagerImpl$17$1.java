/*
 * Handles the reply to the EnableCdpTaskMsg sent after a VM revert finishes. run passes the reply
 * through the thread-context and async-backup aspects, and run_aroundBody0 does the work. On
 * success it logs that CDP was re-enabled for the VM. On failure it writes the CDP task row back
 * to Enabled and logs the error details.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$17$1 extends CloudBusCallBack
{
    public void run( MessageReply reply )
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a( this );
        
        // The closure carries this callback and the reply, so that the around advice can run
        // run_aroundBody0 when it proceeds.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980( this, new CdpBackupStorageManagerImpl$17$1$AjcClosure1(new Object[]{
            this,
            reply
        }) );
    }
    static final void run_aroundBody0( CdpBackupStorageManagerImpl$17$1 self, MessageReply reply )
    {
        // Both branches only log with the VM uuid from the revert message; neither reports back to
        // a flow or completion, since the done handler has already signalled success.
        if (reply.isSuccess())
        {
            CdpBackupStorageManagerImpl.logger.info( String.format( "re-enabled CDP after recovering VM %s", self.msg.getVmInstanceUuid() ) );
        }
        else
        {
            // enabling failed, put the task state back to Enabled
            SQL.New( CdpTaskVO.class )
                .eq( CdpTaskVO_.uuid, self.taskUuid ).eq( CdpTaskVO_.state, CdpTaskState.Disabled )
                .set( CdpTaskVO_.state, CdpTaskState.Enabled ).update();
            // The failure is only logged at info level, because the caller has already been told
            // the revert succeeded.
            CdpBackupStorageManagerImpl.logger.info( String.format(
                "re-enable CDP after recovering VM %s: %s", self.msg.getVmInstanceUuid(), reply.getError().getDetails()
            ) );
        }
    }
    
    CdpBackupStorageManagerImpl$17$1( final CdpBackupStorageManagerImpl$17 outer,
            final AsyncBackup backup,
            final AsyncBackup[] backups,
            final RevertVmFromCdpBackupMsg msg,
            final String taskUuid ) {
        this.outer = outer;
        this.msg = msg;
        this.taskUuid = taskUuid;
        super( backup, backups );
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this );
    }
    
    private final RevertVmFromCdpBackupMsg msg;
    /**
     * UUID of the CDP task whose row is restored when enabling fails.
     */
    private final String taskUuid;
    final CdpBackupStorageManagerImpl$17 outer;
    
}
