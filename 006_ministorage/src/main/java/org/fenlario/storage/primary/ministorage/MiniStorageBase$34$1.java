/*
 * Connects a single cluster as one item of the connect batch. run builds a join point from the
 * static part prepared at class load, and runs runBody0 through the async-safe around advice.
 * runBody0 resolves the hypervisor backend for the cluster and asks it to connect. The result
 * comes back through MiniStorageBase$34$1$1, which updates the batch and completes this item.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class MiniStorageBase$34$1 implements AsyncBatchRunner {
    /**
     * The owning batch, through which the runner reaches MiniStorageBase and the shared success
     * flag and error list.
     */
    final  MiniStorageBase$34 batch;
    
              /**
               * The cluster UUID this runner connects.
               */
              private final String item;

              /**
               * Join point description for run, built once in the static initializer and reused by
               * every call.
               */
              private static JoinPoint.StaticPart runStaticPart;

              static {
                  initStaticParts();
              }

                      MiniStorageBase$34$1(MiniStorageBase$34 batch, String item) {
                      this.batch = batch;
                          this.item = item;
                              super();
                              }

              public void run(NoErrorCompletion completion) {
                  // The join point is built on each call from the shared static part, with this
                  // runner as target and the completion as argument.
                  JoinPoint point = Factory.makeJP(runStaticPart, this, this, completion);
                  AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
                  // Slots 0 to 2 hold the runner, the completion and the join point; the closure
                  // reads them in that order from its state.
                  Object[] args = new Object[3];
                  args[0] = this;
                  args[1] = completion;
                  args[2] = point;
                  aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MiniStorageBase$34$1$AjcClosure1(args),
                          point);
              }

              // connects one cluster; run by the async-safe advice through the closure
              static final void runBody0(MiniStorageBase$34$1 runner, NoErrorCompletion completion, JoinPoint point) {
                          // The factory is chosen by the cluster UUID, and the backend it returns
                          // is bound to the storage's self record.
                          MiniStorageHypervisorBackend bkd = runner.batch.base.getHypervisorFactoryByClusterUuid(runner.item).getHypervisorBackend(runner.batch.base.self);
                                  // The completion fills both the backup slot and the completion
                                  // slot of the callback, with an empty backup array.
                                  bkd.connectByClusterUuid(runner.item, new MiniStorageBase$34$1$1(runner, completion, new AsyncBackup[0], completion));
                                                                                                                  }

              /**
               * The method signature passed to makeMethodSig must describe run as declared here:
               * public, void, one NoErrorCompletion parameter named completion.
               */
              private static void initStaticParts() {
                  Factory factory = new Factory("MiniStorageBase.java", MiniStorageBase$34$1.class);
                  runStaticPart = factory.makeSJP("method-execution",
                          factory.makeMethodSig("1", "run", "org.fenlario.storage.primary.ministorage.MiniStorageBase$34$1",
                          "org.fenlario.header.core.NoErrorCompletion", "completion", "", "void"), 1242);
              }
                                                                                                      }
