/*
 * Closure for a snapshot callback's success path. run calls success_aroundBody0 with the
 * completion from run's argument array and the TakeSnapshotOnHypervisorReply captured in state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;

public class BlockPrimaryStorageBase$6$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$6$1.success_aroundBody0((BlockPrimaryStorageBase$6$1) args[0], (TakeSnapshotOnHypervisorReply) state[1]);
        return null;
    }
}
