/*
 * Innermost success closure: run casts args[0] to ConfigFilterRollbackCompletion and calls
 * success_aroundBody0, which calls rollback() on its FlowRollback, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfigFilterRollbackCompletion$AjcClosure1 extends AroundClosure {
    public ConfigFilterRollbackCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigFilterRollbackCompletion.success_aroundBody0((ConfigFilterRollbackCompletion) args[0]);
        return null;
    }
}
