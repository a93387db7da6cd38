/*
 * Outer success closure given to AsyncBackupAspect: run calls success_aroundBody2 with the
 * completion from args[0], entering the CompletionSingleCallAspect layer, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfigFilterTriggerCompletion$AjcClosure3 extends AroundClosure {
    public ConfigFilterTriggerCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigFilterTriggerCompletion.success_aroundBody2((ConfigFilterTriggerCompletion) args[0]);
        return null;
    }
}
