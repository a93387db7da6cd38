/*
 * AspectJ around-closure whose run calls SharedBlockKvmBackendCompletion.successBody with just the
 * completion, as that success step takes no return value.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendCompletion$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackendCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        SharedBlockKvmBackendCompletion.successBody((SharedBlockKvmBackendCompletion) args[0]);
        return null;
    }

}
