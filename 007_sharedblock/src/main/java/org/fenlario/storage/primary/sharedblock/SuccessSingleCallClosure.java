package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that calls CreateTemplateChain.successSingleCall with the chain from
 * args[0] and the Boolean held at state[1], unboxed.
 */
public class SuccessSingleCallClosure extends AroundClosure {
    public SuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateTemplateChain.successSingleCall(((CreateTemplateChain) args[0]), ((Boolean) state[1]).booleanValue());
        return null;
    }
}
