/*
 * Workflow step named maintain-mini-host, with no rollback, that asks the enclosing instance to
 * apply preMaintain to the hosts that originState does not show as already in Maintenance.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;

class MiniStorageManagerImpl$1$3 extends NoRollbackFlow {
    String __name__ = "maintain-mini-host";

    final /*synthetic*/ MiniStorageManagerImpl$1 this$1;
    private final Map originState;

    MiniStorageManagerImpl$1$3(MiniStorageManagerImpl$1 this$1, Map originState) {
        this.this$1 = this$1;
        this.originState = originState;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A host absent from originState yields null, which is not Maintenance, so that host is
        // included.
        this.this$1.changeHostState(HostStateEvent.preMaintain, trigger, fUuid -> HostState.Maintenance != this.originState.get(fUuid));
    }
}
