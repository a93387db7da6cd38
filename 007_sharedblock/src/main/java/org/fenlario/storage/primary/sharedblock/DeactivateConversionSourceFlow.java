/*
 * Runs as one step of a workflow. It lists the group's connected hosts for the message's primary
 * storage and walks them with While, asking SharedBlockKvmBackend to deactivate the volume's
 * install path on each. Results from every host go into one ErrorCodeList that ends in
 * GetSharedBlockUuidsTaskDoneHandler, which is given the trigger. As a NoRollbackFlow it has
 * nothing to undo.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Collections;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;

/**
 * Once a volume's encryption is converted, every connected host of the group lets go of the
 * conversion's source path; each host's failure is kept and fails the step.
 */
class DeactivateConversionSourceFlow extends NoRollbackFlow {
    String __name__ = "deactivate-volume-encryption-conversion-source-paths";

    final SharedBlockKvmBackend backend;
    private final ConvertVolumeEncryptionOnPrimaryStorageMsg msg;

    DeactivateConversionSourceFlow(SharedBlockKvmBackend backend, ConvertVolumeEncryptionOnPrimaryStorageMsg msg) {
        this.backend = backend;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The same errList instance is handed to each per-host completion and to the done handler,
        // so failures from every host meet in one list.
        ErrorCodeList errList = new ErrorCodeList();
        // Each host gets a deactivate call for a one-element list holding the volume's install
        // path, with lock type NULL and both boolean flags false. The While completion is passed
        // into the per-host completion, which lets the loop move on.
        new While<>(backend.sharedBlockGroupFactory.getConnectedHostsForOperation(msg.getPrimaryStorageUuid())).each((host, completion) ->
                backend.deactivate(Collections.singletonList(msg.getVolume().getInstallPath()), msg.getPrimaryStorageUuid(), host.getUuid(),
                        LvmlockdLockingType.NULL, false, false, new GetSharedBlockUuidsTaskCompletion(this, trigger, completion, errList)))
                .run(new GetSharedBlockUuidsTaskDoneHandler(this, trigger, errList, trigger));
    }
}
