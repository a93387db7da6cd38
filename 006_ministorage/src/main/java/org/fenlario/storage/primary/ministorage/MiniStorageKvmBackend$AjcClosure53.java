/*
 * Defers checkBits_aroundBody52 behind an AspectJ AroundClosure, replaying the backend, two
 * strings, a ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure53 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.checkBits_aroundBody52((MiniStorageKvmBackend) state[0], (String) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    /**
     * The array must already hold all five values, since run reads the fixed slots 0 to 4.
     */
    public MiniStorageKvmBackend$AjcClosure53(Object[] args) {
        super(args);
    }
}
