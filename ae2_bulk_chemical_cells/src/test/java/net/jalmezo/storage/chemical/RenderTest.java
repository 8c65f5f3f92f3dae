/*
 * Drives the client renderers for the tank block and the tank item, plus the amount formatter, and
 * identifies each drawn quad by its sprite. The quads helper maps each group of four vertices back
 * to a sprite name by matching the first vertex's uv against the atlas sprites in SPRITES, so the
 * list of names follows the draw order. Block tests change storage and grid power on the server
 * and then render the client copy. The item test breaks tanks to get the dropped stacks and reads
 * their tooltip lines and tooltip image.
 */
package net.jalmezo.storage.chemical;

import static net.jalmezo.storage.chemical.Game.*;
import static net.jalmezo.storage.util.AmountFormatter.*;
import static org.junit.jupiter.api.Assertions.*;

import appeng.api.config.Actionable;
import appeng.api.stacks.GenericStack;
import appeng.items.storage.StorageCellTooltipComponent;
import appeng.me.Grid;

import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.Test;

class RenderTest {
    /**
     * Only these sprites can be recognised; a quad whose uv matches none of them makes quads
     * throw.
     */
    static final List<String> SPRITES = List.of("test:gas", "test:pigment", "ae2_bulk_cells:block/block_frame_base",
            "ae2_bulk_cells:block/block_glass", "ae2_bulk_cells:block/block_frame", "ae2_bulk_chemical_cells:block/bulk_chemical_tank");
    final Game game = new Game();

    /** The sprite of each quad, found from the first vertex's uv. */
    static List<String> quads(List<Vertex> vertices) {
        List<String> names = new ArrayList<>();
        // Steps by four because each quad adds four vertices; only the first vertex of each is
        // checked.
        for (int i = 0; i < vertices.size(); i += 4) {
            Vertex v = vertices.get(i);
            // u and v are compared for exact float equality, and the first match in list order
            // wins; the asserted names show that the namespace is dropped, so "test:gas" comes
            // back as "gas".
            names.add(SPRITES.stream().map(s -> TextureAtlasSprite.of(InventoryMenu.f_39692_, new ResourceLocation(s)))
                    .filter(s -> s.m_118410_() == v.u() && s.m_118412_() == v.v()).findFirst().orElseThrow().name().m_135815_());
        }
        return names;
    }

    @Test
    void blockRendererDrawsFillFrameGlassOnlineFrameAndAmountTurnedToTheFacing() {
        // A yaw of 90 makes the placed tank face east, which is why every vertex of this first
        // render has x above 0.93.
        game.player.yRot = 90;
        BulkChemicalTankBlockEntity be = game.place();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // The client copy is rendered, not be, so the drawing reflects what was synced; with no
        // filter, no chemical and no power, only the frame base and the glass appear.
        game.mc.m_167982_().m_112265_(game.clientCopy(POS)).m_6922_(game.clientCopy(POS), 0, new PoseStack(), buffers, 7, 0);
        assertEquals(List.of("block/block_frame_base", "block/block_glass"), quads(buffers.vertices));
        assertTrue(buffers.vertices.stream().allMatch(v -> v.x() > 0.93f), "drawn on the east face");

        // Filter, then contents, then power: after all three, the fill quad comes first and the
        // "block/block_frame" quad is added last.
        be.getStorage().setFilter(key(HYDROGEN));
        be.getStorage().insert(key(HYDROGEN), 1_234_567, Actionable.MODULATE);
        Grid.of(game.level).setPowered(true);
        buffers = new MultiBufferSource.BufferSource();
        // Clears the font's record of drawn text, so get(0) below is the label from this render
        // alone.
        game.mc.f_91062_.drawn.clear();
        game.mc.m_167982_().m_112265_(game.clientCopy(POS)).m_6922_(game.clientCopy(POS), 0, new PoseStack(), buffers, 7, 0);
        assertEquals(List.of("gas", "block/block_frame_base", "block/block_glass", "block/block_frame"), quads(buffers.vertices));
        Vertex fill = buffers.vertices.get(0);
        // The fill takes its channels from HYDROGEN's 0x3366CC, yet its alpha is 1 even though
        // that colour has no alpha byte.
        assertEquals(List.of(0x33 / 255f, 0x66 / 255f, 0xCC / 255f, 1f, 0xF000F0), List.of(fill.r(), fill.g(), fill.b(), fill.a(), fill.light()));
        assertArrayEquals(new float[] {0.936875f, 0.06875f, 0.93125f}, new float[] {fill.x(), fill.y(), fill.z()}, 1e-5f,
                "behind the glass, inset inside the frame");
        // 1,234,567 is shortened and rounded down: 1.234567M becomes "1.23M".
        assertEquals("1.23M", game.mc.f_91062_.drawn.get(0).text().getString());
    }

    @Test
    void tankItemShowsAndDrawsItsContents() {
        BulkChemicalTankBlockEntity be = game.place();
        be.getStorage().setFilter(key(RED));
        // Breaking a tank that has only a filter still drops a stack that keeps it, and its
        // tooltip image shows the filter key with amount 0.
        game.player.destroyBlock(POS);
        ItemStack filterOnly = ((ItemEntity) game.level.entities.get(0)).m_32055_();
        assertEquals(List.of(new GenericStack(key(RED), 0)), image(filterOnly).content());
        be = game.place(POS, filterOnly);
        be.getStorage().insert(key(RED), 5000, Actionable.MODULATE);
        game.player.destroyBlock(POS);
        // Index 1 is the second drop; the first item entity is still at index 0.
        ItemStack full = ((ItemEntity) game.level.entities.get(1)).m_32055_();
        ItemStack plain = new ItemStack(full.m_41720_());
        // 5000 is shortened to "5k", and the unit " mb" is appended.
        assertEquals(List.of("Contains: pigment.test.red", "Amount: 5k mb"), tooltip(full));
        // A plain stack of the same item, with no data, reports no filter and empty.
        assertEquals(List.of("No filter", "Empty"), tooltip(plain));
        assertEquals(List.of(new GenericStack(key(RED), 5000)), image(full).content());
        assertEquals(List.of(), image(plain).content());

        var renderer = IClientItemExtensions.of(full).getCustomRenderer();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Both stacks draw into one buffer: the full stack gives tank, pigment fill, frame base
        // and glass, and the plain one skips the fill, so seven quads in all.
        renderer.m_108829_(full, ItemDisplayContext.GUI, new PoseStack(), buffers, 7, 0);
        renderer.m_108829_(plain, ItemDisplayContext.GUI, new PoseStack(), buffers, 7, 0);
        assertEquals(List.of("block/bulk_chemical_tank", "pigment", "block/block_frame_base", "block/block_glass",
                "block/bulk_chemical_tank", "block/block_frame_base", "block/block_glass"), quads(buffers.vertices));
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Passes a null level and a flag supplier that always answers false, then keeps only the
        // lines' strings.
        stack.m_41720_().m_7373_(stack, null, lines, () -> false);
        return lines.stream().map(Component::getString).toList();
    }

    static StorageCellTooltipComponent image(ItemStack stack) {
        return (StorageCellTooltipComponent) stack.m_41720_().m_142422_(stack).orElseThrow();
    }

    @Test
    void amountsAreShortRoundedDownOrExactWithSpaces() {
        // Traces: 999 stays exact, below the first step; 1000 becomes "1k", and true adds " mb";
        // 999,999 rounds down to "999.99k", not up to 1M; Long.MAX_VALUE, about 9.223 × 10^18,
        // shows as "9.22E"; formatWithSpaces groups thousands with spaces; the colour argument
        // becomes the style's colour.
        assertEquals("999", formatFluid(999, false, ChatFormatting.WHITE).getString());
        assertEquals("1k mb", formatFluid(1000, true, ChatFormatting.WHITE).getString());
        assertEquals("999.99k items", formatItem(999_999, true, ChatFormatting.WHITE).getString());
        assertEquals("9.22E", formatItem(Long.MAX_VALUE, false, ChatFormatting.WHITE).getString());
        assertEquals("1 234 567", formatWithSpaces(1_234_567, ChatFormatting.WHITE).getString());
        assertEquals(ChatFormatting.LIGHT_PURPLE, formatFluid(1, true, ChatFormatting.LIGHT_PURPLE).m_7383_().colour());
    }
}
