/*
 * Workflow step named recover-host-state-ahead, with no rollback, that restores host states in the
 * database through the enclosing instance and then moves to the next step.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MiniStorageManagerImpl$1$5 extends NoRollbackFlow {
    String __name__ = "recover-host-state-ahead";

    final /*synthetic*/ MiniStorageManagerImpl$1 this$1;

    MiniStorageManagerImpl$1$5(MiniStorageManagerImpl$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        this.this$1.recoverHostStateInDb();
        trigger.next();
    }
}
