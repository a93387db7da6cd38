/*
 * Holds one call's instance, RebaseVolumeBackingFileOnPrimaryStorageMsg and JoinPoint so that
 * AspectJ around advice can later run handle_aroundBody146 with them.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure147 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure147(Object[] args) {
        super(args);
    }
    /**
     * The run args are not used; the stored state drives the call, and null is returned regardless
     * of the body's outcome.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        RebaseVolumeBackingFileOnPrimaryStorageMsg msg = (RebaseVolumeBackingFileOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody146(ajc$this,msg,joinPoint);
        return null;
    }
}
