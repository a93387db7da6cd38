/*
 * Checks, as the first step of the power-off chain, that every host uuid to power off has a HostVO
 * row, failing the chain if not and otherwise moving on.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;

import static org.fenlario.core.Platform.operr;

/**
 * First step of the power-off chain: every host to power off must exist.
 */
class MiniStorageManagerImpl$1$1 extends NoRollbackFlow {
    /**
     * Step name of this flow in the chain.
     */
    String __name__ = "check-mini-hosts";

    final /*synthetic*/ MiniStorageManagerImpl$1 this$1;
    private final List toPowerOffHostUuids;

    MiniStorageManagerImpl$1$1(MiniStorageManagerImpl$1 this$1, List toPowerOffHostUuids) {
        this.this$1 = this$1;
        this.toPowerOffHostUuids = toPowerOffHostUuids;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        long found = Q.New(HostVO.class).in(ResourceVO_.uuid, this.toPowerOffHostUuids).count();
        // Duplicates also fail this check: [h1, h1] matches one row against a list size of 2.
        if (found != this.toPowerOffHostUuids.size()) {
            trigger.fail(operr("some of hosts%s to power off are not found", this.toPowerOffHostUuids));
            return;
        }
        trigger.next();
    }
}
