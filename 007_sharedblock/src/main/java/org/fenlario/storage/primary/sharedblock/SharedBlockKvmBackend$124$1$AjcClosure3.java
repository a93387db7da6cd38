/*
 * Around closure that the async-backup advice proceeds into on success: run passes the completion
 * from its argument array to successSingleCall, which adds the single-call layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$124$1$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$124$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$124$1.successSingleCall((SharedBlockKvmBackend$124$1)args[0]);
        return null;
    }
}
