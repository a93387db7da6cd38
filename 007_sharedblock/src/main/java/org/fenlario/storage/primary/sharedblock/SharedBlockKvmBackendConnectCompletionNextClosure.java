/*
 * Innermost success closure: run casts args[0] to the completion and calls triggerNext, which
 * advances the flow trigger; it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendConnectCompletionNextClosure extends AroundClosure {
    public SharedBlockKvmBackendConnectCompletionNextClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendConnectCompletion.triggerNext((SharedBlockKvmBackendConnectCompletion)args[0]);
        return null;
    }
}
