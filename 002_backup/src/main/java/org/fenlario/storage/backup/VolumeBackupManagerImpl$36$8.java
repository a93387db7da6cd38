package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupManagerImpl$36$8 extends FlowErrorHandler {
    
    final VolumeBackupManagerImpl$36 owner;
    
    private final Completion completion;
    
    VolumeBackupManagerImpl$36$8(VolumeBackupManagerImpl$36 owner, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.owner = owner;
        this.completion = completion;
        // Applies the thread-context advice once the owner and completion fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // Thread context is applied before the around advice, so handleBody runs with it already
        // in place.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,  new VolumeBackupManagerImpl$36$8$AjcClosure1(new Object[]{this,errCode,data}) );
    }

    /**
     * The error code reaches the caller unchanged; the data map is ignored.
     */
    static final void handleBody(final VolumeBackupManagerImpl$36$8 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.completion.fail(errCode);
    }
}
