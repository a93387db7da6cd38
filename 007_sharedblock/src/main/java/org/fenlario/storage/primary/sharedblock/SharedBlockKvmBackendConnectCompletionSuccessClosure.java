/*
 * Closure given to the success around advice; run casts args[0] to the completion and calls
 * successSingleCall, the second hop toward triggerNext.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendConnectCompletionSuccessClosure extends AroundClosure {
    public SharedBlockKvmBackendConnectCompletionSuccessClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendConnectCompletion.successSingleCall((SharedBlockKvmBackendConnectCompletion)args[0]);
        return null;
    }
}
