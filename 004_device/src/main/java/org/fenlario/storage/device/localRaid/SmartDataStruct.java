/*
 * One row of a drive's SMART attribute table, as listed in APIGetLocalRaidPhysicalDriveSmartReply.
 * Only the attribute id is numeric; the other columns stay strings, so callers comparing value,
 * worst and thresh must parse them first.
 */
package org.fenlario.storage.device.localRaid;

public class SmartDataStruct {
    /**
     * Boxed, so a row may lack an id.
     */
    private Integer id;

    private String attributeName;

    private String flag;

    /**
     * Normalized attribute value as text; worst and thresh below use the same scale.
     */
    private String value;

    private String worst;

    private String thresh;

    private String type;

    private String updated;

    private String whenFailed;

    /**
     * Kept as a String, so the raw reading is not limited to what fits a numeric type.
     */
    private String rawValue;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getWorst() {
        return worst;
    }

    public void setWorst(String worst) {
        this.worst = worst;
    }

    public String getThresh() {
        return thresh;
    }

    public void setThresh(String thresh) {
        this.thresh = thresh;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getWhenFailed() {
        return whenFailed;
    }

    public void setWhenFailed(String whenFailed) {
        this.whenFailed = whenFailed;
    }

    public String getRawValue() {
        return rawValue;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }
}
