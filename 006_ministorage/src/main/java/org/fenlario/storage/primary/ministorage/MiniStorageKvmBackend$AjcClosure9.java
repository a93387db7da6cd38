/*
 * An AspectJ around closure: run reads its saved array by position and calls
 * MiniStorageKvmBackend.checkDisk_aroundBody8 with the backend, three strings, a
 * ReturnValueCompletion and a JoinPoint, returning null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure9 extends AroundClosure {
    public MiniStorageKvmBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.checkDisk_aroundBody8((MiniStorageKvmBackend)state[0], (String)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
