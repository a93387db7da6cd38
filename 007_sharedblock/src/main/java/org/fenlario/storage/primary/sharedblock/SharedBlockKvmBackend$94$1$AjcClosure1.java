/*
 * Around-advice closure that, when the advice proceeds, runs success_aroundBody0 on the
 * SharedBlockKvmBackend$94$1 found in the first argument slot and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$94$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$94$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$94$1.success_aroundBody0((SharedBlockKvmBackend$94$1) args[0]);
        return null;
    }
}
