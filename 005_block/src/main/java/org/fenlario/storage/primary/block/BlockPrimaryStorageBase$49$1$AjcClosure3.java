/*
 * Around-advice closure for the success path: run() casts args[0] to the callback and calls
 * success_aroundBody2, which adds the single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$49$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$49$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$49$1.success_aroundBody2((BlockPrimaryStorageBase$49$1) args[0]);
        return null;
    }
}
