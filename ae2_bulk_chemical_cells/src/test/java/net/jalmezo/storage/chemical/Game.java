/*
 * Builds the fixture that every test constructs: a server with its level, a joined player and the
 * client, plus two test gases, a pigment and a Mekanism tank item. key turns a chemical into the
 * AE2 key that the tank storage and menus compare against, and tank turns one into a tank item
 * stack. place puts a stack in inventory slot 0 and uses it on the block beneath the target, so a
 * tank is placed the way a player would place it. clientCopy reads the same position from the
 * client's level, which lets tests check what reached the client.
 */
package net.jalmezo.storage.chemical;

import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.pigment.Pigment;
import mekanism.common.item.ChemicalTankItem;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.chemical.init.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

/** A fresh stand-in world with both mods booted, a player at (0.5, 1, -1.5) and test chemicals. */
class Game {
    /**
     * HYDROGEN's colour has no alpha byte; RenderTest and TankGuiTest read 0x33, 0x66 and 0xCC
     * back from it as its red, green and blue.
     */
    static final Gas HYDROGEN = new Gas(new ResourceLocation("test", "hydrogen"), 0x3366CC, new ResourceLocation("test", "gas"));
    static final Gas OXYGEN = new Gas(new ResourceLocation("test", "oxygen"), 0xFFCC0000, new ResourceLocation("test", "gas"));
    static final Pigment RED = new Pigment(new ResourceLocation("test", "red"), 0xFFFF0000, new ResourceLocation("test", "pigment"));
    /**
     * The 1000 passed here is the most one tank item holds; TankGuiTest relies on that when it
     * fills an item from a block holding more.
     */
    static final ChemicalTankItem TANK = new ChemicalTankItem(new Item.Properties(), 1000);
    static final BlockPos POS = new BlockPos(0, 1, 0);

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.level;
    final ServerPlayer player = server.join(0.5, 1, -1.5);
    final Minecraft mc = Minecraft.m_91087_();

    /**
     * Builds the key from a one-unit stack; tests compare these keys with assertEquals, so two
     * calls for the same chemical must give equal keys.
     */
    static MekanismKey key(Chemical<?> chemical) {
        return MekanismKey.of(chemical.createStack(1));
    }

    /** A Mekanism tank item holding the amount of the chemical (none for null). */
    static ItemStack tank(Chemical<?> chemical, long amount, int count) {
        // A null chemical leaves nothing stored, which gives an empty tank item; count lets one
        // stack hold several of them, as TankGuiTest does with three.
        ItemStack stack = new ItemStack(TANK, count);
        if (chemical != null) ChemicalTankItem.setStored(stack, chemical.createStack(amount));
        return stack;
    }

    /** Places the tank from its item in the main hand, on the block below pos. */
    BulkChemicalTankBlockEntity place(BlockPos pos, ItemStack item) {
        // Writing slot 0 replaces whatever was there, so the following use acts with exactly the
        // given stack.
        player.m_150109_().m_6836_(0, item);
        // Uses the top face of the block below pos, so the new block lands on pos itself.
        player.useItemOn(pos.m_7918_(0, -1, 0), Direction.UP);
        return (BulkChemicalTankBlockEntity) level.m_7702_(pos);
    }

    BulkChemicalTankBlockEntity place() {
        return place(POS, new ItemStack(ModItems.BULK_CHEMICAL_TANK.get()));
    }

    BulkChemicalTankBlockEntity clientCopy(BlockPos pos) {
        return (BulkChemicalTankBlockEntity) mc.f_91073_.m_7702_(pos);
    }
}
