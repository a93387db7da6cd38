/*
 * Exercises the local RAID drive APIs and the HBA refresh on two hosts in one cluster. A refresh
 * stores the drives the agent reports and drops stored drives it no longer reports. Locate stores
 * the new locate status, self-test and SMART return agent output, and an unknown drive uuid fails.
 * Tests that need a real drive first run a refresh through foundDrive and pick the drive by slot,
 * so they do not depend on test order.
 */
package org.fenlario.storage.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.device.hba.RefreshHbaDeviceMsg;
import org.fenlario.storage.device.localRaid.APIGetLocalRaidPhysicalDriveSmartMsg;
import org.fenlario.storage.device.localRaid.APIGetLocalRaidPhysicalDriveSmartReply;
import org.fenlario.storage.device.localRaid.APILocateLocalRaidPhysicalDriveEvent;
import org.fenlario.storage.device.localRaid.APILocateLocalRaidPhysicalDriveMsg;
import org.fenlario.storage.device.localRaid.APIRefreshLocalRaidEvent;
import org.fenlario.storage.device.localRaid.APIRefreshLocalRaidMsg;
import org.fenlario.storage.device.localRaid.APISelfTestLocalRaidEvent;
import org.fenlario.storage.device.localRaid.APISelfTestLocalRaidMsg;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;
import org.junit.BeforeClass;
import org.junit.Test;

public class LocalRaidTest {
    @BeforeClass
    public static void hosts() throws Exception {
        TestLauncher.host("raid-h1", "raid-c1", "raid-z1");
        TestLauncher.host("raid-h2", "raid-c1", "raid-z1");
    }

    /**
     * Inserts a drive row directly, with adapter 0, enclosure 252 and a serial built from the
     * uuid, e.g. raid-gone gives SN-raid-gone; its locate status starts Disabled.
     */
    private static String storeDrive(String uuid, String hostUuid, int slot) throws Exception {
        TestLauncher.store("org.fenlario.storage.device.localRaid.RaidPhysicalDriveVO", String.format(
                "{\"uuid\": \"%s\", \"hostUuid\": \"%s\", \"adapterNumber\": 0, \"enclosureDeviceId\": 252, \"slotNumber\": %d, \"serialNumber\": \"SN-%s\", \"locateStatus\": \"Disabled\"}",
                uuid, hostUuid, slot, uuid));
        return uuid;
    }

    /** The drive the agent finds in the slot of the host, as the refresh stores it. */
    private static String foundDrive(String hostUuid, int slot) throws Exception {
        APIRefreshLocalRaidMsg msg = new APIRefreshLocalRaidMsg();
        msg.setHostUuid(hostUuid);
        APIRefreshLocalRaidEvent evt = TestLauncher.send(msg, false);
        // Takes the first drive in the given slot; get() throws NoSuchElementException if the
        // agent reported no drive there.
        return evt.getInventories().stream().filter(d -> d.getSlotNumber() == slot).findFirst().get().getUuid();
    }

    @Test
    public void refreshStoresTheDrivesTheAgentFound() throws Exception {
        APIRefreshLocalRaidMsg msg = new APIRefreshLocalRaidMsg();
        msg.setHostUuid("raid-h1");
        APIRefreshLocalRaidEvent evt = TestLauncher.send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // The agent reports two drives for raid-h1, and both must be stored as rows.
        assertEquals(2, evt.getInventories().size());
        List<Object> rows = TestLauncher.query("select d.slotNumber from RaidPhysicalDriveVO d where d.hostUuid = :h order by d.slotNumber",
                Collections.singletonMap("h", "raid-h1"));
        assertEquals(2, rows.size());
        assertTrue(TestLauncher.agentPaths("raid-h1").contains("/storagedevice/raid/scan"));
    }

    @Test
    public void refreshRemovesDrivesNoLongerFound() throws Exception {
        // A stored drive the agent does not report must be gone from both the event and the table
        // after the refresh.
        storeDrive("raid-gone", "raid-h2", 9);
        APIRefreshLocalRaidMsg msg = new APIRefreshLocalRaidMsg();
        msg.setHostUuid("raid-h2");
        APIRefreshLocalRaidEvent evt = TestLauncher.send(msg, false);
        assertTrue(evt.isSuccess());
        assertTrue(evt.getInventories().stream().noneMatch(d -> d.getUuid().equals("raid-gone")));
        assertTrue(TestLauncher.query("select d.uuid from RaidPhysicalDriveVO d where d.uuid = 'raid-gone'", Collections.emptyMap()).isEmpty());
    }

    @Test
    public void locateStoresTheNewStatus() throws Exception {
        // The drive in slot 0 of raid-h1, as stored by a fresh refresh.
        String drive = foundDrive("raid-h1", 0);
        APILocateLocalRaidPhysicalDriveMsg msg = new APILocateLocalRaidPhysicalDriveMsg();
        msg.setUuid(drive);
        // Locate set to true must make the status Enabled in both the returned inventory and the
        // stored row.
        msg.setLocate(true);
        APILocateLocalRaidPhysicalDriveEvent evt = TestLauncher.send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        RaidPhysicalDriveInventory inv = evt.getInventory();
        assertEquals("Enabled", inv.getLocateStatus());
        // Each queried value is turned to text with String.valueOf, so the check does not depend
        // on the column's Java type.
        assertEquals(Collections.singletonList("Enabled"),
                TestLauncher.query("select d.locateStatus from RaidPhysicalDriveVO d where d.uuid = :u", Collections.singletonMap("u", drive)).stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void locateOfAnUnknownDriveFails() throws Exception {
        APILocateLocalRaidPhysicalDriveMsg msg = new APILocateLocalRaidPhysicalDriveMsg();
        // A uuid with no stored drive makes the event report failure.
        msg.setUuid("raid-no-such-drive");
        msg.setLocate(true);
        APILocateLocalRaidPhysicalDriveEvent evt = TestLauncher.send(msg, false);
        assertFalse(evt.isSuccess());
    }

    @Test
    public void selfTestReturnsTheAgentResult() throws Exception {
        String drive = foundDrive("raid-h1", 1);
        APISelfTestLocalRaidMsg msg = new APISelfTestLocalRaidMsg();
        msg.setUuid(drive);
        APISelfTestLocalRaidEvent evt = TestLauncher.send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // Success alone is not enough: the agent's result text is passed back and must contain
        // "completed".
        assertTrue(evt.getResult().contains("completed"));
        assertTrue(TestLauncher.agentPaths("raid-h1").contains("/storagedevice/raid/selftest"));
    }

    @Test
    public void smartDataComesFromTheAgent() throws Exception {
        String drive = foundDrive("raid-h2", 0);
        APIGetLocalRaidPhysicalDriveSmartMsg msg = new APIGetLocalRaidPhysicalDriveSmartMsg();
        msg.setUuid(drive);
        APIGetLocalRaidPhysicalDriveSmartReply reply = TestLauncher.send(msg, false);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The SMART result must be non-empty, and the smart path must have been called on raid-h2.
        assertFalse(reply.getResult().isEmpty());
        assertTrue(TestLauncher.agentPaths("raid-h2").contains("/storagedevice/raid/smart"));
    }

    @Test
    public void hbaRefreshScansTheHost() throws Exception {
        RefreshHbaDeviceMsg msg = new RefreshHbaDeviceMsg();
        msg.setHostUuid("raid-h2");
        // Sent as a non-API message and checked only by its reply and the hba scan call on the
        // host.
        MessageReply reply = TestLauncher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertTrue(TestLauncher.agentPaths("raid-h2").contains("/storagedevice/hba/scan"));
    }
}
