/*
 * Innermost closure of UpdateVmMetadataChainTask.run. LogSafeAspect's around advice invokes it to
 * reach run_aroundBody0, where the work happens.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class UpdateVmMetadataChainTaskAjcClosure1 extends AroundClosure {
    public UpdateVmMetadataChainTaskAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The task comes from the run argument, and the chain from index 1 of the state packed by
        // run_aroundBody2.
        org.fenlario.storage.primary.sharedblock.UpdateVmMetadataChainTask.run_aroundBody0((org.fenlario.storage.primary.sharedblock.UpdateVmMetadataChainTask)args[0], (org.fenlario.core.thread.SyncTaskChain)state[1]);
        return null;
    }
}
