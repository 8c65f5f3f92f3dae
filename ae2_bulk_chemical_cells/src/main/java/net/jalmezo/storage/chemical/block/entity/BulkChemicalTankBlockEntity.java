/*
 * Exposes the tank's inherited single-key storage to Mekanism through four chemical capabilities:
 * gas, infusion, pigment and slurry. Each capability is an anonymous handler built lazily. It
 * turns Mekanism stacks into a MekanismKey plus an amount and calls storage insert or extract in
 * the matching Actionable mode. It then turns the results back into stacks through ChemicalManage.
 * All four handlers share one storage, so a tank holding one chemical type looks empty through the
 * other three. syncToOpenPlayers pushes state to menus opened on this block, and m_7651_
 * invalidates the handlers.
 */
package net.jalmezo.storage.chemical.block.entity;

import appeng.api.config.Actionable;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import mekanism.api.Action;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.infuse.IInfusionHandler;
import mekanism.api.chemical.infuse.InfusionStack;
import mekanism.api.chemical.pigment.IPigmentHandler;
import mekanism.api.chemical.pigment.PigmentStack;
import mekanism.api.chemical.slurry.ISlurryHandler;
import mekanism.api.chemical.slurry.SlurryStack;
import mekanism.common.capabilities.Capabilities;

import net.jalmezo.storage.ae2.AeKeyType;
import net.jalmezo.storage.block.entity.BaseBlockEntity;
import net.jalmezo.storage.chemical.init.ModBlocks;
import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.jalmezo.storage.chemical.util.ChemicalManage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BulkChemicalTankBlockEntity extends BaseBlockEntity<MekanismKey> {
    /**
     * Each handler is built on its first request and reused after that. All four read and write
     * the same inherited storage field and hold no chemicals of their own.
     */
    private final LazyOptional<IGasHandler> gasHandlerCap = LazyOptional.of(this::createGasHandler);
    private final LazyOptional<IInfusionHandler> infusionHandlerCap = LazyOptional.of(this::createInfusionHandler);
    private final LazyOptional<IPigmentHandler> pigmentHandlerCap = LazyOptional.of(this::createPigmentHandler);
    private final LazyOptional<ISlurryHandler> slurryHandlerCap = LazyOptional.of(this::createSlurryHandler);

    public BulkChemicalTankBlockEntity(BlockPos pos, BlockState state) {
        // The key type is fetched by the name that ChemicalKeyTypes.init registers, so the mod
        // constructor must run that init before any tank is created.
        super(ModBlocks.BULK_CHEMICAL_TANK_BE.get(), pos, state, AeKeyType.get("chemical"));
    }

    @Override
    protected void syncToOpenPlayers() {
        // This acts only when f_58857_ is set and its f_46443_ flag is false. The ServerLevel cast
        // below comes after this guard.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        // Scans every player from m_6907_ and resends data only where f_36096_ is a
        // BulkChemicalTankMenu bound to this block's position. Menus open on other tanks are left
        // alone.
        for (ServerPlayer player : ((ServerLevel) this.f_58857_).m_6907_()) {
            if (player.f_36096_ instanceof BulkChemicalTankMenu menu
                    && menu.getBlockPos().equals(this.f_58858_)) {
                menu.syncToClient(player);
            }
        }
    }

    @Override
    public @NotNull <C> LazyOptional<C> getCapability(@NotNull Capability<C> cap, @Nullable Direction side) {
        // The side argument is ignored for the four chemical capabilities, so every face exposes
        // the same handlers. Any other capability falls through to the superclass.
        if (cap == Capabilities.GAS_HANDLER) return gasHandlerCap.cast();
        if (cap == Capabilities.INFUSION_HANDLER) return infusionHandlerCap.cast();
        if (cap == Capabilities.PIGMENT_HANDLER) return pigmentHandlerCap.cast();
        if (cap == Capabilities.SLURRY_HANDLER) return slurryHandlerCap.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        // Invalidating after super tells holders of these LazyOptionals that the handlers are
        // gone, so they stop calling into the storage of a removed tank.
        super.m_7651_();
        gasHandlerCap.invalidate();
        infusionHandlerCap.invalidate();
        pigmentHandlerCap.invalidate();
        slurryHandlerCap.invalidate();
    }

    /**
     * A gas view of the storage. It has one tank, ignores the tank index and reports
     * Long.MAX_VALUE capacity, so the real limit is whatever storage.insert accepts.
     */
    private IGasHandler createGasHandler() {
        return new IGasHandler() {
            @Override
            public int getTanks() {
                return 1;
            }

            @Override
            public @NotNull GasStack getChemicalInTank(int tank) {
                // Returns a copy sized to storage.getAmount() only when the stored key wraps a
                // GasStack. An empty tank, or one holding infusion, pigment or slurry, yields
                // GasStack.EMPTY.
                MekanismKey key = storage.getStoredKey();
                if (key == null) return GasStack.EMPTY;
                if (key.getStack() instanceof GasStack gas) {
                    return ChemicalManage.copyGas(gas, storage.getAmount());
                }
                return GasStack.EMPTY;
            }

            @Override
            public void setChemicalInTank(int tank, @NotNull GasStack stack) {
            }

            @Override
            public long getTankCapacity(int tank) {
                return Long.MAX_VALUE;
            }

            @Override
            public boolean isValid(int tank, @NotNull GasStack stack) {
                // Empty stacks are always rejected. With no filter key any chemical is valid;
                // otherwise the stack's key must equal the filter, so a filter on one gas rejects
                // every other gas.
                MekanismKey filter = storage.getFilterKey();
                if (stack.isEmpty()) return false;
                if (filter == null) return true;
                return filter.equals(MekanismKey.of(stack));
            }

            @Override
            public @NotNull GasStack insertChemical(int tank, @NotNull GasStack stack, @NotNull Action action) {
                // Empty or invalid input comes back unchanged, meaning nothing was taken.
                // Mekanism's simulate flag maps to AE2's SIMULATE, and any other action maps to
                // MODULATE.
                if (stack.isEmpty() || !isValid(tank, stack)) return stack;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                long inserted = storage.insert(MekanismKey.of(stack), stack.getAmount(), mode);
                // The remainder is the part storage did not accept. For example, inserting 1000
                // when storage takes 600 returns a copy of the stack with 400, and taking all 1000
                // returns EMPTY.
                if (inserted >= stack.getAmount()) return GasStack.EMPTY;
                return ChemicalManage.copyGas(stack, stack.getAmount() - inserted);
            }

            @Override
            public @NotNull GasStack extractChemical(int tank, long amount, @NotNull Action action) {
                // The extract call names no chemical, so the stored key decides what comes out. A
                // missing key, a non-gas key or an amount of zero or less returns EMPTY without
                // calling storage.
                MekanismKey storedKey = storage.getStoredKey();
                if (storedKey == null) return GasStack.EMPTY;
                if (!(storedKey.getStack() instanceof GasStack gas) || amount <= 0) return GasStack.EMPTY;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                // The result uses the stored gas type with the amount storage actually gave.
                // Asking for 500 when storage.extract returns 200 yields a stack of 200, and a
                // return of 0 yields EMPTY.
                long extracted = storage.extract(storedKey, amount, mode);
                if (extracted <= 0) return GasStack.EMPTY;
                return ChemicalManage.copyGas(gas, extracted);
            }
        };
    }

    /**
     * Follows the same logic as the gas handler, but for InfusionStack. A tank holding gas,
     * pigment or slurry looks empty here.
     */
    private IInfusionHandler createInfusionHandler() {
        return new IInfusionHandler() {
            @Override
            public int getTanks() {
                return 1;
            }

            @Override
            public @NotNull InfusionStack getChemicalInTank(int tank) {
                MekanismKey key = storage.getStoredKey();
                if (key == null) return InfusionStack.EMPTY;
                if (key.getStack() instanceof InfusionStack infusion) {
                    return ChemicalManage.copyInfusion(infusion, storage.getAmount());
                }
                return InfusionStack.EMPTY;
            }

            @Override
            public void setChemicalInTank(int tank, @NotNull InfusionStack stack) {
            }

            @Override
            public long getTankCapacity(int tank) {
                return Long.MAX_VALUE;
            }

            @Override
            public boolean isValid(int tank, @NotNull InfusionStack stack) {
                MekanismKey filter = storage.getFilterKey();
                if (stack.isEmpty()) return false;
                if (filter == null) return true;
                return filter.equals(MekanismKey.of(stack));
            }

            @Override
            public @NotNull InfusionStack insertChemical(int tank, @NotNull InfusionStack stack, @NotNull Action action) {
                if (stack.isEmpty() || !isValid(tank, stack)) return stack;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                // As with gas, the leftover is stack.getAmount() minus the amount storage.insert
                // reported.
                long inserted = storage.insert(MekanismKey.of(stack), stack.getAmount(), mode);
                if (inserted >= stack.getAmount()) return InfusionStack.EMPTY;
                return ChemicalManage.copyInfusion(stack, stack.getAmount() - inserted);
            }

            @Override
            public @NotNull InfusionStack extractChemical(int tank, long amount, @NotNull Action action) {
                MekanismKey storedKey = storage.getStoredKey();
                if (storedKey == null) return InfusionStack.EMPTY;
                // The guards run in the same order as in the gas handler: no stored key, a
                // non-infusion key or a non-positive amount each return EMPTY before storage is
                // touched.
                if (!(storedKey.getStack() instanceof InfusionStack infusion) || amount <= 0) return InfusionStack.EMPTY;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                long extracted = storage.extract(storedKey, amount, mode);
                if (extracted <= 0) return InfusionStack.EMPTY;
                return ChemicalManage.copyInfusion(infusion, extracted);
            }
        };
    }

    /**
     * The pigment counterpart of the gas handler. Only a stored PigmentStack can be seen or
     * extracted through it.
     */
    private IPigmentHandler createPigmentHandler() {
        return new IPigmentHandler() {
            @Override
            public int getTanks() {
                return 1;
            }

            @Override
            public @NotNull PigmentStack getChemicalInTank(int tank) {
                MekanismKey key = storage.getStoredKey();
                if (key == null) return PigmentStack.EMPTY;
                if (key.getStack() instanceof PigmentStack pigment) {
                    return ChemicalManage.copyPigment(pigment, storage.getAmount());
                }
                return PigmentStack.EMPTY;
            }

            @Override
            public void setChemicalInTank(int tank, @NotNull PigmentStack stack) {
            }

            @Override
            public long getTankCapacity(int tank) {
                return Long.MAX_VALUE;
            }

            @Override
            public boolean isValid(int tank, @NotNull PigmentStack stack) {
                // The filter is read on every call, so a change to the tank's filter applies at
                // once to pigment inserts.
                MekanismKey filter = storage.getFilterKey();
                if (stack.isEmpty()) return false;
                if (filter == null) return true;
                return filter.equals(MekanismKey.of(stack));
            }

            @Override
            public @NotNull PigmentStack insertChemical(int tank, @NotNull PigmentStack stack, @NotNull Action action) {
                if (stack.isEmpty() || !isValid(tank, stack)) return stack;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                long inserted = storage.insert(MekanismKey.of(stack), stack.getAmount(), mode);
                if (inserted >= stack.getAmount()) return PigmentStack.EMPTY;
                return ChemicalManage.copyPigment(stack, stack.getAmount() - inserted);
            }

            @Override
            public @NotNull PigmentStack extractChemical(int tank, long amount, @NotNull Action action) {
                MekanismKey storedKey = storage.getStoredKey();
                if (storedKey == null) return PigmentStack.EMPTY;
                if (!(storedKey.getStack() instanceof PigmentStack pigment) || amount <= 0) return PigmentStack.EMPTY;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                long extracted = storage.extract(storedKey, amount, mode);
                if (extracted <= 0) return PigmentStack.EMPTY;
                return ChemicalManage.copyPigment(pigment, extracted);
            }
        };
    }

    /**
     * The slurry counterpart of the gas handler, with the same filter check, remainder arithmetic
     * and extract guards.
     */
    private ISlurryHandler createSlurryHandler() {
        return new ISlurryHandler() {
            @Override
            public int getTanks() {
                return 1;
            }

            @Override
            public @NotNull SlurryStack getChemicalInTank(int tank) {
                MekanismKey key = storage.getStoredKey();
                if (key == null) return SlurryStack.EMPTY;
                if (key.getStack() instanceof SlurryStack slurry) {
                    return ChemicalManage.copySlurry(slurry, storage.getAmount());
                }
                return SlurryStack.EMPTY;
            }

            @Override
            public void setChemicalInTank(int tank, @NotNull SlurryStack stack) {
            }

            @Override
            public long getTankCapacity(int tank) {
                return Long.MAX_VALUE;
            }

            @Override
            public boolean isValid(int tank, @NotNull SlurryStack stack) {
                MekanismKey filter = storage.getFilterKey();
                if (stack.isEmpty()) return false;
                if (filter == null) return true;
                return filter.equals(MekanismKey.of(stack));
            }

            @Override
            public @NotNull SlurryStack insertChemical(int tank, @NotNull SlurryStack stack, @NotNull Action action) {
                if (stack.isEmpty() || !isValid(tank, stack)) return stack;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                long inserted = storage.insert(MekanismKey.of(stack), stack.getAmount(), mode);
                if (inserted >= stack.getAmount()) return SlurryStack.EMPTY;
                return ChemicalManage.copySlurry(stack, stack.getAmount() - inserted);
            }

            @Override
            public @NotNull SlurryStack extractChemical(int tank, long amount, @NotNull Action action) {
                MekanismKey storedKey = storage.getStoredKey();
                if (storedKey == null) return SlurryStack.EMPTY;
                // A stored chemical that is not slurry makes this return EMPTY, however much is
                // held.
                if (!(storedKey.getStack() instanceof SlurryStack slurry) || amount <= 0) return SlurryStack.EMPTY;
                Actionable mode = action.simulate() ? Actionable.SIMULATE : Actionable.MODULATE;
                long extracted = storage.extract(storedKey, amount, mode);
                if (extracted <= 0) return SlurryStack.EMPTY;
                return ChemicalManage.copySlurry(slurry, extracted);
            }
        };
    }

    @Override
    public @NotNull Component m_5446_() {
        // The name is built from this fixed key string and is the same for every tank.
        return Component.m_237115_("block.ae2_bulk_chemical_cells.bulk_chemical_tank");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, @NotNull Inventory inv, @NotNull Player player) {
        // The menu receives this entity. syncToOpenPlayers later finds the menu again by comparing
        // its getBlockPos with this block's position.
        return new BulkChemicalTankMenu(id, inv, this);
    }

    @Override
    public Packet m_58483_() {
        // Only delegates to the superclass and leaves its packet unchanged.
        return super.m_58483_();
    }
}
