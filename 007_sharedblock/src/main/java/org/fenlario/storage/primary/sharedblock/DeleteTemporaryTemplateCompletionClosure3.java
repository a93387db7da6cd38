/*
 * Outer success closure built by DeleteTemporaryTemplateCompletion.success: run calls
 * onSuccessSingleCall with its first argument, which wraps the completion in
 * DeleteTemporaryTemplateCompletionClosure1 for the next advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteTemporaryTemplateCompletionClosure3 extends AroundClosure {
	public DeleteTemporaryTemplateCompletionClosure3(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		DeleteTemporaryTemplateCompletion.onSuccessSingleCall((DeleteTemporaryTemplateCompletion) args[0]);
		return ret;
	}
}
