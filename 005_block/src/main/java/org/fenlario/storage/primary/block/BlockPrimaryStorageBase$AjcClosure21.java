/*
 * Packages a DeleteVolumeBitsOnPrimaryStorageMsg handler call as an AspectJ around closure,
 * letting advice resume it later through run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure21 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure21(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody20((BlockPrimaryStorageBase) state[0], (DeleteVolumeBitsOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        // Run always yields null; nothing from the handler body is passed back to the advice.
        return null;
    }
}
