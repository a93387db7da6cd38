package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure33 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure33(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // The estimate message comes from org.fenlario.storage.primary, not a header package. The
        // cast names that class, so the import must match it.
        BlockPrimaryStorageBase.handle_aroundBody32((BlockPrimaryStorageBase) state[0], (EstimateVolumeTemplateSizeOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
