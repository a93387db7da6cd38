package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that $22.success gives to AsyncBackupAspect. It passes the completion and the
 * initiator name from state slot 1 to success_aroundBody2, the CompletionSingleCallAspect layer.
 */
public class BlockPrimaryStorageManagerImpl$22$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$22$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$22.success_aroundBody2((BlockPrimaryStorageManagerImpl$22) args[0], (String) state[1]);
        return null;
    }
}
