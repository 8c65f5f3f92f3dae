// Stand-in for Forge's LazyOptional: a value made on first use, until invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T> {
  private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
  private Supplier<? extends T> supplier;
  private T value;
  private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }
  public static <T> LazyOptional<T> of(Supplier<? extends T> supplier) { return new LazyOptional<>(supplier); }
  @SuppressWarnings("unchecked")
  public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
  @SuppressWarnings("unchecked")
  public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
  public boolean isPresent() { return supplier != null; }
  public Optional<T> resolve() {
    if (supplier == null) return Optional.empty();
    if (value == null) value = supplier.get();
    return Optional.ofNullable(value);
  }
  /**
   * Forge also notifies listeners added through addListener; this stub has none.
   */
  public void invalidate() {
    supplier = null;
    value = null;
  }
}
