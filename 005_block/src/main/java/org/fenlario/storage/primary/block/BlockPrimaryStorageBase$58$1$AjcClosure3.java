/*
 * AroundClosure for the same completion: run casts args[0] to the completion and captured state[1]
 * to the returned LUN, then calls success_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$58$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$58$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$58$1.success_aroundBody2((BlockPrimaryStorageBase$58$1)args[0],(BlockScsiLunVO)state[1]);
        return null;
    }
}
