// Stand-in for Forge's ItemHandlerHelper.
package net.minecraftforge.items;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
  /** Into the inventory; what does not fit is dropped at the player's feet. */
  public static void giveItemToPlayer(Player player, ItemStack stack) {
    // No pickup sound plays, unlike Forge.
    if (player.m_150109_().m_36054_(stack)) return;
    BlockPos at = new BlockPos((int) Math.floor(player.m_20185_()), (int) Math.floor(player.m_20186_()), (int) Math.floor(player.m_20189_()));
    player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), at, stack));
  }
}
