/*
 * Innermost success closure: run casts args[0] to ConfigFilterTriggerCompletion and calls
 * success_aroundBody0, which advances the flow with trigger.next(), then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfigFilterTriggerCompletion$AjcClosure1 extends AroundClosure {
    public ConfigFilterTriggerCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigFilterTriggerCompletion.success_aroundBody0((ConfigFilterTriggerCompletion) args[0]);
        return null;
    }
}
