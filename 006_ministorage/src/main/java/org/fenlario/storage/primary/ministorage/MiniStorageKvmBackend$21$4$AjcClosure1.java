/*
 * AspectJ around-closure for the error handler. Its run method takes the handler from its argument
 * array and the error code and data map from saved state slots 1 and 2.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class MiniStorageKvmBackend$21$4$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$21$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$21$4.handle_aroundBody0((MiniStorageKvmBackend$21$4)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
