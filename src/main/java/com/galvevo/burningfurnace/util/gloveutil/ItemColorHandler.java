/*
 * Sets item tint colors for the glove items. registerAllGloveColors maps sixteen color names to
 * RGB values, looks up each glove through Glove.getGlove, and passes the item with its color to
 * registerColor. registerColor installs a lambda that returns the solid color for tint layer 0, a
 * 20% brighter version for layer 2, and -1 for any other layer. Missing gloves and exceptions are
 * printed and skipped, so one failed color does not stop the rest.
 */
package com.galvevo.burningfurnace.util.gloveutil;

import com.galvevo.burningfurnace.items.Glove;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ItemColorHandler {
    public static void registerColor(Item item, ItemColors itemColors, int color) {
        itemColors.m_92689_((itemStack, tintIndex) -> {
            if (tintIndex == 0) {
                return color;
            } else if (tintIndex == 2) {
                return getLighterColor(color); // lighter version of the solid color
            }
            return -1;
        }, item);
    }

    /**
     * Multiplies each channel by 1.2, truncates, and caps it at 255. For example, 0x808080 (128
     * per channel) gives 153.6, which becomes 153, or 0x99 per channel. A channel at 0 stays 0.
     * Color(int) drops the input's alpha, and getRGB returns the value with alpha 0xFF.
     */
    private static int getLighterColor(int color) {
        Color originalColor = new Color(color);
        int r = Math.min(255, (int)(originalColor.getRed() * 1.2));
        int g = Math.min(255, (int)(originalColor.getGreen() * 1.2));
        int b = Math.min(255, (int)(originalColor.getBlue() * 1.2));
        return new Color(r, g, b).getRGB();
    }

    public static void registerAllGloveColors(ItemColors itemColors) {
        // HashMap iteration order is unspecified, so the gloves are registered in no fixed order,
        // and each key is passed unchanged to Glove.getGlove.
        HashMap<String, Integer> gloveColors = new HashMap<>();

        gloveColors.put("WHITE", 0xFFFFFF);
        gloveColors.put("ORANGE", 0xFFA500);
        gloveColors.put("MAGENTA", 0xFF66FF);
        gloveColors.put("LIGHT_BLUE", 0xA0FFFF);
        gloveColors.put("YELLOW", 0xFFFF00);
        gloveColors.put("LIME", 0x00FF00);
        gloveColors.put("PINK", 0xFFC0CB);
        gloveColors.put("GRAY", 0x808080);
        gloveColors.put("LIGHT_GRAY", 0xD3D3D3);
        gloveColors.put("CYAN", 0x00FFFF);
        gloveColors.put("PURPLE", 0x800080);
        gloveColors.put("BLUE", 0x3344AA);
        gloveColors.put("BROWN", 0x964B00);
        gloveColors.put("GREEN", 0x008000);
        gloveColors.put("RED", 0xA52A2A);
        gloveColors.put("BLACK", 0x333333);

        for (Map.Entry<String, Integer> entry : gloveColors.entrySet()) {
            try {
                RegistryObject<Item> gloveItemRegistryObject = Glove.getGlove(entry.getKey());

                // A null result or an absent registry entry is reported instead of registered.
                if (gloveItemRegistryObject != null && gloveItemRegistryObject.isPresent()) {
                    Item gloveItem = gloveItemRegistryObject.get();
                    registerColor(gloveItem, itemColors, entry.getValue());
                } else {
                    System.out.println("Glove item not found for color: " + entry.getKey());
                }
            } catch (Exception e) {
                // Catching Exception lets the loop continue so the remaining colors still
                // register, and only the message is printed.
                System.out.println("Exception occurred for color: " + entry.getKey() + " - " + e.getMessage());
            }
        }
    }
}
