/*
 * Closure whose run calls BlockPrimaryStorageBase$43$1.success_aroundBody2 with the object in the
 * first run argument. It returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$43$1$AjcClosure3 extends AroundClosure
{
    public BlockPrimaryStorageBase$43$1$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        BlockPrimaryStorageBase$43$1.success_aroundBody2((BlockPrimaryStorageBase$43$1)array[0]);
        return null;
    }
}
