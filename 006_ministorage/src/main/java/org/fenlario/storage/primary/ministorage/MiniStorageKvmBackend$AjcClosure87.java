/*
 * An AspectJ around closure: run reads its saved array by position and passes the backend, an
 * ErrorCodeList, a string, a WhileCompletion and a JoinPoint to
 * MiniStorageKvmBackend.lambda$0_aroundBody86, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MiniStorageKvmBackend$AjcClosure87 extends AroundClosure {
    public MiniStorageKvmBackend$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.lambda$0_aroundBody86((MiniStorageKvmBackend)state[0], (ErrorCodeList)state[1], (String)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
