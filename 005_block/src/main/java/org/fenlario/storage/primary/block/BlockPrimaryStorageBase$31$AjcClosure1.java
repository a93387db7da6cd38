/*
 * Around closure through which AsyncBackupAspect runs the flow-done body: run casts the handler
 * and the flow data map and calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$31$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$31$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$31.handle_aroundBody0((BlockPrimaryStorageBase$31) args[0], (Map) state[1]);
        return null;
    }
}
