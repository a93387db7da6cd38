/*
 * Closure that the single-call advice runs to reach success_aroundBody0, the real success handling
 * in SharedBlockKvmBackend$80$1. The instance comes from the run arguments and the reply from
 * captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ShrinkSnapshotRsp;

public class SharedBlockKvmBackend$80$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$80$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$80$1.success_aroundBody0((SharedBlockKvmBackend$80$1) args[0], (ShrinkSnapshotRsp) state[1]);
        return null;
    }
}
