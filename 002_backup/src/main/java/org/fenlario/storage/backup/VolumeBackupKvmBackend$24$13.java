/*
 * Error handler of the volume backup creation flow chain: when the chain reports an error, it
 * passes the ErrorCode unchanged to the caller's ReturnValueCompletion. Like the success handler,
 * handle first sets the thread context and then runs the body inside AsyncBackupAspect's around
 * advice, with the error and data captured in a closure.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupKvmBackend$24$13 extends FlowErrorHandler {
    final VolumeBackupKvmBackend$24 enclosing;
    private final ReturnValueCompletion completion;

    VolumeBackupKvmBackend$24$13(VolumeBackupKvmBackend$24 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion) {
        super(backup, backups);
        this.enclosing = outer;
        this.completion = returnValueCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        VolumeBackupKvmBackend$24$13$AjcClosure1 closure = new VolumeBackupKvmBackend$24$13$AjcClosure1(new Object[]{this, errCode, data});
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }

    static final void handle_aroundBody0(VolumeBackupKvmBackend$24$13 self, ErrorCode errCode, Map data) {
        // Only the error is passed on; the data map is not read and no records are touched here.
        self.completion.fail(errCode);
    }
}
