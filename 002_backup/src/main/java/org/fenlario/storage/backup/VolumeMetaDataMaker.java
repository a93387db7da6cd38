/* The maker of volume metadata: a JSON description of a volume, made
 * from its record (and its VM's record for a root volume), and read back. */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.SystemTagVO_;
import org.fenlario.header.tag.TagInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * The metadata is built from database reads at the moment of the call, so two calls for the same
 * volume can differ if its records or tags change in between.
 */
public class VolumeMetaDataMaker {
    /**
     * When no volume record matches the uuid, the result carries only that uuid, and the public
     * generators still serialise it rather than fail.
     */
    private static VolumeMetadata make(String volumeUuid) {
        VolumeVO vol = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).find();
        VolumeMetadata md = new VolumeMetadata();
        md.setVolumeUuid(volumeUuid);
        if (vol == null) {
            return md;
        }
        md.setName(vol.getName());
        // The volume type is an enum turned into its string name; a null type stays null instead
        // of throwing.
        md.setType(vol.getType() == null ? null : vol.getType().toString());
        md.setDeviceId(vol.getDeviceId());
        md.setSize(vol.getSize());
        md.setFormat(vol.getFormat());
        md.setRootImageUuid(vol.getRootImageUuid());
        // The platform is set only when the volume names a VM and that VM's record exists;
        // otherwise it stays unset.
        if (vol.getVmInstanceUuid() != null) {
            VmInstanceVO vm = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vol.getVmInstanceUuid()).find();
            if (vm != null) {
                md.setPlatform(vm.getPlatform());
            }
        }
        // the system tags of the volume and (kept with the volume) of its VM
        List<SystemTagVO> volumeTags = Q.New(SystemTagVO.class).eq(SystemTagVO_.resourceUuid, volumeUuid).list();
        List<TagInventory> tags = new ArrayList<>();
        // Each volume tag row becomes an inventory marked "System", keeping its resource uuid and
        // type.
        for (SystemTagVO t : volumeTags) {
            TagInventory inv = new TagInventory();
            inv.setResourceUuid(t.getResourceUuid());
            inv.setResourceType(t.getResourceType());
            inv.setTag(t.getTag());
            inv.setType("System");
            tags.add(inv);
        }
        md.setSystemTags(tags);
        // VM tags are kept as bare tag strings, not inventories; a volume with no VM gets an empty
        // list and no query is made.
        List<String> vmTags = vol.getVmInstanceUuid() == null ? new ArrayList<>()
                : Q.New(SystemTagVO.class).eq(SystemTagVO_.resourceUuid, vol.getVmInstanceUuid()).select(SystemTagVO_.tag).listValues();
        md.setVmSystemTags(new ArrayList<>(vmTags));
        return md;
    }

    public static String generateDataVolumeMetadata(String volumeUuid) {
        return JSONObjectUtil.toJsonString(make(volumeUuid));
    }

    /**
     * This is the same metadata as for a data volume, plus the data volume uuids exactly as the
     * caller passes them.
     */
    public static String generateRootVolumeMetadata(String volumeUuid, List<String> dataVolumeUuids) {
        VolumeMetadata md = make(volumeUuid);
        md.setDataVolumeUuids(dataVolumeUuids);
        return JSONObjectUtil.toJsonString(md);
    }

    public static VolumeMetadata parseVolumeMetadata(String metadata) {
        // Null or empty text gives null instead of being handed to the JSON parser.
        if (metadata == null || metadata.isEmpty()) {
            return null;
        }
        return JSONObjectUtil.toObject(metadata, VolumeMetadata.class);
    }
}
