// Stand-in for AE2's StorageCell.
package appeng.api.storage.cells;

import appeng.api.storage.MEStorage;

public interface StorageCell extends MEStorage {
    CellState getStatus();
    /** Writes pending changes into the cell's item. */
    void persist();
}
