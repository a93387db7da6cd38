/*
 * Flow step that deletes the task's temporaryTemplatePath from primary storage on the given host
 * through the enclosing backend's deleteBits. The completion built here decides how the flow
 * continues: it advances on success, and on failure it schedules a GC job and still advances.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

class MiniStorageKvmBackend$34$3 extends NoRollbackFlow {
    String __name__ = "delete-temporary-template-on-primary-storage";
    final MiniStorageKvmBackend$34 outer;
    private final TaskProgressRange parentStage;
    private final TaskProgressRange deleteTemplateStage;
    private final String hostUuid;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;

    MiniStorageKvmBackend$34$3(MiniStorageKvmBackend$34 outer, TaskProgressRange parentStage,
                               TaskProgressRange deleteTemplateStage, String hostUuid,
                               CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        this.outer = outer;
        this.parentStage = parentStage;
        this.deleteTemplateStage = deleteTemplateStage;
        this.hostUuid = hostUuid;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The marked stage is handed to the completion, which reports its end on success.
        TaskProgressRange stage = ProgressReportService.markTaskStage(parentStage, deleteTemplateStage);
        outer.this$0.deleteBits(outer.temporaryTemplatePath, hostUuid, new MiniStorageKvmBackend$34$3$1(this, trigger, new AsyncBackup[0],
                stage, trigger, msg, hostUuid));
    }
}
