/*
 * Around closure the async backup aspect runs on failure: run takes the callback from args[0] and
 * the ErrorCode from state[1], then calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$73$AjcClosure7 extends AroundClosure
{
    public SharedBlockKvmBackend$73$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$73.fail_aroundBody6((SharedBlockKvmBackend$73)args[0], (ErrorCode)state[1]); return null;
    }
}
