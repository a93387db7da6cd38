/*
 * Filters shared-block candidates down to the disks whose WWID matches an enabled LUN row in the
 * database. Candidate WWIDs are trimmed and lower-cased into a set. That set is queried in batches
 * against each root JPA entity that extends LunAO, and the matched WWIDs are normalized the same
 * way and checked against each candidate. The entity names come from a classpath scan that runs
 * once and is then cached in a volatile field behind double-checked locking.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.persistence.Entity;

import org.fenlario.core.db.SQL;
import org.fenlario.header.storageDevice.LunAO;
import org.fenlario.utils.BeanUtils;
import org.fenlario.utils.CollectionUtils;

class SharedBlockCandidateFilter {
    private static final int LUN_QUERY_BATCH_SIZE = 500;
    private static final String LUN_STATE_ENABLED = "Enabled";
    private volatile List<String> lunRootEntityNames;

    /**
     * Mutates the given list in place, and a null or empty list is left as it is; a candidate with
     * a null or blank WWID is always removed, because it normalizes to null and so never matches.
     */
    void retainManagedLunCandidates(List<SharedBlockCandidateStruct> candidates) {
        if (CollectionUtils.isEmpty(candidates)) {
            return;
        }

        Set<String> storageDeviceLunWwids = getStorageDeviceLunWwids(candidates);
        candidates.removeIf(candidate -> !containsDiskIdentifier(storageDeviceLunWwids, candidate.wwid));
    }

    private Set<String> getStorageDeviceLunWwids(Collection<SharedBlockCandidateStruct> candidates) {
        Set<String> deviceWwids = new HashSet<>();
        for (SharedBlockCandidateStruct candidate : candidates) {
            addDiskIdentifier(deviceWwids, candidate.wwid);
        }
        // With no usable WWIDs no query runs, and the empty set makes the caller remove every
        // candidate.
        if (deviceWwids.isEmpty()) {
            return Collections.emptySet();
        }

        Set<String> lunWwids = new HashSet<>();
        for (String entityName : getLunRootEntityNames()) {
            addMatchedLunWwids(lunWwids, entityName, deviceWwids);
        }
        return lunWwids;
    }

    private void addMatchedLunWwids(Set<String> lunWwids, String entityName, Set<String> deviceWwids) {
        List<String> queryWwids = new ArrayList<>(deviceWwids);
        // query in batches to keep the IN clause bounded
        for (int start = 0; start < queryWwids.size(); start += LUN_QUERY_BATCH_SIZE) {
            // Example: 1,200 WWIDs give the batches [0,500), [500,1000) and [1000,1200).
            int end = Math.min(start + LUN_QUERY_BATCH_SIZE, queryWwids.size());
            List<String> batchWwids = queryWwids.subList(start, end);
            // The entity name is spliced into the query text because JPQL cannot bind an entity
            // name as a parameter; lower(...) lets stored mixed-case WWIDs match the already
            // lower-cased batch values.
            List<String> matchedWwids = SQL.New(String.format("select lun.wwid from %s lun where lower(lun.wwid) in (:wwids) and lun.state = :enabledState", entityName), String.class)
                    .param("wwids", batchWwids)
                    .param("enabledState", LUN_STATE_ENABLED)
                    .list();
            if (!CollectionUtils.isEmpty(matchedWwids)) {
                for (String wwid : matchedWwids) {
                    // Re-normalizing keeps the stored casing from affecting the later comparison
                    // against candidate keys.
                    addDiskIdentifier(lunWwids, wwid);
                }
            }
        }
    }

    private List<String> getLunRootEntityNames() {
        List<String> entityNames = lunRootEntityNames;
        if (entityNames != null) {
            return entityNames;
        }

        // The re-check under the lock stops two threads that both saw null from each running the
        // classpath scan.
        synchronized (this) {
            if (lunRootEntityNames == null) {
                lunRootEntityNames = discoverLunRootEntityNames();
            }
            return lunRootEntityNames;
        }
    }

    private List<String> discoverLunRootEntityNames() {
        Set<Class<?>> lunEntityClasses = new HashSet<>();
        for (Class<?> entityClass : BeanUtils.reflections.getTypesAnnotatedWith(Entity.class)) {
            // Keeps only LunAO subtypes that carry @Entity themselves, since @Entity is not
            // inherited.
            if (entityClass.isAnnotationPresent(Entity.class) && LunAO.class.isAssignableFrom(entityClass)) {
                lunEntityClasses.add(entityClass);
            }
        }

        List<String> rootEntityNames = new ArrayList<>();
        for (Class<?> entityClass : lunEntityClasses) {
            // skip subclasses whose parent entity is already queried
            Class<?> superClass = entityClass.getSuperclass();
            // Only the direct superclass is checked, so a class whose entity ancestor sits two
            // levels up is still queried on its own.
            if (superClass != null && lunEntityClasses.contains(superClass)) {
                continue;
            }
            rootEntityNames.add(getEntityName(entityClass));
        }

        // Sorting fixes the query order across runs, and the unmodifiable wrapper stops callers
        // from changing the shared cached list.
        Collections.sort(rootEntityNames);
        return Collections.unmodifiableList(rootEntityNames);
    }

    private String getEntityName(Class<?> entityClass) {
        Entity entity = entityClass.getAnnotation(Entity.class);
        // A missing or blank @Entity name falls back to the simple class name, which JPA uses as
        // the default entity name.
        return entity == null || entity.name().trim().isEmpty() ? entityClass.getSimpleName() : entity.name();
    }

    private boolean containsDiskIdentifier(Set<String> identifiers, String identifier) {
        String normalizedIdentifier = normalizeDiskIdentifier(identifier);
        if (normalizedIdentifier != null && identifiers.contains(normalizedIdentifier)) {
            return true;
        }
        return false;
    }

    private void addDiskIdentifier(Set<String> identifiers, String identifier) {
        String normalizedIdentifier = normalizeDiskIdentifier(identifier);
        if (normalizedIdentifier != null) {
            identifiers.add(normalizedIdentifier);
        }
    }

    /**
     * Locale.ROOT keeps lower-casing independent of the default locale, so the Turkish dotless-i
     * rule cannot change the keys.
     */
    private String normalizeDiskIdentifier(String identifier) {
        if (identifier == null) {
            return null;
        }

        String trimmedIdentifier = identifier.trim();
        if (trimmedIdentifier.isEmpty()) {
            return null;
        }
        return trimmedIdentifier.toLowerCase(Locale.ROOT);
    }
}
