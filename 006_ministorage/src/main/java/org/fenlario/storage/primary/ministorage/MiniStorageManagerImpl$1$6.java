/*
 * Workflow step named before-power-off-mini-host that lets every registered
 * MiniClusterPowerOffExtensionPoint act before the hosts lose power. run takes the extension list
 * from the plugin registry and feeds it to a While loop. The loop calls beforePowerOffHost once
 * per extension, and that call runs inside AsyncSafeAspect's around advice. The advice body,
 * lambda$0_aroundBody0, hands the extension the host UUID list and a $1$6$1 completion. When the
 * loop ends, $1$6$2 calls trigger.next.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.cluster.MiniClusterPowerOffExtensionPoint;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MiniStorageManagerImpl$1$6 extends NoRollbackFlow {
 String __name__ = "before-power-off-mini-host";
 /**
  * UUIDs of the hosts about to be powered off; the same list is passed unchanged to every
  * extension.
  */
 private final List toPowerOffHostUuids;
 final MiniStorageManagerImpl$1 outer;
 private static JoinPoint.StaticPart ajc$tjp_0;

 static {
  ajc$preClinit();
 }

 MiniStorageManagerImpl$1$6(MiniStorageManagerImpl$1 outer, List toPowerOffHostUuids) {
  super();
  this.outer = outer;
  this.toPowerOffHostUuids = toPowerOffHostUuids;
 }

 @Override
 public void run(FlowTrigger trigger, Map data) {
  // An empty extension list still reaches the $1$6$2 completion, so the flow advances with no
  // extension called.
  new While(this.outer.this$0.pluginRgty.getExtensionList(MiniClusterPowerOffExtensionPoint.class)).each((ext, completion) ->
        beforePowerOffHost(toPowerOffHostUuids, (MiniClusterPowerOffExtensionPoint) ext, completion)
  ).run(new MiniStorageManagerImpl$1$6$2(this, trigger, new AsyncBackup[0], trigger));
 }

 private void beforePowerOffHost(List hostUuids, MiniClusterPowerOffExtensionPoint ext, WhileCompletion whileCompletion) {
  // Builds the runtime join point from the static part set in ajc$preClinit, with this flow as
  // both this and target and the three arguments in order.
  JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{hostUuids, ext, whileCompletion});
  AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MiniStorageManagerImpl$1$6$AjcClosure1(new Object[]{this, hostUuids, ext, whileCompletion, joinPoint}), joinPoint);
 }

 static final void lambda$0_aroundBody0(MiniStorageManagerImpl$1$6 self, List hostUuids, MiniClusterPowerOffExtensionPoint ext, WhileCompletion whileCompletion, JoinPoint joinPoint) {
  // Each extension gets its own $1$6$1, which forwards to this extension's loop completion when
  // the extension calls done.
  ext.beforePowerOffHost(hostUuids, new MiniStorageManagerImpl$1$6$1(self, new AsyncBackup[0], whileCompletion));
 }

 /**
  * Fills ajc$tjp_0 with the method-execution descriptor for lambda$0; the static block runs it at
  * class load, before beforePowerOffHost can use it.
  */
 private static void ajc$preClinit() {
  Factory factory = new Factory("MiniStorageManagerImpl.java", MiniStorageManagerImpl$1$6.class);
  ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.ministorage.MiniStorageManagerImpl$1$6", "java.util.List:org.fenlario.header.cluster.MiniClusterPowerOffExtensionPoint:org.fenlario.header.core.WhileCompletion", "arg0:ext:whileCompletion", "", "void"), 245);
 }
}
