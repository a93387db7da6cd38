/* Stands in for the host server's image inventory: the image record as the API shows it. */
package org.fenlario.header.image;

import java.util.ArrayList;
import java.util.List;

public class ImageInventory {
    private String uuid;
    private String name;
    private String description;
    private String mediaType;
    private String format;
    private String guestOsType;
    private String platform;
    private String architecture;
    private String url;
    private String md5Sum;
    private long size;
    private long actualSize;
    private String status;
    private List<ImageBackupStorageRefInventory> backupStorageRefs = new ArrayList<>();

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getGuestOsType() { return guestOsType; }
    public void setGuestOsType(String guestOsType) { this.guestOsType = guestOsType; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getArchitecture() { return architecture; }
    public void setArchitecture(String architecture) { this.architecture = architecture; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMd5Sum() { return md5Sum; }
    public void setMd5Sum(String md5Sum) { this.md5Sum = md5Sum; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getActualSize() { return actualSize; }
    public void setActualSize(long actualSize) { this.actualSize = actualSize; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public List<ImageBackupStorageRefInventory> getBackupStorageRefs() { return backupStorageRefs; }
    public void setBackupStorageRefs(List<ImageBackupStorageRefInventory> backupStorageRefs) { this.backupStorageRefs = backupStorageRefs; }

    public static ImageInventory valueOf(ImageVO vo) {
    ImageInventory inv = new ImageInventory();
    inv.uuid = vo.getUuid();
    inv.name = vo.getName();
    inv.description = vo.getDescription();
    inv.mediaType = vo.getMediaType() == null ? null : vo.getMediaType().toString();
    inv.format = vo.getFormat();
    inv.guestOsType = vo.getGuestOsType();
    inv.platform = vo.getPlatform();
    inv.architecture = vo.getArchitecture();
    inv.url = vo.getUrl();
    inv.md5Sum = vo.getMd5Sum();
    inv.size = vo.getSize();
    inv.actualSize = vo.getActualSize();
    inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
    List<ImageBackupStorageRefVO> refs = org.fenlario.core.db.Q.New(ImageBackupStorageRefVO.class)
            .eq(ImageBackupStorageRefVO_.imageUuid, vo.getUuid()).list();
    for (ImageBackupStorageRefVO ref : refs) {
        ImageBackupStorageRefInventory r = new ImageBackupStorageRefInventory();
        r.setImageUuid(ref.getImageUuid());
        r.setBackupStorageUuid(ref.getBackupStorageUuid());
        r.setInstallPath(ref.getInstallPath());
        r.setStatus(ref.getStatus());
        inv.backupStorageRefs.add(r);
    }
    return inv;
    }
}
