/*
 * Checks that downloading a file from one KVM host into a shared-block volume reaches the agent as
 * one call on the destination host, carrying the source host's address, the source path and an
 * identification code built from the job. The group, its two hosts and its disks come from
 * SharedBlockGroupTest helpers. Each test records the size of the AgentStandIn call list before
 * acting and reads only the calls made after it, so calls left by earlier tests are ignored. An
 * unknown source host must fail the request before any agent call is made.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** Download bits from a KVM host into the group: the destination host logs in to the source host. */
public class SharedBlockDownloadFromKvmHostTest {
    private static final long GiB = 1024L * 1024 * 1024;
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * Keeps the calls recorded at index from or later whose agentCall is the KVM-host download
     * path. from must not exceed the current list size, or subList throws.
     */
    private static List<Map<String, Object>> downloads(int from) {
        List<Map<String, Object>> all = AgentStandIn.calls();
        return all.subList(from, all.size()).stream().filter(c -> "/sharedblock/kvmhost/download".equals(c.get("agentCall"))).collect(Collectors.toList());
    }

    /**
     * Fills every field of the download message and sends it with the flag set to true, as all
     * non-API messages in these tests are sent. The result is cast to the download reply, so any
     * other reply type throws ClassCastException.
     */
    private static DownloadBitsFromKVMHostToPrimaryStorageReply download(String ps, String src, String dest, String hostPath, String psPath, String job) throws Exception {
        DownloadBitsFromKVMHostToPrimaryStorageMsg msg = new DownloadBitsFromKVMHostToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setSrcHostUuid(src);
        msg.setDestHostUuid(dest);
        msg.setHostInstallPath(hostPath);
        msg.setPrimaryStorageInstallPath(psPath);
        msg.setLongJobUuid(job);
        return (DownloadBitsFromKVMHostToPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void theDestinationHostCopiesTheFileIntoTheVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // Host refs are ordered by their lock host id, so hosts.get(0) and hosts.get(1) are the
        // hosts that joined the group first and second.
        List<Object> hosts = launcher.query("select r.hostUuid from SharedBlockGroupPrimaryStorageHostRefVO r where r.primaryStorageUuid = :p order by r.hostId",
                Collections.singletonMap("p", ps));
        VolumeInventory vol = Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"size\": %d, \"type\": \"Data\", \"format\": \"qcow2\"}",
                Platform.getUuid(), 2 * GiB), VolumeInventory.class);
        InstantiateVolumeOnPrimaryStorageMsg imsg = new InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid(ps);
        imsg.setVolume(vol);
        // The volume is instantiated on the group first, so the download has a real install path
        // to target. The size is 2 * GiB = 2147483648 bytes.
        vol = ((InstantiateVolumeOnPrimaryStorageReply) launcher.send(imsg, true)).getVolume();
        String job = Platform.getUuid();
        int from = AgentStandIn.calls().size();

        // The second host is the source and the first host is the destination, so the assertion on
        // target below shows that the agent call is sent to the destination.
        DownloadBitsFromKVMHostToPrimaryStorageReply r = download(ps, (String) hosts.get(1), (String) hosts.get(0), "/var/lib/vm/root.qcow2", vol.getInstallPath(), job);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals("qcow2", r.getFormat());
        List<Map<String, Object>> calls = downloads(from);
        assertEquals(1, calls.size());
        assertEquals(hosts.get(0), calls.get(0).get("target"));
        SharedBlockKvmCommands.DownloadBitsFromKVMHostCmd cmd = (SharedBlockKvmCommands.DownloadBitsFromKVMHostCmd) calls.get(0).get("cmd");
        // the source host's address, the file there, and the job's code that a cancel names again
        assertEquals("127.0.0.1", cmd.hostname);
        assertEquals("/var/lib/vm/root.qcow2", cmd.backupStorageInstallPath);
        // The code is the job uuid with the volume's install path appended directly, with no
        // separator.
        assertEquals(job + vol.getInstallPath(), cmd.identificationCode);
    }

    @Test
    public void anUnknownSourceHostStopsTheDownloadBeforeTheAgent() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String dest = (String) launcher.query("select r.hostUuid from SharedBlockGroupPrimaryStorageHostRefVO r where r.primaryStorageUuid = :p",
                Collections.singletonMap("p", ps)).get(0);
        int from = AgentStandIn.calls().size();

        // A freshly generated uuid serves as the source host, so no host record matches it. The
        // destination is a real member of the group.
        DownloadBitsFromKVMHostToPrimaryStorageReply r = download(ps, Platform.getUuid(), dest, "/var/lib/vm/root.qcow2",
                String.format("sharedblock://%s/%s", ps, Platform.getUuid()), Platform.getUuid());
        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString(), r.getError().toString().contains("not found"));
        // No agent download call may follow the refusal: the lookup fails before the agent is
        // reached.
        assertEquals(0, downloads(from).size());
    }
}
