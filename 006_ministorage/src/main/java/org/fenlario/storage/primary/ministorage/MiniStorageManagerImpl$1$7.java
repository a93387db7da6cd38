/*
 * Workflow step named power-off-mini-host that shuts down each listed host through its agent. When
 * shutdownOurselves is set, run first reorders the host list so hosts served by this management
 * node come last. A While loop then calls shutdownHost per host, wrapped by AsyncSafeAspect's
 * around advice. The advice body sends a ShutdownHostMsg whose $1$7$1 callback records shut-off
 * nodes in shutOffMnIds and failures in errs. shutOffMnIds steers later messages away from nodes
 * that are already down. After the loop, $1$7$2 copies the errors into results and calls
 * trigger.next.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostPowerManagementMethod;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.ShutdownHostMsg;

class MiniStorageManagerImpl$1$7 extends NoRollbackFlow {
 String __name__ = "power-off-mini-host";
 /**
  * Also decides whether each message carries the host's original state: it is set only when this
  * flag is false.
  */
 private final boolean shutdownOurselves;
 private final List toPowerOffHostUuids;
 private final PowerOffMiniHostMsg msg;
 private final Map hostMnRef;
 private final Map originState;
 private final Map results;
 /**
  * Management node ids seen shutting down with their host; written by $1$7$1 and read by
  * getMnIdToReceiveMsg, so it is shared across all loop items.
  */
 List<String> shutOffMnIds = new ArrayList();
 final MiniStorageManagerImpl$1 outer;
 private static JoinPoint.StaticPart ajc$tjp_0;

 static {
  ajc$preClinit();
 }

 MiniStorageManagerImpl$1$7(MiniStorageManagerImpl$1 outer, boolean shutdownOurselves, List toPowerOffHostUuids,
       PowerOffMiniHostMsg msg, Map hostMnRef, Map originState, Map results) {
  super();
  this.outer = outer;
  this.shutdownOurselves = shutdownOurselves;
  this.toPowerOffHostUuids = toPowerOffHostUuids;
  this.msg = msg;
  this.hostMnRef = hostMnRef;
  this.originState = originState;
  this.results = results;
 }

 @Override
 public void run(FlowTrigger trigger, Map data) {
  if (this.shutdownOurselves) {
   this.ensureShutdownOurselvesLast();
  }

  // errs is created fresh per run and shared by every host's callback and by the final completion.
  Map errs = new HashMap();
  new While(this.toPowerOffHostUuids).each((hostUuid, completion) ->
        shutdownHost(msg, hostMnRef, shutdownOurselves, originState, errs, (String) hostUuid, completion)
  ).run(new MiniStorageManagerImpl$1$7$2(this, trigger, new AsyncBackup[0], errs, this.results, trigger));
 }

 // hosts served by this management node are sorted to the end of the list
 private void ensureShutdownOurselvesLast() {
  // Example: h1 has no hostMnRef entry, h2 maps to another node, h3 maps to this node; sorting
  // gives h1, h2, h3. Hosts mapped to this node are placed after others, and hosts without an
  // entry are placed before hosts with one.
  this.toPowerOffHostUuids.sort((o1, o2) -> {
   return !Platform.getManagementServerId().equals(this.hostMnRef.get(o2)) && (this.hostMnRef.containsKey(o1) || !this.hostMnRef.containsKey(o2)) ? (!Platform.getManagementServerId().equals(this.hostMnRef.get(o1)) && (!this.hostMnRef.containsKey(o1) || this.hostMnRef.containsKey(o2)) ? 0 : 1) : -1;
  });
 }

 // a management node that has already been shut off cannot receive the message, so this node takes it
 private String getMnIdToReceiveMsg(String hostUuid) {
  String mnId = this.outer.this$0.destMaker.makeDestination(hostUuid);
  // Example: makeDestination gives m2 and m2 is already in shutOffMnIds, so the message goes to
  // this management node instead.
  if (this.shutOffMnIds.contains(mnId)) {
   mnId = Platform.getManagementServerId();
  }

  return mnId;
 }

 private void shutdownHost(PowerOffMiniHostMsg powerOffMsg, Map hostMnRefs, boolean shutdownSelf, Map
       originStates, Map errors, String hostUuid, WhileCompletion completion) {
  JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{powerOffMsg, hostMnRefs, Conversions.booleanObject(shutdownSelf), originStates, errors, hostUuid, completion});
  AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MiniStorageManagerImpl$1$7$AjcClosure1(new Object[]{this, powerOffMsg, hostMnRefs, Conversions.booleanObject(shutdownSelf), originStates, errors, hostUuid, completion, joinPoint}), joinPoint);
 }

 static final void lambda$0_aroundBody0(MiniStorageManagerImpl$1$7 self, PowerOffMiniHostMsg msg, Map hostMnRef, boolean shutdownOurselves, Map originState, Map errs, String hostUuid, WhileCompletion completion, JoinPoint joinPoint) {
  ShutdownHostMsg smsg = new ShutdownHostMsg();
  smsg.setMaxWaitTime(msg.getMaxWaitTime());
  smsg.setWaitTaskCompleted(msg.isWaitTaskCompleted());
  smsg.setUuid(hostUuid);
  // Return early only when the host is mapped to this very management server.
  smsg.setReturnEarly(Platform.getManagementServerId().equals(hostMnRef.get(hostUuid)));
  smsg.setMethod(HostPowerManagementMethod.AGENT);
  if (!shutdownOurselves) {
   // originState must hold a HostState for the host here, or the cast result is null when name is
   // called.
   smsg.setOriginState(((HostState)originState.get(hostUuid)).name());
  }

  String mnId = self.getMnIdToReceiveMsg(hostUuid);
  // Routes the message to the host service on the chosen node, before send.
  self.outer.this$0.bus.makeServiceIdByManagementNodeId(smsg, "host", mnId);
  // completion is passed twice: as the callback's backup and as the loop completion it finishes.
  self.outer.this$0.bus.send(smsg, new MiniStorageManagerImpl$1$7$1(self, completion, new AsyncBackup[0], mnId, hostMnRef, hostUuid, errs, completion));
 }

 private static void ajc$preClinit() {
  // Fills ajc$tjp_0 with the method-execution descriptor for lambda$0 and its seven parameters;
  // the static block runs it before shutdownHost builds any join point.
  Factory factory = new Factory("MiniStorageManagerImpl.java", MiniStorageManagerImpl$1$7.class);
  ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.ministorage.MiniStorageManagerImpl$1$7", "org.fenlario.storage.primary.ministorage.PowerOffMiniHostMsg:java.util.Map:boolean:java.util.Map:java.util.Map:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:arg1:arg2:arg3:arg4:hostUuid:completion", "", "void"), 273);
 }
}
