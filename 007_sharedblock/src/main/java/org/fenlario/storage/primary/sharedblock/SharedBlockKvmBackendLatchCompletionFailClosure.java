/*
 * Fail closure for the around advice: run calls failSingleCall with the completion from args[0]
 * and the error code from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackendLatchCompletionFailClosure extends AroundClosure {
    public SharedBlockKvmBackendLatchCompletionFailClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendLatchCompletion.failSingleCall((SharedBlockKvmBackendLatchCompletion)args[0],(ErrorCode)state[1]);
        return null;
    }
}
