/*
 * Flow-error handler that passes a workflow's error code on to the caller's Completion. handle
 * runs SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice with a
 * closure that packs this handler, the error code and the data map. On proceed, handle_aroundBody0
 * calls completion.fail with the same error code and leaves the map untouched.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$27 extends FlowErrorHandler {

    final CdpBackupStorageManagerImpl outer;

    private final Completion completion;

    CdpBackupStorageManagerImpl$27(CdpBackupStorageManagerImpl outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        this.outer = outer;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        // As in the constructor of $26, the after advice runs only after the completion field and
        // the super constructor are in place.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The array order {this, errCode, data} must match the slots the closure reads; reordering
        // either side would make the closure cast the wrong object.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new CdpBackupStorageManagerImpl$27$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * This is the only place the error reaches the caller, so around advice that does not proceed
     * means completion.fail is never called.
     */
    static final void handle_aroundBody0(final CdpBackupStorageManagerImpl$27 ajc$this, final ErrorCode errCode,
            final Map data) {
        ajc$this.completion.fail(errCode);
    }
}
