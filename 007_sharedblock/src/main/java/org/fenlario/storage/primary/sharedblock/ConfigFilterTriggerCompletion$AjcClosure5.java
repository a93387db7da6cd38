/*
 * Innermost failure closure: run hands the completion from args[0] and the ErrorCode at state[1]
 * to fail_aroundBody4, which passes it to trigger.fail, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ConfigFilterTriggerCompletion$AjcClosure5 extends AroundClosure {
    public ConfigFilterTriggerCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigFilterTriggerCompletion.fail_aroundBody4((ConfigFilterTriggerCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
