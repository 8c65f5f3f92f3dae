// Stand-in for AE2's MEStorage.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.*;

public interface MEStorage {
    /** Returns the amount taken. */
    long insert(AEKey what, long amount, Actionable mode, IActionSource source);
    /** Returns the amount given. */
    long extract(AEKey what, long amount, Actionable mode, IActionSource source);
    void getAvailableStacks(KeyCounter out);
}
