/*
 * AspectJ around closure for $23$1.success: when run, it casts args[0] back to the completion and
 * calls success_aroundBody0, which calls flowTrigger.next().
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$23$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$23$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$23$1.success_aroundBody0((BlockPrimaryStorageBase$23$1) args[0]);
        return null;
    }
}
