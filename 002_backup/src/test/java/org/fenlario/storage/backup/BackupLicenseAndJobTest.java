/*
 * These tests run against the launcher shared through TestLauncher.get(). They send API messages,
 * store bare records built as JSON objects, and then check the replies or query the database. They
 * check four things: that volume, VM and scheduled backups, and runs of backup jobs, are answered
 * LICENSE_NOT_PERMITTED; that the licence's backup quota groups backed-up volumes by VM; that a
 * database backup job moves past a backup storage uuid that has no record; and that a
 * backupNetwork tag must give a network address. Each test makes its records under fresh uuids.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;
import org.fenlario.header.tag.APICreateSystemTagEvent;
import org.fenlario.header.tag.APICreateSystemTagMsg;
import org.fenlario.scheduler.APICreateSchedulerJobEvent;
import org.fenlario.scheduler.APICreateSchedulerJobMsg;
import org.fenlario.scheduler.APIRunSchedulerTriggerMsg;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Licence and quota (also on the scheduler's API path), the database backup scheduler job and the BACKUP_CIDR check. */
public class BackupLicenseAndJobTest {
    /**
     * Set once in boot and used by every test and helper.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    @Test
    public void creatingABackupIsRefusedWithoutTheLicence() throws Exception {
        APICreateVolumeBackupMsg vmsg = new APICreateVolumeBackupMsg();
        vmsg.setVolumeUuid(Platform.getUuid());
        // The volume uuid names no stored volume, so the refusal is expected before any lookup of
        // the volume.
        MessageReply r = (MessageReply) launcher.send(vmsg, false);
        assertFalse(r.isSuccess());
        assertEquals("LICENSE_NOT_PERMITTED", r.getError().getCode());

        APICreateVmBackupMsg msg = new APICreateVmBackupMsg();
        msg.setRootVolumeUuid(Platform.getUuid());
        r = (MessageReply) launcher.send(msg, false);
        assertFalse(r.isSuccess());
        assertEquals("LICENSE_NOT_PERMITTED", r.getError().getCode());

        // so are a backup job of the scheduler and a run of one
        APICreateSchedulerJobMsg job = new APICreateSchedulerJobMsg();
        job.setType("volumeBackup");
        job.setTargetResourceUuid(Platform.getUuid());
        r = (MessageReply) launcher.send(job, false);
        assertEquals("LICENSE_NOT_PERMITTED", r.getError().getCode());
        APIRunSchedulerTriggerMsg run = new APIRunSchedulerTriggerMsg();
        // The same job message sent with true is cast to a job event whose inventory holds a job
        // uuid. The run then names a job that exists, so its refusal is expected on the licence
        // and not on a missing job.
        run.setJobUuids(Collections.singletonList(((APICreateSchedulerJobEvent) launcher.send(job, true)).getInventory().getUuid()));
        r = (MessageReply) launcher.send(run, false);
        assertEquals("LICENSE_NOT_PERMITTED", r.getError().getCode());
    }

    @Test
    public void aRunOfATriggerTheSchedulerDoesNotHoldIsNotFound() throws Exception {
        APIRunSchedulerTriggerMsg run = new APIRunSchedulerTriggerMsg();
        // A fresh uuid names no trigger. The reply is cast to an APIEvent whose code must be
        // RESOURCE_NOT_FOUND.
        run.setUuid(Platform.getUuid());
        assertEquals("RESOURCE_NOT_FOUND", ((APIEvent) launcher.send(run, false)).getError().getCode());
    }

    @Test
    public void quotaCountsTheVmsWhoseVolumesHaveBackups() throws Exception {
        String bs = TestLauncher.backupStorage("/quota");
        String vm = Platform.getUuid();
        // The root and data volumes share one VM uuid, which has no VM record; the third volume
        // has no VM.
        String root = volume(vm);
        String data = volume(vm);
        String detached = volume(null);
        for (String v : Arrays.asList(root, data, detached)) {
            backup(v, bs);
        }
        LicenseChecker checker = launcher.getContext().getBean(LicenseChecker.class);

        // The map is keyed by VM uuid, each with the set of its backed-up volume uuids; volumes
        // with no VM are under the null key.
        Map<String, java.util.Set<String>> quota = LicenseChecker.getBackupQuota();
        assertTrue(quota.get(vm).containsAll(Arrays.asList(root, data)));
        assertTrue(quota.get(null).contains(detached));
        // the VM counts once; detached volumes count for no VM
        assertEquals(quota.keySet().stream().filter(k -> k != null).count(),
                checker.getAddonLicenseUsedResource().getConsumeQuotaStruct().getVmNum());
    }

    /**
     * Stores a bare volume named "v-" plus the first six characters of its uuid. A null vmUuid is
     * written as JSON null, so the volume has no VM.
     */
    private static String volume(String vmUuid) throws Exception {
        String uuid = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", uuid);
        f.addProperty("name", "v-" + uuid.substring(0, 6));
        f.addProperty("vmInstanceUuid", vmUuid);
        launcher.store("org.fenlario.header.volume.VolumeVO", f);
        return uuid;
    }

    /**
     * Stores a Ready backup of the volume and one storage ref for it on bs, with the install path
     * "/quota/<backup uuid>".
     */
    private static void backup(String volumeUuid, String bs) throws Exception {
        String uuid = Platform.getUuid();
        JsonObject b = new JsonObject();
        b.addProperty("uuid", uuid);
        b.addProperty("volumeUuid", volumeUuid);
        b.addProperty("status", "Ready");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupVO", b);
        JsonObject r = new JsonObject();
        r.addProperty("volumeBackupUuid", uuid);
        r.addProperty("backupStorageUuid", bs);
        r.addProperty("installPath", "/quota/" + uuid);
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupStorageRefVO", r);
    }

    @Test
    public void databaseBackupJobBacksUpToTheFirstStorageThatWorks() throws Exception {
        String bs = TestLauncher.backupStorage("/job");
        DatabaseBackupLongJobParams p = new DatabaseBackupLongJobParams();
        // The first alternative is a fresh uuid with no storage record, and the second is the real
        // storage, so only a job that moves past the first can produce the expected row.
        p.setAlternativeBackupStorageUuids(Arrays.asList(Platform.getUuid(), bs));
        TestLauncher.runSchedulerJob("databaseBackup", "scheduled-db", null, p);

        Map<String, Object> params = new HashMap<>();
        params.put("bs", bs);
        String q = "select b.name from DatabaseBackupVO b, DatabaseBackupStorageRefVO r where r.databaseBackupUuid = b.uuid and r.backupStorageUuid = :bs";
        List<Object> rows = launcher.query(q, params);
        // Retries up to 100 times at 50 ms intervals until a row appears; the test then fails on
        // the assertion rather than hanging.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(50);
            rows = launcher.query(q, params);
        }
        // Exactly one backup named scheduled-db may have a ref on bs.
        assertEquals(Arrays.asList((Object) "scheduled-db"), rows);
    }

    /**
     * Creates a system tag on the backup storage under the resource type ImageStoreBackupStorageVO
     * and returns the event, whether it succeeded or failed.
     */
    private static APICreateSystemTagEvent tag(String bs, String tag) throws Exception {
        APICreateSystemTagMsg msg = new APICreateSystemTagMsg();
        msg.setResourceType("ImageStoreBackupStorageVO");
        msg.setResourceUuid(bs);
        msg.setTag(tag);
        return (APICreateSystemTagEvent) launcher.send(msg, false);
    }

    @Test
    public void backupNetworkTagMustBeAStandardCidr() throws Exception {
        String bs = TestLauncher.backupStorage("/cidr");
        APICreateSystemTagEvent refused = tag(bs, "backupNetwork::192.168.10.7/24");
        assertFalse(refused.isSuccess());
        assertTrue(refused.getError().getDetails().contains("192.168.10.0/24"));

        assertTrue(tag(bs, "backupNetwork::192.168.10.0/24").isSuccess());
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", bs);
        // The refused tag must not be stored, so the accepted one is the only tag on this storage.
        assertEquals(Arrays.asList((Object) "backupNetwork::192.168.10.0/24"),
                launcher.query("select t.tag from SystemTagVO t where t.resourceUuid = :uuid", p));
    }

    @Test
    public void backupNumberQuotaCountsNothingWithoutTheLicence() throws Exception {
        VolumeBackupNumQuotaDefinition quota = launcher.getContext().getBean(VolumeBackupNumQuotaDefinition.class);
        String account = Platform.getUuid();
        JsonObject b = new JsonObject();
        b.addProperty("uuid", Platform.getUuid());
        b.addProperty("accountUuid", account);
        b.addProperty("status", "Ready");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupVO", b);

        // Without the licence the quota definition reports null, yet the util still counts the one
        // stored backup, because its status is not Deleted.
        assertEquals(null, quota.getQuotaUsage(account));
        assertEquals(Long.valueOf(1), new VolumeBackupQuotaUtil().getUsedNum(account));
    }
}
