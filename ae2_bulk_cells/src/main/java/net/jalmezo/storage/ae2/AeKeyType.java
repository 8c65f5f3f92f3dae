package net.jalmezo.storage.ae2;

import appeng.api.stacks.AEKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;

/**
 * A named kind of AE2 key that a bulk storage holds. Each kind is registered once by name, and the
 * blocks, cells and packets look it up by that name to check and read keys.
 */
public final class AeKeyType<K extends AEKey> {
    /**
     * Registering a name again replaces the earlier type. Holders that already got the old
     * instance keep it.
     */
    private static final Map<String, AeKeyType<?>> TYPES = new ConcurrentHashMap<>();

    private final String name;
    private final Predicate<AEKey> matches;
    private final Function<CompoundTag, K> reader;

    private AeKeyType(String name, Predicate<AEKey> matches, Function<CompoundTag, K> reader) {
        this.name = name;
        this.matches = matches;
        this.reader = reader;
    }

    public static <K extends AEKey> AeKeyType<K> register(String name, Predicate<AEKey> matches, Function<CompoundTag, K> reader) {
        AeKeyType<K> type = new AeKeyType<>(name, matches, reader);
        TYPES.put(name, type);
        return type;
    }

    /**
     * Returns null for a name that was never registered.
     */
    @SuppressWarnings("unchecked")
    public static <K extends AEKey> AeKeyType<K> get(String name) {
        return (AeKeyType<K>) TYPES.get(name);
    }

    public String getName() {
        return name;
    }

    public boolean matches(AEKey key) {
        // A null key never matches, so empty config slots can be passed in without a check.
        return key != null && matches.test(key);
    }

    public K read(CompoundTag tag) {
        // When storage loads, it hands this the compound saved under the type's name or under
        // "filter".
        return reader.apply(tag);
    }
}
