/*
 * Around-advice closure that resumes InitKvmHostCompletion.run_aroundBody0, taking the target from
 * the proceed arguments and the reply from index 1 of its captured state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class InitKvmHostCompletionAjcClosure1 extends AroundClosure {
    public InitKvmHostCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        InitKvmHostCompletion.run_aroundBody0((InitKvmHostCompletion)args[0], (MessageReply)state[1]);
        return null;
    }
}
