/*
 * Around closure for the disconnect callback's failure body: run takes the callback from args[0]
 * and the ErrorCode from stored state index 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$73$AjcClosure5 extends AroundClosure
{
    public SharedBlockKvmBackend$73$AjcClosure5(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$73.fail_aroundBody4((SharedBlockKvmBackend$73)args[0], (ErrorCode)state[1]); return null;
    }
}
