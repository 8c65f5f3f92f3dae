/*
 * Creates a deferred menu-type register and registers the tank menu through IForgeMenuType.create.
 * That call builds menus from the BulkChemicalTankMenu constructor reference, which receives an
 * extra network buffer alongside the window id and player inventory. register hooks the menu
 * register onto a mod event bus.
 */
package net.jalmezo.storage.chemical.init;

import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "ae2_bulk_chemical_cells");

    public static final RegistryObject<MenuType<BulkChemicalTankMenu>> BULK_CHEMICAL_TANK_MENU =
            MENUS.register("bulk_chemical_tank", () -> IForgeMenuType.create(BulkChemicalTankMenu::new));

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
