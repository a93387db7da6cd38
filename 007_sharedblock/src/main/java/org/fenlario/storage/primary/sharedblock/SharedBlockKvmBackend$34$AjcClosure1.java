/*
 * Holds everything one loop step needs in state slots 0 to 5: the flow object, the volume, the
 * shared error list, the host, the step completion and the join point. run unpacks them in that
 * order into lambda$0_aroundBody0 so the AsyncSafeAspect advice can start the deactivation, and
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeInventory;

public class SharedBlockKvmBackend$34$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$34$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$34.lambda$0_aroundBody0((SharedBlockKvmBackend$34)state[0], ( VolumeInventory)state[1], ( ErrorCodeList)state[2], ( HostInventory)state[3], ( WhileCompletion)state[4], ( JoinPoint)state[5] );
        return null;
    }
}
