/*
 * Lets AsyncBackupAspect proceed into success_aroundBody2 of SharedBlockKvmBackend$55.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$55$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$55$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the handler, from args[0], is passed on, and the call returns null.
        SharedBlockKvmBackend$55.success_aroundBody2((SharedBlockKvmBackend$55)args[0]);
        return null;
    }
}
