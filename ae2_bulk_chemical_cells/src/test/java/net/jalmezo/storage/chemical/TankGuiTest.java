/*
 * Opens the tank's menu and screen by using the block, drives the screen with mouse clicks at
 * fixed GUI coordinates, and inspects what it draws through the recording GuiGraphics. Changes
 * made on the server to the block entity's storage and to the grid are expected to reach the
 * client menu, and the screen reads its filter, amount and online state from that menu. Other
 * tests cover shift-click moves and the reach check on the menu, the ChemicalManage drain and fill
 * helpers called directly, and an encode, decode and handle round trip of ChemicalSyncPacket.
 */
package net.jalmezo.storage.chemical;

import static net.jalmezo.storage.chemical.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import appeng.api.config.Actionable;
import appeng.me.Grid;

import java.util.List;

import mekanism.common.item.ChemicalTankItem;

import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.chemical.client.gui.BulkChemicalTankScreen;
import net.jalmezo.storage.chemical.init.ModItems;
import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.jalmezo.storage.chemical.network.ChemicalSyncPacket;
import net.jalmezo.storage.chemical.util.ChemicalManage;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class TankGuiTest {
    // The panel sits at (125, 27) in the 427x240 GUI: the filter slot at (195, 99), the chemical slot at (270, 99).
    static final int FILTER_X = 200, CHEMICAL_X = 275, SLOT_Y = 104;
    final Game game = new Game();
    /**
     * Field initialisers run in order, so the Game exists before the tank is placed; JUnit makes a
     * new instance for each test, so every test starts with a fresh world.
     */
    final BulkChemicalTankBlockEntity be = game.place();
    final ServerPlayer player = game.player;

    BulkChemicalTankScreen open() {
        // Using the tank opens its menu; the resulting screen is then read from the client's
        // current-screen field.
        player.useItemOn(POS, Direction.NORTH);
        return (BulkChemicalTankScreen) game.mc.f_91080_;
    }

    GuiGraphics draw(BulkChemicalTankScreen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    static List<String> texts(GuiGraphics graphics, String op) {
        // A tooltip draw records a list of lines, while a text draw records one Component; for a
        // list only the first line is kept.
        return graphics.drawn.stream().filter(d -> d.op().equals(op))
                .map(d -> d.what() instanceof List<?> l ? ((Component) l.get(0)).getString() : ((Component) d.what()).getString()).toList();
    }

    @Test
    void rightClickOpensTheScreenThatShowsTheTank() {
        BulkChemicalTankScreen screen = open();
        assertInstanceOf(BulkChemicalTankMenu.class, player.f_36096_);
        assertSame(screen.m_6262_(), game.mc.f_91074_.f_36096_);
        GuiGraphics graphics = draw(screen, 0, 0);
        // With nothing stored and no power, the panel shows offline, no filter and empty;
        // "Filter:" is the label next to the filter slot.
        assertEquals(List.of("Bulk Chemical Tank", "Status: Offline", "No filter", "Empty", "Filter:"), texts(graphics, "text"));
        Component status = (Component) graphics.drawn.stream().filter(d -> d.op().equals("text")).toList().get(1).what();
        // The status line is text index 1, and its second part is the coloured word, which is red
        // while offline.
        assertEquals(ChatFormatting.RED, status.m_7360_().get(1).m_7383_().colour());

        be.getStorage().setFilter(key(HYDROGEN));
        be.getStorage().insert(key(HYDROGEN), 1_234_567, Actionable.MODULATE);
        Grid.of(game.level).setPowered(true);
        // Hovering at (140, 82) gives the exact, space-grouped amount as a tooltip, while the
        // panel text shows the shortened "1.23M".
        graphics = draw(screen, 140, 82);
        assertEquals(List.of("Bulk Chemical Tank", "Status: Online", "Contains: gas.test.hydrogen", "Amount: 1.23M mb", "Filter:"), texts(graphics, "text"));
        assertEquals(List.of("1 234 567 mb"), texts(graphics, "tooltip"));
        List<GuiGraphics.Drawn> sprites = graphics.drawn.stream().filter(d -> d.op().equals("sprite")).toList();
        // Two sprites are drawn, in the filter slot at x 195 and in the chemical slot at 270, both
        // using HYDROGEN's icon and its colour with a full alpha byte.
        assertEquals(List.of(195, 270), sprites.stream().map(GuiGraphics.Drawn::x).toList());
        assertTrue(sprites.stream().allMatch(d -> d.colour() == 0xFF3366CC
                && ((TextureAtlasSprite) d.what()).name().equals(HYDROGEN.getIcon())));
        assertEquals(List.of("gas.test.hydrogen"), texts(draw(screen, FILTER_X + 3, SLOT_Y + 3), "tooltip"));
    }

    @Test
    void shiftClickMovesBetweenInventoryAndHotbarAndMenuClosesOutOfReach() {
        open();
        BulkChemicalTankMenu menu = (BulkChemicalTankMenu) player.f_36096_;
        // Menu slot 0 holds inventory slot 9, so quick-moving it sends the cell to inventory slot
        // 0; menu slot 27 holds inventory slot 0, so moving that sends the cell back.
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.BULK_CHEMICAL_CELL.get()));
        menu.m_7648_(player, 0);
        assertTrue(player.m_150109_().m_8020_(9).m_41619_());
        assertFalse(player.m_150109_().m_8020_(0).m_41619_());
        menu.m_7648_(player, 27);
        assertFalse(player.m_150109_().m_8020_(9).m_41619_());
        assertTrue(menu.m_6875_(player));
        // At z 12 the player is out of reach and the menu stops being valid; after the player
        // steps back, breaking the block invalidates it as well.
        player.m_6034_(0.5, 1, 12);
        assertFalse(menu.m_6875_(player));
        player.m_6034_(0.5, 1, -1.5);
        player.destroyBlock(POS);
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void filterSlotSetsOrClearsTheFilterFromTheHeldChemical() {
        BulkChemicalTankScreen screen = open();
        // A RED tank on the cursor sets the filter when the filter slot is clicked; both the
        // server storage and the client menu must report it.
        player.f_36096_.m_142503_(tank(RED, 10, 1));
        screen.m_6375_(FILTER_X, SLOT_Y, 0);
        assertEquals(key(RED), be.getStorage().getFilterKey());
        assertEquals(key(RED), screen.m_6262_().getFilter());
        player.f_36096_.m_142503_(ItemStack.f_41583_);
        // With an empty cursor, the main hand's item is used instead.
        player.m_150109_().m_6836_(0, tank(HYDROGEN, 10, 1));
        screen.m_6375_(FILTER_X, SLOT_Y, 0);
        assertEquals(key(HYDROGEN), screen.m_6262_().getFilter(), "the main hand when the cursor is empty");
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.BULK_CHEMICAL_CELL.get()));
        screen.m_6375_(FILTER_X, SLOT_Y, 0);
        assertEquals(key(HYDROGEN), be.getStorage().getFilterKey(), "an item without chemical changes nothing");
        // At z 9 the click is ignored, while at z 8, with both hand and cursor empty, the same
        // click clears the filter; the reach limit lies between these two distances from the tank
        // at z 0.
        player.m_6034_(0.5, 1, 9);
        player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        screen.m_6375_(FILTER_X, SLOT_Y, 0);
        assertEquals(key(HYDROGEN), be.getStorage().getFilterKey(), "too far away");
        player.m_6034_(0.5, 1, 8);
        screen.m_6375_(FILTER_X, SLOT_Y, 0);
        assertNull(be.getStorage().getFilterKey());
        assertNull(screen.m_6262_().getFilter());
    }

    @Test
    void chemicalSlotPoursTheCursorItemInOrOut() {
        BulkChemicalTankScreen screen = open();
        player.f_36096_.m_142503_(tank(HYDROGEN, 800, 1));
        // Button 0 pours all 800 from the cursor tank into the block, leaving that tank empty.
        screen.m_6375_(CHEMICAL_X, SLOT_Y, 0);
        assertEquals(800, be.getStorage().getAmount());
        assertEquals(800, screen.m_6262_().getAmount());
        assertNull(ChemicalTankItem.getStored(player.f_36096_.m_142621_()));

        // 800 + 1700 = 2500 stored; button 1 with three empty tanks fills one to its 1000 cap,
        // leaving 1500, keeping two empties on the cursor and putting the filled tank in inventory
        // slot 0.
        be.getStorage().insert(key(HYDROGEN), 1700, Actionable.MODULATE);
        player.f_36096_.m_142503_(tank(null, 0, 3));
        screen.m_6375_(CHEMICAL_X, SLOT_Y, 1);
        assertEquals(1500, be.getStorage().getAmount());
        assertEquals(2, player.f_36096_.m_142621_().m_41613_());
        assertEquals(1000, ChemicalTankItem.getStored(player.m_150109_().m_8020_(0)).getAmount());

        player.f_36096_.m_142503_(new ItemStack(ModItems.BULK_CHEMICAL_CELL.get()));
        // A cell holds no chemical, so the click moves nothing and the amount stays 1500.
        screen.m_6375_(CHEMICAL_X, SLOT_Y, 0);
        assertEquals(1500, screen.m_6262_().getAmount());
    }

    @Test
    void drainAndFillStopAtWhatEitherSideTakes() {
        ItemStack full = tank(RED, 700, 1);
        // Moves at most 300 of the 700 into the empty block, leaving 400 in the item; true means
        // something moved.
        assertTrue(ChemicalManage.drainItemToBlock(be, full, 300));
        assertEquals(400, ChemicalTankItem.getStored(full).getAmount());
        // The block now holds RED, so HYDROGEN is refused in both directions.
        assertFalse(ChemicalManage.drainItemToBlock(be, tank(HYDROGEN, 5, 1), 300), "tank holds another kind");
        assertFalse(ChemicalManage.fillItemFromBlock(be, tank(HYDROGEN, 5, 1), 300), "item holds another kind");
        // 300 + 2000 = 2300 stored; the unbounded fill stops at the item's 1000, leaving 1300, and
        // a second fill returns false because the item is full.
        be.getStorage().insert(key(RED), 2000, Actionable.MODULATE);
        ItemStack empty = tank(null, 0, 1);
        assertTrue(ChemicalManage.fillItemFromBlock(be, empty, Long.MAX_VALUE));
        assertEquals(1000, ChemicalTankItem.getStored(empty).getAmount());
        assertEquals(1300, be.getStorage().getAmount());
        assertFalse(ChemicalManage.fillItemFromBlock(be, empty, Long.MAX_VALUE), "item full");
    }

    @Test
    void syncPacketSurvivesBytesAndIsIgnoredForAnotherTank() {
        open();
        BulkChemicalTankMenu menu = (BulkChemicalTankMenu) game.mc.f_91074_.f_36096_;
        FriendlyByteBuf out = new FriendlyByteBuf();
        // Packs POS, RED, amount 42, a null filter and online true, then decodes the packet from a
        // copy of the written bytes.
        ChemicalSyncPacket.encode(new ChemicalSyncPacket(POS, key(RED), 42, null, true), out);
        ChemicalSyncPacket.handle(ChemicalSyncPacket.decode(new FriendlyByteBuf(out.array())),
                () -> new net.minecraftforge.network.NetworkEvent.Context(null));
        assertEquals(List.of(key(RED), 42L, true), List.of(menu.getChemical(), menu.getAmount(), menu.isOnline()));
        assertNull(menu.getFilter());
        // An update for the block above POS does not match the menu's tank, so the amount stays at
        // 42.
        menu.updateClientData(POS.m_7494_(), key(OXYGEN), 7, null, false);
        assertEquals(42, menu.getAmount());
    }
}
