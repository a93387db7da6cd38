/*
 * Adapts an around-advice call into CompletionFailHandler.handleBody, with the handler from
 * args[0] and the error code and data from state slots 1 and 2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class CompletionFailHandlerHandleClosure extends AroundClosure {
    public CompletionFailHandlerHandleClosure(Object[] args){super(args);}
    public Object run(Object[] args){ CompletionFailHandler.handleBody( (org.fenlario.storage.primary.sharedblock.CompletionFailHandler)args[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1], (java.util.Map)this.state[2] );return null;}
}
