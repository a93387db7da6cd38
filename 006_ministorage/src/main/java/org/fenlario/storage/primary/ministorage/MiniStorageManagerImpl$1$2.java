/*
 * Workflow step named disable-mini-host that asks the enclosing instance to apply the disable
 * event only to hosts whose state in originState was Enabled. On rollback it restores host states
 * in the database and then passes the rollback on.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;

class MiniStorageManagerImpl$1$2 implements Flow {
    String __name__ = "disable-mini-host";

    final /*synthetic*/ MiniStorageManagerImpl$1 this$1;
    private final Map originState;

    MiniStorageManagerImpl$1$2(MiniStorageManagerImpl$1 this$1, Map originState) {
        this.this$1 = this$1;
        this.originState = originState;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The predicate receives a host uuid; a host missing from originState yields null and is
        // skipped.
        this.this$1.changeHostState(HostStateEvent.disable, trigger, fUuid -> HostState.Enabled == this.originState.get(fUuid));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        this.this$1.recoverHostStateInDb();
        trigger.rollback();
    }
}
