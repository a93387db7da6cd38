/*
 * Runs the mini storage service on the cloud bus: handleMessage dispatches PowerOffMiniHostMsg and
 * ConnectResourceMsg and hands any other message to the bus as unknown. A power-off request goes
 * through AsyncSafeAspect's around advice to handle_aroundBody0. That body records each host's
 * current state and an empty result, then starts a share flow chain holding
 * MiniStorageManagerImpl$1 together with the reply. A connect request becomes one
 * ConnectResourceCmd for all its resources, sent to the host's agent through
 * MiniStorageKvmCommandSender, and ConnectResourceCompletion answers the sender.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.Service;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.ConnectResourceCmd;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.ConnectResourceRsp;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

import static org.fenlario.core.Platform.operr;

/**
 * The "ministorage" service: powers off the hosts of a mini cluster (the chain is
 * MiniStorageManagerImpl$1) and connects resource replicas on a host.
 */
public class MiniStorageManagerImpl implements Service {
    static final CLogger logger = Utils.getLogger(MiniStorageManagerImpl.class);
    /**
     * Static join point of handle(PowerOffMiniHostMsg), set by ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ResourceDestinationMaker destMaker;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    private MiniStorageKvmCommandSender commandSender;

    static {
        // Must run before any power-off message is handled, since handle builds its join point
        // from ajc$tjp_0.
        ajc$preClinit();
    }

    @Override
    public String getId() {
        return MiniStorageConstants.SERVICE_ID;
    }

    @Override
    public boolean start() {
        // Nothing to set up or release, so start and stop always succeed.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof PowerOffMiniHostMsg) {
            handle((PowerOffMiniHostMsg) msg);
        } else if (msg instanceof ConnectResourceMsg) {
            handle((ConnectResourceMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    List<MiniStorageInventory> findMiniStorageByClusterUuid(String clusterUuid) {
        String sql = "select pri from MiniStorageVO pri, PrimaryStorageClusterRefVO ref where pri.uuid = ref.primaryStorageUuid and ref.clusterUuid = :cuuid";
        List<MiniStorageVO> ret = SQL.New(sql, MiniStorageVO.class).param("cuuid", clusterUuid).list();
        // Returns null, not an empty list, when no mini storage is attached to the cluster, so
        // callers must check for null.
        return ret.isEmpty() ? null : MiniStorageInventory.valueOf1(ret);
    }

    private void handle(PowerOffMiniHostMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, msg);
        // The body is not run here directly: a closure holding this, msg and the join point is
        // passed to AsyncSafeAspect's around advice, with handle_aroundBody0 as the body it wraps.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MiniStorageManagerImpl$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Powers off the hosts of the message: their states are saved first so that the chain can put
     * them back; each host gets a result.
     */
    static final void handle_aroundBody0(MiniStorageManagerImpl ajc$this, PowerOffMiniHostMsg msg, JoinPoint jp) {
        List<String> toPowerOffHostUuids = msg.getUuids();
        // LinkedHashMaps keep hosts in request order, so results follow the order of
        // msg.getUuids().
        Map<String, HostState> originState = new LinkedHashMap<>();
        Map<String, PowerOffHardwareResult> results = new LinkedHashMap<>();
        Map<String, String> hostMnRef = new LinkedHashMap<>();
        for (String hostUuid : toPowerOffHostUuids) {
            HostVO host = ajc$this.dbf.findByUuid(hostUuid, HostVO.class);
            // A host with no row gets a null state instead of being skipped; the chain's first
            // step then fails on the missing host.
            originState.put(hostUuid, host == null ? null : host.getState());
            PowerOffHardwareResult result = new PowerOffHardwareResult();
            result.setUuid(hostUuid);
            results.put(hostUuid, result);
        }
        // This method never replies; the reply object is handed to the chain.
        PowerOffMiniHostReply reply = new PowerOffMiniHostReply();
        FlowChainBuilder.newShareFlowChain()
                .then(new MiniStorageManagerImpl$1(ajc$this, msg.powerOffOurself(), msg, toPowerOffHostUuids, originState, results, hostMnRef, reply))
                .start();
    }

    private void handle(ConnectResourceMsg msg) {
        MessageReply reply = new MessageReply();
        // Copies the list so that adding the single uuid leaves the message unchanged. Both forms
        // merge into one comma-joined string: the list [r1, r2] plus r3 gives "r1,r2,r3", and a
        // uuid present in both appears twice.
        List<String> resourceUuids = new ArrayList<>(msg.getResourceUuids());
        if (msg.getResourceUuid() != null) {
            resourceUuids.add(msg.getResourceUuid());
        }
        ConnectResourceCmd cmd = new ConnectResourceCmd();
        cmd.hostUuid = msg.getHostUuid();
        cmd.vgUuid = msg.getVgUuid();
        cmd.resourceUuid = String.join(",", resourceUuids);
        commandSender.httpCall(ConnectResourceCmd.getPath(), msg.getHostUuid(), cmd, ConnectResourceRsp.class, new ConnectResourceCompletion(msg, resourceUuids, reply));
    }

    /** Reply of the agent to a resource connect. A named class: this outer has no anonymous classes. */
    private class ConnectResourceCompletion extends ReturnValueCompletion<ConnectResourceRsp> {
        private final ConnectResourceMsg msg;
        private final List<String> resourceUuids;
        private final MessageReply reply;

        ConnectResourceCompletion(ConnectResourceMsg msg, List<String> resourceUuids, MessageReply reply) {
            super(msg);
            this.msg = msg;
            this.resourceUuids = resourceUuids;
            this.reply = reply;
        }

        @Override
        public void success(ConnectResourceRsp rsp) {
            // The call reached the agent but the agent reported failure; its error is wrapped with
            // the resources and the host, and the reply goes out either way.
            if (!rsp.isSuccess()) {
                reply.setError(operr("failed to connect resources%s on host[uuid:%s]: %s", resourceUuids, msg.getHostUuid(), rsp.getError()));
            }
            bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // Bus or call failures pass their error through unchanged.
            reply.setError(errorCode);
            bus.reply(msg, reply);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MiniStorageManagerImpl.java", MiniStorageManagerImpl.class);
        // Builds the static join point describing execution of handle(PowerOffMiniHostMsg) in this
        // class.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.primary.ministorage.MiniStorageManagerImpl", "org.fenlario.storage.primary.ministorage.PowerOffMiniHostMsg", "msg", "", "void"), 1);
    }
}
