/*
 * Resumes one tryTakeoverOnNextHost call for AspectJ around advice. Run restores the instance,
 * Iterator, SharedBlockHypervisorBackend, Completion and failures List and calls
 * tryTakeoverOnNextHost_aroundBody16 with them and the JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure17 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure17(Object[] args) {
        super(args);
    }
    /**
     * Same slot layout as the access$4 closure; the Iterator and List are handed over as the
     * objects stored in state, not rebuilt.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        Iterator it = (Iterator)state[1];
        SharedBlockHypervisorBackend backend = (SharedBlockHypervisorBackend)state[2];
        Completion completion = (Completion)state[3];
        List failures = (List)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        SharedBlockGroupPrimaryStorageBase.tryTakeoverOnNextHost_aroundBody16(ajc$this,it,backend,completion,failures,joinPoint);
        return null;
    }
}
