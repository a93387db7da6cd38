/*
 * AspectJ around-closure for the error handler: run takes the handler from args[0], the error code
 * from state[1] and the result map from state[2], calls handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageManagerImpl$1$9$AjcClosure1 extends AroundClosure {
    public MiniStorageManagerImpl$1$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageManagerImpl$1$9.handle_aroundBody0((MiniStorageManagerImpl$1$9)args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
