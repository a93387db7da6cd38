/*
 * Inner failure closure built by onFailSingleCall: run calls
 * DeleteTemporaryTemplateCompletion.onFail with the completion from its first argument and the
 * ErrorCode at state index 1, which ends up logged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteTemporaryTemplateCompletionClosure5 extends AroundClosure {
	public DeleteTemporaryTemplateCompletionClosure5(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		DeleteTemporaryTemplateCompletion.onFail((DeleteTemporaryTemplateCompletion) args[0], (ErrorCode) state[1]);
		return ret;
	}
}
