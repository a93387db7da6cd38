/*
 * Around closure for the transaction aspect: run calls calculateSnapshotSize_aroundBody4 with the
 * callback from args[0] and boxes the long result with Conversions.longObject, since run returns
 * Object.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharedBlockKvmBackend$74$AjcClosure5 extends AroundClosure
{
    public SharedBlockKvmBackend$74$AjcClosure5(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return Conversions.longObject(SharedBlockKvmBackend$74.calculateSnapshotSize_aroundBody4((SharedBlockKvmBackend$74)args[0]));
    }
}
