/*
 * Innermost success closure: run casts args[0] to the latch completion and calls ackLatch.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendLatchCompletionAckClosure extends AroundClosure {
    public SharedBlockKvmBackendLatchCompletionAckClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendLatchCompletion.ackLatch((SharedBlockKvmBackendLatchCompletion)args[0]);
        return null;
    }
}
