/*
 * Around closure the async backup aspect runs on success: run casts args[0] to the disconnect
 * callback and calls success_aroundBody2, the single call layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$73$AjcClosure3 extends AroundClosure
{
    public SharedBlockKvmBackend$73$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$73.success_aroundBody2((SharedBlockKvmBackend$73)args[0]); return null;
    }
}
