/*
 * Closure handed to the async backup around advice in ErrorListTriggerCompletion.done; when the
 * advice proceeds, run calls done_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ErrorListTriggerCompletion$AjcClosure1 extends AroundClosure {

    public ErrorListTriggerCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the array given to run, and the error list from slot 1 of the
        // array stored at construction.
        ErrorListTriggerCompletion.done_aroundBody0((ErrorListTriggerCompletion) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
