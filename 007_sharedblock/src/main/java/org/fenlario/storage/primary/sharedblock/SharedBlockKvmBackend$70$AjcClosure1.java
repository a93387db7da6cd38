/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$70.success_aroundBody0, casting
 * args[0] to the completion and state[1] to the backup-storage path String; it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$70$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$70$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$70.success_aroundBody0((SharedBlockKvmBackend$70) args[0], (String) state[1]);
        return null;
    }
}
