/*
 * Outer closure on the success path, given to the AsyncBackupAspect advice; run calls
 * success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$17$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageFactory$17$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$17$1 self = (BlockPrimaryStorageFactory$17$1)args[0];
        BlockPrimaryStorageFactory$17$1.success_aroundBody2(self);
        return null;
    }
}
