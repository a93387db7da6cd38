/*
 * AspectJ around-closure handed to AsyncBackupAspect's around advice from handle; its run calls
 * handleBody with the handler from the array given to run, plus the error and data from captured
 * slots 1 and 2.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$11$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$11$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MiniStorageKvmBackend$11.handleBody((MiniStorageKvmBackend$11)os[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
