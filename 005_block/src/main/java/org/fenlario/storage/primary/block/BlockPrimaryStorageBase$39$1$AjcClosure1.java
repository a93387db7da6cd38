/*
 * Around-closure whose run calls BlockPrimaryStorageBase$39$1.run_aroundBody0 with os[0] as the
 * callback and the reply list at state[1], returning null.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$39$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$39$1$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$39$1.run_aroundBody0((BlockPrimaryStorageBase$39$1)os[0], (List)state[1]);
        return null;
    }
}
