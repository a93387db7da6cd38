/*
 * Outer success closure: run by the async-backup advice, it calls success_aroundBody2, which adds
 * the single-call layer around the real success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$97$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$97$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$97.success_aroundBody2((SharedBlockKvmBackend$97) args[0]);
        return null;
    }
}
