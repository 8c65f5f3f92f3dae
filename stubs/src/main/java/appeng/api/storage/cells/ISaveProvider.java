// Stand-in for AE2's ISaveProvider: the drive that persists
// its cells when they change.
package appeng.api.storage.cells;

public interface ISaveProvider { void saveChanges(); }
