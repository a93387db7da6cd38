/*
 * AspectJ around-closure that calls CreateTemplateChain.failSingleCall with the chain from args[0]
 * and the ErrorCode held at index 1 of the closure's state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class FailSingleCallClosure extends AroundClosure {
    public FailSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateTemplateChain.failSingleCall(((CreateTemplateChain) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
