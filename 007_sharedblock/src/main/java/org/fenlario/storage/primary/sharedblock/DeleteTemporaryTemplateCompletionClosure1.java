/*
 * Innermost success closure built by onSuccessSingleCall: run casts its first argument to
 * DeleteTemporaryTemplateCompletion and calls onSuccess, which does nothing.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteTemporaryTemplateCompletionClosure1 extends AroundClosure {
	public DeleteTemporaryTemplateCompletionClosure1(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		DeleteTemporaryTemplateCompletion.onSuccess((DeleteTemporaryTemplateCompletion) args[0]);
		return ret;
	}
}
