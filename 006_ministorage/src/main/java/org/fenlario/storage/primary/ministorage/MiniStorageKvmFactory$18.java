/*
 * Flow error handler that turns any flow error into a call to the stored completion's fail with
 * the same error code. handle first sets the thread context, then packs this, the error code and
 * the data into a state array and gives the async-backup around advice a
 * MiniStorageKvmFactory$18$AjcClosure1 over it; that closure's run reaches handle_aroundBody0, the
 * actual body.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmFactory$18 extends FlowErrorHandler {
    final  MiniStorageKvmFactory factory;

    MiniStorageKvmFactory$18(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.factory = factory;
        this.completion = completion;
        // Runs the thread-context after-advice only once completion has been assigned, so the
        // handler is complete when registered.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion completion;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // Slot order must match MiniStorageKvmFactory$18$AjcClosure1, which casts state[1] to
        // ErrorCode and state[2] to Map.
        Object[] state = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageKvmFactory$18$AjcClosure1(state));
    }

    static final void handle_aroundBody0(MiniStorageKvmFactory$18 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}
