/*
 * Closure given to the fail around advice: its state is {completion, errorCode}, and run passes
 * the completion from args[0] and the code from state[1] to failSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackendConnectCompletionFailClosure extends AroundClosure {
    public SharedBlockKvmBackendConnectCompletionFailClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendConnectCompletion.failSingleCall((SharedBlockKvmBackendConnectCompletion)args[0],(ErrorCode)state[1]);
        return null;
    }
}
