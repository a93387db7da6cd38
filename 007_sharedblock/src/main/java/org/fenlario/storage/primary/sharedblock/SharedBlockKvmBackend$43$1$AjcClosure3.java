/*
 * Outer success closure of SharedBlockKvmBackend$43$1: the async-backup aspect runs it, and it
 * calls success_aroundBody2 for the single-call wrapping.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$43$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$43$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$43$1.success_aroundBody2((SharedBlockKvmBackend$43$1) args[0]);
        return null;
    }
}
