/*
 * Tests the iSCSI and NVMe server APIs through the shared TestLauncher. Each server is added,
 * updated and deleted by message, and the tests check the inventory in each event and the rows
 * left behind. An iSCSI server tied to a cluster by a stored IscsiServerClusterRefVO must survive
 * a delete.
 */
package org.fenlario.storage.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.fenlario.header.message.APIEvent;
import org.fenlario.storage.device.iscsi.APIAddIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIAddIscsiServerMsg;
import org.fenlario.storage.device.iscsi.APIDeleteIscsiServerMsg;
import org.fenlario.storage.device.iscsi.APIUpdateIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIUpdateIscsiServerMsg;
import org.fenlario.storage.device.nvme.APIAddNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIAddNvmeServerMsg;
import org.fenlario.storage.device.nvme.APIDeleteNvmeServerMsg;
import org.fenlario.storage.device.nvme.APIUpdateNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIUpdateNvmeServerMsg;
import org.junit.Test;

public class ServerTest {
    private static APIAddIscsiServerEvent addIscsi(String name, int port) throws Exception {
        APIAddIscsiServerMsg msg = new APIAddIscsiServerMsg();
        msg.setName(name);
        msg.setIp("127.0.0.1");
        msg.setPort(port);
        return TestLauncher.send(msg, false);
    }

    @Test
    public void iscsiServerIsAddedUpdatedAndDeleted() throws Exception {
        APIAddIscsiServerEvent added = addIscsi("srv-iscsi-1", 13260);
        assertTrue(String.valueOf(added.getError()), added.isSuccess());
        String uuid = added.getInventory().getUuid();
        // A newly added server starts in state Enabled.
        assertEquals("Enabled", added.getInventory().getState());

        APIUpdateIscsiServerMsg update = new APIUpdateIscsiServerMsg();
        update.setUuid(uuid);
        update.setName("srv-iscsi-renamed");
        // Port is not set on the update, and the check below shows that it keeps its earlier value
        // 13260.
        update.setChapUserName("admin");
        APIUpdateIscsiServerEvent updated = TestLauncher.send(update, false);
        assertEquals("srv-iscsi-renamed", updated.getInventory().getName());
        assertEquals("admin", updated.getInventory().getChapUserName());
        // The (int) cast unboxes the port so that assertEquals(long, long) is chosen rather than
        // the Object overload.
        assertEquals(13260, (int) updated.getInventory().getPort());

        APIDeleteIscsiServerMsg delete = new APIDeleteIscsiServerMsg();
        delete.setUuid(uuid);
        APIEvent deleted = TestLauncher.send(delete, false);
        assertTrue(deleted.isSuccess());
        // An empty query result shows the row is gone.
        assertTrue(TestLauncher.query("select s.uuid from IscsiServerVO s where s.uuid = :u", Collections.singletonMap("u", uuid)).isEmpty());
    }

    @Test
    public void iscsiServerAttachedToAClusterIsNotDeleted() throws Exception {
        String uuid = addIscsi("srv-iscsi-2", 13261).getInventory().getUuid();
        // The cluster ref is stored directly, not through an attach message.
        TestLauncher.store("org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO",
                String.format("{\"iscsiServerUuid\": \"%s\", \"clusterUuid\": \"srv-c1\"}", uuid));
        APIDeleteIscsiServerMsg delete = new APIDeleteIscsiServerMsg();
        delete.setUuid(uuid);
        APIEvent deleted = TestLauncher.send(delete, false);
        assertFalse(deleted.isSuccess());
        // The failed delete leaves exactly one row in place.
        assertEquals(1, TestLauncher.query("select s.uuid from IscsiServerVO s where s.uuid = :u", Collections.singletonMap("u", uuid)).size());
    }

    @Test
    public void nvmeServerIsAddedUpdatedAndDeleted() throws Exception {
        APIAddNvmeServerMsg add = new APIAddNvmeServerMsg();
        add.setName("srv-nvme-1");
        add.setIp("127.0.0.1");
        // Only name and IP are set; the inventory shows port 4420 and transport tcp filled in.
        APIAddNvmeServerEvent added = TestLauncher.send(add, false);
        assertTrue(String.valueOf(added.getError()), added.isSuccess());
        String uuid = added.getInventory().getUuid();
        assertEquals(4420, (int) added.getInventory().getPort());
        assertEquals("tcp", added.getInventory().getTransport());

        APIUpdateNvmeServerMsg update = new APIUpdateNvmeServerMsg();
        update.setUuid(uuid);
        update.setName("srv-nvme-renamed");
        APIUpdateNvmeServerEvent updated = TestLauncher.send(update, false);
        assertEquals("srv-nvme-renamed", updated.getInventory().getName());

        APIDeleteNvmeServerMsg delete = new APIDeleteNvmeServerMsg();
        delete.setUuid(uuid);
        APIEvent deleted = TestLauncher.send(delete, false);
        assertTrue(deleted.isSuccess());
        // Reads the row through the DatabaseFacade bean from the launcher's context; null means
        // the delete removed it.
        assertNull(TestLauncher.get().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class)
                .findByUuid(uuid, org.fenlario.storage.device.nvme.NvmeServerVO.class));
    }
}
