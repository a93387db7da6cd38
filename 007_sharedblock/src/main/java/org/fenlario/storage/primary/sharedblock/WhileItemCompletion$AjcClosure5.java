/*
 * Innermost closure of the fail path, called by the single-call advice. Run reads the error code
 * from stored slot 1 and enters fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class WhileItemCompletion$AjcClosure5 extends AroundClosure {

    public WhileItemCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WhileItemCompletion.fail_aroundBody4((WhileItemCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
