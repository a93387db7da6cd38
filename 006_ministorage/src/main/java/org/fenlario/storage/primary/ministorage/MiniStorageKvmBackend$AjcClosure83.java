/*
 * An AspectJ around closure: run reads the array saved at construction by position and calls
 * MiniStorageKvmBackend.access$12_aroundBody82 with the backend, three strings, a
 * ReturnValueCompletion and a JoinPoint, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure83 extends AroundClosure {
    public MiniStorageKvmBackend$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.access$12_aroundBody82((MiniStorageKvmBackend)state[0], (String)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
