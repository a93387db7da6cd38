/*
 * Around-advice closure that CompletionSingleCallAspect proceeds through to run $4's success body,
 * success_aroundBody0, with the completion taken from the call arguments.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$4$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SharedBlockGroupPrimaryStorageBase$4.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$4) args[0]);
        return null;
    }
}
