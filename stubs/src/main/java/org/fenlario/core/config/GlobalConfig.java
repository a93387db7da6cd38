/* Stands in for the host server's global config: its value is the default that the defining
 * field's @GlobalConfigDef gives, until it is updated; update hooks are called on a change. An update
 * refuses a value its type (or its @GlobalConfigValidation) cannot take before any hook runs; a hook
 * that throws leaves the old value. */
package org.fenlario.core.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.core.Platform;

public class GlobalConfig {
    private final String category;
    private final String name;
    private final Class<?> definingClass;
    private GlobalConfigDef def;
    private GlobalConfigValidation validation;
    private volatile String value;
    private final List<GlobalConfigUpdateExtensionPoint> updateExtensions = new CopyOnWriteArrayList<>();
    private static final java.util.Map<String, GlobalConfig> byIdentity = new java.util.concurrent.ConcurrentHashMap<>();

    public GlobalConfig(String category, String name) {
        this.category = category;
        this.name = name;
        this.definingClass = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        byIdentity.putIfAbsent(getIdentity(), this);
    }

    private GlobalConfig(GlobalConfig other, String value) {
        this.category = other.category;
        this.name = other.name;
        this.definingClass = other.definingClass;
        this.def = other.def;
        this.value = value;
    }

    private synchronized void load() {
        if (def != null) {
            return;
        }
        for (Field f : definingClass.getDeclaredFields()) {
            try {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == GlobalConfig.class && f.get(null) == this) {
                    def = f.getAnnotation(GlobalConfigDef.class);
                    validation = f.getAnnotation(GlobalConfigValidation.class);
                }
            } catch (IllegalAccessException e) {
                // not a readable config field
            }
        }
        if (def == null) {
            throw new IllegalStateException(String.format("global config[%s.%s] has no @GlobalConfigDef", category, name));
        }
        if (value == null) {
            value = def.defaultValue();
        }
    }

    public String getCategory() { return category; }
    public String getName() { return name; }
    public String getIdentity() { return category + "." + name; }

    /** The config of this identity, once its defining class is loaded. */
    public static GlobalConfig byIdentity(String identity) { return byIdentity.get(identity); }

    public String value() {
        load();
        return value;
    }

    public String defaultValue() {
        load();
        return def.defaultValue();
    }

    public <T> T defaultValue(Class<T> clz) {
        return new GlobalConfig(this, defaultValue()).value(clz);
    }

    @SuppressWarnings("unchecked")
    public <T> T value(Class<T> clz) {
        String v = value();
        if (clz == String.class) return (T) v;
        if (clz == Long.class) return (T) Long.valueOf(v);
        if (clz == Integer.class) return (T) Integer.valueOf(v);
        if (clz == Boolean.class) return (T) Boolean.valueOf(v);
        if (clz == Double.class) return (T) Double.valueOf(v);
        if (clz == Float.class) return (T) Float.valueOf(v);
        throw new IllegalArgumentException("unsupported config type " + clz);
    }

    private void validate(String v) {
        boolean ok = def.type() != Boolean.class || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false");
        try {
            new GlobalConfig(this, v).value(def.type());
        } catch (NumberFormatException e) {
            ok = false;
        }
        if (!ok) {
            throw new OperationFailureException(Platform.argerr("%s is not a valid %s value of global config[%s.%s]", v, def.type().getSimpleName(), category, name));
        }
        if (validation == null) {
            return;
        }
        if (validation.validValues().length > 0 && !java.util.Arrays.asList(validation.validValues()).contains(v)) {
            throw new OperationFailureException(Platform.argerr("%s is not a valid value of global config[%s.%s]", v, category, name));
        }
        if (def.type() == Long.class || def.type() == Integer.class) {
            long n = Long.parseLong(v);
            long[] range = validation.inNumberRange();
            boolean out = n < validation.min() || n > validation.max() || (range.length == 2 && (n < range[0] || n > range[1]));
            if (out) {
                throw new OperationFailureException(Platform.argerr("%s is out of the range of global config[%s.%s]", v, category, name));
            }
        }
    }

    public void updateValue(Object newValue) {
        load();
        String v = String.valueOf(newValue);
        validate(v);
        GlobalConfig old = new GlobalConfig(this, value);
        value = v;
        try {
            for (GlobalConfigUpdateExtensionPoint e : updateExtensions) {
                e.updateGlobalConfig(old, this);
            }
        } catch (RuntimeException e) {
            // a hook refusing the value leaves the old one
            value = old.value;
            throw e;
        }
    }

    public void installUpdateExtension(GlobalConfigUpdateExtensionPoint ext) {
        updateExtensions.add(ext);
    }
}
