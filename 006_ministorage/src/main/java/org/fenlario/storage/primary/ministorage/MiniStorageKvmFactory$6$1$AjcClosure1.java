/*
 * Innermost closure for success: it runs success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$6$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmFactory$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the callback from args is needed; the stored state is not read.
        MiniStorageKvmFactory$6$1.success_aroundBody0((MiniStorageKvmFactory$6$1) args[0]);
        return null;
    }
}
