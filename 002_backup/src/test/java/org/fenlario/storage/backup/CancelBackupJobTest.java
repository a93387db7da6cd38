/*
 * Cancels the backup jobs of a volume or of a VM, and checks the commands sent to that VM's host.
 * boot stores a host, a VM on it with a root volume, and root and data volume records attached to
 * that VM. Each test sends a cancel message, expects success, and reads the agent calls that
 * AgentStandIn recorded with the cancel path and that host as target, each command turned to JSON
 * text. A volume cancel must name both the VM and the volume, while a VM cancel adds one call that
 * names the VM and has no volumeUuid field.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** Cancelling the backup jobs of a volume or of a VM on its KVM host. */
public class CancelBackupJobTest {
    /**
     * Fields are set once in boot and shared by both tests.
     */
    private static Launcher launcher;
    private static String host;
    private static String vm;
    private static String root;
    private static String data;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        host = store("org.fenlario.header.host.HostVO", "name", "kvm");
        vm = Platform.getUuid();
        root = Platform.getUuid();
        data = Platform.getUuid();
        JsonObject v = new JsonObject();
        v.addProperty("uuid", vm);
        v.addProperty("hostUuid", host);
        v.addProperty("rootVolumeUuid", root);
        launcher.store("org.fenlario.header.vm.VmInstanceVO", v);
        store("org.fenlario.header.volume.VolumeVO", "vmInstanceUuid", vm, root);
        store("org.fenlario.header.volume.VolumeVO", "vmInstanceUuid", vm, data);
    }

    /**
     * Stores a record with one extra field; the uuid is the first vararg if one is given,
     * otherwise a fresh one, and is returned.
     */
    private static String store(String cls, String field, String value, String... uuid) throws Exception {
        JsonObject f = new JsonObject();
        String u = uuid.length > 0 ? uuid[0] : Platform.getUuid();
        f.addProperty("uuid", u);
        f.addProperty(field, value);
        launcher.store(cls, f);
        return u;
    }

    /**
     * The recorded calls are not cleared between tests, so a caller that needs only new calls
     * compares counts, as the VM test does.
     */
    private static List<String> cancelCalls() {
        return AgentStandIn.calls().stream()
                .filter(c -> VolumeBackupKvmCommands.CANCEL_BACKUP_JOBS_PATH.equals(c.get("agentCall")) && host.equals(c.get("target")))
                .map(c -> Output.gson().toJson(c.get("cmd"))).collect(Collectors.toList());
    }

    @Test
    public void cancelForAVolumeNamesTheVolume() throws Exception {
        CancelVolumeBackupJobMsg msg = new CancelVolumeBackupJobMsg();
        msg.setVolumeUuid(data);
        assertTrue(((MessageReply) launcher.send(msg, false)).isSuccess());
        assertTrue(cancelCalls().stream().anyMatch(c -> c.contains(vm) && c.contains(data)));
    }

    @Test
    public void cancelForAVmNamesOnlyTheVm() throws Exception {
        // The count is taken before sending, so exactly one new cancel call must appear whatever
        // earlier tests recorded.
        int before = cancelCalls().size();
        CancelVmBackupJobMsg msg = new CancelVmBackupJobMsg();
        msg.setVolumeUuid(root);
        assertTrue(((MessageReply) launcher.send(msg, false)).isSuccess());
        List<String> calls = cancelCalls();
        assertEquals(before + 1, calls.size());
        String cmd = calls.get(calls.size() - 1);
        assertTrue(cmd.contains(vm));
        // The check is on the JSON text, so any "volumeUuid" key in the command, even with a null
        // value, fails it.
        assertFalse(cmd.contains("volumeUuid"));
    }
}
