/*
 * Closure for the success around advice; run casts args[0] and calls successSingleCall, which
 * starts the second hop toward triggerNext.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendDoCheckCompletionSuccessClosure extends AroundClosure {
    public SharedBlockKvmBackendDoCheckCompletionSuccessClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendDoCheckCompletion.successSingleCall((SharedBlockKvmBackendDoCheckCompletion)args[0]);
        return null;
    }
}
