/*
 * Defers a DownloadIsoToPrimaryStorageMsg handler call inside an AspectJ around closure until
 * advice calls run, which forwards to handle_aroundBody24.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure25 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure25(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Slot 0 is the storage instance, slot 1 the message, slot 2 the join point.
        BlockPrimaryStorageBase.handle_aroundBody24((BlockPrimaryStorageBase) state[0], (DownloadIsoToPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
