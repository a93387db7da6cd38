/*
 * AroundClosure for the delete-LUN completion: run casts args[0] and calls success_aroundBody2,
 * which routes the success body through the single-call advice, then returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$55$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$55$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$55$1.success_aroundBody2((BlockPrimaryStorageBase$55$1)args[0]);
        return null;
    }
}
