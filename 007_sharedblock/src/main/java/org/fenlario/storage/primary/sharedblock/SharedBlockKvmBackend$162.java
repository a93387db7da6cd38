package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

class SharedBlockKvmBackend$162 extends FlowDoneHandler {

    SharedBlockKvmBackend$162(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, TakeVolumesSnapshotOnKvmMsg msg, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.tmsg = msg;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final TakeVolumesSnapshotOnKvmMsg tmsg;
    private final Completion completion;

    final SharedBlockKvmBackend backend;

    // runs the body through the AsyncBackup aspect
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$162$AjcClosure1(new Object[] { this, data }));
    }

    static final void handleBody(SharedBlockKvmBackend$162 ajc$this, Map data) {
        for (TakeSnapshotsOnKvmJobStruct struct : ajc$this.tmsg.getSnapshotJobs() ){
            // A job without an install path is skipped entirely, so its new volume install path
            // stays unconverted even when it is set.
            if (struct.getInstallPath() == null){
                continue;
            }

            if(struct.getInstallPath().startsWith("sharedblock://")) {
                struct.setInstallPath(SharedBlockKvmBackend.convertInstallPathToAbsolute(struct.getInstallPath()));
            }


            if(!(struct.getNewVolumeInstallPath() == null) && struct.getNewVolumeInstallPath().startsWith("sharedblock://")) {
                // ensure the install path use the absolute path
                struct.setNewVolumeInstallPath(SharedBlockKvmBackend.convertInstallPathToAbsolute(struct.getNewVolumeInstallPath()));
            }

        }
        
        // Success is reported only after every job has been visited; the data map is never read.
        ajc$this.completion.success();
    }
}
