/*
 * AspectJ around closure for $24: it casts args[0] to the $24 flow, takes a Map from the stored
 * state[1], and passes both to handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$24$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$24.handle_aroundBody0((BlockPrimaryStorageBase$24) args[0], (Map) state[1]);
        return null;
    }
}
