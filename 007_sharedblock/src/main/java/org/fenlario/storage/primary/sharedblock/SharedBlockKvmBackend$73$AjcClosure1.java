/*
 * Around closure for the disconnect callback's success: run takes the callback from args[0] and
 * calls success_aroundBody0, the body that sends the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$73$AjcClosure1 extends AroundClosure
{
    public SharedBlockKvmBackend$73$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$73.success_aroundBody0((SharedBlockKvmBackend$73)args[0]); return null;
    }
}
