/*
 * An AspectJ around closure: run reads its saved array by position and calls
 * MiniStorageKvmBackend.access$13_aroundBody84 with the backend, two strings, a
 * ReturnValueCompletion and a JoinPoint, always returning null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure85 extends AroundClosure {
    public MiniStorageKvmBackend$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.access$13_aroundBody84((MiniStorageKvmBackend)state[0], (String)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
