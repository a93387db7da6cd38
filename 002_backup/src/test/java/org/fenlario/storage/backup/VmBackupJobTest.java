/*
 * Checks the vmBackup scheduler job and its count retention. The first test stores a host, a
 * running VM with a root and a data volume and an image store, makes one VM backup by API, runs
 * the job with count retention 1 locally and remotely, then polls until a new group exists, the
 * old group has no ref left on the local storage and both new volume backups are Ready on the
 * remote one. The second test writes backup records straight into the store and calls
 * cleanBackupByCount directly, with no scheduler or agent involved.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.header.storage.backup.BackupRetentionPolicy;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.standin.Launcher;
import org.junit.Test;

/** The "vmBackup" scheduler job backs the VM up, keeps what its retention says and copies the backup to a remote backup storage. */
public class VmBackupJobTest {
    private static final Launcher launcher = TestLauncher.get();

    /**
     * kv alternates field names and values, so it must have even length; an odd length makes kv[i
     * + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static void store(String entity, String... kv) throws Exception {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        launcher.store(entity, o);
    }

    /** The rows once they are as many as expected (or a count query gives that count), or the last ones read;
     * a copy to the remote storage holds the volume's queue for a few polls of the image store. */
    private static List<Object> await(String jpql, Map<String, Object> p, int rows) throws Exception {
        // Re-reads at most 300 times, 50 ms apart, about 15 seconds, then returns whatever it last
        // read so the caller's assertion reports the mismatch; a select count query yields one
        // Long row, so it is compared with rows as a long, while any other query is compared by
        // number of rows.
        List<Object> res = launcher.query(jpql, p);
        for (int i = 0; i < 300 && (jpql.startsWith("select count") ? !res.get(0).equals((long) rows) : res.size() != rows); i++) {
            Thread.sleep(50);
            res = launcher.query(jpql, p);
        }
        return res;
    }

    /**
     * Retention of type Count holding the given value; both tests pass 1.
     */
    private static BackupRetentionPolicy keep(long count) {
        BackupRetentionPolicy p = new BackupRetentionPolicy();
        p.setRetentionType(BackupRetentionPolicy.RetentionType.Count);
        p.setRetentionValue(count);
        return p;
    }

    @Test
    public void jobKeepsTheNewestVmBackupAndCopiesItToTheRemoteStorage() throws Exception {
        String bs = Platform.getUuid(), host = Platform.getUuid(), vm = Platform.getUuid(), root = Platform.getUuid();
        // The local storage is an ImageStoreBackupStorageVO with a hostname, while the remote one
        // is the plain record made by TestLauncher.backupStorage.
        store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", "uuid", bs, "name", "is", "url", "/job", "type", "ImageStoreBackupStorage", "hostname", "127.0.0.1");
        String remote = TestLauncher.backupStorage("/remote");
        store("org.fenlario.kvm.KVMHostVO", "uuid", host, "name", "kvm");
        // The VM has two volumes, root and data, so a VM backup group holds two volume backups,
        // which is why two remote copies are awaited below.
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "hostUuid", host, "rootVolumeUuid", root, "state", "Running");
        store("org.fenlario.header.volume.VolumeVO", "uuid", root, "vmInstanceUuid", vm, "type", "Root", "deviceId", "0", "size", "4096");
        store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "vmInstanceUuid", vm, "type", "Data", "deviceId", "1", "size", "1024");
        APICreateVmBackupMsg first = new APICreateVmBackupMsg();
        first.setRootVolumeUuid(root);
        first.setBackupStorageUuid(bs);
        // The group of this first backup is the one retention should remove from the local storage
        // once the job makes a newer group.
        String firstGroup = ((APICreateVmBackupEvent) launcher.send(first, true)).getInventories().get(0).getGroupUuid();

        VmBackupLongJobParams params = new VmBackupLongJobParams();
        params.setBackupStorageUuid(bs);
        params.setRetentionPolicy(keep(1));
        params.setRemoteBackupStorageUuid(remote);
        params.setRemoteRetentionPolicy(keep(1));
        // The job targets the root volume uuid, and the LongJobVO lookup at the end searches by
        // that same uuid.
        TestLauncher.runSchedulerJob("vmBackup", "nightly-vm", root, params);

        Map<String, Object> p = new HashMap<>();
        p.put("vm", vm);
        p.put("first", firstGroup);
        // Groups of this VM other than the first; awaiting one row waits for the job's new backup
        // to appear.
        List<Object> groups = await("select distinct b.groupUuid from VolumeBackupVO b where b.vmInstanceUuid = :vm and b.groupUuid <> :first", p, 1);
        assertEquals(1, groups.size());
        // retention drops the older VM backup from the backup storage (a backing file the remote copy
        // still needs may keep its record there)
        Map<String, Object> old = new HashMap<>();
        old.put("g", firstGroup);
        old.put("bs", bs);
        // A count query, so await polls until the count drops to 0.
        assertEquals(0L, await("select count(r) from VolumeBackupStorageRefVO r, VolumeBackupVO b where r.volumeBackupUuid = b.uuid and b.groupUuid = :g and r.backupStorageUuid = :bs", old, 0).get(0));
        Map<String, Object> q = new HashMap<>();
        q.put("g", groups.get(0));
        q.put("remote", remote);
        // Only refs with status Ready match, so this waits until both copies have finished on the
        // remote storage.
        List<Object> copied = await("select r.volumeBackupUuid from VolumeBackupStorageRefVO r, VolumeBackupVO b where r.volumeBackupUuid = b.uuid and b.groupUuid = :g and r.backupStorageUuid = :remote and r.status = 'Ready'", q, 2);
        assertEquals(2, copied.size());
        // The parameter is named vm but holds the root volume uuid, matching the job's target
        // resource.
        assertTrue(launcher.query("select j.state from LongJobVO j where j.targetResourceUuid = :vm", Collections.singletonMap("vm", root)).toString().contains("Succeeded"));
    }

    /** A root backup of its own group, as a VM backup leaves it. */
    private static String vmBackup(String root, String bs, String mode) throws Exception {
        String uuid = Platform.getUuid();
        store("org.fenlario.header.storage.backup.VolumeBackupVO", "uuid", uuid, "volumeUuid", root, "groupUuid", Platform.getUuid(),
                "type", "Root", "mode", mode, "status", "Ready");
        store("org.fenlario.header.storage.backup.VolumeBackupStorageRefVO", "volumeBackupUuid", uuid, "backupStorageUuid", bs,
                "installPath", "/count/" + uuid, "status", "Ready");
        // The pause spaces consecutive records apart in time.
        Thread.sleep(5);
        return uuid;
    }

    @Test
    public void countRetentionKeepsFullAndIncrementalBackupsApartAndSparesManualOnes() throws Exception {
        String bs = TestLauncher.backupStorage("/count");
        String root = Platform.getUuid();
        // Five root backups, oldest first: full, incremental tagged manualCreateResource,
        // incremental, full, auto; with 1 and 1 the test expects the tagged incremental, the
        // newest full and the newest auto to remain, and the older full and untagged incremental
        // to be removed.
        vmBackup(root, bs, "full");
        String manual = vmBackup(root, bs, "incremental");
        store("org.fenlario.header.tag.SystemTagVO", "resourceUuid", manual, "resourceType", "VolumeBackupVO", "tag", "manualCreateResource");
        vmBackup(root, bs, "incremental");
        String full = vmBackup(root, bs, "full");
        String inc = vmBackup(root, bs, "auto");
        CreateSchedulerJobDescMsg desc = new CreateSchedulerJobDescMsg();
        desc.setTargetResourceUuid(root);

        // The job is built from a description whose only field is the target root volume, and
        // cleanBackupByCount is called on it directly for the one storage.
        new CreateVmBackupJob(desc).cleanBackupByCount(1, 1, Collections.singletonList(bs));

        List<Object> left = launcher.query("select b.uuid from VolumeBackupVO b where b.volumeUuid = :v", Collections.singletonMap("v", root));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(manual, full, inc)), new java.util.HashSet<>(left));
    }
}
