/*
 * Connects one cluster of the batch. run builds a JoinPoint for its own execution and passes it to
 * AsyncSafeAspect's around advice, together with a closure over itself and the completion. The
 * body resolves the shared-block hypervisor backend from the cluster UUID and the base storage's
 * self. It then starts an asynchronous connect whose callback reports back through that same
 * completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class SharedBlockGroupPrimaryStorageBase$40$1 implements AsyncBatchRunner {
	final SharedBlockGroupPrimaryStorageBase$40 outer;
	private final String item;
	/**
	 * Static description of run's execution, built once at class initialisation, so each call to
	 * run only has to create the per-call JoinPoint from it.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SharedBlockGroupPrimaryStorageBase.java", SharedBlockGroupPrimaryStorageBase$40$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase$40$1", "org.fenlario.header.core.NoErrorCompletion", "completion", "", "void"), 1224);
	}

	SharedBlockGroupPrimaryStorageBase$40$1(SharedBlockGroupPrimaryStorageBase$40 outer, String item) {
		this.outer = outer;
		this.item = item;
	}

	public void run(NoErrorCompletion completion) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, completion);
		AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
		Object[] args = new Object[3];
		args[0] = this;
		args[1] = completion;
		args[2] = point;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SharedBlockGroupPrimaryStorageBase$40$1$AjcClosure1(args), point);
	}

	static final void run_aroundBody0(SharedBlockGroupPrimaryStorageBase$40$1 runner, NoErrorCompletion completion, JoinPoint point) {
		SharedBlockHypervisorBackend bkd = runner.outer.base.getHypervisorFactoryByClusterUuid(runner.item).getHypervisorBackend(runner.outer.base.self);
		// The completion is passed twice, once as the callback's AsyncBackup and once as the
		// completion the callback calls done on.
		bkd.connectByClusterUuid(runner.item, false, new SharedBlockGroupPrimaryStorageBase$40$1$1(runner, completion, new AsyncBackup[0], completion));
	}
}
