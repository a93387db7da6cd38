/*
 * Outer success closure given to AsyncBackupAspect by success(); it calls success_aroundBody2,
 * which adds the single-call layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$33$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$33$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageBase$33$1.success_aroundBody2((BlockPrimaryStorageBase$33$1) args[0]);
        return null;
    }
}
