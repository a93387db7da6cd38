/*
 * Flow error handler for a failed VM revert from a CDP backup. handle wraps the body in the
 * thread-context and async-backup aspects. When the revert context says CDP was enabled before,
 * the body sets the task's database row from Disabled back to Enabled directly, rather than
 * sending an enable message. It then fails the caller's completion with the flow's error code.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;

class CdpBackupStorageManagerImpl$18 extends FlowErrorHandler
{
    public void handle( ErrorCode errCode, Map data )
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922( this );
        
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98( this, new CdpBackupStorageManagerImpl$18$AjcClosure1(new Object[]{
            this,
            errCode,
            data
        }) );
    }
    static final void handle_aroundBody0( CdpBackupStorageManagerImpl$18 self, ErrorCode errCode, Map data )
    {
        // the revert failed, restore the CDP task that was disabled for it
        if ( self.ctx.getCdpWasEnabled() )
        {
            // The Disabled filter turns this into a no-op once the task state has changed, so a
            // second run changes nothing more.
            SQL.New( CdpTaskVO.class )
                .eq( CdpTaskVO_.uuid, self.taskUuid ).eq( CdpTaskVO_.state, CdpTaskState.Disabled )
                .set( CdpTaskVO_.state, CdpTaskState.Enabled ).update();
        }
        // The completion is failed whether or not CDP had been enabled, so the caller always
        // receives the error code.
        self.completion.fail( errCode );
    }
    
    CdpBackupStorageManagerImpl$18( final CdpBackupStorageManagerImpl manager,
            final AsyncBackup backup,
            final AsyncBackup[] backups,
            final RevertVmLongJobContext ctx,
            final String taskUuid,
            final Completion completion ) {
        this.manager = manager;
        this.ctx = ctx;
        this.taskUuid = taskUuid;
        this.completion = completion;
        super( backup, backups );
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this );
    }
    
    final CdpBackupStorageManagerImpl manager;
    private final RevertVmLongJobContext ctx;
    private final String taskUuid;
    private final Completion completion;
}
