// Stand-in for Forge's ForgeRegistries, with the creative tab registry beside them.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds just five registries, and ALL lists only them; Forge has many more.
 */
public final class ForgeRegistries {
  public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block");
  public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
  public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>("block_entity_type");
  public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>("menu");
  public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>("creative_mode_tab");
  /** Every registry, in the order Forge fires their RegisterEvent. */
  public static final List<ForgeRegistry<?>> ALL = List.of((ForgeRegistry<?>) BLOCKS, (ForgeRegistry<?>) ITEMS,
      (ForgeRegistry<?>) BLOCK_ENTITY_TYPES, (ForgeRegistry<?>) MENU_TYPES, (ForgeRegistry<?>) CREATIVE_MODE_TABS);
}
