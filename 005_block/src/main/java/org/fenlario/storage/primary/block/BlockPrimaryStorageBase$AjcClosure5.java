/*
 * Wraps a DownloadVolumeTemplateToPrimaryStorageMsg handler call in an AspectJ around closure;
 * invoking run carries it out through handle_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure5(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Slot order is instance, message, join point, matching the parameters of
        // handle_aroundBody4.
        BlockPrimaryStorageBase.handle_aroundBody4((BlockPrimaryStorageBase) state[0], (DownloadVolumeTemplateToPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
