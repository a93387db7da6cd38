/*
 * ShareFlow that powers off a set of hosts. setup registers the steps in a fixed order, with one
 * step added only when the host is shutting itself down. It adds a done handler that replies with
 * per-host results and an error handler that fails the remaining successes and replies with the
 * error. The message, reply, uuid list, saved original states, results map and host reference map
 * are captured once in the constructor and shared by every step and handler. Two helpers act on
 * every listed host: changeHostState sends a state event through the message bus, and
 * recoverHostStateInDb writes the saved states back to the database.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.ChangeHostStateMsg;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;

class MiniStorageManagerImpl$1 extends ShareFlow {
    final MiniStorageManagerImpl manager;
    final MiniStorageManagerImpl this$0;
    /**
     * When true, setup inserts step $5 after step $4. The same flag is also given to step $7.
     */
    private final boolean val$shutdownOurselves;
    private final PowerOffMiniHostMsg val$msg;
    private final List val$toPowerOffHostUuids;
    /**
     * Maps each host uuid to the HostState it had before the flow. recoverHostStateInDb reads it
     * back by uuid.
     */
    private final Map val$originState;
    /**
     * Shared result map. It is passed to step $4, step $7 and each per-host reply handler, and the
     * done and error handlers send its values as the reply's results.
     */
    private final Map val$results;
    private final Map val$hostMnRef;
    private final PowerOffMiniHostReply val$reply;
    /**
     * Static join point for the per-host lambda. It is built once in ajc$preClinit and reused by
     * every JoinPoint that changeHostState creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MiniStorageManagerImpl$1(MiniStorageManagerImpl miniStorageManagerImpl, boolean shutdownOurselves, PowerOffMiniHostMsg powerOffMiniHostMsg, List toPowerOffHostUuids, Map originState, Map results, Map hostMnRef, PowerOffMiniHostReply powerOffMiniHostReply) {
        super();
        this.manager = miniStorageManagerImpl;
        this.this$0 = miniStorageManagerImpl;
        this.val$shutdownOurselves = shutdownOurselves;
        this.val$msg = powerOffMiniHostMsg;
        this.val$toPowerOffHostUuids = toPowerOffHostUuids;
        this.val$originState = originState;
        this.val$results = results;
        this.val$hostMnRef = hostMnRef;
        this.val$reply = powerOffMiniHostReply;
    }

    public void setup() {
        flow(new MiniStorageManagerImpl$1$1(this, this.val$toPowerOffHostUuids));
        flow(new MiniStorageManagerImpl$1$2(this, this.val$originState));
        flow(new MiniStorageManagerImpl$1$3(this, this.val$originState));
        flow(new MiniStorageManagerImpl$1$4(this, this.val$msg, this.val$toPowerOffHostUuids, this.val$results));
        if (this.val$shutdownOurselves) {
            flow(new MiniStorageManagerImpl$1$5(this));
        }
        flow(new MiniStorageManagerImpl$1$6(this, this.val$toPowerOffHostUuids));
        flow(new MiniStorageManagerImpl$1$7(this, this.val$shutdownOurselves, this.val$toPowerOffHostUuids, this.val$msg, this.val$hostMnRef, this.val$originState, this.val$results));
        // The message is passed twice: first as the handler's AsyncBackup, with an empty backup
        // array, and then as the message to reply to. The error handler below is built the same
        // way.
        done(new MiniStorageManagerImpl$1$8(this, this.val$msg, new AsyncBackup[0], this.val$reply, this.val$results, this.val$msg));
        error(new MiniStorageManagerImpl$1$9(this, this.val$msg, new AsyncBackup[0], this.val$results, this.val$reply, this.val$msg));
    }

    /**
     * Loops over every uuid in the list. A host is sent the state event only when needChange
     * returns true for it, and failures go into one shared ErrorCodeList. When the loop ends,
     * handler $11 is given that list and the trigger.
     */
    final void changeHostState(HostStateEvent stateEvent, FlowTrigger trigger, Function<String, Boolean> needChange) {
        ErrorCodeList err = new ErrorCodeList();
        // Each host goes through the AsyncSafe around advice. The closure packs everything the
        // body needs, plus the join point, so the advice can call it.
        new While(this.val$toPowerOffHostUuids).all((hostUuid, completion) -> {
            // one join point shared by the closure and the advice
            JoinPoint point = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, new Object[]{needChange, stateEvent, this.val$results, err, (String) hostUuid, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MiniStorageManagerImpl$1$AjcClosure1(new Object[]{this, needChange, stateEvent, this.val$results, err, (String) hostUuid, completion, point}), point);
        }).run(new MiniStorageManagerImpl$1$11(this, trigger, new AsyncBackup[0], err, trigger));
    }

    /**
     * Loads all listed hosts with a single in-query and sets each back to its saved state. It then
     * writes them all in one updateCollection call. Uuids with no matching row are simply absent
     * from the list.
     */
    final void recoverHostStateInDb() {
        List hosts = Q.New(HostVO.class).in(ResourceVO_.uuid, this.val$toPowerOffHostUuids).list();
        hosts.forEach((Consumer<HostVO>) it -> {
            // Looked up by uuid. A host missing from originState gets null passed to setState.
            it.setState((HostState)this.val$originState.get(it.getUuid()));
            MiniStorageManagerImpl.logger.debug(String.format("recover host[uuid:%s] state into %s", it.getUuid(), it.getState()));
        });
        this.manager.dbf.updateCollection(hosts);
    }

    /**
     * Per-host body. A skipped host completes at once. For any other host the completion is handed
     * to reply handler $1$10 along with results, hostUuid and err.
     */
    static final void lambda$0_aroundBody0(MiniStorageManagerImpl$1 self, Function needChange, HostStateEvent stateEvent, Map results, ErrorCodeList err, String hostUuid, WhileCompletion completion, JoinPoint thisJoinPoint) {
        // When needChange returns false, the host is skipped without any message. If it returns
        // null, unboxing throws here.
        if (!((Boolean)needChange.apply(hostUuid)).booleanValue()) {
            completion.done();
            return;
        }
        ChangeHostStateMsg msg = new ChangeHostStateMsg();
        msg.setUuid(hostUuid);
        msg.setStateEvent(stateEvent.toString());
        // The message's target is set from the host uuid before it is sent.
        self.manager.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        self.manager.bus.send(msg, new MiniStorageManagerImpl$1$10(self, completion, new AsyncBackup[0], results, hostUuid, err, completion));
    }

    /**
     * Called from the static initializer, so ajc$tjp_0 is set before any instance can run
     * changeHostState.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MiniStorageManagerImpl.java", MiniStorageManagerImpl$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.ministorage.MiniStorageManagerImpl$1", "java.util.function.Function:org.fenlario.header.host.HostStateEvent:java.util.Map:org.fenlario.header.errorcode.ErrorCodeList:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:arg1:arg2:arg3:hostUuid:completion", "", "void"), 362);
    }
}
