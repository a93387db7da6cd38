package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.MarshalReplyMessageExtensionPoint;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;

/** One program per test run, shared by the module's test classes, and the records the tests need. */
abstract class MiniStorageTestBase {
    private static Launcher launcher;
    /** Hosts whose resource-status sync (which each connect sends one way) has been answered. */
    static final Set<String> syncedHosts = ConcurrentHashMap.newKeySet();

    static synchronized Launcher launcher() {
        if (launcher == null) {
            launcher = new Launcher();
            launcher.getContext().getBeanFactory().registerSingleton("syncedHostsWatcher", new MarshalReplyMessageExtensionPoint() {
                @Override
                public List<Class> getReplyMessageClassForMarshalExtensionPoint() {
                    return Collections.singletonList(SyncMiniResouceStatusOnHostReply.class);
                }

                @Override
                public void marshalReplyMessageBeforeSending(Message reply, NeedReplyMessage msg) {
                    syncedHosts.add(((SyncMiniResouceStatusOnHostMsg) msg).getHostUuid());
                }
            });
        }
        return launcher;
    }

    static String store(String entity, String... kv) throws Exception {
        JsonObject f = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            f.addProperty(kv[i], kv[i + 1]);
        }
        launcher().store(entity, f);
        return f.has("uuid") ? f.get("uuid").getAsString() : null;
    }

    /** A mini cluster: one cluster with two connected KVM hosts; returns [cluster, host1, host2]. */
    static String[] miniCluster() throws Exception {
        String c = store("org.fenlario.header.cluster.ClusterVO", "uuid", Platform.getUuid(), "name", "mini", "hypervisorType", "KVM");
        String h1 = store("org.fenlario.header.host.HostVO", "uuid", Platform.getUuid(), "name", "h1", "managementIp", "127.0.0.2",
                "clusterUuid", c, "hypervisorType", "KVM");
        String h2 = store("org.fenlario.header.host.HostVO", "uuid", Platform.getUuid(), "name", "h2", "managementIp", "127.0.0.3",
                "clusterUuid", c, "hypervisorType", "KVM");
        return new String[]{c, h1, h2};
    }

    /** Adds a mini storage through the API path; returns its uuid. */
    static String addMiniStorage(String name, String disk) throws Exception {
        APIAddMiniStorageMsg msg = new APIAddMiniStorageMsg();
        msg.setName(name);
        msg.setZoneUuid("z1");
        msg.setDiskIdentifier(disk);
        msg.setResourceUuid(Platform.getUuid());
        msg.setTimeout(TimeUnit.SECONDS.toMillis(30));
        APIEvent evt = (APIEvent) launcher().send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        return msg.getResourceUuid();
    }

    /** Sends straight to the service; a lost reply times out in 30 seconds, not the default 10 minutes. */
    static MessageReply call(NeedReplyMessage msg) throws Exception {
        msg.setTimeout(TimeUnit.SECONDS.toMillis(30));
        return (MessageReply) launcher().send(msg, true);
    }

    static List<Object> query(String jpql, Object... kv) {
        Map<String, Object> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        return launcher().query(jpql, p);
    }

    /** Agent calls on a path to a host. */
    static long calls(String path, String hostUuid) {
        return AgentStandIn.calls().stream().filter(c -> path.equals(c.get("agentCall")) && hostUuid.equals(c.get("target"))).count();
    }

    /** Agent calls on a path to a host whose command, as JSON, holds the given text. */
    static long calls(String path, String hostUuid, String cmdText) {
        return AgentStandIn.calls().stream().filter(c -> path.equals(c.get("agentCall")) && hostUuid.equals(c.get("target"))
                && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains(cmdText)).count();
    }
}
