/*
 * Adapts an around-advice call into WhileDoneResultHandler.doneBody, with the handler from args[0]
 * and the error list from state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class WhileDoneResultHandlerDoneClosure extends AroundClosure {
    public WhileDoneResultHandlerDoneClosure(Object[] args){super(args);}
    public Object run(Object[] args){ WhileDoneResultHandler.doneBody( (org.fenlario.storage.primary.sharedblock.WhileDoneResultHandler)args[0], (org.fenlario.header.errorcode.ErrorCodeList)this.state[1] );return null;}
}
