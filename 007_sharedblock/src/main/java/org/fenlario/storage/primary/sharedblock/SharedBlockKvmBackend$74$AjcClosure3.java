/*
 * Around closure the async backup aspect runs on success: run passes the callback from args[0] and
 * the response from state[1] to success_aroundBody2, the single call layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$74$AjcClosure3 extends AroundClosure
{
    public SharedBlockKvmBackend$74$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        SharedBlockKvmBackend$74.success_aroundBody2((SharedBlockKvmBackend$74)args[0], (SharedBlockKvmCommands.ConvertVolumeProvisioningRsp)state[1]); return null;
    }
}
