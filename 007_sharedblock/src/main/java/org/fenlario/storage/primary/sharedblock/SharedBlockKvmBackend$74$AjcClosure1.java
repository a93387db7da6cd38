/*
 * Around closure for the innermost success body: run casts args[0] to the callback and state[1] to
 * the ConvertVolumeProvisioningRsp, then calls success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$74$AjcClosure1 extends AroundClosure
{
    public SharedBlockKvmBackend$74$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$74.success_aroundBody0((SharedBlockKvmBackend$74)args[0], (SharedBlockKvmCommands.ConvertVolumeProvisioningRsp)state[1]); return null;
    }
}
