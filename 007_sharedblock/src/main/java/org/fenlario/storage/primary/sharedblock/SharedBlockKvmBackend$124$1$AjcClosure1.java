/*
 * AspectJ around closure for the success path: run calls triggerNext with the completion taken
 * from the argument array and returns null because the body is void.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$124$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$124$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$124$1.triggerNext((SharedBlockKvmBackend$124$1)args[0]);
        return null;
    }
}
