/*
 * Around-closure whose run calls success_aroundBody2 on the callback in args[0], which wraps the
 * success step in the single-call advice; returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$129$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$129$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$129$1.success_aroundBody2((SharedBlockKvmBackend$129$1) args[0]);
        return null;
    }
}
