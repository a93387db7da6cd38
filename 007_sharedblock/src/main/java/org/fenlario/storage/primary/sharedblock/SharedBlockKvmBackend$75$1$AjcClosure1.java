/*
 * Around closure whose run calls SharedBlockKvmBackend$75$1.success_aroundBody0 with the object
 * from args[0] and the Boolean from state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$75$1$AjcClosure1 extends AroundClosure
{
    public SharedBlockKvmBackend$75$1$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$75$1.success_aroundBody0((SharedBlockKvmBackend$75$1)args[0], (Boolean)state[1]); return null;
    }
}
