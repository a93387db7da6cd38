package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.junit.Test;

/** The messages only the image-store backend of an attached mini storage handles. */
public class MiniStorageImageStoreTest extends MiniStorageTestBase {
    /**
     * Bytes in one gibibyte, 1073741824; the volume size and the backup storage capacities below
     * are built from it.
     */
    private static final long GiB = 1024L * 1024 * 1024;

    @Test
    public void selectBackupStorageAndCommitVolumeAsImage() throws Exception {
        // Throughout the test, s[0] serves as the storage uuid and s[2], s[3] as the two hosts its
        // volumes are replicated on.
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdv");
        String v = Platform.getUuid();
        store("org.fenlario.header.volume.VolumeVO", "uuid", v, "name", "to-commit", "primaryStorageUuid", s[0], "size", String.valueOf(GiB),
                "type", "Data", "status", "NotInstantiated", "format", "qcow2", "installPath", "mini://" + s[0] + "/" + v);
        DatabaseFacade dbf = launcher().getContext().getBean(DatabaseFacade.class);
        InstantiateVolumeOnPrimaryStorageMsg inst = new InstantiateVolumeOnPrimaryStorageMsg();
        inst.setPrimaryStorageUuid(s[0]);
        inst.setVolume(VolumeInventory.valueOf(dbf.findByUuid(v, VolumeVO.class)));
        inst.setDestHost(HostInventory.valueOf(dbf.findByUuid(s[2], HostVO.class)));
        // The volume is made on s[2] before anything else, so the commit below works on a volume
        // that exists on the storage.
        assertTrue(call(inst).isSuccess());
        // The only backup storage this test stores, with 1000 GiB free, far more than the 1 GiB
        // asked for below, so the selection is expected to return exactly this record.
        String bs = store("org.fenlario.header.storage.backup.BackupStorageVO", "uuid", Platform.getUuid(), "name", "store",
                "type", "ImageStoreBackupStorage", "url", "/store", "totalCapacity", String.valueOf(1000 * GiB),
                "availableCapacity", String.valueOf(1000 * GiB));

        SelectBackupStorageMsg sel = new SelectBackupStorageMsg();
        sel.setPrimaryStorageUuid(s[0]);
        sel.setVolumeUuid(v);
        sel.setRequiredSize(GiB);
        sel.setRequiredBackupStorageTypes(Arrays.asList("ImageStoreBackupStorage"));
        // The error is put into the assertion message so a failed selection shows why; the chosen
        // inventory must then be this test's store.
        SelectBackupStorageReply sr = (SelectBackupStorageReply) call(sel);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        assertEquals(bs, sr.getInventory().getUuid());

        CommitVolumeAsImageMsg commit = new CommitVolumeAsImageMsg();
        commit.setPrimaryStorageUuid(s[0]);
        commit.setVolumeUuid(v);
        commit.setName("committed-" + v);
        MessageReply r = call(commit);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The image is looked up by its name, "committed-" plus the volume uuid; that name is
        // unique to this test, so exactly one row is expected.
        List<Object> rows = query("select i.status, i.url from ImageVO i where i.name = :n", "n", "committed-" + v);
        assertEquals(1, rows.size());
        Object[] row = (Object[]) rows.get(0);
        assertEquals("Ready", String.valueOf(row[0]));
        assertTrue(String.valueOf(row[1]).startsWith("zstore://"));
        // the temporary template is made, uploaded and deleted on the volume's first replica host
        String host = calls("/ministorage/createtemplatefromvolume", s[2]) == 1 ? s[2] : s[3];
        assertEquals(1, calls("/ministorage/createtemplatefromvolume", host));
        assertEquals(1, calls("/ministorage/imagestore/upload", host));
        // the commit does not wait for the temporary template's deletion
        for (int i = 0; i < 500 && calls("/ministorage/bits/delete", host) == 0; i++) {
            Thread.sleep(10);
        }
        // If the deletion still has not reached the host after the wait, the test fails here.
        assertEquals(1, calls("/ministorage/bits/delete", host));
    }
}
