/*
 * Used by success(): run casts args[0] to the completion and calls success_aroundBody2, the
 * CompletionSingleCallAspect layer; it returns null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$13$1$AjcClosure3 extends AroundClosure {
    public CbtBackupManagerImpl$13$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$13$1.success_aroundBody2((CbtBackupManagerImpl$13$1) args[0]);
        return null;
    }
}
