/*
 * Reply callback for re-enabling a CDP task after a VM revert, without the thread-context
 * wrapping. A success is logged with the VM uuid. A failure sets the task row from Disabled back
 * to Enabled and then logs the error details. The update matches on both the uuid and the Disabled
 * state, so a row already in another state is left unchanged.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$18$1 extends CloudBusCallBack
{
    public void run( MessageReply reply )
    {
        if (reply.isSuccess())
        {
            CdpBackupStorageManagerImpl.logger.info(
                String.format( "re-enabled CDP after recovering VM %s", msg.getVmInstanceUuid() ) );
        }
        else
        {
            // Example: if the task is already Enabled, the state filter matches no row and the
            // update changes nothing.
            SQL.New( CdpTaskVO.class )
                .eq( CdpTaskVO_.uuid, taskUuid ).eq( CdpTaskVO_.state, CdpTaskState.Disabled )
                .set( CdpTaskVO_.state, CdpTaskState.Enabled ).update();
            CdpBackupStorageManagerImpl.logger.info( String.format(
                "re-enable CDP after recovering VM %s: %s", msg.getVmInstanceUuid(), reply.getError().getDetails()
            ) );
        }
    }
    
    CdpBackupStorageManagerImpl$18$1( final CdpBackupStorageManagerImpl$18 outer,
            final AsyncBackup backup,
            final AsyncBackup[] backups,
            final RevertVmFromCdpBackupMsg msg,
            final String taskUuid ) {
        this.outer = outer;
        this.msg = msg;
        this.taskUuid = taskUuid;
        super( backup, backups );
    }
    
    private final RevertVmFromCdpBackupMsg msg;
    private final String taskUuid;
    final CdpBackupStorageManagerImpl$18 outer;
}
