/*
 * Closure whose run calls success_aroundBody0 on the completion in the first run argument, which
 * advances the flow trigger. It returns null because that body returns nothing.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$40$1$AjcClosure1 extends AroundClosure
{
    public BlockPrimaryStorageBase$40$1$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        BlockPrimaryStorageBase$40$1.success_aroundBody0((BlockPrimaryStorageBase$40$1)array[0]);
        return null;
    }
}
