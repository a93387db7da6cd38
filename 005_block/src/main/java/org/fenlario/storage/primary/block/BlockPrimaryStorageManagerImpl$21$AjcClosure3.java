package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that $21.success gives to AsyncBackupAspect. It calls success_aroundBody2, which
 * adds the CompletionSingleCallAspect layer before the reply is sent.
 */
public class BlockPrimaryStorageManagerImpl$21$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$21$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$21.success_aroundBody2((BlockPrimaryStorageManagerImpl$21) args[0]);
        return null;
    }
}
