/*
 * AspectJ around closure for the innermost failure step. run takes the $92 receiver from args[0]
 * and the ErrorCode from state[1], then calls fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$92$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$92$AjcClosure5(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$92.fail_aroundBody4((SharedBlockKvmBackend$92)args[0], ((ErrorCode)state[1])); return null; }}
