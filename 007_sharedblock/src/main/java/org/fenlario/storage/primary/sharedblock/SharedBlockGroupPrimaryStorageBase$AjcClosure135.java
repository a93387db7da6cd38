/*
 * Lets AspectJ around advice continue handling an APITakeoverPrimaryStorageMsg: the closure keeps
 * the instance, message and JoinPoint, and run forwards them to handle_aroundBody134.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure135 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure135(Object[] args) {
        super(args);
    }
    /**
     * Uses only state slots 0 to 2; the args parameter is left unused, and null comes back.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        APITakeoverPrimaryStorageMsg msg = (APITakeoverPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody134(ajc$this,msg,joinPoint);
        return null;
    }
}
