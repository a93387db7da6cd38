package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that calls CreateTemplateChain.successBody with the chain from args[0]
 * and the Boolean from state[1], unboxed.
 */
public class SuccessBodyClosure extends AroundClosure {
    public SuccessBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unboxing a null state[1] would throw NullPointerException.
        CreateTemplateChain.successBody(((CreateTemplateChain) args[0]), ((Boolean) state[1]).booleanValue());
        return null;
    }
}
