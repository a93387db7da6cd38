/*
 * Closure run by AsyncBackupAspect: run casts the first proceed argument to WhileErrorHandler,
 * takes the ErrorCode and the data map from slots 1 and 2 of its captured array, and calls
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class WhileErrorHandlerClosure1 extends AroundClosure {
    public WhileErrorHandlerClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        ErrorCode errCode = (ErrorCode) this.state[1];
        Map data = (Map) this.state[2];
        WhileErrorHandler.handle_aroundBody0((WhileErrorHandler) target, errCode, data);
        return null;
    }
}
