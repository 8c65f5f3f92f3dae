// Stand-in for AE2's ConfigInventory: filter slots that
// hold keys only, and hand each change to a listener.
package appeng.util;

import java.util.function.Predicate;

import appeng.api.stacks.*;

public class ConfigInventory {
  private final Predicate<AEKey> filter;
  private final AEKey[] keys;
  private final Runnable listener;
  public ConfigInventory(Predicate<AEKey> filter, int size, Runnable listener) {
    this.filter = filter;
    this.keys = new AEKey[size];
    this.listener = listener;
  }
  public int size() { return keys.length; }
  public AEKey getKey(int slot) { return keys[slot]; }
  public GenericStack getStack(int slot) { return keys[slot] == null ? null : new GenericStack(keys[slot], 0); }
  public void setStack(int slot, GenericStack stack) {
    if (stack != null && !filter.test(stack.what())) return;
    keys[slot] = stack == null ? null : stack.what();
    listener.run();
  }
  public void load(int slot, AEKey key) { if (key != null && filter.test(key)) keys[slot] = key; }
}
