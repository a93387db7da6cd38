/*
 * Outer failure closure given to AsyncBackupAspect: run hands the completion from args[0] and the
 * ErrorCode at state[1] to fail_aroundBody6, entering the CompletionSingleCallAspect layer, then
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ConfigFilterTriggerCompletion$AjcClosure7 extends AroundClosure {
    public ConfigFilterTriggerCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigFilterTriggerCompletion.fail_aroundBody6((ConfigFilterTriggerCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
