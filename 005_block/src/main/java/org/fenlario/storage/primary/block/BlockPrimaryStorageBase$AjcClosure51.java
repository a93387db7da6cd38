/*
 * Packages a GetPrimaryStorageResourceLocationMsg handler call as an AspectJ around closure; run
 * passes the saved values to handle_aroundBody50.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;

public class BlockPrimaryStorageBase$AjcClosure51 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure51(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody50((BlockPrimaryStorageBase) state[0], (GetPrimaryStorageResourceLocationMsg) state[1], (JoinPoint)state[2]);
        // Run yields null in every case, so nothing from the handler is returned through it.
        return null;
    }
}
