/*
 * Around closure the async backup aspect runs on failure: run passes the callback from args[0] and
 * the ErrorCode from state[1] to fail_aroundBody8, the single call layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$74$AjcClosure9 extends AroundClosure
{
    public SharedBlockKvmBackend$74$AjcClosure9(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$74.fail_aroundBody8((SharedBlockKvmBackend$74)args[0], (ErrorCode)state[1]); return null;
    }
}
