/*
 * Innermost fail closure: built with {completion, errorCode}, its run takes the completion from
 * args[0] and the error code from state[1] and calls triggerFail, which fails the step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackendConnectCompletionFailTriggerClosure extends AroundClosure {
    public SharedBlockKvmBackendConnectCompletionFailTriggerClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendConnectCompletion.triggerFail((SharedBlockKvmBackendConnectCompletion)args[0],(ErrorCode)state[1]);
        return null;
    }
}
