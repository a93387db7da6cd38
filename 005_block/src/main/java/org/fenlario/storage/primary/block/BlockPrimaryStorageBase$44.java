/*
 * Flow step with no rollback: it passes the host ref list and the param's isNewAdded flag to
 * access$15 on BlockPrimaryStorageBase, together with a completion that advances or fails this
 * step's trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.primary.PrimaryStorageBase;

class BlockPrimaryStorageBase$44 extends NoRollbackFlow {
    private final List hostRefVOs;
    private final PrimaryStorageBase.ConnectParam param;
    
    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // run never calls the trigger directly; the step advances only when the completion calls
        // next() or fail(). The data map is not read.
        BlockPrimaryStorageBase.access$15(base, hostRefVOs, param.isNewAdded(),
                new BlockPrimaryStorageBase$44$1(this, trigger, new AsyncBackup[0], trigger));
    }
    
    final BlockPrimaryStorageBase base;
    
    BlockPrimaryStorageBase$44(final BlockPrimaryStorageBase base, final List hostRefVOs, final PrimaryStorageBase.ConnectParam param) {
        super();
        this.base = base;
        this.hostRefVOs = hostRefVOs;
        this.param = param;
    }
    
}
