/*
 * Around-advice closure that AsyncBackupAspect proceeds through in $4.success; it runs
 * success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$4$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$4$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SharedBlockGroupPrimaryStorageBase$4.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$4) args[0]);
        return null;
    }
}
