/*
 * Completion for deleting the temporary template inside a flow. Success advances the trigger;
 * failure logs a warning with the path and the storage uuid and then advances too, so a failed
 * delete never stops the flow chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteCompletion extends Completion {
    final DeleteTemporaryTemplateFlow deleteFlow;
    private final FlowTrigger trigger;

    DeleteCompletion(DeleteTemporaryTemplateFlow deleteFlow, AsyncBackup backup, FlowTrigger trigger) {
        super(backup);
        this.deleteFlow = deleteFlow;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The path comes from the flow's shared ConnectCompletion, and the uuid from the backend's
        // self inventory.
        SharedBlockKvmBackend.getLogger().warn(String.format("failed to delete %s on shared mount point primary storage[uuid: %s], %s; need a cleanup",
                deleteFlow.connectCompletion.temporaryTemplatePath, SharedBlockKvmBackend.getSelf(deleteFlow.connectCompletion.backend).getUuid(), errorCode));
        trigger.next();
    }
}
