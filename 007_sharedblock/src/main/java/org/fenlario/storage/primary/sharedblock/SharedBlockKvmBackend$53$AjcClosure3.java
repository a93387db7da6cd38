/*
 * Lets AsyncBackupAspect proceed from success into success_aroundBody2, the layer that adds
 * CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$53$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$53$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler comes from args[0] and the response from state[1]; the call returns null.
        SharedBlockKvmBackend$53.success_aroundBody2((SharedBlockKvmBackend$53)args[0], (SharedBlockKvmCommands.MergeSnapshotRsp)state[1]);
        return null;
    }
}
