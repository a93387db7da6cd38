/*
 * AspectJ around-closure whose run calls SharedBlockKvmBackendCompletion.successAdvised, passing
 * only the completion taken from index 0 of the run arguments.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendCompletion$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackendCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        SharedBlockKvmBackendCompletion.successAdvised((SharedBlockKvmBackendCompletion) args[0]);
        return null;
    }

}
