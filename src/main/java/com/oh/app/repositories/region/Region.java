/*
 * Holds one region's codes, names and flag bits, and answers questions about those bits. Its
 * identity is the code alone: equals and hashCode ignore every other field, so a list or set
 * treats two Regions with the same code as one region.
 */
package com.oh.app.repositories.region;

import java.io.Serializable;
import java.util.Objects;

/** A city or district. Flag bits: 1 primary (located), 2 active, 4 default. */
public final class Region implements Serializable {
    public String code;
    public String nationalCode;
    public String name;
    public String displayName;
    public int flags;
    public String key;
    public String locationName;

    public Region(String code, String nationalCode, String name, String displayName, int flags, String key) {
        this.code = code;
        this.nationalCode = nationalCode;
        this.name = name;
        this.displayName = displayName;
        this.flags = flags;
        this.key = key;
    }

    public boolean isPrimary() {
        // Example: flags 3 sets bits 1 and 2, so isPrimary and isActive are true and isDefault is
        // false.
        return (flags & 1) != 0;
    }

    public boolean isActive() {
        return (flags & 2) != 0;
    }

    /** The located region is the primary one. */
    public boolean isLocated() {
        return isPrimary();
    }

    public boolean isDefault() {
        return (flags & 4) != 0;
    }

    @Override
    public boolean equals(Object other) {
        // Two Regions whose codes are both null are also equal.
        return other instanceof Region && Objects.equals(code, ((Region) other).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
