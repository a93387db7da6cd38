/*
 * Holds a handler call for GetInstallPathForDataVolumeDownloadMsg as an AspectJ around closure;
 * run replays it through handle_aroundBody18.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;

public class BlockPrimaryStorageBase$AjcClosure19 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure19(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Slot order is instance, message, join point; any other order fails with
        // ClassCastException.
        BlockPrimaryStorageBase.handle_aroundBody18((BlockPrimaryStorageBase) state[0], (GetInstallPathForDataVolumeDownloadMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
