/*
 * Reply callback that fails the given flow trigger with the reply's error when the message fails;
 * a successful reply does not touch the trigger.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CdpBackupStorageManagerImpl$17$2 extends CloudBusCallBack
{
    public void run( MessageReply reply )
    {
        if ( !reply.isSuccess() )
        {
            trigger.fail(reply.getError());
        }
    }
    
    CdpBackupStorageManagerImpl$17$2( final CdpBackupStorageManagerImpl$17 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger )
    {
        this.outer = outer;
        this.trigger = trigger;
        super( backup, backups );
    }
    
    final CdpBackupStorageManagerImpl$17 outer;
    private final FlowTrigger trigger;
    
}
