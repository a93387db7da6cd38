/*
 * Error handler of the snapshot flow chain: it passes the chain's ErrorCode to the outer
 * Completion's fail. handle sets the thread context first, then runs the body through
 * AsyncBackupAspect via AjcClosure1. The data map is carried along but never read.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$133 extends FlowErrorHandler {

    SharedBlockKvmBackend$133(SharedBlockKvmBackend backend,AsyncBackup backup,AsyncBackup[] backups,Completion completion) {
        
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        this.backend = backend;
        this.completion = completion;}

    final SharedBlockKvmBackend backend;
    private final Completion completion;

    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$133$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final  void handle_aroundBody0(SharedBlockKvmBackend$133 ajc$this, final ErrorCode errCode, final Map data) {
        // errCode goes on as it is, with no wrapping and no added context.
        ajc$this.completion.fail(errCode);
    }
}
