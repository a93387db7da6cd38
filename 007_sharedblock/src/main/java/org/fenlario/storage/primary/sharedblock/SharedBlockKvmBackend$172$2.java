/*
 * Workflow step that walks the source children install paths carried in the message. For each path
 * other than the volume's own, it calls SharedBlockKvmBackend._access$4 with the path's absolute
 * form and LvmlockdLockingType.NULL on hostUuid. Each request reports through
 * SharedBlockKvmBackend$172$2$1, and the loop result goes to SharedBlockKvmBackend$172$2$2.
 * Together these keep any per-path failure from failing the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;
import java.util.Objects;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;

class SharedBlockKvmBackend$172$2 extends NoRollbackFlow {
    String __name__ = "deactivate-children-installPath";
    private final CommitVolumeSnapshotOnHypervisorMsg msg;
    /**
     * Host for every request, taken from the constructor rather than from the message.
     */
    private final String hostUuid;
    /**
     * Used only as the AsyncBackup backup argument for each per-item completion.
     */
    private final Completion completion;
    final SharedBlockKvmBackend$172 outer;

    SharedBlockKvmBackend$172$2(SharedBlockKvmBackend$172 outer, CommitVolumeSnapshotOnHypervisorMsg msg, String hostUuid, Completion completion) {
        this.outer = outer;
        this.msg = msg;
        this.hostUuid = hostUuid;
        this.completion = completion;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // deactivate children lv
        new While<>(msg.getSrcChildrenInstallPathInDb()).each((childrenPath, whileCompletion) -> {
            if (Objects.equals(childrenPath, msg.getVolume().getInstallPath())) {
                // the volume's own install path is left as it is
                whileCompletion.done();
                return;
            }
            // Paths from the database are converted with convertInstallPathToAbsolute before they
            // are sent, while the error text keeps the original relative form.
            SharedBlockKvmBackend._access$4(outer.backend, SharedBlockKvmBackend.convertInstallPathToAbsolute(childrenPath),
                    msg.getVolume().getPrimaryStorageUuid(), hostUuid, LvmlockdLockingType.NULL, false,
                    new SharedBlockKvmBackend$172$2$1(this, completion, new AsyncBackup[0], whileCompletion, childrenPath));
        }).run(new SharedBlockKvmBackend$172$2$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
