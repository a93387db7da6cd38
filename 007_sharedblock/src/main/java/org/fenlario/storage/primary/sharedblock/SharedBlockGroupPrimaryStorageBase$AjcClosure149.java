/*
 * Resumes one access$4 call for AspectJ around advice. Run restores an Iterator, a
 * SharedBlockHypervisorBackend, a Completion and a List from state and passes them, with the
 * instance and JoinPoint, to access$4_aroundBody148.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure149 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure149(Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        Iterator it = (Iterator)state[1];
        SharedBlockHypervisorBackend backend = (SharedBlockHypervisorBackend)state[2];
        Completion completion = (Completion)state[3];
        List previousFailure = (List)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        // The Iterator and List reach the body as the same objects held in state, so their
        // position and contents at run time are what it sees.
        SharedBlockGroupPrimaryStorageBase.access$4_aroundBody148(ajc$this,it,backend,completion,previousFailure,joinPoint);
        return null;
    }
}
