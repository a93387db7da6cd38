/*
 * Around closure whose run casts args[0] to SharedBlockKvmBackend$75$1 and state[1] to ErrorCode,
 * passes both to fail_aroundBody6 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$75$1$AjcClosure7 extends AroundClosure
{
    public SharedBlockKvmBackend$75$1$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$75$1.fail_aroundBody6((SharedBlockKvmBackend$75$1)args[0], (ErrorCode)state[1]); return null;
    }
}
