/*
 * Innermost failure closure: run hands the completion from args[0] and the ErrorCode at state[1]
 * to fail_aroundBody4, which calls rollback() and ignores the code, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ConfigFilterRollbackCompletion$AjcClosure5 extends AroundClosure {
    public ConfigFilterRollbackCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigFilterRollbackCompletion.fail_aroundBody4((ConfigFilterRollbackCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
