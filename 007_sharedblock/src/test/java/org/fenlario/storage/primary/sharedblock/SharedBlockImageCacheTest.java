/*
 * Checks the image caches of a shared-block group that is backed by an image store. A template is
 * pulled once into a cache logical volume, and later requests reuse it unless its bits are gone.
 * Root volumes are made or re-initialized from the cache, caches are built from volumes and
 * snapshots, and unused caches are cleaned up. ISOs and data volumes also take this path. Messages
 * are sent by class name with JSON bodies, and each test reads only the agent calls made since a
 * list size it recorded.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.JsonObject;

/** The image cache of a template on an image store, and root volumes made on it. */
public class SharedBlockImageCacheTest {
    private static final long GiB = 1024L * 1024 * 1024;
    private static Launcher launcher;
    private static String bs;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs = Platform.getUuid();
        launcher.store("org.fenlario.header.storage.backup.BackupStorageVO", json(String.format(
                "{\"uuid\": \"%s\", \"name\": \"store\", \"type\": \"ImageStoreBackupStorage\", \"url\": \"/store\"}", bs)));
        launcher.store("org.fenlario.standin.ImageStoreFileVO", json(String.format(
                "{\"backupStorageUuid\": \"%s\", \"installPath\": \"/store/centos.qcow2\", \"size\": %d}", bs, GiB)));
    }

    private static JsonObject json(String s) {
        return Output.gson().fromJson(s, JsonObject.class);
    }

    /**
     * Template spec with size 4 * GiB = 4294967296 and actual size GiB = 1073741824, read from the
     * given path on bs.
     */
    private static String spec(String image, String path) {
        return String.format("{\"inventory\": {\"uuid\": \"%s\", \"name\": \"centos\", \"mediaType\": \"RootVolumeTemplate\", \"size\": %d, \"actualSize\": %d},"
                + " \"selectedBackupStorage\": {\"backupStorageUuid\": \"%s\", \"installPath\": \"%s\"}}", image, 4 * GiB, GiB, bs, path);
    }

    private static MessageReply download(String ps, String image, String path) throws Exception {
        return (MessageReply) launcher.send("org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg", json(String.format(
                "{\"primaryStorageUuid\": \"%s\", \"templateSpec\": %s}", ps, spec(image, path))), true);
    }

    /**
     * Keeps calls to one agent path recorded at index from or later; from must not exceed the list
     * size.
     */
    private static List<Map<String, Object>> callsSince(int from, String path) {
        List<Map<String, Object>> calls = AgentStandIn.calls();
        return calls.subList(from, calls.size()).stream().filter(c -> path.equals(c.get("agentCall"))).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void templateIsCachedOnceAndRootVolumesAreMadeOnTheCache() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String image = Platform.getUuid();
        int before = AgentStandIn.calls().size();

        DownloadVolumeTemplateToPrimaryStorageReply r = (DownloadVolumeTemplateToPrimaryStorageReply) download(ps, image, "/store/centos.qcow2");
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        String cachePath = "sharedblock://" + ps + "/" + image;
        assertEquals(cachePath, r.getImageCache().getInstallUrl());
        assertEquals(GiB, r.getImageCache().getSize());
        // The first download makes exactly one image-store pull, and the cache path is the group
        // prefix followed by the image uuid.
        assertEquals(1, callsSince(before, "/sharedblock/imagestore/download").size());

        // the second download finds the cache's bits on the group: nothing is pulled again
        assertTrue(download(ps, image, "/store/centos.qcow2").isSuccess());
        assertEquals(1, callsSince(before, "/sharedblock/imagestore/download").size());
        // Counted from before the first download, so exactly one bits check happened across both
        // downloads, along with a single pull and a single cache row. The count query returns
        // Long, hence 1L.
        assertEquals(1, callsSince(before, "/sharedblock/bits/check").size());
        assertEquals(Arrays.asList(1L), SharedBlockGroupTest.query("select count(c) from ImageCacheVO c where c.imageUuid = :i", "i", image));

        // a root volume larger than the template, on the second host of the cluster
        String host = (String) SharedBlockGroupTest.query("select h.uuid from HostVO h, PrimaryStorageClusterRefVO r where r.clusterUuid = h.clusterUuid"
                + " and r.primaryStorageUuid = :p order by h.uuid desc", "p", ps).get(0);
        String vol = Platform.getUuid();
        InstantiateVolumeOnPrimaryStorageReply root = (InstantiateVolumeOnPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg", json(String.format(
                "{\"primaryStorageUuid\": \"%s\", \"volume\": {\"uuid\": \"%s\", \"name\": \"root\", \"size\": %d, \"type\": \"Root\", \"format\": \"qcow2\"},"
                        + " \"destHost\": {\"uuid\": \"%s\"}, \"templateSpec\": %s}", ps, vol, 6 * GiB, host, spec(image, "/store/centos.qcow2"))), true);
        assertTrue(String.valueOf(root.getError()), root.isSuccess());
        assertEquals("sharedblock://" + ps + "/" + vol, root.getVolume().getInstallPath());
        // The volume keeps its requested 6 * GiB = 6442450944 bytes, larger than the template's 4
        // GiB, and the one create call is sent to the chosen host and is based on the cache path.
        assertEquals(6 * GiB, root.getVolume().getSize());
        List<Map<String, Object>> creates = callsSince(before, "/sharedblock/createrootvolume");
        assertEquals(1, creates.size());
        assertEquals(host, creates.get(0).get("target"));
        SharedBlockKvmCommands.CreateVolumeFromCacheCmd cmd = (SharedBlockKvmCommands.CreateVolumeFromCacheCmd) creates.get(0).get("cmd");
        assertEquals(cachePath, cmd.templatePathInCache);
        assertEquals(6 * GiB, cmd.virtualSize);
    }

    @Test
    public void cacheWhoseBitsAreGoneIsDroppedAndDownloadedAgain() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String image = Platform.getUuid();
        assertTrue(download(ps, image, "/store/centos.qcow2").isSuccess());
        // The cache id is kept so the test can show, after the bits are deleted, that the row was
        // replaced instead of reused.
        long id = (Long) SharedBlockGroupTest.query("select c.id from ImageCacheVO c where c.imageUuid = :i", "i", image).get(0);

        org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg del = new org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(ps);
        del.setInstallPath("sharedblock://" + ps + "/" + image);
        // Deleting the cache's bits leaves the row in place; the next download must detect the
        // gap.
        assertTrue(((MessageReply) launcher.send(del, true)).isSuccess());

        int before = AgentStandIn.calls().size();
        assertTrue(download(ps, image, "/store/centos.qcow2").isSuccess());
        assertEquals(1, callsSince(before, "/sharedblock/imagestore/download").size());
        List<Object> ids = SharedBlockGroupTest.query("select c.id from ImageCacheVO c where c.imageUuid = :i", "i", image);
        assertEquals(1, ids.size());
        // A second pull is made and a single cache row stays, with a new id.
        assertFalse(ids.get(0).equals(id));
    }

    @Test
    public void templateMissingOnTheImageStoreIsRefusedAndNotCached() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String image = Platform.getUuid();
        MessageReply r = download(ps, image, "/store/lost.qcow2");
        assertFalse(r.isSuccess());
        // The missing file is refused with an error that names it, and no cache row is made for
        // the image.
        assertTrue(r.getError().toString(), r.getError().toString().contains("no file /store/lost.qcow2"));
        assertEquals(Arrays.asList(0L), SharedBlockGroupTest.query("select count(c) from ImageCacheVO c where c.imageUuid = :i", "i", image));
    }

    @Test
    public void cachesFromAVolumeAndASnapshotAreCleanedUpUnlessAVolumeIsMadeFromThem() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String v = Platform.getUuid();
        // A 1 GiB data volume is made on the group and stored as a VolumeVO, so the caches below
        // have a source volume with a real install path.
        String vol = ((InstantiateVolumeOnPrimaryStorageReply) launcher.send("org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg", json(String.format(
                "{\"primaryStorageUuid\": \"%s\", \"volume\": {\"uuid\": \"%s\", \"name\": \"data\", \"size\": %d, \"type\": \"Data\", \"format\": \"qcow2\"}}",
                ps, v, GiB)), true)).getVolume().getInstallPath();
        launcher.store("org.fenlario.header.volume.VolumeVO", json(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"primaryStorageUuid\": \"%s\","
                + " \"installPath\": \"%s\", \"type\": \"Data\", \"size\": %d}", v, ps, vol, GiB)));
        String fromVolume = Platform.getUuid();
        String fromSnapshot = Platform.getUuid();
        int before = AgentStandIn.calls().size();

        MessageReply r = (MessageReply) launcher.send("org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg", json(String.format(
                "{\"primaryStorageUuid\": \"%s\", \"volumeInventory\": {\"uuid\": \"%s\", \"primaryStorageUuid\": \"%s\", \"installPath\": \"%s\"},"
                        + " \"imageInventory\": {\"uuid\": \"%s\", \"name\": \"t\", \"mediaType\": \"DataVolumeTemplate\", \"size\": %d}}", ps, v, ps, vol, fromVolume, GiB)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply sr = (org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply)
                launcher.send("org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg", json(String.format(
                "{\"primaryStorageUuid\": \"%s\", \"volumeSnapshot\": {\"uuid\": \"%s\", \"volumeUuid\": \"%s\", \"primaryStorageInstallPath\": \"%s\"},"
                        + " \"imageInventory\": {\"uuid\": \"%s\", \"name\": \"t\", \"mediaType\": \"RootVolumeTemplate\", \"size\": %d}}", ps, Platform.getUuid(), v, vol, fromSnapshot, GiB)), true);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        assertEquals("sharedblock://" + ps + "/" + fromSnapshot, sr.getInventory().getInstallUrl());
        // a host copies the volume into the cache of each image
        assertEquals(Arrays.asList("sharedblock://" + ps + "/" + fromVolume, "sharedblock://" + ps + "/" + fromSnapshot),
                callsSince(before, "/sharedblock/createimagecachefromvolume").stream()
                        .map(c -> ((SharedBlockKvmCommands.CreateImageCacheFromVolumeCmd) c.get("cmd")).installPath).collect(java.util.stream.Collectors.toList()));
        String caches = "select c.imageUuid from ImageCacheVO c where c.primaryStorageUuid = :p order by c.imageUuid";
        assertEquals(2, SharedBlockGroupTest.query(caches, "p", ps).size());

        // a root volume is made from the snapshot's image: its cache stays, the other is deleted on the group
        launcher.store("org.fenlario.header.volume.VolumeVO", json(String.format("{\"uuid\": \"%s\", \"name\": \"root\", \"primaryStorageUuid\": \"%s\","
                + " \"rootImageUuid\": \"%s\", \"type\": \"Root\", \"size\": %d}", Platform.getUuid(), ps, fromSnapshot, GiB)));
        before = AgentStandIn.calls().size();
        org.fenlario.header.message.APIEvent evt = (org.fenlario.header.message.APIEvent) launcher.send(
                "org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg", json(String.format("{\"uuid\": \"%s\"}", ps)), false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(Arrays.asList(fromSnapshot), SharedBlockGroupTest.query(caches, "p", ps));
        assertEquals(Arrays.asList("/dev/" + ps + "/" + fromVolume), callsSince(before, "/sharedblock/bits/delete").stream()
                .map(c -> ((SharedBlockKvmCommands.DeleteBitsCmd) c.get("cmd")).path).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void anIsoIsCachedOnTheGroupAndKeptWhenAVmDropsIt() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String iso = Platform.getUuid();
        launcher.store("org.fenlario.standin.ImageStoreFileVO", json(String.format(
                "{\"backupStorageUuid\": \"%s\", \"installPath\": \"/store/tools.iso\", \"size\": 104857600}", bs)));
        String spec = String.format("{\"inventory\": {\"uuid\": \"%s\", \"name\": \"tools\", \"format\": \"iso\", \"mediaType\": \"ISO\", \"size\": 104857600,"
                + " \"actualSize\": 104857600}, \"selectedBackupStorage\": {\"backupStorageUuid\": \"%s\", \"installPath\": \"/store/tools.iso\"}}", iso, bs);
        int before = AgentStandIn.calls().size();

        org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply r = (org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg", json(String.format("{\"primaryStorageUuid\": \"%s\", \"isoSpec\": %s}", ps, spec)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals("sharedblock://" + ps + "/" + iso, r.getInstallPath());
        assertEquals(1, callsSince(before, "/sharedblock/imagestore/download").size());
        String cache = "select c.mediaType from ImageCacheVO c where c.primaryStorageUuid = :p and c.imageUuid = :i";
        assertEquals(Arrays.asList("ISO"), SharedBlockGroupTest.query(cache, "p", ps, "i", iso));

        MessageReply d = (MessageReply) launcher.send("org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg", json(String.format(
                "{\"primaryStorageUuid\": \"%s\", \"vmInstanceUuid\": \"%s\", \"isoSpec\": {\"inventory\": {\"uuid\": \"%s\"}}}", ps, Platform.getUuid(), iso)), true);
        assertTrue(String.valueOf(d.getError()), d.isSuccess());
        // After the VM drops the ISO, the cache row is still there with the same media type.
        assertEquals(Arrays.asList("ISO"), SharedBlockGroupTest.query(cache, "p", ps, "i", iso));
    }

    /** A root volume is re-initialized on its template's cache: a new logical volume backed by the cache takes its place. */
    @Test
    public void reInitRootVolumeMakesANewVolumeOnTheTemplateCache() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String image = Platform.getUuid();
        assertTrue(download(ps, image, "/store/centos.qcow2").isSuccess());
        String vol = Platform.getUuid();
        int before = AgentStandIn.calls().size();
        org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply r = (org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg", json(String.format("{\"primaryStorageUuid\": \"%s\", \"volume\": {\"uuid\": \"%s\","
                        + " \"primaryStorageUuid\": \"%s\", \"rootImageUuid\": \"%s\", \"installPath\": \"sharedblock://%s/%s\", \"type\": \"Root\"}}", ps, vol, ps, image, ps, vol)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The new volume gets a fresh path under the group, and a single revert call uses the
        // template cache's /dev path as its snapshot.
        assertTrue(r.getNewVolumeInstallPath(), r.getNewVolumeInstallPath().startsWith("sharedblock://" + ps + "/"));
        List<Map<String, Object>> reverts = callsSince(before, "/sharedblock/snapshot/revert");
        assertEquals(1, reverts.size());
        assertEquals("/dev/" + ps + "/" + image, ((SharedBlockKvmCommands.RevertVolumeFromSnapshotCmd) reverts.get(0).get("cmd")).snapshotInstallPath);
    }

    @Test
    public void aDataVolumeIsDownloadedFromTheImageStoreIntoALogicalVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String vol = Platform.getUuid();
        // The volume record is stored before the download, with size 4 * GiB, and the image in the
        // request points to the 1 GiB file.
        launcher.store("org.fenlario.header.volume.VolumeVO", json(String.format("{\"uuid\": \"%s\", \"name\": \"data-from-image\", \"primaryStorageUuid\": \"%s\","
                + " \"size\": %d, \"format\": \"qcow2\", \"type\": \"Data\"}", vol, ps, 4 * GiB)));
        String image = String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"mediaType\": \"DataVolumeTemplate\", \"size\": %d, \"actualSize\": %d,"
                + " \"backupStorageRefs\": [{\"backupStorageUuid\": \"%s\", \"installPath\": \"/store/centos.qcow2\"}]}", Platform.getUuid(), 4 * GiB, GiB, bs);
        String msg = "{\"primaryStorageUuid\": \"%s\", \"volumeUuid\": \"%s\", \"backupStorageRef\": {\"backupStorageUuid\": \"%s\", \"installPath\": \"/store/centos.qcow2\"}, \"image\": %s}";
        int before = AgentStandIn.calls().size();

        DownloadDataVolumeToPrimaryStorageReply r = (DownloadDataVolumeToPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg", json(String.format(msg, ps, vol, bs, image)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // a host pulls the image into the volume's logical volume, which grows to the image's size and is made a volume
        assertEquals("sharedblock://" + ps + "/" + vol, r.getInstallPath());
        // The list is not filtered by path, so exactly these three agent calls must be made, in
        // this order, and nothing else.
        assertEquals(Arrays.asList("/sharedblock/imagestore/download", "/sharedblock/volume/resize", "/sharedblock/image/tovolume"),
                AgentStandIn.calls().subList(before, AgentStandIn.calls().size()).stream().map(c -> c.get("agentCall")).collect(java.util.stream.Collectors.toList()));
        // The resize asks for the image's 4 GiB as a Long.
        assertEquals(Long.valueOf(4 * GiB), ((SharedBlockKvmCommands.ResizeVolumeCmd) callsSince(before, "/sharedblock/volume/resize").get(0).get("cmd")).size);

        // a backup storage the image is not on: the pull is refused and no volume is made of it
        before = AgentStandIn.calls().size();
        // Only the backup storage uuid changes, to a random one that has no such file, so the pull
        // fails before the image is turned into a volume.
        MessageReply bad = (MessageReply) launcher.send("org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg",
                json(String.format(msg, ps, vol, Platform.getUuid(), image)), true);
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("no file /store/centos.qcow2 on image store"));
        assertTrue(callsSince(before, "/sharedblock/image/tovolume").isEmpty());
    }
}
