/*
 * Success closure for the around advice: run casts args[0] to the latch completion and calls
 * successSingleCall, which leads on to ackLatch.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendLatchCompletionSuccessClosure extends AroundClosure {
    public SharedBlockKvmBackendLatchCompletionSuccessClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendLatchCompletion.successSingleCall((SharedBlockKvmBackendLatchCompletion)args[0]);
        return null;
    }
}
