/*
 * Outer failure closure built by DeleteTemporaryTemplateCompletion.fail: run calls
 * onFailSingleCall with the completion from args[0] and the ErrorCode from state[1], so its
 * creator must store the error at index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteTemporaryTemplateCompletionClosure7 extends AroundClosure {
	public DeleteTemporaryTemplateCompletionClosure7(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		DeleteTemporaryTemplateCompletion.onFailSingleCall((DeleteTemporaryTemplateCompletion) args[0], (ErrorCode) state[1]);
		return ret;
	}
}
