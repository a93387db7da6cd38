/*
 * Lets AspectJ around advice resume handling of an UpdatePrimaryStorageHostStatusMsg: the closure
 * holds the call's values, and run passes them to handle_aroundBody118.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.UpdatePrimaryStorageHostStatusMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure119 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure119(Object[] args) {
        super(args);
    }
    /**
     * The args parameter is ignored. Slot 0 of state holds the storage instance, slot 1 the
     * message and slot 2 the JoinPoint.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        UpdatePrimaryStorageHostStatusMsg msg = (UpdatePrimaryStorageHostStatusMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody118(ajc$this,msg,joinPoint);
        return null;
    }
}
