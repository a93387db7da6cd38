package org.fenlario.storage.primary.sharedblock;

/**
 * What a consistency check of a shared-block group found: whether the hosts see the group, and
 * whether what they see agrees with the database.
 */
public class ConsistencyCheckResult {
    private boolean sharedBlockGroupFound;
    private boolean consistent;

    public boolean isSharedBlockGroupFound() {
        return sharedBlockGroupFound;
    }

    public void setSharedBlockGroupFound(boolean sharedBlockGroupFound) {
        this.sharedBlockGroupFound = sharedBlockGroupFound;
    }

    public boolean isConsistent() {
        return consistent;
    }

    public void setConsistent(boolean consistent) {
        this.consistent = consistent;
    }
}
