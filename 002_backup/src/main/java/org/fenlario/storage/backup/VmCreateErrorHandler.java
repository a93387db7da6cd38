/*
 * Error handler of the volume-backup flow. handle sets the thread context, then goes through the
 * async-backup aspect and VmCreateErrorClosure into handleBody. handleBody fails the caller's
 * completion with the flow's error code.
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
import org.fenlario.header.vm.VmInstanceInventory;

class VmCreateErrorHandler extends FlowErrorHandler {
    final CreateVmFromVolumeBackupFlow parent;

    private final ReturnValueCompletion<VmInstanceInventory> completion;

    VmCreateErrorHandler(CreateVmFromVolumeBackupFlow parent, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion<VmInstanceInventory> completion) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        // The thread-context after-advice runs once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // the body runs wrapped by the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Three slots: this handler, the error code and the flow data, matching the indexes
        // VmCreateErrorClosure reads.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VmCreateErrorClosure(args));
    }

    void handleBody(ErrorCode errCode, Map data) {
        // The data map is not used; only the error code reaches the completion.
        completion.fail(errCode);
    }
}
