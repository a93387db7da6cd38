/*
 * Tests for adding, updating and reading a block primary storage by sending API messages through
 * one launcher shared by the class, then checking replies, the calls recorded against the storage
 * endpoint, and database rows. The main test chains add, update and metadata read on the same
 * storage uuid. The other two check that a vendor with no backend and an unknown uuid are refused.
 * Each test uses its own uuid and port, so rows and recorded calls from one test do not show up in
 * another's checks.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.standin.Launcher;
import org.fenlario.storage.primary.block.message.APIAddBlockPrimaryStorageMsg;
import org.fenlario.storage.primary.block.message.APIGetBlockPrimaryStorageMetadataMsg;
import org.fenlario.storage.primary.block.message.APIGetBlockPrimaryStorageMetadataReply;
import org.fenlario.storage.primary.block.message.APIUpdateBlockPrimaryStorageEvent;
import org.fenlario.storage.primary.block.message.APIUpdateBlockPrimaryStorageMsg;
import org.junit.BeforeClass;
import org.junit.Test;

/** Add, update and read the metadata of a block primary storage, through the API path. */
public class BlockPrimaryStorageAddTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        // The launcher is fetched once for the class and shared by every test in it.
        launcher = TestLauncher.get();
    }

    @Test
    public void addUpdateAndReadMetadata() throws Exception {
        // The cast means any other reply type fails the test with a ClassCastException, and
        // passing the error as the assertion message makes a failed add print its cause.
        APIAddPrimaryStorageEvent added = (APIAddPrimaryStorageEvent) launcher.send(BlockStorageFixture.addMsg("add-ps1", 9101), false);
        assertTrue(String.valueOf(added.getError()), added.isSuccess());
        BlockPrimaryStorageInventory inv = (BlockPrimaryStorageInventory) added.getInventory();
        assertEquals("XStor", inv.getVendorName());
        assertEquals("Block", inv.getType());

        // connecting the new storage pinged the array, made the heartbeat LUN and read the pool
        List<String> calls = BlockStorageFixture.callsTo("127.0.0.1:9101");
        // Only the ping is pinned to position 0, so it must be the first call recorded for this
        // endpoint, while LUN creation and the pool read may come in any order after it.
        assertEquals("/xstor/api/ping", calls.get(0));
        assertTrue(calls.contains("/xstor/api/lun/create"));
        assertTrue(calls.contains("/xstor/api/pool/capacity"));
        // The last argument is bound to :u in the query, and get(0) throws if connecting the
        // storage stored no LUN row for it.
        Object[] lun = (Object[]) BlockStorageFixture.rows(launcher,
                "select l.name, l.id, l.wwn from BlockScsiLunVO l where l.primaryStorageUuid = :u", "add-ps1").get(0);
        assertEquals("heartbeat-add-ps1", lun[0]);
        assertNotNull(lun[1]);
        assertNotNull(lun[2]);
        Object[] cap = (Object[]) BlockStorageFixture.rows(launcher,
                "select c.totalPhysicalCapacity, c.availablePhysicalCapacity from PrimaryStorageCapacityVO c where c.uuid = :u", "add-ps1").get(0);
        // A total above zero shows the pool read filled in the capacity record rather than leaving
        // it empty.
        assertTrue((Long) cap[0] > 0);
        assertEquals("Connected", BlockStorageFixture.rows(launcher,
                "select p.status from PrimaryStorageVO p where p.uuid = :u", "add-ps1").get(0).toString());

        APIUpdateBlockPrimaryStorageMsg update = new APIUpdateBlockPrimaryStorageMsg();
        update.setUuid("add-ps1");
        update.setName("renamed");
        // The metadata is built for port 9102, not the 9101 used at add time, so the read-back
        // below only passes if the update was really stored.
        update.setMetadata(BlockStorageFixture.metadata(9102));
        APIUpdateBlockPrimaryStorageEvent updated = (APIUpdateBlockPrimaryStorageEvent) launcher.send(update, false);
        assertTrue(updated.isSuccess());
        assertEquals("renamed", updated.getInventory().getName());

        APIGetBlockPrimaryStorageMetadataMsg get = new APIGetBlockPrimaryStorageMetadataMsg();
        get.setUuid("add-ps1");
        APIGetBlockPrimaryStorageMetadataReply reply = (APIGetBlockPrimaryStorageMetadataReply) launcher.send(get, false);
        assertTrue(reply.isSuccess());
        // This compares against a second metadata(9102) object, so it relies on the fixture
        // building equal values for the same port.
        assertEquals(BlockStorageFixture.metadata(9102), reply.getMetadata());
        assertEquals("XStor", reply.getVendorName());
    }

    @Test
    public void vendorWithoutBackendIsRefusedAndNothingStored() throws Exception {
        APIAddBlockPrimaryStorageMsg msg = BlockStorageFixture.addMsg("add-bad", 9103);
        msg.setVendorName("NoSuchVendor");
        Message answer = launcher.send(msg, false);
        // A failed add may come back as either an event or a reply, so success is read from
        // whichever type arrived.
        boolean success = answer instanceof APIEvent ? ((APIEvent) answer).isSuccess() : ((MessageReply) answer).isSuccess();
        assertFalse(success);
        // Both an empty row list and no calls on port 9103 are required, which shows the refusal
        // happens before anything is stored or the array is contacted.
        assertTrue(BlockStorageFixture.rows(launcher, "select p.uuid from PrimaryStorageVO p where p.uuid = :u", "add-bad").isEmpty());
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9103").isEmpty());
    }

    @Test
    public void metadataOfAnUnknownStorageIsRefused() throws Exception {
        APIGetBlockPrimaryStorageMetadataMsg get = new APIGetBlockPrimaryStorageMetadataMsg();
        get.setUuid("no-such-ps");
        MessageReply reply = (MessageReply) launcher.send(get, false);
        assertFalse(reply.isSuccess());
        // Beyond simply failing, the refusal must carry the not-found code.
        assertEquals("RESOURCE_NOT_FOUND", reply.getError().getCode());
    }
}
