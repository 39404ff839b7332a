/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<MerchantMenu> MERCHANT = register("merchant", (id, inv, buf) -> new MerchantMenu(id, inv));

    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String path, IContainerFactory<T> factory) {
        MenuType<T> type = new MenuType<>(factory);
        ForgeRegistries.MENU_TYPES.register(new ResourceLocation(path), type);
        return type;
    }

    /** Host: the client-side menu, built from the data the server sent. */
    public T create(int windowId, Inventory inventory, FriendlyByteBuf data) { return factory.create(windowId, inventory, data); }
}
