/*
 * run calls PingPathCompletion.successBody with the completion from args[0] and the String held in
 * state[1]; state[0] is ignored.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that invokes the original PingPathCompletion.success body
public class PingPathSuccessBodyClosure extends AroundClosure {
    public PingPathSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingPathCompletion.successBody((PingPathCompletion) args[0], (String) state[1]);
        return null;
    }
}
