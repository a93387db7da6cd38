/*
 * Resumes handling of a ScanVmInstanceMetadataFromPrimaryStorageMsg for AspectJ around advice: run
 * unpacks the captured instance, message and JoinPoint and calls handle_aroundBody140.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure141 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure141(Object[] args) {
        super(args);
    }
    /**
     * The args argument is ignored in favour of state. Whatever the body produces, this method
     * returns null to the advice.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        ScanVmInstanceMetadataFromPrimaryStorageMsg msg = (ScanVmInstanceMetadataFromPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody140(ajc$this,msg,joinPoint);
        return null;
    }
}
