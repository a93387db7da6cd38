/*
 * AspectJ around closure for the outer failure step. run passes args[0] and the ErrorCode in
 * state[1] to fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$92$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$92$AjcClosure7(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$92.fail_aroundBody6((SharedBlockKvmBackend$92)args[0], ((ErrorCode)state[1])); return null; }}
