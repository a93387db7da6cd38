/*
 * Around-advice closure for the success path: run() casts args[0] back to the callback and calls
 * success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$49$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$49$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$49$1.success_aroundBody0((BlockPrimaryStorageBase$49$1) args[0]);
        return null;
    }
}
