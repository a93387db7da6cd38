/*
 * AspectJ around-closure for the outer success layer: run hands args[0] to success_aroundBody2,
 * which then calls the single-call aspect around the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$23$1$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$23$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$1$1.success_aroundBody2((SharedBlockKvmBackend$23$1$1)args[0]);
        return null;
    }
}
