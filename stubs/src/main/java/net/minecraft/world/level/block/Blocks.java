/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.of(Material.AIR)));
    public static final Block AIR = f_50016_;
    public static final Block STONE = register("stone", new Block(Properties.of(Material.STONE)));
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.of(Material.STONE)));
    public static final Block DIRT = register("dirt", new Block(Properties.of(Material.DIRT)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of(Material.f_76320_).sound(SoundType.WOOD)));
    public static final Block GRASS = register("grass", new Block(Properties.of(Material.f_76302_).noOcclusion()));
    public static final Block DANDELION = register("dandelion", new Block(Properties.of(Material.f_76300_).noOcclusion()));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of(Material.f_76280_)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.of(Material.WATER)));
    public static final Block f_50083_ = register("fire", new FireBlock(Properties.of(Material.FIRE)));
    /**
     * Unlike Minecraft, these three furnaces get no hardness, tool requirement or light level 13
     * while lit.
     */
    public static final Block f_50094_ = register("furnace", new FurnaceBlock(Properties.of(Material.STONE)));
    public static final Block f_50619_ = register("smoker", new SmokerBlock(Properties.of(Material.STONE)));
    public static final Block f_50620_ = register("blast_furnace", new BlastFurnaceBlock(Properties.of(Material.STONE)));
    /**
     * A plain Block here; Minecraft's torch is a TorchBlock giving light level 14 and needing
     * support below.
     */
    public static final Block f_50081_ = register("torch", new Block(Properties.of(Material.DECORATION).noOcclusion().sound(SoundType.WOOD)));
    public static final Block f_50082_ = register("wall_torch", new WallTorchBlock(Properties.of(Material.DECORATION).noOcclusion().sound(SoundType.WOOD)));

    private static Block register(String path, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(path), block);
        return block;
    }
}
