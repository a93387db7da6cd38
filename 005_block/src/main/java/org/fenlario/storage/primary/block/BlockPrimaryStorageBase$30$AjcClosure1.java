/*
 * Around closure that lets AsyncSafeAspect run one rescan-loop iteration: run unpacks the saved
 * values and calls lambda$0_aroundBody0 with them.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$30$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$30$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes must match the Object[] built in $30.run: flow, message, VM uuid, loop
        // completion, join point. A mismatch surfaces as a ClassCastException.
        BlockPrimaryStorageBase$30.lambda$0_aroundBody0((BlockPrimaryStorageBase$30) state[0], (RevertVolumeFromSnapshotOnPrimaryStorageMsg) state[1], (String) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
