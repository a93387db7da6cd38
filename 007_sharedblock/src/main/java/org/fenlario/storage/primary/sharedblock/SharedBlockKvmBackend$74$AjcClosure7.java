/*
 * Around closure for the failure body: run casts args[0] to the callback and state[1] to the
 * ErrorCode and calls fail_aroundBody6, which sets the error and replies.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$74$AjcClosure7 extends AroundClosure
{
    public SharedBlockKvmBackend$74$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$74.fail_aroundBody6((SharedBlockKvmBackend$74)args[0], (ErrorCode)state[1]); return null;
    }
}
