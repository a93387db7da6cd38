/*
 * Around closure that, when run, casts run argument 0 to BlockPrimaryStorageBase$47 and calls its
 * static success_aroundBody2, returning null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$47$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$47$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$47.success_aroundBody2((BlockPrimaryStorageBase$47) args[0]);
        return null;
    }
}
