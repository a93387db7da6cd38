/*
 * Lets AsyncBackupAspect proceed from done into done_aroundBody2, which adds
 * CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$54$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$54$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing from state is used; the handler comes from args[0].
        SharedBlockKvmBackend$54.done_aroundBody2((SharedBlockKvmBackend$54)args[0]);
        return null;
    }
}
