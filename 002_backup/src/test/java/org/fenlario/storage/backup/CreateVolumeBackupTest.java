/*
 * Backs up, reverts and schedules backups of one VM's volumes. boot stores an image store backup
 * storage at /cvb, a KVM host, and a VM on that host with a root volume (device 0, 4194304 bytes)
 * and a data volume (device 1, 1048576 bytes, with a primary storage uuid). All tests share these
 * records, so several of them back up the same volumes. Tests check replies, then query backups,
 * storage refs, image store files and backup history, and read the agent calls AgentStandIn
 * recorded for the host. failsAtOnce sends internal messages with a service id set and expects an
 * INTERNAL error reply. The scheduler tests poll until their backups are Ready.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Volume and VM backups through the KVM host (take backup(s)) and the image store (NBD export, import), and a backup whose code throws, answered at once with the cause; revert a root volume, and a whole VM, from their backups; the volume and root volume backup scheduler jobs. */
public class CreateVolumeBackupTest {
    /**
     * These fields are set once in boot; bs, host, vm, data and root are the uuids the tests refer
     * to.
     */
    private static Launcher launcher;
    private static String bs;
    private static String host;
    private static String vm;
    private static String data;
    private static String root;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs = Platform.getUuid();
        JsonObject b = new JsonObject();
        b.addProperty("uuid", bs);
        b.addProperty("name", "is");
        b.addProperty("url", "/cvb");
        b.addProperty("type", "ImageStoreBackupStorage");
        b.addProperty("hostname", "127.0.0.1");
        // The storage record is stored with its type "ImageStoreBackupStorage" and the hostname
        // 127.0.0.1.
        launcher.store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", b);
        host = Platform.getUuid();
        JsonObject h = new JsonObject();
        h.addProperty("uuid", host);
        h.addProperty("name", "kvm");
        launcher.store("org.fenlario.kvm.KVMHostVO", h);
        vm = Platform.getUuid();
        data = Platform.getUuid();
        root = Platform.getUuid();
        JsonObject v = new JsonObject();
        v.addProperty("uuid", vm);
        v.addProperty("hostUuid", host);
        v.addProperty("rootVolumeUuid", root);
        launcher.store("org.fenlario.header.vm.VmInstanceVO", v);
        JsonObject d = new JsonObject();
        d.addProperty("uuid", data);
        d.addProperty("vmInstanceUuid", vm);
        d.addProperty("type", "Data");
        d.addProperty("deviceId", 1);
        d.addProperty("size", 1048576L);
        // Only the data volume has a primary storage uuid; the VM revert test expects its new
        // install path to start with "/<that uuid>/".
        d.addProperty("primaryStorageUuid", Platform.getUuid());
        launcher.store("org.fenlario.header.volume.VolumeVO", d);
        JsonObject r = new JsonObject();
        r.addProperty("uuid", root);
        r.addProperty("vmInstanceUuid", vm);
        r.addProperty("type", "Root");
        r.addProperty("deviceId", 0);
        r.addProperty("size", 4194304L);
        launcher.store("org.fenlario.header.volume.VolumeVO", r);
    }

    /**
     * Each call backs up the data volume, with the description "of " plus the name, and returns
     * the event cast as a volume backup event.
     */
    private static APICreateVolumeBackupEvent backup(String bsUuid, String name) throws Exception {
        APICreateVolumeBackupMsg msg = new APICreateVolumeBackupMsg();
        msg.setVolumeUuid(data);
        msg.setBackupStorageUuid(bsUuid);
        msg.setName(name);
        msg.setDescription("of " + name);
        return (APICreateVolumeBackupEvent) launcher.send(msg, true);
    }

    /**
     * Returns the install path of the first storage ref found for the backup.
     */
    private static String installPath(String backupUuid) {
        return (String) launcher.query("select r.installPath from VolumeBackupStorageRefVO r where r.volumeBackupUuid = :u",
                Collections.singletonMap("u", backupUuid)).get(0);
    }

    @Test
    public void secondBackupIsImportedOnTopOfTheFirst() throws Exception {
        APICreateVolumeBackupEvent first = backup(bs, "first");
        assertTrue(first.isSuccess());
        assertEquals("Ready", first.getInventory().getStatus());
        // A backup's size must equal its volume's size, 1048576 for the data volume.
        assertEquals(1048576L, launcher.query("select b.size from VolumeBackupVO b where b.uuid = :u",
                Collections.singletonMap("u", first.getInventory().getUuid())).get(0));
        Object[] owner = (Object[]) launcher.query("select b.accountUuid, b.description from VolumeBackupVO b where b.uuid = :u",
                Collections.singletonMap("u", first.getInventory().getUuid())).get(0);
        // The owner must be the account of a default SessionInventory, because the message's
        // session is left unchanged.
        assertEquals(new SessionInventory().getAccountUuid(), owner[0]);
        assertEquals("of first", owner[1]);
        // The single-volume backup must have reached the host through the TAKE_BACKUP path.
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> VolumeBackupKvmCommands.TAKE_BACKUP_PATH.equals(c.get("agentCall")) && host.equals(c.get("target"))));

        APICreateVolumeBackupEvent second = backup(bs, "second");
        assertTrue(second.isSuccess());
        // The second backup's image store file must name the first one's install path as its
        // parent, so it is stored on top of the first.
        List<Object> parent = launcher.query("select f.parentInstallPath from ImageStoreFileVO f where f.installPath = :p",
                Collections.singletonMap("p", installPath(second.getInventory().getUuid())));
        assertEquals(installPath(first.getInventory().getUuid()), parent.get(0));
        // The history row keyed by the data volume's uuid must point at the latest backup, the
        // second one.
        List<Object> history = launcher.query("select h.lastBackupUuid from VolumeBackupHistoryVO h where h.uuid = :v", Collections.singletonMap("v", data));
        assertEquals(Collections.singletonList(second.getInventory().getUuid()), history);
    }

    @Test
    public void unknownBackupStorageFailsAndLeavesNoRecord() throws Exception {
        // A fresh uuid names no backup storage; the reply must carry an error, no inventory, and
        // leave no backup named "nowhere".
        APICreateVolumeBackupEvent evt = backup(Platform.getUuid(), "nowhere");
        assertFalse(evt.isSuccess());
        assertNotNull(evt.getError());
        assertNull(evt.getInventory());
        assertEquals(0L, launcher.query("select count(b) from VolumeBackupVO b where b.name = 'nowhere'", Collections.emptyMap()).get(0));
    }

    @Test
    public void vmBackupTakesAllVolumesAsOneGroup() throws Exception {
        APICreateVmBackupMsg msg = new APICreateVmBackupMsg();
        msg.setRootVolumeUuid(root);
        msg.setBackupStorageUuid(bs);
        String account = Platform.getUuid();
        // A fresh account for the session makes that account's backup count exactly the backups
        // this request creates.
        msg.getSession().setAccountUuid(account);
        APICreateVmBackupEvent evt = (APICreateVmBackupEvent) launcher.send(msg, true);
        assertTrue(evt.isSuccess());
        assertEquals(2, evt.getInventories().size());
        // both backups are the caller's account's, and count in its backup-number quota
        assertEquals(Long.valueOf(2), new VolumeBackupQuotaUtil().getUsedNum(account));
        // Both backups of the request must share one groupUuid, so the distinct query returns one
        // row.
        List<Object> groups = launcher.query("select distinct b.groupUuid from VolumeBackupVO b where b.uuid in :u",
                Collections.singletonMap("u", evt.getInventories().stream().map(i -> i.getUuid()).collect(java.util.stream.Collectors.toList())));
        assertEquals(1, groups.size());
        // each volume's backup holds that volume
        List<Object> sizes = launcher.query("select b.size from VolumeBackupVO b where b.groupUuid = :g and b.status = 'Ready' order by b.type",
                Collections.singletonMap("g", groups.get(0)));
        assertEquals(Arrays.asList(1048576L, 4194304L), sizes);
        // A VM backup goes through the plural TAKE_BACKUPS path, unlike the single-volume path
        // checked above.
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> VolumeBackupKvmCommands.TAKE_BACKUPS_PATH.equals(c.get("agentCall")) && host.equals(c.get("target"))));
    }

    @Test
    public void revertRootVolumeChangesTheVmImageToTheBackup() throws Exception {
        APICreateVolumeBackupMsg bmsg = new APICreateVolumeBackupMsg();
        bmsg.setVolumeUuid(root);
        bmsg.setBackupStorageUuid(bs);
        APICreateVolumeBackupEvent backup = (APICreateVolumeBackupEvent) launcher.send(bmsg, true);
        assertTrue(backup.isSuccess());

        APIRevertVolumeFromVolumeBackupMsg msg = new APIRevertVolumeFromVolumeBackupMsg();
        msg.setUuid(backup.getInventory().getUuid());
        // The backup uuid and the volume to revert are sent together; the volume is the same root
        // volume that was backed up.
        msg.setVolumeUuid(root);
        APIRevertVolumeFromVolumeBackupEvent evt = (APIRevertVolumeFromVolumeBackupEvent) launcher.send(msg, false);
        assertTrue(evt.isSuccess());
        Object image = launcher.query("select v.rootImageUuid from VolumeVO v where v.uuid = :v", Collections.singletonMap("v", root)).get(0);
        assertNotNull(image);
        // After the revert, the root volume's rootImageUuid must be set and equal the VM's
        // imageUuid.
        assertEquals(image, launcher.query("select vm.imageUuid from VmInstanceVO vm where vm.uuid = :v", Collections.singletonMap("v", vm)).get(0));
    }

    @Test
    public void revertVmRevertsEachVolumeOfTheGroup() throws Exception {
        APICreateVmBackupMsg bmsg = new APICreateVmBackupMsg();
        bmsg.setRootVolumeUuid(root);
        bmsg.setBackupStorageUuid(bs);
        APICreateVmBackupEvent backup = (APICreateVmBackupEvent) launcher.send(bmsg, true);
        assertTrue(backup.isSuccess());
        // The data volume's path is read before the revert so it can be compared with the path
        // afterwards.
        String dataPath = (String) launcher.query("select v.installPath from VolumeVO v where v.uuid = :v", Collections.singletonMap("v", data)).get(0);

        APIRevertVmFromVmBackupMsg msg = new APIRevertVmFromVmBackupMsg();
        msg.setGroupUuid(backup.getInventories().get(0).getGroupUuid());
        msg.setVmInstanceUuid(vm);
        APIRevertVmFromVmBackupEvent evt = (APIRevertVmFromVmBackupEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        Object[] d = (Object[]) launcher.query("select v.installPath, v.primaryStorageUuid from VolumeVO v where v.uuid = :v", Collections.singletonMap("v", data)).get(0);
        // The data volume must get a new install path under "/<primary storage uuid>/", and no
        // volume named "transient-volume-…" may remain.
        assertFalse(d[0].equals(dataPath));
        assertTrue(((String) d[0]).startsWith("/" + d[1] + "/"));
        assertEquals(0L, launcher.query("select count(v) from VolumeVO v where v.name like 'transient-volume-%'", Collections.emptyMap()).get(0));
    }

    @Test
    public void revertVmStopsAtABackupWithNoCopy() throws Exception {
        String group = Platform.getUuid();
        // The backup record is Ready and belongs to a fresh group, but no storage ref is stored
        // for it, so the revert must fail with "no copy".
        JsonObject b = new JsonObject();
        b.addProperty("uuid", Platform.getUuid());
        b.addProperty("volumeUuid", data);
        b.addProperty("vmInstanceUuid", vm);
        b.addProperty("groupUuid", group);
        b.addProperty("type", "Data");
        b.addProperty("status", "Ready");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupVO", b);
        APIRevertVmFromVmBackupMsg msg = new APIRevertVmFromVmBackupMsg();
        msg.setGroupUuid(group);
        msg.setVmInstanceUuid(vm);
        APIRevertVmFromVmBackupEvent evt = (APIRevertVmFromVmBackupEvent) launcher.send(msg, false);
        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDetails().contains("no copy"));
    }

    @Test
    public void volumeAndRootVolumeBackupSchedulerJobsBackUpTheirVolumes() throws Exception {
        // The same parameter message serves both jobs; each job's target volume is passed
        // separately to runSchedulerJob.
        CreateVolumeBackupMsg params = new CreateVolumeBackupMsg();
        params.setBackupStorageUuid(bs);
        TestLauncher.runSchedulerJob("volumeBackup", "scheduled-volume", data, params);
        TestLauncher.runSchedulerJob("rootVolumeBackup", "scheduled-root", root, params);

        // Only Ready backups of this VM whose names begin "scheduled-" count; sorting by name puts
        // scheduled-root before scheduled-volume.
        String q = "select b.name from VolumeBackupVO b where b.name like 'scheduled-%' and b.status = 'Ready' and b.vmInstanceUuid = :vm order by b.name";
        List<Object> rows = launcher.query(q, Collections.singletonMap("vm", vm));
        // Retries up to 100 times at 50 ms intervals until both backups are Ready.
        for (int i = 0; i < 100 && rows.size() < 2; i++) {
            Thread.sleep(50);
            rows = launcher.query(q, Collections.singletonMap("vm", vm));
        }
        assertEquals(Arrays.asList("scheduled-root", "scheduled-volume"), rows);
    }

    /** Sends straight to the backup service: the answer, at once, is the error the code threw. */
    private static void failsAtOnce(NeedReplyMessage msg) throws Exception {
        // The reply must be a failure whose code is the string form of SysErrors.INTERNAL.
        msg.setServiceId("backup.volume");
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertFalse(reply.isSuccess());
        assertEquals(SysErrors.INTERNAL.toString(), reply.getError().getCode());
    }

    @Test
    public void aBackupOfAVolumeOnNoVmLeavesNoRecordCreating() throws Exception {
        // The volume record has no vmInstanceUuid; backing it up must fail at once and leave no
        // backup record for it.
        String vol = Platform.getUuid();
        JsonObject v = new JsonObject();
        v.addProperty("uuid", vol);
        v.addProperty("type", "Data");
        v.addProperty("size", 1048576L);
        launcher.store("org.fenlario.header.volume.VolumeVO", v);
        CreateVolumeBackupMsg msg = new CreateVolumeBackupMsg();
        msg.setVolumeUuid(vol);
        msg.setBackupStorageUuid(bs);
        failsAtOnce(msg);
        assertEquals(0L, launcher.query("select count(b) from VolumeBackupVO b where b.volumeUuid = :v", Collections.singletonMap("v", vol)).get(0));
    }

    @Test
    public void aVmBackupOfAMissingRootVolumeLetsTheNextOneRun() throws Exception {
        String missing = Platform.getUuid();
        // The same missing root volume is backed up twice, and the second attempt must also get an
        // immediate INTERNAL reply, so a failed first attempt does not hold up a later one.
        for (int i = 0; i < 2; i++) {
            CreateVmBackupMsg msg = new CreateVmBackupMsg();
            msg.setRootVolumeUuid(missing);
            msg.setBackupStorageUuid(bs);
            failsAtOnce(msg);
        }
    }
}
