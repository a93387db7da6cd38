/*
 * Innermost closure of the success path. The single-call advice calls run, which ends in
 * success_aroundBody0 and finishes the loop item.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class WhileItemCompletion$AjcClosure1 extends AroundClosure {

    public WhileItemCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WhileItemCompletion.success_aroundBody0((WhileItemCompletion) args[0]);
        return null;
    }
}
