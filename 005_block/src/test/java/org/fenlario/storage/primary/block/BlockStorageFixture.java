/*
 * Builds the add-storage message and host rows the block storage tests need, sends them through a
 * Launcher, and filters the agent calls that AgentStandIn recorded so a test can assert on them.
 * Hosts and storages made here all sit in zone z1. callsTo and callsOf only see calls recorded
 * before they run.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.storage.primary.block.message.APIAddBlockPrimaryStorageMsg;

/** Records and calls the block storage tests share. */
final class BlockStorageFixture {
    private BlockStorageFixture() {
    }

    /**
     * The port is the only part of the metadata JSON that varies, so tests that add several
     * storages tell them apart by port.
     */
    static String metadata(int port) {
        return String.format("{\"ip\":\"127.0.0.1\",\"port\":%d,\"iscsiServer\":\"127.0.0.1:3260\"}", port);
    }

    /**
     * The name is derived from the uuid, so uuid ps1 gives the name block-ps1. The zone matches
     * the one storeHost gives hosts.
     */
    static APIAddBlockPrimaryStorageMsg addMsg(String uuid, int port) {
        APIAddBlockPrimaryStorageMsg msg = new APIAddBlockPrimaryStorageMsg();
        msg.setResourceUuid(uuid);
        msg.setName("block-" + uuid);
        msg.setUrl("iscsi://127.0.0.1:3260");
        msg.setZoneUuid("z1");
        msg.setVendorName("XStor");
        msg.setMetadata(metadata(port));
        return msg;
    }

    static void addStorage(Launcher launcher, String uuid, int port) throws Exception {
        // The cast assumes the reply to this message is an APIEvent.
        APIEvent evt = (APIEvent) launcher.send(addMsg(uuid, port), false);
        // On failure the test stops, and the event's error text, or "null" if there is none, is
        // the assertion message.
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
    }

    /**
     * Persists the HostVO directly through DatabaseFacade with no host-add message, so no host
     * connect flow runs for it. The name is the uuid.
     */
    static void storeHost(Launcher launcher, String uuid, String clusterUuid) {
        HostVO host = new HostVO();
        host.setUuid(uuid);
        host.setName(uuid);
        host.setManagementIp("127.0.0.1");
        host.setClusterUuid(clusterUuid);
        host.setZoneUuid("z1");
        host.setHypervisorType("KVM");
        launcher.getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).persist(host);
    }

    static List<Object> rows(Launcher launcher, String jpql, String uuid) {
        // The query must bind its uuid to the named parameter u.
        return launcher.query(jpql, Collections.singletonMap("u", uuid));
    }

    /** The agent and array calls made to one target, as path names. */
    static List<String> callsTo(String target) {
        // Calling equals on target means a record with no target key is skipped rather than
        // causing a failure.
        return AgentStandIn.calls().stream().filter(c -> target.equals(c.get("target")))
                .map(c -> (String) c.get("agentCall")).collect(Collectors.toList());
    }

    /**
     * Unlike callsTo, this keeps whole call records, every key, for all targets whose agentCall
     * equals the path.
     */
    static List<Map<String, Object>> callsOf(String path) {
        return AgentStandIn.calls().stream().filter(c -> path.equals(c.get("agentCall"))).collect(Collectors.toList());
    }
}
