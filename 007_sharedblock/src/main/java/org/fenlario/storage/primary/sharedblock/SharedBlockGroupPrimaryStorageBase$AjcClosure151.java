/*
 * Resumes one access$5 call for AspectJ around advice by passing the stored instance, three UUID
 * strings and a WhileCompletion, plus the JoinPoint, to access$5_aroundBody150.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure151 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure151(Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        // Slots 1 to 3 are all Strings, so the casts do not check their order (psUuid, hostUuid,
        // clusterUuId). A swapped array would run with the values in the wrong roles.
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        java.lang.String psUuid = (java.lang.String)state[1];
        java.lang.String hostUuid = (java.lang.String)state[2];
        java.lang.String clusterUuId = (java.lang.String)state[3];
        WhileCompletion completion = (WhileCompletion)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        SharedBlockGroupPrimaryStorageBase.access$5_aroundBody150(ajc$this,psUuid,hostUuid,clusterUuId,completion,joinPoint);
        return null;
    }
}
