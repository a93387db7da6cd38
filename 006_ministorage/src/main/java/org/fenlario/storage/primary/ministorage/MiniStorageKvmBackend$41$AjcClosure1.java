/*
 * Around-advice closure for $41.handle: run calls handle_aroundBody0 with the handler from args[0]
 * and the error code and data map captured at state indexes 1 and 2.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$41$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$41$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$41.handle_aroundBody0((MiniStorageKvmBackend$41) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}
