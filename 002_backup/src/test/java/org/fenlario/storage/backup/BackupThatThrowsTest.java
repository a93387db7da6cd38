package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 1: a backup whose code throws is answered at once with the cause, and what it began is undone. */
public class BackupThatThrowsTest {
    private static Launcher launcher;
    private static String bs;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs = Platform.getUuid();
        JsonObject b = new JsonObject();
        b.addProperty("uuid", bs);
        b.addProperty("name", "is");
        b.addProperty("type", "ImageStoreBackupStorage");
        b.addProperty("hostname", "127.0.0.1");
        launcher.store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", b);
    }

    private static MessageReply send(NeedReplyMessage msg) throws Exception {
        msg.setServiceId("backup.volume");
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertFalse(reply.isSuccess());
        assertEquals(SysErrors.INTERNAL.toString(), reply.getError().getCode());
        return reply;
    }

    @Test
    public void aBackupOfAVolumeOnNoVmLeavesNoRecordCreating() throws Exception {
        String vol = Platform.getUuid();
        JsonObject v = new JsonObject();
        v.addProperty("uuid", vol);
        v.addProperty("type", "Data");
        v.addProperty("size", 1048576L);
        launcher.store("org.fenlario.header.volume.VolumeVO", v);
        CreateVolumeBackupMsg msg = new CreateVolumeBackupMsg();
        msg.setVolumeUuid(vol);
        msg.setBackupStorageUuid(bs);
        send(msg);
        assertEquals(0L, launcher.query("select count(b) from VolumeBackupVO b where b.volumeUuid = :v", Collections.singletonMap("v", vol)).get(0));
    }

    @Test
    public void aVmBackupOfAMissingRootVolumeLetsTheNextOneRun() throws Exception {
        String root = Platform.getUuid();
        for (int i = 0; i < 2; i++) {
            CreateVmBackupMsg msg = new CreateVmBackupMsg();
            msg.setRootVolumeUuid(root);
            msg.setBackupStorageUuid(bs);
            send(msg);
        }
    }
}
