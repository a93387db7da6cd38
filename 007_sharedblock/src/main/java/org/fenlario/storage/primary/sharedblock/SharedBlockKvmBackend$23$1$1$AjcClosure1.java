/*
 * AspectJ around-closure whose run passes the instance in args[0] to success_aroundBody0 of
 * SharedBlockKvmBackend$23$1$1, the innermost success step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$23$1$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$23$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$1$1.success_aroundBody0((SharedBlockKvmBackend$23$1$1)args[0]);
        return null;
    }
}
