/*
 * Lets the async-backup advice run done_aroundBody0 later: run passes args[0] as the
 * SharedBlockKvmBackend$34$2 and state[1] as the ErrorCodeList, matching the {this, errorCodeList}
 * array built in done, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$34$2$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$34$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$34$2.done_aroundBody0((SharedBlockKvmBackend$34$2)args[0], ( ErrorCodeList)state[1] );
        return null;
    }
}
