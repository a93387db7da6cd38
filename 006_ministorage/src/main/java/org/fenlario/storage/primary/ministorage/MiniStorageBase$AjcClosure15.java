/*
 * Around-advice closure that calls MiniStorageBase.detachHook_aroundBody14, passing the storage
 * instance, the String, the Completion and the JoinPoint from stored state slots 0 to 3.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class MiniStorageBase$AjcClosure15 extends AroundClosure {
    public MiniStorageBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase.detachHook_aroundBody14((MiniStorageBase) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
