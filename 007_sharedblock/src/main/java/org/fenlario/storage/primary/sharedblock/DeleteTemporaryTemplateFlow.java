/*
 * Flow step without rollback that deletes the temporary template at the shared
 * temporaryTemplatePath; DeleteCompletion moves the flow on whether the delete succeeds or fails.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteTemporaryTemplateFlow extends NoRollbackFlow {
    final ConnectCompletion connectCompletion;
    String __name__ = "delete-temporary-template-on-primary-storage";

    DeleteTemporaryTemplateFlow(ConnectCompletion connectCompletion) {
        this.connectCompletion = connectCompletion;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger serves both as DeleteCompletion's AsyncBackup and as the trigger it
        // advances.
        connectCompletion.backend.deleteBits(connectCompletion.temporaryTemplatePath, new DeleteCompletion(this, trigger, trigger));
    }
}
