/*
 * Lets AspectJ around advice proceed with handling a DownloadVolumeTemplateToPrimaryStorageMsg;
 * run unpacks the captured instance, message and JoinPoint and calls handle_aroundBody20.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure21 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure21(Object[] args) {
        super(args);
    }
    /**
     * Values come from the state fixed at construction, never from the args given to run, and the
     * return value is always null.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        DownloadVolumeTemplateToPrimaryStorageMsg msg = (DownloadVolumeTemplateToPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody20(ajc$this,msg,joinPoint);
        return null;
    }
}
