/*
 * Error handler for the flow chain set up in VolumeBackupManagerImpl$24. It forwards the error
 * code unchanged to the caller's completion and ignores the data map. handle first runs the
 * SetThreadContextAspect before advice, then gives the AsyncBackupAspect around advice a closure
 * holding itself, the error and the map. That closure's run reaches handle_aroundBody0. No ref or
 * record is changed on this path.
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
import org.fenlario.header.storage.backup.VolumeBackupInventory;

class VolumeBackupManagerImpl$24$7 extends FlowErrorHandler {
    final VolumeBackupManagerImpl$24 this$1;

    private final ReturnValueCompletion<VolumeBackupInventory> completion;

    VolumeBackupManagerImpl$24$7(VolumeBackupManagerImpl$24 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, ReturnValueCompletion<VolumeBackupInventory> returnValueCompletion) {
        super(asyncBackup, asyncBackupArray);
        this.this$1 = outer;
        this.completion = returnValueCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VolumeBackupManagerImpl$24$7$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(VolumeBackupManagerImpl$24$7 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.completion.fail(errCode);
    }
}
