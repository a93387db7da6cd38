/*
 * Closure given to the async backup aspect by success; it runs success_aroundBody2, which adds the
 * single-call guard.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$6$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmFactory$6$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads only args[0]; there is no result, so null is returned.
        MiniStorageKvmFactory$6$1.success_aroundBody2((MiniStorageKvmFactory$6$1) args[0]);
        return null;
    }
}
