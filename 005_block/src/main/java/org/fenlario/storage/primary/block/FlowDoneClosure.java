/*
 * Carries the state array built by FlowDoneCompletionHandler.handle and, when the around advice
 * proceeds, hands the handler from args[0] and the data map from state[1] to handleBody.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that invokes the original FlowDoneCompletionHandler.handle body
public class FlowDoneClosure extends AroundClosure {
    public FlowDoneClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        FlowDoneCompletionHandler.handleBody((FlowDoneCompletionHandler) args[0], (Map) state[1]);
        return null;
    }
}
