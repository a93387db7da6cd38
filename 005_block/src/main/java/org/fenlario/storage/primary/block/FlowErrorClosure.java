/*
 * Carries the three-slot state from FlowErrorCompletionHandler.handle. When the around advice
 * proceeds, it calls handleBody with the handler from args[0], the ErrorCode from state[1] and the
 * data map from state[2].
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-closure that invokes the original FlowErrorCompletionHandler.handle body
public class FlowErrorClosure extends AroundClosure {
    public FlowErrorClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        FlowErrorCompletionHandler.handleBody((FlowErrorCompletionHandler) args[0],
                (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
