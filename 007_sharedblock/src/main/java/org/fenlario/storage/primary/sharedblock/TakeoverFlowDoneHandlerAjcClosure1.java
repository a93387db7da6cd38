/*
 * Around-advice closure for TakeoverFlowDoneHandler.handle. It casts args[0] to the handler, takes
 * the flow data from saved state index 1, and calls handleDone.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class TakeoverFlowDoneHandlerAjcClosure1 extends AroundClosure {
    public TakeoverFlowDoneHandlerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TakeoverFlowDoneHandler.handleDone((TakeoverFlowDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
