/*
 * Around-advice closure that, when AsyncBackupAspect proceeds, runs handle_aroundBody0 with the
 * handler from the array passed to run and the flow data map kept at state[1].
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$16$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$16.handle_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$16) args[0], (Map) state[1]);
        return null;
    }
}
