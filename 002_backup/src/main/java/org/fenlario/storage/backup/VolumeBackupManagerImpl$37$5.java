/*
 * Final error handler for the workflow chain in VolumeBackupManagerImpl$37. On failure, handle
 * sends the error code and flow data through the thread-context before advice and then
 * AsyncBackupAspect's around advice, whose closure calls handle_aroundBody0 to fail the caller's
 * completion.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupManagerImpl$37$5 extends FlowErrorHandler {
    final VolumeBackupManagerImpl$37 outer;
    private final Completion completion;
    VolumeBackupManagerImpl$37$5(final VolumeBackupManagerImpl$37 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The closure state is laid out as handler, error code, data;
        // VolumeBackupManagerImpl$37$5$AjcClosure1 reads the error from index 1 and the data from
        // index 2, so this order must stay as it is.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VolumeBackupManagerImpl$37$5$AjcClosure1(new Object[]{this, errCode, data}));
    }
    // actual handler body, invoked through the around advice closure
    static final void handle_aroundBody0(VolumeBackupManagerImpl$37$5 handler, ErrorCode errCode, Map data) {
        // The received error code is passed on unchanged, and the data map is not used.
        handler.completion.fail(errCode);
    }
}
