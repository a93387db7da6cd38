/*
 * Outer success closure given to AsyncBackupAspect: run calls success_aroundBody2 with the
 * completion from args[0], entering the CompletionSingleCallAspect layer, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfigFilterRollbackCompletion$AjcClosure3 extends AroundClosure {
    public ConfigFilterRollbackCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigFilterRollbackCompletion.success_aroundBody2((ConfigFilterRollbackCompletion) args[0]);
        return null;
    }
}
