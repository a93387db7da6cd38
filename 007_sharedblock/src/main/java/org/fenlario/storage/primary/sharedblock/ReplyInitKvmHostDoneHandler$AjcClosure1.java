/*
 * AspectJ around-closure created by ReplyInitKvmHostDoneHandler.handle; running it passes the
 * handler and the flow data Map at index 1 to handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ReplyInitKvmHostDoneHandler$AjcClosure1 extends AroundClosure {

    public ReplyInitKvmHostDoneHandler$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        ReplyInitKvmHostDoneHandler.handleBody((ReplyInitKvmHostDoneHandler) args[0], (Map) state[1]);
        return null;
    }

}
