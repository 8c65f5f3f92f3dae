/*
 * Covers the tank block entity on the server and how its changes reach the client: its facing when
 * placed, the Mekanism gas and pigment handlers exposed to pipes, the filter check on insert,
 * dropping contents as an item and restoring them on placement, and an online flag that follows
 * grid power. Each test places tanks through Game and then checks the server block entity, its
 * client copy and any open menu, which traces the sync path from storage to client.
 */
package net.jalmezo.storage.chemical;

import static net.jalmezo.storage.chemical.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import appeng.me.Grid;

import java.util.*;

import mekanism.api.Action;
import mekanism.api.chemical.gas.*;
import mekanism.api.chemical.pigment.*;
import mekanism.common.capabilities.Capabilities;

import net.jalmezo.storage.block.BaseBlock;
import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.chemical.init.ModItems;
import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class TankTest {
    final Game game = new Game();

    @Test
    void placedFromItsItemItFacesThePlayer() {
        // A yaw of 270 gives a WEST facing, as 90 gives east in RenderTest.
        game.player.yRot = 270;
        BulkChemicalTankBlockEntity be = game.place();
        assertEquals(Direction.WEST, be.m_58900_().m_61143_(BaseBlock.FACING));
        assertNotNull(game.clientCopy(POS));
    }

    @Test
    void pipesMoveTheOneStoredChemicalAndUpdateClientsAndMenus() {
        BulkChemicalTankBlockEntity be = game.place();
        // A second tank two blocks east, with its menu open, shows that updates to the first tank
        // leave another tank's menu alone.
        game.place(POS.m_7918_(2, 0, 0), new ItemStack(ModItems.BULK_CHEMICAL_TANK.get()));
        game.player.useItemOn(POS.m_7918_(2, 0, 0), Direction.NORTH);
        BulkChemicalTankMenu otherMenu = (BulkChemicalTankMenu) game.mc.f_91074_.f_36096_;
        // The gas handler asked for from below and the pigment handler asked for with a null side
        // both resolve, and both work on the same single storage.
        IGasHandler gas = be.getCapability(Capabilities.GAS_HANDLER, Direction.DOWN).resolve().orElseThrow();
        IPigmentHandler pigment = be.getCapability(Capabilities.PIGMENT_HANDLER, null).resolve().orElseThrow();

        // An empty remainder means all 1000 went in; the change reaches the client copy and marks
        // the position unsaved.
        assertTrue(gas.insertChemical(new GasStack(HYDROGEN, 1000), Action.EXECUTE).isEmpty());
        assertEquals(1000, game.clientCopy(POS).getStorage().getAmount());
        assertTrue(game.level.unsaved.contains(POS));
        assertEquals(0, otherMenu.getAmount(), "a menu on another tank is left alone");
        // While gas is stored, the pigment handler hands back the whole 400, shows an empty tank
        // and extracts nothing, because only one chemical is held at a time.
        assertEquals(400, pigment.insertChemical(new PigmentStack(RED, 400), Action.EXECUTE).getAmount());
        assertTrue(pigment.getChemicalInTank(0).isEmpty());
        assertTrue(pigment.extractChemical(10, Action.EXECUTE).isEmpty());

        game.player.useItemOn(POS, Direction.NORTH);
        BulkChemicalTankMenu menu = (BulkChemicalTankMenu) game.mc.f_91074_.f_36096_;
        // Taking 600 leaves 400, which the menu opened just before sees; asking for 5000 then
        // yields only the 400 left, after which no key is stored and a pigment is accepted.
        assertEquals(600, gas.extractChemical(600, Action.EXECUTE).getAmount());
        assertEquals(400, menu.getAmount());
        assertEquals(400, gas.extractChemical(5000, Action.EXECUTE).getAmount());
        assertNull(be.getStorage().getStoredKey());
        assertNull(menu.getChemical());
        assertTrue(pigment.insertChemical(new PigmentStack(RED, 10), Action.EXECUTE).isEmpty(), "another kind once empty");
    }

    @Test
    void pipeInsertRespectsFilterAndReturnsWhatDoesNotFit() {
        BulkChemicalTankBlockEntity be = game.place();
        IGasHandler gas = be.getCapability(Capabilities.GAS_HANDLER, null).resolve().orElseThrow();
        // With an OXYGEN filter, which the client copy also receives, a HYDROGEN insert returns
        // all 50 and isValid refuses it.
        be.getStorage().setFilter(key(OXYGEN));
        assertEquals(key(OXYGEN), game.clientCopy(POS).getStorage().getFilterKey());
        assertEquals(50, gas.insertChemical(new GasStack(HYDROGEN, 50), Action.EXECUTE).getAmount());
        assertFalse(gas.isValid(0, new GasStack(HYDROGEN, 50)));
        // Long.MAX_VALUE - 10 fits whole; a simulated insert of 100 more accepts only 10 and
        // returns 90, so the amount stops at Long.MAX_VALUE, and simulating leaves the stored
        // amount unchanged.
        assertTrue(gas.insertChemical(new GasStack(OXYGEN, Long.MAX_VALUE - 10), Action.EXECUTE).isEmpty());
        assertEquals(90, gas.insertChemical(new GasStack(OXYGEN, 100), Action.SIMULATE).getAmount());
        assertEquals(Long.MAX_VALUE - 10, be.getStorage().getAmount());
    }

    @Test
    void brokenTankDropsItsContentsAndPlacingRestoresThem() {
        BulkChemicalTankBlockEntity be = game.place();
        be.getStorage().setFilter(key(HYDROGEN));
        be.getStorage().insert(key(HYDROGEN), 2500, appeng.api.config.Actionable.MODULATE);
        // Breaking removes the block entity on both server and client and drops one item whose
        // tooltip shows the gas and 2500 as "2.5k".
        game.player.destroyBlock(POS);
        assertNull(game.level.m_7702_(POS));
        assertNull(game.clientCopy(POS));
        ItemStack drop = ((ItemEntity) game.level.entities.get(0)).m_32055_();
        List<Component> lines = new ArrayList<>();
        drop.m_41720_().m_7373_(drop, null, lines, () -> false);
        assertEquals(List.of("Contains: gas.test.hydrogen", "Amount: 2.5k mb"), lines.stream().map(Component::getString).toList());

        // Placing the drop three blocks east restores the key, amount and filter, and the client
        // copy receives the amount too.
        BulkChemicalTankBlockEntity placed = game.place(POS.m_7918_(3, 0, 0), drop);
        assertEquals(List.of(key(HYDROGEN), 2500L, key(HYDROGEN)),
                List.of(placed.getStorage().getStoredKey(), placed.getStorage().getAmount(), placed.getStorage().getFilterKey()));
        assertEquals(2500, game.clientCopy(POS.m_7918_(3, 0, 0)).getStorage().getAmount());

        game.player.destroyBlock(POS.m_7918_(3, 0, 0));
        placed.getStorage().extract(key(HYDROGEN), 2500, appeng.api.config.Actionable.MODULATE);
        // The drop checked below, entity index 2, comes from this fresh tank placed from a plain
        // item; index 1 is the drop from the tank three blocks east.
        game.place(POS, new ItemStack(ModItems.BULK_CHEMICAL_TANK.get()));
        game.player.destroyBlock(POS);
        assertFalse(((ItemEntity) game.level.entities.get(2)).m_32055_().m_41782_(), "an empty tank drops a plain item");
    }

    @Test
    void onlineFollowsTheGridPower() {
        BulkChemicalTankBlockEntity be = game.place();
        game.player.useItemOn(POS, Direction.NORTH);
        BulkChemicalTankMenu menu = (BulkChemicalTankMenu) game.mc.f_91074_.f_36096_;
        // The flag starts false and then follows each setPowered call on the server block entity,
        // its client copy and the open menu alike.
        assertFalse(be.isOnline());
        Grid.of(game.level).setPowered(true);
        assertTrue(be.isOnline());
        assertTrue(game.clientCopy(POS).isOnline());
        assertTrue(menu.isOnline());
        Grid.of(game.level).setPowered(false);
        assertFalse(be.isOnline() || game.clientCopy(POS).isOnline() || menu.isOnline());
        Grid.of(game.level).setPowered(true);
        // Power is still on when the block is broken, so the false afterwards comes from the
        // breaking, not from the grid.
        game.player.destroyBlock(POS);
        assertFalse(be.isOnline(), "the node is destroyed with the block entity");
    }
}
