/*
 * Outer success closure. The async backup advice calls run, which enters success_aroundBody2,
 * where the single-call guard is added.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class WhileItemCompletion$AjcClosure3 extends AroundClosure {

    public WhileItemCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WhileItemCompletion.success_aroundBody2((WhileItemCompletion) args[0]);
        return null;
    }
}
