/*
 * Checks two VM hooks of the volume backup manager, reached by sending VM messages to the
 * vmInstance service: migration is refused while a backup of one of the VM's volumes is being
 * created, and destroying a VM removes the backup history of its volumes. Two hosts are stored
 * once per class; vm stores a running VM on src with one data volume, and migrate asks to move a
 * VM to dst.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.MigrateVmMsg;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The manager's VM hooks, run by the VM service (migration check, backup history cleanup). */
public class VolumeBackupHooksTest {
    private static Launcher launcher;
    /**
     * Every VM made by vm starts on src, and migrate always targets dst.
     */
    private static String src;
    private static String dst;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        src = host();
        dst = host();
    }

    private static String host() throws Exception {
        JsonObject h = new JsonObject();
        String uuid = Platform.getUuid();
        h.addProperty("uuid", uuid);
        h.addProperty("name", "h");
        launcher.store("org.fenlario.kvm.KVMHostVO", h);
        return uuid;
    }

    /**
     * The caller picks the volume uuid so it can refer to the same volume in backup records.
     */
    private static String vm(String volumeUuid) throws Exception {
        String uuid = Platform.getUuid();
        JsonObject v = new JsonObject();
        v.addProperty("uuid", uuid);
        v.addProperty("hostUuid", src);
        v.addProperty("state", "Running");
        launcher.store("org.fenlario.header.vm.VmInstanceVO", v);
        JsonObject d = new JsonObject();
        d.addProperty("uuid", volumeUuid);
        d.addProperty("vmInstanceUuid", uuid);
        d.addProperty("type", "Data");
        launcher.store("org.fenlario.header.volume.VolumeVO", d);
        return uuid;
    }

    private static MessageReply migrate(String vmUuid) throws Exception {
        MigrateVmMsg msg = new MigrateVmMsg();
        msg.setVmInstanceUuid(vmUuid);
        msg.setHostUuid(dst);
        msg.setServiceId("vmInstance");
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void vmWithABackupBeingCreatedDoesNotMigrate() throws Exception {
        String volume = Platform.getUuid();
        String vm = vm(volume);
        // A backup of the VM's volume with status Creating is the condition the migration check
        // refuses on.
        JsonObject b = new JsonObject();
        b.addProperty("uuid", Platform.getUuid());
        b.addProperty("volumeUuid", volume);
        b.addProperty("vmInstanceUuid", vm);
        b.addProperty("type", "Data");
        b.addProperty("status", "Creating");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupVO", b);

        MessageReply reply = migrate(vm);
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("being created"));
        // The refused migration leaves the VM's hostUuid at src.
        assertEquals(src, launcher.query("select vm.hostUuid from VmInstanceVO vm where vm.uuid = :u", Collections.singletonMap("u", vm)).get(0));
        // A VM with no backup in progress does migrate, so the refusal above comes from the
        // Creating backup alone.
        assertTrue(migrate(vm(Platform.getUuid())).isSuccess());
    }

    @Test
    public void destroyingAVmDropsTheBackupHistoryOfItsVolumes() throws Exception {
        String volume = Platform.getUuid();
        String vm = vm(volume);
        // The history row's uuid is the volume uuid, so the count afterwards looks it up by that
        // uuid.
        JsonObject h = new JsonObject();
        h.addProperty("uuid", volume);
        h.addProperty("lastBackupUuid", Platform.getUuid());
        h.addProperty("bitmap", "backup-" + volume + "-1");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupHistoryVO", h);

        DestroyVmInstanceMsg msg = new DestroyVmInstanceMsg();
        msg.setVmInstanceUuid(vm);
        msg.setServiceId("vmInstance");
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        // A count query returns a Long, hence 0L.
        assertEquals(0L, launcher.query("select count(h) from VolumeBackupHistoryVO h where h.uuid = :u", Collections.singletonMap("u", volume)).get(0));
    }
}
