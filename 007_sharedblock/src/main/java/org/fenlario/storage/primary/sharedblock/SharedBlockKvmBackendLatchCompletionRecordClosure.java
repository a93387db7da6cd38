/*
 * Innermost fail closure: run passes args[0] and the error code in state[1] to recordFailure,
 * which writes the result and acks.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackendLatchCompletionRecordClosure extends AroundClosure {
    public SharedBlockKvmBackendLatchCompletionRecordClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendLatchCompletion.recordFailure((SharedBlockKvmBackendLatchCompletion)args[0],(ErrorCode)state[1]);
        return null;
    }
}
