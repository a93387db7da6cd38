/*
 * AspectJ around-closure that calls CreateTemplateChain.failBody with the chain from the run
 * arguments and the ErrorCode stored in the closure's state at index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class FailBodyClosure extends AroundClosure {
    public FailBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateTemplateChain.failBody(((CreateTemplateChain) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
