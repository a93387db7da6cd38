/*
 * Third step of the create-template share flow, which deletes the temporary template from primary
 * storage through the backend's deleteBits.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$50$3 extends NoRollbackFlow {
    String __name__ = "delete-temporary-template-on-primary-storage";
    final SharedBlockKvmBackend$50 outer;

    SharedBlockKvmBackend$50$3(SharedBlockKvmBackend$50 shareFlow) {
        this.outer = shareFlow;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The trigger is given to the completion both as its async backup and as the trigger it
        // advances, so only the completion decides when the flow moves on.
        this.outer.this$0.deleteBits(this.outer.temporaryTemplatePath, new SharedBlockKvmBackend$50$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
