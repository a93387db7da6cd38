/*
 * Lets CompletionSingleCallAspect proceed into success_aroundBody0, which builds the
 * temporary-volume reply from the merge response.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$53$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$53$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The merge response is taken from state[1], set at construction.
        SharedBlockKvmBackend$53.success_aroundBody0((SharedBlockKvmBackend$53)args[0], (SharedBlockKvmCommands.MergeSnapshotRsp)state[1]);
        return null;
    }
}
