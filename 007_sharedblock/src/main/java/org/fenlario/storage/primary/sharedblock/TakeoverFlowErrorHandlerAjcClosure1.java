/*
 * Around-advice closure for TakeoverFlowErrorHandler.handle. It casts args[0] to the handler,
 * takes the error code and flow data from saved state indexes 1 and 2, and calls handleError.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TakeoverFlowErrorHandlerAjcClosure1 extends AroundClosure {
    public TakeoverFlowErrorHandlerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TakeoverFlowErrorHandler.handleError((TakeoverFlowErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
